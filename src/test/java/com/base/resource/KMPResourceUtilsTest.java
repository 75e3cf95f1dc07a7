/*
 * Checks that KMPResourceUtils reads a bean's KMPResource annotation and expands its ${...} URLs
 * from the bean's getters and a parameter map. It also checks what comes back for unannotated and
 * null beans.
 */
package com.base.resource;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class KMPResourceUtilsTest {

    /**
     * ${id} comes from getId, ${user} exists only in the map, and ${missing} exists in neither,
     * covering each lookup path.
     */
    @KMPResource(visitUrl = "/doc/view.do?id=${id}&user=${user}", showTab = "docs",
            editUrl = "/doc/edit.do?id=${id}", deleteUrl = "/doc/delete.do?id=${id}&to=${missing}",
            listUrl = "/doc/list.do")
    public static class Document {
        public Integer getId() {
            return 5;
        }
    }

    @Test
    public void urlsExpandFromTheBeanAndTheParaMap() {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("user", "bob");
        paraMap.put("id", 9);
        Document doc = new Document();
        // The map also holds id=9, but the bean's getter wins, so the URL shows 5.
        assertEquals("/doc/view.do?id=5&user=bob", KMPResourceUtils.getVisitUrl(doc, paraMap));
        // Without a map, ${user} finds nothing and becomes empty.
        assertEquals("/doc/view.do?id=5&user=", KMPResourceUtils.getVisitUrl(doc, null));
        assertEquals("/doc/edit.do?id=5", KMPResourceUtils.getEditUrl(doc, paraMap));
        assertEquals("/doc/delete.do?id=5&to=", KMPResourceUtils.getDeleteUrl(doc, paraMap));
        // A template with no placeholders comes back unchanged, and showTab is returned as
        // written.
        assertEquals("/doc/list.do", KMPResourceUtils.getListUrl(doc, paraMap));
        assertEquals("docs", KMPResourceUtils.getShowTab(doc, paraMap));
    }

    @Test
    public void beansWithoutTheAnnotationOrNullBeans() {
        Object plain = new Object();
        // An unannotated bean yields empty strings, while a null bean yields null.
        assertEquals("", KMPResourceUtils.getVisitUrl(plain, null));
        assertEquals("", KMPResourceUtils.getEditUrl(plain, null));
        assertEquals("", KMPResourceUtils.getShowTab(plain, null));
        assertNull(KMPResourceUtils.getVisitUrl(null, null));
        assertNull(KMPResourceUtils.getListUrl(null, null));
    }
}
