/*
 * Converts a value to Integer. A Number is narrowed with intValue, and other values are parsed
 * from trimmed text. Text that fails to parse throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

class IntegerConverter extends Converter<Integer> {

    private boolean nullable;

    public IntegerConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected Integer convert(Object value) {

        // A primitive gets 0 for null, while its wrapper keeps null.
        if (value == null)
            return this.nullable ? null : 0;

        // Fractions are cut toward zero, so the number 7.9 gives 7, while the text "7.9" fails to
        // parse and throws.
        if (value instanceof Number)
            return ((Number) value).intValue();

        try {
            return Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为Integer类型");
        }
    }

}
