/*
 * Gives a String for any value: the whole content of a JDBC Clob, otherwise toString(), with null
 * kept as null.
 */
package com.pelratra.gray.api.convert;

import java.sql.Clob;

public class StringConverter extends Converter<String> {

    @Override
    protected String convert(Object value) {

        if (value == null)
            return null;

        if (value instanceof Clob) {
            Clob clob = (Clob) value;
            try {
                // Clob positions start at 1, so this reads from the first character.
                return clob.getSubString(1, (int) clob.length());
            } catch (Exception e) {
                throw new RuntimeException("不能转换 " + value.getClass().getSimpleName() + " 为字符串类型");
            }
        }

        return value.toString();
    }
}
