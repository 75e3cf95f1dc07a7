/*
 * Builds link strings for a bean from the KMPResource annotation on its class. Each getter reads
 * one annotation attribute; all but getShowTab pass that pattern, with the bean and the parameter
 * map, to StringUtils.computeReplace for substitution. visitUrl patterns are kept by class name in
 * cacheMap after the first lookup, while the other attributes are read by reflection on every
 * call. A null bean gives null, and a class without the annotation yields an empty pattern.
 */
package com.base.resource;

import com.base.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KMPResourceUtils {

    /**
     * Keyed by class name. Holds only visitUrl values; the other getters read the annotation on
     * every call. Concurrent, since request threads fill it at the same time.
     */
    public final static Map<String , String> cacheMap = new ConcurrentHashMap<String ,String>();
    
    /**
     * The cache is checked first, so once a class's pattern is stored, later calls skip
     * reflection. Classes without the annotation are never stored, so the annotation check repeats
     * for them on every call.
     */
    public final static String getVisitUrl(Object bean , Map<String , Object> paraMap){
        if(bean == null){
            return null;
        }
        // This empty default is what an unannotated class ends with, and it still goes through
        // computeReplace below.
        String linkUrl = "";
        if (cacheMap.containsKey(bean.getClass().getName())) {
            linkUrl = cacheMap.get(bean.getClass().getName());
        } else if (bean.getClass().isAnnotationPresent(KMPResource.class)) {
            KMPResource kr = bean.getClass().getAnnotation(KMPResource.class);
            linkUrl = kr.visitUrl();
            cacheMap.put(bean.getClass().getName(), linkUrl);
        }
        if(linkUrl == null){
            return null;
        }
        // computeReplace fills in the pattern's placeholders from the bean and paraMap; the syntax
        // is described on that method.
        return StringUtils.computeReplace(linkUrl , bean , paraMap);
    }
    
    /**
     * showTab is returned exactly as written in the annotation, with no substitution. An
     * unannotated class gives an empty string.
     */
    public final static String getShowTab(Object bean , Map<String , Object> paraMap){
        if(bean == null){
            return null;
        }
        String showTab = "";
        if(bean.getClass().isAnnotationPresent(KMPResource.class)){
            KMPResource kr = bean.getClass().getAnnotation(KMPResource.class);
            showTab = kr.showTab();
        }
        return showTab;
    }
    
    /**
     * editUrl, deleteUrl and listUrl default to an empty string, so an annotation that omits them
     * still sends an empty pattern to computeReplace.
     */
    public final static String getEditUrl(Object bean , Map<String , Object> paraMap){
        if(bean == null){
            return null;
        }
        String linkUrl = "";
        if(bean.getClass().isAnnotationPresent(KMPResource.class)){
            KMPResource kr = bean.getClass().getAnnotation(KMPResource.class);
            linkUrl = kr.editUrl();
        }
        if(linkUrl == null){
            return null;
        }
        return StringUtils.computeReplace(linkUrl , bean , paraMap);
    }
    
    public final static String getDeleteUrl(Object bean , Map<String , Object> paraMap){
        if(bean == null){
            return null;
        }
        String linkUrl = "";
        if(bean.getClass().isAnnotationPresent(KMPResource.class)){
            KMPResource kr = bean.getClass().getAnnotation(KMPResource.class);
            linkUrl = kr.deleteUrl();
        }
        if(linkUrl == null){
            return null;
        }
        return StringUtils.computeReplace(linkUrl , bean , paraMap);
    }
    
    public final static String getListUrl(Object bean , Map<String , Object> paraMap){
        if(bean == null){
            return null;
        }
        String linkUrl = "";
        if(bean.getClass().isAnnotationPresent(KMPResource.class)){
            KMPResource kr = bean.getClass().getAnnotation(KMPResource.class);
            linkUrl = kr.listUrl();
        }
        if(linkUrl == null){
            return null;
        }
        return StringUtils.computeReplace(linkUrl , bean , paraMap);
    }
}
