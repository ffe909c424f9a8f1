/*
 * Fills a bean from flat XML with a SAX parser. setClazz must be called first to build a lookup
 * from element names to the bean's instance fields. convert then creates an instance through its
 * no-argument constructor and streams the document through BeanHandler. The handler treats only
 * elements without child elements as values, whatever their depth. It matches each by local name,
 * trying the name as it is, then its underscore and hyphen camel-case forms, and converts the text
 * with the Converter registered for the field's declared type.
 */
package com.pelratra.gray.api.convert.xml;

import com.pelratra.gray.api.convert.Converter;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XML结点解析转换为Bean
 *
 */
public class XmlConvert1<T> {

    private Class<T> clazz;
    /**
     * Several spellings point to one field. The class is walked before its superclasses, so a
     * superclass field of the same name replaces the entry.
     */
    private Map<String, Field> fields = new HashMap<>();

    //设置转换的字节码对象，并分析字节码文件，保存字段名列表
    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
        Class<?> c = clazz;
        while (!c.equals(Object.class)) {
            for (Field f : c.getDeclaredFields()) {

                //跳过静态字段
                if (Modifier.isStatic(f.getModifiers()))
                    continue;

                f.setAccessible(true);
                String name = f.getName();

                fields.put(name, f);
                // For msgId the keys become msgId, MsgId and MsgID; for orderSn they become
                // orderSn, OrderSn and OrderSN.
                name = Character.toUpperCase(name.charAt(0)) + name.substring(1);

                fields.put(name, f);

                //特殊处理一下, 对于Id的大写结尾和Sn结尾进行扩展
                if (name.endsWith("Id")) {
                    // e.g. msgId is also found as MsgID.
                    name = name.substring(0, name.length() - 2) + "ID";
                    fields.put(name, f);
                }
                else if (name.endsWith("Sn")) {
                    name = name.substring(0, name.length() - 2) + "SN";
                    fields.put(name, f);
                }
            }
            c = c.getSuperclass();
        }
    }


    //XML转换为Bean
    public T convert(String xml) throws Exception {

        XMLReader parser = XMLReaderFactory.createXMLReader();
        //禁止加载外部实体和外部DTD
        try {
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            //解析器不支持时保持默认设置
        }
        T o = clazz.newInstance();
        BeanHandler handler = new BeanHandler(o);
        parser.setContentHandler(handler);
        parser.parse(new InputSource(new StringReader(xml)));
        return o;
    }

    private class BeanHandler extends DefaultHandler {

        private Object o;
        private String value;
        /**
         * stack[d] is true while the element open at depth d has had no child element yet; the
         * array has 100 slots, which bounds the nesting depth.
         */
        private boolean[] stack;
        private int level;

        public BeanHandler(Object o) {
            level = 0;
            stack = new boolean[100];
            this.o = o;
            stack[level++] = false;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

            // Opening a child clears its parent's leaf mark and pushes a fresh one, and value
            // restarts so only text after the latest start tag counts. For <A><B>1</B></A>, B's
            // end sees its mark true and assigns 1, while A's end sees false and skips.
            stack[level] = false;
            level ++;
            stack[level] = true;
            value = "";
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if (stack[level]) {
                Field field = fields.get(name);
                if (field == null) {
                    // E.g. MSG_ID becomes msgId here, and msg-id becomes msgId through format2
                    // below.
                    field = fields.get(format1(name));
                }

                if (field == null) {
                    field = fields.get(format2(name));
                }

                if (field != null) {
                    try {
                        Class<?> type = field.getType();
                        // A type with no registered converter throws here and falls into the catch
                        // below.
                        Converter<?> converter = Converter.getConverter(type);
                        Object v = converter.convert(value, type);
                        field.set(o, v);
                    }
                    catch (Exception e) {
                        // An empty element keeps the field's default; other text that does not
                        // convert stops the parse.
                        if (!value.trim().isEmpty())
                            throw new SAXException("不能转换 <" + name + "> 的值 '" + value + "'", e);
                    }
                }
            }
            // Pops the depth for every element, leaf or not, keeping level in step with
            // startElement.
            level --;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // SAX may deliver one text node in several chunks, so pieces are appended rather than
            // replacing value.
            value += new String(ch, start, length);
        }
    }

    // 将字符串转为小写，并把_x转换为X
    public static String format1(String field) {
        // Lower-casing comes first, so MsgId with no underscore yields msgid and misses camel-case
        // keys. Empty parts from doubled underscores are skipped, so ORDER__NO gives orderNo.
        String[] parts = field.toLowerCase().split("_");
        StringBuffer sb = new StringBuffer(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.length() == 0)
                continue;
            sb.append(Character.toUpperCase(part.charAt(0)));
            sb.append(part.substring(1));
        }
        return sb.toString();
    }

    // 将字符串转为小写，并把-x转换为X
    public static String format2(String field) {
        String[] parts = field.toLowerCase().split("-");
        StringBuffer sb = new StringBuffer(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.length() == 0)
                continue;
            sb.append(Character.toUpperCase(part.charAt(0)));
            sb.append(part.substring(1));
        }
        return sb.toString();
    }
}
