/*
 * Turns null, a Boolean, a number or a yes/no style word into a Boolean; the nullable flag picks
 * whether null stays null or becomes false.
 */
package com.pelratra.gray.api.convert;

class BooleanConverter extends Converter<Boolean> {

    private boolean nullable;

    public BooleanConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Boolean convert(Object value) {

        if (value == null)
            return this.nullable ? null : false;

        if (value instanceof Boolean)
            return (Boolean) value;

        // intValue truncates first, so 0.7 gives false while -3 gives true.
        if (value instanceof Number)
            return ((Number) value).intValue() != 0;

        String stringVal = value.toString();

        // Words match ignoring case, so "YES" and "T" both give true.
        if ("true".equalsIgnoreCase(stringVal)
                || "t".equalsIgnoreCase(stringVal)
                || "yes".equalsIgnoreCase(stringVal)
                || "y".equalsIgnoreCase(stringVal))
            return true;

        if ("false".equalsIgnoreCase(stringVal)
                || "f".equalsIgnoreCase(stringVal)
                || "no".equalsIgnoreCase(stringVal)
                || "n".equalsIgnoreCase(stringVal))
            return false;

        // Any other text, such as the string "1", throws.
        throw new RuntimeException("不能转换 '" + value + "' 为Boolean类型");
    }

}
