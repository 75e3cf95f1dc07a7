/*
 * Checks DataStructureUtils' conversion of sets and maps to lists, its grouping of beans by
 * property or method value, and its summing of a numeric property as BigDecimal. The shared item
 * list mixes an Integer, a Double, a numeric String, a null amount and a null element to cover
 * each case.
 */
package com.base.utils;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class DataStructureUtilsTest {

    /**
     * Exposes kind and amount through getters for the property lookups, and label as a method that
     * takes an argument.
     */
    public static class Item {
        private String kind;
        private Object amount;

        public Item(String kind, Object amount) {
            this.kind = kind;
            this.amount = amount;
        }

        public String getKind() {
            return kind;
        }

        public Object getAmount() {
            return amount;
        }

        public String label(String prefix) {
            return prefix + kind;
        }
    }

    private List<Item> items = Arrays.asList(new Item("a", 1), new Item("b", 0.1), null,
            new Item("a", "2"), new Item("b", null));

    @Test
    public void setsAndMapsToLists() {
        assertEquals(Arrays.asList("x", "y"), DataStructureUtils.setToList(new LinkedHashSet<String>(Arrays.asList("x", "y"))));
        // A null set or map gives an empty list rather than null.
        assertTrue(DataStructureUtils.setToList(null).isEmpty());
        Map<String, Integer> map = new TreeMap<String, Integer>();
        map.put("k", 1);
        assertEquals("k", DataStructureUtils.mapToList(map).get(0).getKey());
        assertTrue(DataStructureUtils.mapToList(null).isEmpty());
    }

    @Test
    public void groupBeans() {
        // The attribute name is trimmed, so " kind " still works.
        Map<String, List> byKind = DataStructureUtils.groupBeanByAttribute(items, " kind ");
        // Within a group the later bean comes first: item 3 before item 0.
        assertEquals(Arrays.asList(items.get(3), items.get(0)), byKind.get("a"));
        // The null element is left out, so group b holds only its two beans.
        assertEquals(2, byKind.get("b").size());
        // Group keys are the values' text, so the Integer 1 is found under "1".
        assertEquals(Arrays.asList(items.get(0)), DataStructureUtils.groupBeanByAttribute(items, "amount").get("1"));
        // The Object array is passed as the method's arguments, so label("x-") gives keys such as
        // "x-a".
        Map<String, List> byLabel = DataStructureUtils.groupBeanByMethodValue(items, "label", new Object[] { "x-" });
        assertEquals(2, byLabel.get("x-a").size());
        // An unknown method name or a blank attribute name gives an empty map.
        assertTrue(DataStructureUtils.groupBeanByMethodValue(items, "absent").isEmpty());
        assertTrue(DataStructureUtils.groupBeanByAttribute(items, " ").isEmpty());
    }

    @Test
    public void sumBeans() throws Exception {
        // 1 + 0.1 + "2" = 3.1, skipping the null amount and the null element. BigDecimal.equals
        // also compares scale, so the sum must be exactly 3.1 with scale 1, not a binary
        // approximation of 0.1.
        assertEquals(new BigDecimal("3.1"), DataStructureUtils.sumBeanListByAttName(items, "amount"));
        // A null list sums to zero.
        assertEquals(BigDecimal.ZERO, DataStructureUtils.sumBeanListByMethodValue(null, "getAmount"));
        try {
            DataStructureUtils.sumBeanListByMethodValue(items, "getWeight");
            fail("a missing method must throw");
        } catch (Exception expected) {
            // The error message names the missing method.
            assertTrue(expected.getMessage().contains("getWeight"));
        }
        try {
            // A property whose text is not a number makes the sum throw.
            DataStructureUtils.sumBeanListByAttName(items, "kind");
            fail("text that is no number must throw");
        } catch (Exception expected) {
        }
    }
}
