/*
 * Converts a value to Short. A Number is narrowed with shortValue, and other values are parsed
 * from trimmed text. A failed parse throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

class ShortConverter extends Converter<Short> {

    private boolean nullable;

    public ShortConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Short convert(Object value) {

        // A primitive gets 0 for null, while its wrapper keeps null.
        if (value == null)
            return this.nullable ? null : (short) 0;

        // The number 7.9 becomes 7; an int above 32767 keeps only its low 16 bits.
        if (value instanceof Number)
            return ((Number) value).shortValue();

        try {
            return Short.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为Short类型");
        }
    }

}
