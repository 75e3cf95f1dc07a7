/*
 * Turns amounts and small numbers into Chinese text, and wraps DecimalFormat and the boxed-number
 * parsers with defaults. getChineseMoney scales the amount to hundredths and walks its digits
 * against the UNIT positions. The format helpers fall back to "#" or "#.##" when no pattern is
 * given, and the parse helpers return zero rather than fail.
 */
package com.base.utils;

import java.text.DecimalFormat;

/**
 * 数字相关工具类
 *
 */
public class NumberUtils {
	// 大写金额计算 单位数组
	private static final String UNIT = "万千佰拾亿千佰拾万千佰拾元角分";
	// 数字数组
	private static final String DIGIT = "零壹贰叁肆伍陆柒捌玖";
	// 获取大写金额 最大支持值
	private static final double MAX_VALUE = 9999999999999.99;

	/**
	 * <code>getChineseMoney</code><br>
	 * 获取大写金额
	 * 
	 * @param money
	 * @return
	 */
	public static String getChineseMoney(double money) {
		// 如果参数小于0或者大于最大支持值，返回提示
		if (money < 0 || money > MAX_VALUE)
			return "参数非法!";
		// Working in hundredths keeps both fractional digits, e.g. 1.05 becomes 105.
		long scorel = Math.round(money * 100); // 化整为零取整;
		if (scorel == 0)
			return "零元整";
		String strValue = scorel + "";
		// j lines the last digit up with 分 in the 15-character UNIT, so "105" starts at j=12 (元).
		int i = 0, j = UNIT.length() - strValue.length();
		String rs = "";
		boolean isZero = false;
		for (; i < strValue.length(); i++, j++) {
			char ch = strValue.charAt(i);
			// A run of zeros becomes one 零, written only before the next non-zero digit, so 105
			// gives 壹元零伍分.
			if (ch == '0') {// 当ch为0时,判断特殊情况
				isZero = true;
				// These places keep their unit even when their digit is zero, so 10000 (100.00)
				// gives 壹佰元 and the 角 and 分 zeros add nothing.
				if (UNIT.charAt(j) == '亿' || UNIT.charAt(j) == '万'
						|| UNIT.charAt(j) == '元') {// 为这三个单位时，不能省略
					rs += UNIT.charAt(j);
					isZero = false;
				}
			} else {
				if (isZero) {
					rs = rs + "零";
					isZero = false;
				}
				// Subtracting '0' turns the digit character into an index from 0 to 9 into
				// DIGIT.
				rs = rs + DIGIT.charAt(ch - '0') + UNIT.charAt(j);
			}
		}
		// Only a non-zero 分 digit skips the suffix, so 100.00 ends as 壹佰元正.
		if (!rs.endsWith("分")) {
			rs = rs + "正";
		}
		// An amount of 100000000 yields 壹亿万元 from the loop because the zero 万 place still writes
		// its unit; this collapses it to 壹亿元.
		rs = rs.replaceAll("亿万", "亿");
		return rs;
	}

	/**
	 * <code>getChineseNumber</code><br>
	 * 获取中文数字（1-20）
	 * 
	 * @param n
	 * @return
	 */
	public static String getChineseNumber(int n) {
		if (n > 20) {
			return "";
		}
		// Zero and negatives fall here, and the array's index 0 holds the same value.
		if (n <= 0) {
			return "\u3007";
		}
		String[] arr = { "\u3007", "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465",
				"\u2466", "\u2467", "\u2468", "\u2469", "\u246a", "\u246b", "\u246c", "\u246d",
				"\u246e", "\u246f", "\u2470", "\u2471", "\u2472", "\u2473" };
		// arr's 21 entries cover n from 1 to 20 directly.
		return arr[n];
	}

	// 格式化数字为字符传形式 start >>>
	public static String formatInteger(Integer number) {
		DecimalFormat df = new DecimalFormat("#");
		return df.format(number);
	}

	public static String formatInteger(String pattern, Integer number) {
		String pt = "#";
		// A null or empty pattern keeps the default; any other text must be a valid DecimalFormat
		// pattern.
		if (pattern != null && !"".equals(pattern)) {
			pt = pattern;
		}
		DecimalFormat df = new DecimalFormat(pt);
		return df.format(number);
	}

	public static String formatLong(Long number) {
		DecimalFormat df = new DecimalFormat("#");
		return df.format(number);
	}

	public static String formatLong(String pattern, Long number) {
		String pt = "#";
		if (pattern != null && !"".equals(pattern)) {
			pt = pattern;
		}
		DecimalFormat df = new DecimalFormat(pt);
		return df.format(number);
	}

	public static String formatFloat(Float number) {
		// "#.##" drops trailing zeros and rounds half-even to two places, so 2.50 prints "2.5".
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(number);
	}

	public static String formatFloat(String pattern, Float number) {
		String pt = "#.##";
		if (pattern != null && !"".equals(pattern)) {
			pt = pattern;
		}
		DecimalFormat df = new DecimalFormat(pt);
		return df.format(number);
	}

	public static String formatDouble(Double number) {
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(number);
	}

	public static String formatDouble(String pattern, Double number) {
		String pt = "#.##";
		if (pattern != null && !"".equals(pattern)) {
			pt = pattern;
		}
		DecimalFormat df = new DecimalFormat(pt);
		return df.format(number);
	}

	// 格式化数字为字符传形式 end <<<

	// 把字符传格式化为数字形式 start >>>
	public static Integer parseInteger(String number) {
		Integer result = new Integer(0);
		// Null, empty and text rejected by StringUtils.isInteger all give 0, so a result of 0
		// doesn't show whether the input was valid.
		if (number == null || "".equals(number)) {
			return result;
		} else {
			if (StringUtils.isInteger(number)) {
				return Integer.parseInt(number);
			} else {
				return result;
			}
		}
	}

	public static Long parseLong(String number) {
		Long result = new Long(0L);
		if (number == null || "".equals(number)) {
			return result;
		} else {
			if (StringUtils.isInteger(number)) {
				return Long.parseLong(number);
			} else {
				return result;
			}
		}
	}

	public static Float parseFloat(String number) {
		Float result = new Float(0.0f);
		if (number == null || "".equals(number)) {
			return result;
		} else {
			if (StringUtils.isFloat(number)) {
				return Float.parseFloat(number);
			} else {
				return result;
			}
		}
	}

	public static Double parseDouble(String number) {
		Double result = new Double(0.0);
		if (number == null || "".equals(number)) {
			return result;
		} else {
			if (StringUtils.isFloat(number)) {
				return Double.parseDouble(number);
			} else {
				return result;
			}
		}
	}
}
