/*
 * Concrete XML-to-bean converter whose constructors pass straight to the base class. The base
 * class calls back into setAliases, so each field can be read from an element named like the field
 * with its first letter capitalized. newConvert builds a new configured instance, and convert2Bean
 * hands the whole string to that XStream.
 */
package com.pelratra.gray.api.convert.xml.xstream;

import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * 使用XStream将XML转成Bean的实现
 */
public class XStreamXmlConvert<T> extends AbstractXStreamXmlConvert<T> {

	private static final Logger log = LoggerFactory.getLogger(XStreamXmlConvert.class);

	/**
	 * Leaves xs null, so convert2Bean works only on instances made by the other constructors or by
	 * newConvert.
	 */
	public XStreamXmlConvert() {

	}

	public XStreamXmlConvert(String rootName, Class<T> type) {
		super(rootName, type);
	}

	public XStreamXmlConvert(String rootName, Class<T> type, String defaultFormat) {
		super(rootName, type, defaultFormat);
	}
	
	public XStreamXmlConvert(String rootName, Class<T> clazz, String defaultFormat, String[] acceptableFormats) {
		super(rootName, clazz, defaultFormat, acceptableFormats);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> type) {
		return new XStreamXmlConvert<>(rootName, type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> type, String defaultFormat) {
		return new XStreamXmlConvert<>(rootName, type, defaultFormat);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractXStreamXmlConvert<T> newConvert(String rootName, Class<T> type, String defaultFormat,
			String[] acceptableFormats) {
		return new XStreamXmlConvert<>(rootName, type, defaultFormat, acceptableFormats);
	}

	/**
	 * Aliases every non-static field on the type and its superclasses. It then recurses into field
	 * types that are not primitives, BigDecimal, Date or java.lang types; Object still recurses,
	 * but its loop ends at once. For a field orderNo, the element OrderNo maps to it. A List<Item>
	 * field also aliases the element Item to that class and walks Item, while a raw List is
	 * skipped.
	 */
	@Override
	void setAliases(Class<?> type, XStream xs, Set<Class<?>> visited) {
		// A type already aliased is not walked again, so beans that refer to themselves or to
		// each other end the recursion.
		if (!visited.add(type)) {
			return;
		}
		Class<?> c = type;
		// 接口类型没有父类，getSuperclass 返回 null
		while (c != null && !c.equals(Object.class)) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				String name = f.getName();
				String upperName = Character.toUpperCase(name.charAt(0)) + name.substring(1);
				xs.aliasField(upperName, c, name);
				Class<?> fieldType = f.getType();
				String fieldTypeName = fieldType.getName();
				if (!fieldType.isPrimitive() && !fieldType.equals(BigDecimal.class) && !fieldType.equals(Date.class)
						&& !(fieldTypeName.startsWith("java.lang")
								&& !fieldType.equals(Object.class))) {
					// 以上条件都通过，递归进去
					if (List.class.isAssignableFrom(fieldType)) {
						Type genericType = f.getGenericType();
						if (genericType instanceof ParameterizedType) {
							ParameterizedType pt = (ParameterizedType) genericType;
							// Only the first type argument is read, and the cast needs it to be a
							// concrete class.
							Class<?> elementClass = (Class<?>) pt.getActualTypeArguments()[0];
							// xstream会自动按泛型解析，而不是改名的类，所以这边要另加泛型的别名
							String simpleName = elementClass.getSimpleName();
							String alias = Character.toUpperCase(simpleName.charAt(0)) + simpleName.substring(1);
							xs.alias(alias, elementClass);
							setAliases(elementClass, xs, visited);

						}

					} else {
						setAliases(fieldType, xs, visited);
					}
				}
			}

			c = c.getSuperclass();
		}
	}

	@Override
	public T convert2Bean(String xml) throws Exception {
		SAXReader reader = new SAXReader();
		String key = "";
		// key records the feature being set, so the warning names the one the parser rejected; a
		// rejection skips any settings after it.
		try {
			// 此解析器实现特定于配置。需要修改特性。在这种情况下，SAXNotRecognizedException将抛出异常。
			key = "http://apache.org/xml/features/disallow-doctype-decl";
			reader.setFeature(key, true);
			key = "http://xml.org/sax/features/external-general-entities";
			reader.setFeature(key, false);
			key = "http://xml.org/sax/features/external-parameter-entities";
			reader.setFeature(key, false);
			key = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
			reader.setFeature(key, false);
		} catch (SAXNotRecognizedException | SAXNotSupportedException e) {
			log.warn("不支持的特性: {}", key);
		}
		@SuppressWarnings("unchecked")
		T o = (T) xs.fromXML(new StringReader(xml));
		return o;
	}
}
