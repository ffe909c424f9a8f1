/*
 * Converts a value to Double. Any Number is widened with doubleValue, and other values are parsed
 * from their trimmed text. Text that is not a number throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

class DoubleConverter extends Converter<Double> {

    private boolean nullable;

    public DoubleConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Double convert(Object value) {

        // A primitive gets 0 for null, while its wrapper keeps null.
        if (value == null)
            return this.nullable ? null : 0D;

        // A Number never goes through text, so Integer 3 gives 3.0 directly.
        if (value instanceof Number)
            return ((Number) value).doubleValue();

        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为Double类型");
        }
    }

}
