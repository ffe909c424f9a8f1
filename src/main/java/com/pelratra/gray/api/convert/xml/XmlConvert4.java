/*
 * Renders a bean graph into text by filling a template's ${Node.Field} placeholders. setClazz must
 * run first: it walks the bean class, its superclasses and the types of nested fields, and fills
 * the fields map with keys made of the last two path segments, such as Country.CountryName.
 * convert then scans the template once, keeping a stack of objects and a parallel stack of node
 * names as a cursor. Placeholders for nested objects and list elements move that cursor and emit
 * nothing, while leaf placeholders emit the field's value.
 */
package com.pelratra.gray.api.convert.xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * function: Bean转XML方法，按模板中的${节点.属性}占位符填充值
 */
public class XmlConvert4 {
    /**
     * The reluctant quantifier stops the name at the first closing brace; convert reads split[1],
     * so every placeholder name needs at least one dot.
     */
    private final static Pattern VARIABLE = Pattern.compile("\\$\\{([._a-zA-Z0-9]+?)\\}");
    /**
     * Keyed by parent node name plus field node name, e.g. Province.ProvinceName; two paths that
     * end in the same pair share one key, and the later put replaces the earlier one.
     */
    private Map<String, Field> fields = new HashMap<>();
    private String rootNodeName;
    public XmlConvert4() {
    }
    /**
     * Assigns the root node name but adds to the existing map, so a second call keeps the first
     * call's entries; superclass fields are registered under the same root node as the class's own
     * fields.
     */
    public void setClazz(Class<?> clazz, String rootNodeName) throws Exception {
        this.rootNodeName = rootNodeName;
        Class<?> c = clazz;
        while(!c.equals(Object.class)) {
            recursionBeanParams(c, rootNodeName);
            c = c.getSuperclass();
        }
    }
    /**
     * Registers each non-static declared field of clazz under nodeName and recurses into non-leaf
     * field types. Leaves are primitives, BigDecimal, Date and java.lang types other than Object;
     * everything else, List included, is walked, and only this class's own declared fields are
     * seen.
     */
    private void recursionBeanParams(Class<?> clazz, String nodeName) throws Exception {
        for (Field f : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                Class<?> fieldClass = f.getType();
                String fieldName = f.getName();
                // Node names are field names with the first letter upper-cased: countryName
                // becomes CountryName.
                fieldName = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
                String relPath = nodeName + "." + fieldName;
                // With nodeName Country.Provinces.Province and field provNo, relPath ends in
                // Province.ProvNo, and that pair is the key.
                String[] split = relPath.split("\\.");
                if (split.length < 2) {
                    fields.put(split[0], f);
                } else {
                    int length = split.length;
                    fields.put(split[length - 2] + "." + split[length - 1],f);
                }
                String fieldTypeName = fieldClass.getName();
                if (fieldClass.isPrimitive() || fieldClass.equals(BigDecimal.class) || fieldClass.equals(Date.class) || (fieldTypeName.startsWith("java.lang") && !fieldClass.equals(Object.class))) {
                    continue;
                }
                // For a parameterized List the element class is walked under its simple class
                // name, so List<Province> adds a Province node below Provinces; a raw List gets no
                // element node.
                if (List.class.isAssignableFrom(fieldClass)) {
                    Type genericType = f.getGenericType();
                    if (genericType instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) genericType;
                        Class<?> genericClazz = (Class<?>)pt.getActualTypeArguments()[0];
                        fieldName = genericClazz.getSimpleName();
                        String childPath = relPath + "." + fieldName;
                        // A list placeholder such as Provinces.Province.0 has three segments and
                        // is never a key, so convert's lookup returns null for it and takes the
                        // list branch.
                        fields.put(fieldName, null);
                        recursionBeanParams(genericClazz, childPath);
                    }
                }
                // Also runs for List fields; the List interface declares no instance fields, so
                // that call registers nothing.
                recursionBeanParams(fieldClass, relPath);
            }
        }
    }

    public String convert(Object o, String template) throws Exception {
        return convert(o, template, null);
    }
    /**
     * The template is walked in order with two stacks kept in step. stack holds the current object
     * chain and nodeNames holds the matching node names. Placeholders for objects and list elements
     * emit nothing and only move the cursor. Leaf placeholders become the value's toString, or ""
     * for null.
     */
    public String convert(Object o, String template, String pattern) throws Exception {
        StringBuffer sb = new StringBuffer();
        Matcher m = VARIABLE.matcher(template);
        Stack<Object> stack = new Stack<>();
        stack.push(o);
        // Both stacks start at the root, so setClazz must have run; with a null rootNodeName the
        // first peek().equals throws NullPointerException.
        Stack<String> nodeNames = new Stack<>();
        nodeNames.push(rootNodeName);
        // Each appendReplacement copies the template text since the previous match into sb, so
        // text around placeholders keeps its order.
        while(m.find()) {
            String name = m.group(1);
            String[] split = name.split("\\.");
            String pre = split[0];
            String suffix = split[1];
            // Null here means the dotted name is not a registered field, which this loop reads as
            // a list element placeholder of the form Parent.Element.index.
            Field field = fields.get(name);
            //field为空，则表示为List数组
            if (field == null) {
                // Climbs back until the top node is pre; if pre is not on the path, the pops empty
                // the stack and peek throws EmptyStackException, so each placeholder's first
                // segment must be the current node or an ancestor.
                if (!nodeNames.peek().equals(pre)) {
                    nodeNames.pop();
                    stack.pop();
                    String s = nodeNames.peek();
                    //回退到pre对应的节点
                    while (!pre.equals(s)) {
                        nodeNames.pop();
                        stack.pop();
                        s = nodeNames.peek();
                    }
                }
                nodeNames.push(suffix);
                // The object under a List node is the list itself, or an empty ArrayList when the
                // field was null; on an empty list any index makes get throw
                // IndexOutOfBoundsException.
                List<Object> list = (List<Object>)stack.peek();
                // Example: ${Provinces.Province.1} pushes node Province and the second element of
                // the Provinces list.
                int index = Integer.valueOf(split[2]);
                stack.push(list.get(index));
                // Drops the placeholder itself while still copying the template text before it.
                m.appendReplacement(sb,"");
                continue;
            }
            //正常属性值
            if (!nodeNames.peek().equals(pre)) {
                nodeNames.pop();
                stack.pop();
                String s = nodeNames.peek();
                while (!pre.equals(s)) {
                    nodeNames.pop();
                    stack.pop();
                    s = nodeNames.peek();
                }
                Class<?> fieldType = field.getType();
                // Same leaf test as in recursionBeanParams, applied to the declared field type
                // rather than the runtime class of the value.
                boolean isObj = !fieldType.isPrimitive()
                        && !fieldType.equals(BigDecimal.class)
                        && !fieldType.equals(Date.class)
                        && (!fieldType.getName().startsWith("java.lang") || fieldType.equals(Object.class));
                if (isObj) {
                    nodeNames.push(suffix);
                    Object v = field.get(stack.peek());
                    // A null object field is replaced so later placeholders can read from it: an
                    // empty ArrayList for List types, otherwise a new instance via the no-argument
                    // constructor, which that class must have; the replacement is not stored back
                    // into the bean.
                    stack.push(v != null ? v : List.class.isAssignableFrom(fieldType) ? new ArrayList<>() : fieldType.newInstance());
                    m.appendReplacement(sb,"");
                    continue;
                }
                Object v = field.get(stack.peek());
                String value = v == null ? "" : v.toString();
                // quoteReplacement keeps dollar signs and backslashes in the value literal instead
                // of letting appendReplacement read them as group references.
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            } else {
                // The current node is pre, so object fields descend one level and leaf fields are
                // written out directly.
                Class<?> fieldType = field.getType();
                boolean isObj = !fieldType.isPrimitive()
                        && !fieldType.equals(BigDecimal.class)
                        && !fieldType.equals(Date.class)
                        && (!fieldType.getName().startsWith("java.lang") || fieldType.equals(Object.class));
                if (isObj) {
                    nodeNames.push(suffix);
                    if (List.class.isAssignableFrom(fieldType)) {
                        Object v = field.get(stack.peek());
                        if (v != null) {
                            stack.push(v);
                        } else {
                            List<Object> list = new ArrayList<>();
                            stack.push(list);
                        }
                    }  else {
                        Object v = field.get(stack.peek());
                        if (v != null) {
                            stack.push(v);
                        } else {
                            stack.push(fieldType.newInstance());
                        }
                    }
                    m.appendReplacement(sb,"");
                    continue;
                }
                Object v = field.get(stack.peek());
                String value = v == null ? "" : v.toString();
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            }
        }
        m.appendTail(sb);
        // When pattern is given, every match of that regular expression is removed from the
        // finished text.
        return pattern == null ? sb.toString() : sb.toString().replaceAll(pattern, "");
    }
}
