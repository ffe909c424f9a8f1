/*
 * Converts a value to Float. A Number is narrowed with floatValue, and other values are parsed
 * from trimmed text. A parse failure throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

class FloatConverter extends Converter<Float> {

    private boolean nullable;

    public FloatConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Float convert(Object value) {

        // A primitive gets 0 for null, while its wrapper keeps null.
        if (value == null)
            return this.nullable ? null : 0F;

        // Narrowing can lose precision, e.g. a Double 0.1 becomes the nearest float.
        if (value instanceof Number)
            return ((Number) value).floatValue();

        try {
            return Float.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为Float类型");
        }
    }

}
