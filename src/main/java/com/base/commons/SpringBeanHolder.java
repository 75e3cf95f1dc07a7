/*
 * Keeps one WebApplicationContext in a static field so code without injection can look up beans by
 * name. setWebApplicationContext must run before getBean.
 */
package com.base.commons;

import org.springframework.web.context.WebApplicationContext;

/**
 * 使用spring工厂获取bean
 */
public class SpringBeanHolder {

    private static WebApplicationContext wac;

    /**
     * 设置WebApplicationContext
     *
     * @param wac 应用上下文
     */
    public static void setWebApplicationContext(WebApplicationContext wac) {
        SpringBeanHolder.wac = wac;
    }

    /**
     * 根据beanName返回一个bean对象
     *
     * @param beanName bean的名称
     * @return 返回bean的具体的一个对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(String beanName) {
        // A null or empty name returns null without touching the context. Otherwise the cast to T
        // is unchecked, so a wrong type fails only where the caller uses the result.
        return (beanName == null || "".equals(beanName)) ? null
                : (T) wac.getBean(beanName);
    }
}
