package com.base.utils;

/**
 *
 * 通过输入的编号 生成输出的编号
 * 用于生成编号
 *
 */
public class CodeGenerateUtil {
	/**
	 * 将输入项根据规定的长度 分别校正长度 输出
	 *
	 * @param number
	 * @param length
	 * @return
	 */
	public static String correctLength(int number, int length) {
		String resource = String.valueOf(number);
		// Too many digits keeps the last length characters. Example: correctLength(1234, 2)
		// gives "34".
		if (resource.length() > length){
			//这里同意使用substring
			return resource.substring(resource.length()-length,resource.length());
		}
		// Otherwise the number is left-padded with zeros. Example: correctLength(7, 3) gives
		// "007".
		return fillSpace(resource, length);
	}

	/**
	 * 从左边顺次填充0
	 *
	 * @param resource
	 * @param length
	 * @return
	 */
	private static String fillSpace(String resource, int length) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < length - resource.length(); i++) {
			result.append("0");
		}
		result.append(resource);
		return result.toString();
	}
}
