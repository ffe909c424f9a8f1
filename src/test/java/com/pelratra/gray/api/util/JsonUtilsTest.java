/*
 * Checks JsonUtils. Beans and lists must survive writing and reading back, text must parse into
 * maps and JSON objects, and the filtered forms of mapToJson and objectToJson must write only the
 * named keys or properties.
 */
package com.pelratra.gray.api.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonUtilsTest {

    /**
     * Every Demo field is set, including a double and a BigDecimal, so a round trip exercises each
     * kind of value.
     */
    private static Demo demo(int age, String name) {
        Demo demo = new Demo();
        demo.setAge(age);
        demo.setAmount(12.34);
        demo.setAmt(new BigDecimal("422.5"));
        demo.setName(name);
        demo.setTest(true);
        return demo;
    }

    @Test
    void beansAndListsRoundTrip() {
        Demo demo = demo(1, "a");
        // Beans are compared through toString because Demo defines no equals.
        assertEquals(demo.toString(), JsonUtils.jsonToObject(Demo.class, JsonUtils.objectToJson(demo)).toString());

        List<Demo> list = Arrays.asList(demo, demo(2, "b"));
        assertEquals(list.toString(), JsonUtils.jsonToArray(Demo.class, JsonUtils.objectToJson(list)).toString());
    }

    @Test
    void parsesMapsAndObjects() {
        Map<String, Object> map = JsonUtils.jsonToMap("{\"a\":1,\"b\":\"x\"}");
        // assertEquals with the boxed 1 passes only if the parsed whole number comes back as an
        // Integer.
        assertEquals(1, map.get("a"));
        assertEquals("x", map.get("b"));
        assertEquals(map, JsonUtils.jsonToMap(JsonUtils.mapToJson(map)));
        assertEquals(2, JsonUtils.toJSONObject("{\"a\":{\"b\":2}}").getJSONObject("a").getIntValue("b"));
    }

    @Test
    void filteredFormsWriteOnlyTheNamedFields() {
        // LinkedHashMap keeps insertion order, so the expected key order a, c does not depend on
        // hashing.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        assertEquals("{\"a\":1,\"c\":3}", JsonUtils.mapToJson(map, "a", "c"));
        assertEquals("{\"age\":1,\"name\":\"a\"}", JsonUtils.objectToJson(demo(1, "a"), "age", "name"));
        // For a list the element class is passed as well, so the name filter applies to each Demo
        // item.
        assertEquals("[{\"name\":\"a\"},{\"name\":\"b\"}]",
                JsonUtils.objectToJson(Arrays.asList(demo(1, "a"), demo(2, "b")), Demo.class, "name"));
    }
}
