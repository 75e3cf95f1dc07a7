package com.base.utils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 关于数据结构的处理工具方法。
 *
 *
 *
 */
public class DataStructureUtils {

    /**
     *  将Set转换为List
     *
     * @param <T>
     * @param set
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> setToList(Set<T> set) {
        // A null set gives an empty list. Element order follows the set's iterator.
        List<T> result = new LinkedList<T>();
        if(set == null){
            return result;
        }
        Iterator<T> itrt = set.iterator();
        while(itrt.hasNext()){
            result.add(itrt.next());
        }

        return result;
    }

    /**
     * 将Map转换为List
     *
     * @param map
     * @return
     */
    public static List<Map.Entry> mapToList(Map map){
        // The list holds the map's own Entry objects. A null map gives an empty list.
        List<Map.Entry> result =new LinkedList<Map.Entry>();
        if(map == null){
            return result;
        }
        Iterator itrt = map.entrySet().iterator();
        while(itrt.hasNext()){
            result.add((Map.Entry)itrt.next());
        }
        return result;
    }

    /**
     * 将一个 bean的List按照某个属性 分组，返回 属性的 值 到  该值属性的bean的List 的 Map映射。
     *
     * @param beans
     * @param attName bean中的属性名称，将按照此名称的 属性值分组
     * @return Map ,key为分组的值，value为list，为此值对应的bean列表
     */
    public static Map<String , List> groupBeanByAttribute(List beans , String attName){

        Map<String , List> result = new HashMap<String ,List>();

        // Returns an empty map for a null or empty list, or for a blank attribute name. The
        // trimmed name is turned into a getter name.
        if(beans == null || beans.size() == 0 ){
            return result;
        }

        if(attName == null || attName.trim().length() == 0){
            return result;
        }

        attName = attName.trim();

        String methodName = ReflectionUtils.getGetterMethodNameOfAttribute(attName);

        return groupBeanByMethodValue(beans , methodName);
    }


    /**
     * 将一个 bean的List按照某个方法 分组，返回 方法的 值 到  该值方法bean的List 的 Map映射。
     *
     * @param beans
     * @param methodName  bean中的方法名称，将按照此名称的 方法值 分组
     * @return Map ,key为分组的值，value为list，为此值对应的bean列表
     */
    public static Map<String , List> groupBeanByMethodValue(List beans , String methodName){
        return groupBeanByMethodValue(beans , methodName , new Object[]{});
    }

    /**
     * 将一个 bean的List按照某个方法 分组，返回 方法的 值 到  该值方法bean的List 的 Map映射。
     *
     * @param beans
     * @param methodName  bean中的方法名称，将按照此名称的 方法值 分组
     * @param args 方法所须,允许为空
     * @return Map ,key为分组的值，value为list，为此值对应的bean列表
     */
    @SuppressWarnings("unchecked")
    public static Map<String , List> groupBeanByMethodValue(List beans , String methodName , Object[] args){

        Map result = new HashMap();

        if(beans == null || beans.size() == 0 ){
            return result;
        }

        if(methodName == null || methodName.trim().length() == 0){
            System.err.println("方法名参数不能为空,methodName="+methodName);
            return result;
        }

        // A null args array means a no-argument call.
        if(args == null) args = new Object[]{};

        // The method is looked up on the first element only, so every bean must have a compatible
        // method.
        Method method = ReflectionUtils.getMethodOfBeanByName(beans.get(0), methodName , args);
        if(method == null){
            System.err.println("bean里没有这个方法,methodName="+methodName);
            return result;
        }
        // Walks from last to first, so each group's list holds beans in reverse input order. Null
        // beans are skipped.
        for(int i=(beans.size()-1);i>=0;i--){
            Object bean = beans.get(i);
            if(bean == null){
                continue;
            }

            Object key = null;
            try {
                // Keys are the return values as String, as the Map's key type says. A null return
                // becomes a null key.
                key = method.invoke(bean, args);
                if(key != null) key = String.valueOf(key);
            } catch (Exception e) {
                System.err.println("方法执行失败,method="+method);
                // An invocation failure returns an empty map, not the groups built so far.
                result.clear();
                return result;
            }
            Object group = result.get(key);
            if(group == null){
                List tempList = new LinkedList();
                tempList.add(bean);
                result.put(key, tempList);
            }else{
                List tempList = (List)group;
                tempList.add(bean);
                result.put(key, tempList);
            }
        }

        return result;
    }



    /**
     * 将bean的list中制定属性汇总求和。
     *
     * @param beanList
     * @param attName
     * @return
     */
    public static BigDecimal sumBeanListByAttName(List beanList , String attName) throws Exception{
        String methodName = ReflectionUtils.getGetterMethodNameOfAttribute(attName);
        return sumBeanListByMethodValue(beanList , methodName);
    }



    /**
     * 将bean的list中制定getter方法汇总求和
     *
     * @param beanList
     * @param methodName
     * @return
     */
    public static BigDecimal sumBeanListByMethodValue(List beanList , String methodName) throws Exception{
        return sumBeanListByMethodValue(beanList , methodName , new Object[]{});
    }
    
    /**
     * 将bean的list中制定方法汇总求和
     *
     * @param beans
     * @param methodName 方法名称
     * @param args
     * @return
     * @throws Exception
     */
    public static BigDecimal sumBeanListByMethodValue(List beans ,
            String methodName , Object[] args)throws Exception{
        
        // A null or empty list sums to zero. A blank method name or a missing method throws
        // instead.
        if(beans == null || beans.size() == 0 ){
            return BigDecimal.ZERO;
        }
        
        if(methodName == null || methodName.trim().length() == 0){
            throw new Exception("方法名参数不能为空,methodName="+methodName);
        }
        
        if(args == null) args = new Object[]{};
        
        Method method = ReflectionUtils.getMethodOfBeanByName(
                            beans.get(0), methodName , args);
        
        if(method == null){
            throw new Exception("bean里没有这个方法,methodName="+methodName);
        }
        
        BigDecimal rb = BigDecimal.ZERO;
        for(int i = beans.size() - 1 ;i >= 0 ;i--){
            Object bean = beans.get(i);
            if(bean == null){
                continue;
            }
            
            Object valueTemp = null;
            try {
                // Unlike grouping, an invocation failure aborts the whole sum.
                valueTemp = method.invoke(bean, args);
            } catch (Exception e) {
                throw new Exception("取数方法执行失败,method="+method);
            }
            if(valueTemp == null){
                //执行失败或者方法返回类型为空 都是null ，但要注意是否允许null
                System.err.println("取数方法执行失败或者方法返回类型为空,method="+method);
                // Beans whose method returns null are left out of the sum.
                continue;
            }
            
            BigDecimal tb = null;
            try {
                // Values pass through String.valueOf. Example: Double 0.1 and "2" add exactly to
                // 2.1. Any non-numeric text throws.
                tb = new BigDecimal(String.valueOf(valueTemp));
            } catch (Exception e) {
                throw new Exception("取数方法返回结果无法转换为float,method="+method);
            }
            
            rb = rb.add(tb);
        }
        
        return rb;
    }
}
