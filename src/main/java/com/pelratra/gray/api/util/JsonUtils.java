/*
 * Static helpers over fastjson that convert between JSON text, JSONObject, Maps, beans and lists.
 * Some overloads restrict output to named fields through a SimplePropertyPreFilter. main
 * round-trips ten sample Demo objects through JSON and prints the parsed results.
 */
package com.pelratra.gray.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

	public static JSONObject toJSONObject(String json) {
		return JSONObject.parseObject(json);
	}

	/**
	 * The anonymous TypeReference subclass keeps the generic Map type at runtime.
	 */
	public static Map<String, Object> jsonToMap(String json) {
		return JSON.parseObject(json, new TypeReference<Map<String, Object>>() {
		});
	}

	/**
	 * Map转Json（全量）
	 *
	 */
	public static <K, V> String mapToJson(Map<K, V> map) {
		return JSON.toJSONString(map);
	}

	/**
	 * Map转Json（过滤）
	 *
	 */
	public static <K, V> String mapToJson(Map<K, V> map, String... fields) {
		// The filter is bound to the map's runtime class, so only entries whose keys appear in
		// fields are written. An empty fields array leaves the output unrestricted.
		SimplePropertyPreFilter filter = new SimplePropertyPreFilter(map.getClass(), fields);
		return JSON.toJSONString(map, filter);
	}

	/**
	 * JavaBean转Json（全量）
	 *
	 */
	public static String objectToJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * JavaBean转Json（过滤）
	 *
	 */
	public static String objectToJson(Object obj, String... fields) {
		// The filter is bound to obj's own class. Nested values of other classes are written in
		// full.
		SimplePropertyPreFilter filter = new SimplePropertyPreFilter(obj.getClass(), fields);
		return JSON.toJSONString(obj, filter);
	}

	/**
	 * List转Json（过滤）
	 * 
	 */
	public static String objectToJson(List<?> list, Class<?> clazz, String... fields) {
		// The filter applies only to elements of clazz. Elements and nested values of any other
		// class are written whole.
		SimplePropertyPreFilter filter = new SimplePropertyPreFilter(clazz, fields);
		return JSON.toJSONString(list, filter);
	}

	/**
	 * Json转JavaBean
	 * 
	 */
	public static <T> T jsonToObject(Class<T> clazz, String json) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * Json转List
	 * 
	 */
	public static <T> List<T> jsonToArray(Class<T> clazz, String json) {
		// The parsed elements are bound to clazz.
		return JSON.parseArray(json, clazz);
	}
	
	/**
	 * Serializes ten Demo objects with ages 0 to 9, parses the text back into a list and prints
	 * each element.
	 */
	public static void main(String[] args) {
		List<Demo> list = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			list.add(getDemo(i));
		}
		String json = objectToJson(list);
		System.out.println("Json: " + json);
		List<Demo> array = jsonToArray(Demo.class, json);
		array.stream().forEach(System.out::println);
	}

	/**
	 * Every field is fixed except age, so the printed elements differ only there.
	 */
	private static Demo getDemo(int age) {
		Demo demo = new Demo();
		demo.setAge(age);
		demo.setAmount(12.34);
		demo.setAmt(new BigDecimal("422"));
		demo.setName("test");
		demo.setTest(true);
		return demo;
	}
	
}
