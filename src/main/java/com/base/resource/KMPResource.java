package com.base.resource;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提供的Annotation，用于将Java类与具有KMP语法功能的路径相关联。
 *
 *   - 注意该Annotation只能作用在Class上，而不能作用在成员变量上
 *   - 关于KMP的使用，请参见{@link com.base.utils.StringUtils#computeReplace StringUtils.computeReplace}中的描述
 * 
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)

public @interface KMPResource {
    
    /**
     * 访问url，KMP语法。
     * 该项必须存在否则没有意义
     */
    String visitUrl();
    
    /**
     * 是否在listUrl中展示的tab，在KR门户的列表展示中
     */
    String showTab();
    
    
    /**
     * edit的url，KMP语法
     * 默认没有这项内容
     */
    String editUrl() default "";
    
    
    /**
     * delete的url，KMP语法
     * 默认没有这项内容
     */
    String deleteUrl() default "";
    
    
    /**
     * 配置返回到哪个列表的url，KMP语法
     * 默认没有这项内容
     */
    String listUrl() default "";
}
