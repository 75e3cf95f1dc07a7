package com.base.utils;

/**
 * 
 * 毫秒转换为指定格式时间的工具
 *
 */
public class MillisecondConvertUtil {

	
	public static final int CHINESE_TIME_MODE=1;
	public static final int ENGLISH_TIME_MODE=2;
	/**
	 * 
	 * @param millisecond 要转换的毫秒数
	 * @param converMode 转换的模式(CHINESE_TIME_MODE--中文,ENGLISH_TIME_MODE--英文)
	 * @return
	 */
	public static String ConvertToTime(Long millisecond,int converMode){
		
		if(converMode==CHINESE_TIME_MODE){
			return ConvertToTime(millisecond,"小时","分","秒");
		}
		
		// Any mode other than CHINESE_TIME_MODE uses ':' separators.
		return ConvertToTime(millisecond,":");
	}
	
	/**
	 * 
	 * @param millisecond 转换的毫秒数
	 * @param hour 小时单位格式
	 * @param minute 分钟单位格式
	 * @param second 秒单位格式
	 * @return 返回毫秒数转换成的指定时间
	 */
	public static String ConvertToTime(Long millisecond,String hour,String minute,String second){
		
		StringBuffer time = new StringBuffer();
		
		// Hours are not capped at 24, and no part is zero-padded. Example: 3723000 ms gives
		// "1小时2分3秒". millisecond must be non-null.
		long myhour = millisecond/(1000*60*60);
		long myminute =millisecond%(1000*60*60)/(1000*60);
		long mysecond =(millisecond%(1000*60))/1000;
		time.append(myhour).append(hour.trim()).append(myminute).append(minute.trim()).append(mysecond).append(second.trim());
		return time.toString();
	}
	/**
	 * 
	 * @param millisecond 要转换的毫秒数
	 * @param suffix 小时，分，秒的分隔格式
	 * @return 返回毫秒转换成指定格式后的时间字符串
	 */
	public static String ConvertToTime(Long millisecond,String suffix){
		
		// The suffix also follows the seconds. Example: 3723000 ms gives "1:2:3:".
		return 	ConvertToTime(millisecond,suffix,suffix,suffix);
	}
	
}
