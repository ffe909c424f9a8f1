/*
 * Converts a value to Long. A Number is narrowed with longValue, and other values are parsed from
 * trimmed text. A failed parse throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

class LongConverter extends Converter<Long> {

    private boolean nullable;

    public LongConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Long convert(Object value) {

        // A primitive gets 0 for null, while its wrapper keeps null.
        if (value == null)
            return this.nullable ? null : 0L;

        // Fractions are cut toward zero, so 2.9 gives 2; text such as "123456789012" takes the
        // parse path below.
        if (value instanceof Number)
            return ((Number) value).longValue();

        try {
            return Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为Long类型");
        }
    }

}
