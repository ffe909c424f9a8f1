/*
 * Builds a nested bean, including List fields, from XML read with dom4j. setClazz must run first:
 * it walks the class and its superclasses and records two things per field. It stores the key
 * ParentNode.FieldName in fields, and the field's type under its bare capitalized name in
 * nodeClass. convert parses the text and renames the root element to the class's simple name so
 * top-level keys match. recursionParseXml2Bean then assigns converted text to leaf fields, builds
 * nested objects and lists by recursion, and copies a Ccy attribute to a sibling field.
 */
package com.pelratra.gray.api.convert.xml;

import com.pelratra.gray.api.convert.Converter;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * XML结点解析转换为Bean
 */
@SuppressWarnings("all")
public class XmlConvert3<T> {
    private static final Logger log = LoggerFactory.getLogger(XmlConvert3.class);
    private Class<T>          clazz;
    private String            rootNodeName;
    private Map<String, Field> fields    = new HashMap<>();
    /**
     * Keyed by bare node name, so two fields with the same capitalized name but different types
     * share one entry, and the last one recorded wins.
     */
    private Map<String, Class<?>> nodeClass = new HashMap<>();

    //设置转换的字节码对象，并分析字节码文件，保存字段名列表
    public void setClazz(Class<T> clazz) throws Exception {
        this.clazz = clazz;
        rootNodeName = clazz.getSimpleName();
        nodeClass.put(rootNodeName, clazz);
        Class<?> c = clazz;
        while (!c.equals(Object.class)) {
            recursionBeanParams(c, rootNodeName);
            c = c.getSuperclass();
        }
    }

    private void recursionBeanParams(Class<?> c, String nodeName) throws Exception {
        for (Field f : c.getDeclaredFields()) {
            //跳过静态字段
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            Class<?> type = f.getType();
            String name = f.getName();
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            String relPath = nodeName + "." + name;

            // The path grows with depth, e.g. Order.Item.Price, but only its last two parts form
            // the key, here Item.Price. That matches how the parser pairs a node with its parent.
            String[] split = relPath.split("\\.");
            if (split.length < 2)
                fields.put(split[0], f);
            else
                fields.put(split[split.length - 2] + "." + split[split.length - 1], f);
            nodeClass.put(name, type);
            //基本类型、BigDecimal、Date以及java.lang包下的类(Object除外)无需递归
            String typeName = type.getName();
            // Values of these types are leaves. Every other type, a List included after its
            // element class, is walked for its own fields at the end of the loop.
            if (type.isPrimitive() || type.equals(BigDecimal.class)
                    || type.equals(Date.class)
                    || (typeName.startsWith("java.lang") && !type.equals(Object.class))) {
                continue;
            } else if (List.class.isAssignableFrom(type)) {
                Type genericType = f.getGenericType();
                if (genericType instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) genericType;
                    Class<?> elementClass = (Class<?>) pt.getActualTypeArguments()[0]; //获取泛型的实际类型
                    name = elementClass.getSimpleName();
                    String childPath = relPath + "." + name; //实际类型名称(即节点名称)
                    // List items are expected as child elements named after the element class,
                    // e.g. List<Tag50> maps <Tag50> children.
                    nodeClass.put(name, elementClass);
                    fields.put(name, null);
                    recursionBeanParams(elementClass, childPath);
                }
            }
            recursionBeanParams(type, relPath);
        }
    }

    public T convert(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        // Holds the feature being set, so the warning names the one the reader rejected; the
        // features after it are then left unset.
        String feature = "";
        try {
            feature = "http://apache.org/xml/features/disallow-doctype-decl";
            // With this on, any input carrying a DOCTYPE declaration fails to parse.
            reader.setFeature(feature, true);
            feature = "http://xml.org/sax/features/external-general-entities";
            reader.setFeature(feature, false);
            feature = "http://xml.org/sax/features/external-parameter-entities";
            reader.setFeature(feature, false);
            feature = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
            reader.setFeature(feature, false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            log.warn("不支持的特性: {}", feature);
        }
        Document doc = reader.read(new InputSource(new StringReader(xml)));
        Element root = doc.getRootElement();
        T o = clazz.newInstance();
        // Renaming lets <Doc><Amt>1</Amt></Doc> fill an Order bean through the key Order.Amt,
        // whatever the incoming root tag.
        root.setName(rootNodeName);
        recursionParseXml2Bean(root, o);
        return o;
    }

    //递归解析xml，初始最后一个结点是根结点，设置值到节点属性
    private void recursionParseXml2Bean(Element lastNode, Object o) throws Exception {
        // Walks only direct child elements; deeper ones are reached through the recursive calls
        // below.
        Iterator<?> i = lastNode.elementIterator();
        while (i.hasNext()) {
            Element node = (Element) i.next();

            Iterator<?> nodeIterator = node.nodeIterator();
            // An element with no content at all, such as <Amt/>, is skipped, and the field keeps
            // its default.
            if(nodeIterator.hasNext()){
                // A child element means a nested object or a list, even after indenting
                // whitespace; otherwise the element's text is read.
                Object nextNode = node.elements().isEmpty() ? nodeIterator.next() : node.elements().get(0); //若为文本内容，可直接获取其值
                //按 父节点名.当前节点名 查找字段
                Field field = fields.get(node.getParent().getName() + "." + node.getName());
                // Found by node name alone, so for a list field this is the List type itself.
                Class<?> clz = nodeClass.get(node.getName());                             //当前节点的实际类型
                // An element that no field maps to is skipped.
                if (field == null) {
                    continue;
                }
                //若为节点内容，调用递归
                if (nextNode instanceof Element) {
                    //判断是否是列表对象
                    if(List.class.isAssignableFrom(clz)){
                        //声明一个集合
                        List<Object> list = new ArrayList<>();
                        //下一级节点是一个列表，取当前节点的批量子节点（例如：List<Tag50> tag50）
                        List<?> elements = node.elements();
                        // Each child is typed by its own tag and filled with keys like
                        // Tag50.Price, since the recursion passes the child as the new parent
                        // node.
                        for (Object ob : elements) {
                            //子节点tag50
                            Element elt = (Element) ob;
                            //获取节点名称
                            String nextName = elt.getName();
                            //获取tag50的类型,获取了节点名称就可以获取节点类型了
                            Class<?> elementClass = nodeClass.get(nextName);
                            //将当前的节点类型实例化
                            Object item = elementClass.newInstance();
                            //递归后会将子类数据设置完成（例如：List<Tag50> tag50，中有多个子项）
                            recursionParseXml2Bean(elt, item);
                            //放入到当前的集合列表中
                            list.add(item);
                        }
                        //赋值给列表字段（例如：List<Tag50> tag50）
                        field.set(o, list);
                        // The new list replaces any list the field already held.
                        continue;
                    }

                    //嵌套对象节点，新建对象，递归设置
                    Object newInstance = clz.newInstance();
                    // Passing node as the parent makes its children resolve keys as
                    // NodeName.Child.
                    recursionParseXml2Bean(node, newInstance);
                    field.set(o, newInstance);
                    continue;
                }
                //若为文本值，根据节点的实际类型设置
                // getText joins all the text pieces, e.g. A, & and B for A&amp;B.
                Converter<?> converter = Converter.getConverter(clz);
                // Reached only for elements without child elements; the text goes through the
                // converter registered for the node's recorded type.
                Object v = converter.convert(node.getText(), clz);
                field.set(o, v);

                //若有Ccy属性，则单独处理Ccy节点
                Attribute attribute = node.attribute("Ccy");
                // The Ccy value goes to the field keyed by the parent node name plus ".Ccy", on the
                // object currently being filled; it is skipped where that object has no such field.
                if(attribute != null){
                    // Only text leaves get here, so a Ccy on an element with child elements is not
                    // read. For <Amt Ccy="USD">10</Amt> under <Order>, Amt gets 10 and the field
                    // keyed Order.Ccy gets USD.
                    Converter<?> stringConverter = Converter.getConverter(String.class);
                    Object attrValue = stringConverter.convert(attribute.getText(), String.class);

                    //通过父节点名+属性名取得对应的field
                    Field attrField = fields.get(lastNode.getName() + "." + attribute.getName());
                    //给Ccy字段赋值
                    if (attrField != null)
                        attrField.set(o, attrValue);
                }
            }
        }
    }


}
