/*
 * String checks by regular expression, plus computeReplace, which expands ${name} placeholders in
 * a URL template from a bean's getters and falls back to a map.
 */
package com.base.utils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

    /**
     * Captures the text between "${" and the next "}", so a name can hold any character but "}";
     * "${}" does not match and is left as it is.
     */
    private static final Pattern KMP_VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    /**
     * 是否为整数: 可选的正负号加数字
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // matches requires the whole string to fit: "+12" and "007" pass, while "1.0", " 1" and ""
        // fail. There is no length limit, so a match may still overflow int or long.
        return str != null && str.matches("[+-]?\\d+");
    }

    /**
     * 是否为浮点数: 可选的正负号加数字, 可带小数部分
     *
     * @param str
     * @return
     */
    public static boolean isFloat(String str) {
        // Digits are required on both sides of the point: "1.5" passes, while ".5", "1." and "1e3"
        // fail.
        return str != null && str.matches("[+-]?\\d+(\\.\\d+)?");
    }

    /**
     * 是否为邮件地址: 名称, 一个@, 带点的域名
     *
     * @param str
     * @return
     */
    public static boolean isEmail(String str) {
        return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 按KMP语法替换url中的变量。
     *
     *   - 变量写作 ${name}，如 "/doc/view.do?id=${id}&amp;type=${type}"
     *   - name 先从bean中取: bean有 getName() 这样的getter时，取其返回值
     *   - bean没有该getter时，从paraMap中取 key 为 name 的值
     *   - 两处都没有，或取到的值为null时，替换为空串
     *   - 变量之外的文字保持不变
     *
     * @param url KMP语法的url
     * @param bean 提供属性值的bean
     * @param paraMap 补充参数，允许为null
     * @return 替换后的url
     */
    public static String computeReplace(String url, Object bean, Map<String, Object> paraMap) {
        Matcher matcher = KMP_VARIABLE.matcher(url);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            Object value = null;
            // The zero-argument getter is looked up for every match, and a bean property wins over
            // the map: with getId() returning 5 and id=9 in the map, ${id} becomes 5. Every object
            // has getClass(), so ${class} always resolves to the bean's class. A null bean makes
            // the lookup throw NullPointerException.
            Method getter = ReflectionUtils.getMethodOfBeanByName(bean,
                    ReflectionUtils.getGetterMethodNameOfAttribute(name), new Object[]{});
            if (getter != null) {
                try {
                    value = getter.invoke(bean);
                } catch (Exception e) {
                    throw new IllegalArgumentException("取属性值失败,name=" + name, e);
                }
            } else if (paraMap != null) {
                value = paraMap.get(name);
            }
            // quoteReplacement stops a value holding '$' or '\' from being read as a group
            // reference by appendReplacement.
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        }
        // appendTail copies the text after the last placeholder, or the whole URL when there is
        // none.
        matcher.appendTail(result);
        return result.toString();
    }
}
