/*
 * Renders a template by replacing each ${Name} with the matching field value of a bean. setClazz
 * must run first: it keys the instance fields of the class and its superclasses by capitalized
 * name, adding ID and SN spellings when pbc is true. convert then walks the placeholders, and an
 * optional regex deletes its matches from the result.
 */
package com.pelratra.gray.api.convert.xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 参数化字符串转换为XML
 */
@SuppressWarnings("all")
public class XmlConvert2 {

    //查找变量
    private final static Pattern VARIABLE = Pattern.compile("\\$\\{([_a-zA-Z0-9]+?)\\}");

    /**
     * Keys start upper-case, so the field msgId answers ${MsgId} but not ${msgId}; entries from
     * earlier setClazz calls stay.
     */
    private Map<String, Field> fields = new HashMap<>();

    public void setClazz(Class<?> clazz) {
        setClazz(clazz, false);
    }

    //设置转换的字节码对象，并分析字节码文件，保存字段名列表
    public void setClazz(Class<?> clazz, boolean pbc) {

        Class<?> c = clazz;

        while (!c.equals(Object.class)) {

            for (Field f : c.getDeclaredFields()) {

                //跳过静态字段
                if (Modifier.isStatic(f.getModifiers()))
                    continue;

                if (!f.isAccessible())
                    f.setAccessible(true);

                String name = f.getName();
                name = Character.toUpperCase(name.charAt(0)) + name.substring(1);

                fields.put(name, f);

                if (pbc) {
                    //特殊处理一下, 对于Id的大写结尾和Sn结尾进行扩展
                    if (name.endsWith("Id")) {
                        name = name.substring(0, name.length() - 2) + "ID";
                        fields.put(name, f);
                    }
                    else if (name.endsWith("Sn")) {
                        name = name.substring(0, name.length() - 2) + "SN";
                        fields.put(name, f);
                    }
                }
            }

            c = c.getSuperclass();
        }
    }


    //利用template模板和bean对象反射得到的值拼装生成字符串
    public String convert(Object object, String template) throws Exception {
        return convert(object, template, null);
    }


    //利用template模板和bean对象反射得到的值拼装生成字符串，pattern指定需要剔除的字符
    public String convert(Object object, String template, String pattern) throws Exception {

        StringBuffer sb = new StringBuffer();
        Matcher m = VARIABLE.matcher(template);
        while (m.find()) {
            String name = m.group(1);
            Field field = fields.get(name);
            if (field == null) {
                // An unknown name vanishes along with its braces: a${X}b renders as ab.
                m.appendReplacement(sb, "");
                continue;
            }

            Object fieldValue = field.get(object);
            String value = fieldValue == null ? "" : fieldValue.toString();
            // quoteReplacement keeps $ and \ in values literal; otherwise a value like $1 would be
            // read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }

        m.appendTail(sb);

        // pattern is a regex whose every match is removed, e.g. \s strips all whitespace.
        return pattern == null ? sb.toString() : sb.toString().replaceAll(pattern, "");
    }
}
