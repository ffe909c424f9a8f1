/*
 * Builds an XStream that turns XML into a bean of type T, leaving field aliases and the parse call
 * to subclasses. Every constructor with arguments funnels into the four-argument one. That
 * constructor enables default security, allows the bean's own types and reads annotations. It then
 * registers a date converter, aliases the root element and calls the subclass's setAliases before
 * storing the result in xs.
 */
package com.pelratra.gray.api.convert.xml.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.DateConverter;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * 使用XStream将XML转成Bean的基类
 */
public abstract class AbstractXStreamXmlConvert<T> {

	/**
	 * 默认格式化日期字符串
	 */
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";

	/**
	 * 可被转化的日期字符串格式
	 */
	private static final String[] DEFAULT_ACCEPTABLE_FORMATS;

	static {
		// The default pattern heads the list, and the converter tries the patterns in this order:
		// first the millisecond forms, then the digit-only and literal-T forms, and last the
		// date-only ones.
		List<String> acceptableFormats = new ArrayList<>();
		acceptableFormats.add(DEFAULT_FORMAT);
		acceptableFormats.add("yyyy-MM-dd HH:mm:ss");
		acceptableFormats.add("yyyyMMddHHmmssSSS");
		acceptableFormats.add("yyyyMMddHHmmss");
		acceptableFormats.add("yyyy-MM-dd'T'HH:mm:ss:SSS");
		acceptableFormats.add("yyyy-MM-dd'T'HH:mm:ss");
		acceptableFormats.add("yyyy-MM-dd");
		acceptableFormats.add("yyyyMMdd");
		DEFAULT_ACCEPTABLE_FORMATS = acceptableFormats.toArray(new String[acceptableFormats.size()]);
	}

	/**
	 * StaxDriver依赖JCP 的 Streaming API for XML (StAX) (JSR 173); Java SE 6包含此接口
	 * 
	 */
	protected XStream xs;

	/**
	 * Called by the constructor once the root alias is set, with a new visited set for each
	 * converter built.
	 */
	abstract void setAliases(Class<?> clazz, XStream xs, Set<Class<?>> visited);

	AbstractXStreamXmlConvert() {
	}

	AbstractXStreamXmlConvert(String rootName, Class<T> clazz) {
		this(rootName, clazz, DEFAULT_FORMAT);
	}

	AbstractXStreamXmlConvert(String rootName, Class<T> clazz, String defaultFormat) {
		this(rootName, clazz, defaultFormat, DEFAULT_ACCEPTABLE_FORMATS);
	}

	/**
	 * parms: String rootName, 根节点路径
	 *       Class<T> clazz, 要转换的bean类型
	 *       String defaultFormat 默认的日期格式化java.util.Date
	 *       String acceptableFormats String[] 自定义日期格式化类型，默认支持java.util.Date
	 */
	AbstractXStreamXmlConvert(String rootName, Class<T> clazz, String defaultFormat, String[] acceptableFormats) {
		// Kept in a local and stored in the field only after every setup step has run.
		XStream xs = new XStream(new StaxDriver());
		// Bean types are allowed after this call, adding to the default restrictions it sets.
		XStream.setupDefaultSecurity(xs);
		allowBeanTypes(clazz, xs, new HashSet<>());
		xs.processAnnotations(clazz);
		// 注册日期转换器
		xs.registerConverter(new DateConverter(defaultFormat, acceptableFormats, TimeZone.getDefault()));

		xs.alias(rootName, clazz);
		setAliases(clazz, xs, new HashSet<>());
		this.xs = xs;
	}

	/**
	 * Allows each non-JDK class reachable from the bean, together with its subtypes. It follows
	 * non-static fields up the superclass chain, array components and Class type arguments. Names
	 * starting with java. are not allowed here, and visited ends cycles. For a List<Item> field,
	 * List is skipped but Item is allowed through its type argument.
	 */
	private static void allowBeanTypes(Class<?> type, XStream xs, Set<Class<?>> visited) {
		if (type == null || type.isPrimitive() || !visited.add(type)) {
			return;
		}
		if (type.isArray()) {
			allowBeanTypes(type.getComponentType(), xs, visited);
			return;
		}
		if (type.getName().startsWith("java.")) {
			return;
		}
		xs.allowTypeHierarchy(type);
		for (Class<?> c = type; c != null && !c.equals(Object.class); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				allowBeanTypes(f.getType(), xs, visited);
				Type genericType = f.getGenericType();
				if (genericType instanceof ParameterizedType) {
					for (Type arg : ((ParameterizedType) genericType).getActualTypeArguments()) {
						if (arg instanceof Class) {
							allowBeanTypes((Class<?>) arg, xs, visited);
						}
					}
				}
			}
		}
	}

	public abstract AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> clazz);

	public abstract AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> clazz, String defaultFormat);
	
	abstract public AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> clazz, String defaultFormat, String[] acceptableFormats);
	
	/**
	 * 核心转换方法，将XML转化为Bean
	 * @param xml
	 * @return
	 * @throws Exception
	 */
	public abstract T convert2Bean(String xml) throws Exception;
}
