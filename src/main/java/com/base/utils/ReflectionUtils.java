/*
 * Small reflection helpers: finding a class's entity type from its direct generic superclass,
 * building a getter name from a property name, and finding a public method whose parameters accept
 * given arguments. StringUtils.computeReplace chains the last two to read bean properties by name.
 */
package com.base.utils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.springframework.util.ClassUtils;

/**
 * 反射工具类
 *
 */
public class ReflectionUtils {

    /**
     * 取得类声明的父类的第一个泛型参数的类型, 如 LogInfoDAO extends SimpleHibernateDao&lt;LogInfo, Integer&gt; 得到 LogInfo.
     * 父类没有泛型参数时返回 Object.class
     *
     * @param clazz
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperClassGenricType(Class clazz) {
        // getGenericSuperclass sees only the direct superclass, so a subclass of LogInfoDAO, whose
        // own superclass has no type arguments, gets Object.class. A first argument that is itself
        // parameterized or a type variable is not a Class, so it also gives Object.class.
        Type genType = clazz.getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            if (params.length > 0 && params[0] instanceof Class) {
                return (Class<T>) params[0];
            }
        }
        return (Class<T>) Object.class;
    }

    /**
     * 属性名对应的getter方法名, 如 name 得到 getName
     *
     * @param attName
     * @return
     */
    public static String getGetterMethodNameOfAttribute(String attName) {
        // Only the first letter is upper-cased, so "objectId" becomes "getObjectId"; "is" getters
        // are never produced. An empty name throws StringIndexOutOfBoundsException and a null name
        // throws NullPointerException.
        return "get" + attName.substring(0, 1).toUpperCase() + attName.substring(1);
    }

    /**
     * 取得bean中名称为methodName, 且参数可以接受args的public方法, 没有时返回null
     *
     * @param bean
     * @param methodName
     * @param args
     * @return
     */
    public static Method getMethodOfBeanByName(Object bean, String methodName, Object[] args) {
        // getMethods covers public methods, inherited ones included, in no fixed order; with
        // several overloads that accept the arguments, whichever comes first wins.
        for (Method method : bean.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(methodName) || types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length && match; i++) {
                // isAssignableValue accepts null for any non-primitive parameter and matches
                // wrappers to primitives, so an Integer argument fits an int parameter.
                match = ClassUtils.isAssignableValue(types[i], args[i]);
            }
            if (match) {
                return method;
            }
        }
        return null;
    }
}
