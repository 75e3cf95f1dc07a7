/*
 * Holds string keys and dollar-delimited markers as public static fields. None is final, so all
 * readers share one value that any code can reassign at run time.
 */
package com.base.orm;

public class ConstDef {

	public static String ORDERLIST_PARANAME = "orderList";

	public static String ORDERCOLUMNS_PARA_NAME = "orderColumns";

	public static String LEFT_BRACE = "$LEFTBRACE$";

	public static String RIGHT_BRACE = "$RIGHTBRACE$";

	public static String CONTAIN_OPERATION = "$CONTAIN$";

	public static String CONTAINSUB_OPERATION = "$CONTAINSUB$";

	public static String ALL = "all";

	public static String AND = "and";

	public static String OR = "or";

	public static String LIKE = "$LIKE$";

	public static String NOTLIKE = "$NOTLIKE$";

	public static String ISNULL = "$ISNULL$";

	public static String ISNOTNULL = "$ISNOTNULL$";
}
