/*
 * Converts a value to BigDecimal. Null gives null or ZERO depending on nullable, and a BigDecimal
 * is returned as is. Anything else is parsed from its trimmed toString, and text that is not a
 * decimal throws a RuntimeException.
 */
package com.pelratra.gray.api.convert;

import java.math.BigDecimal;

class BigDecimalConverter extends Converter<BigDecimal> {

    private boolean nullable;

    public BigDecimalConverter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    protected BigDecimal convert(Object value) {

        if (value == null)
            return this.nullable ? null : BigDecimal.ZERO;

        if (value instanceof BigDecimal)
            return (BigDecimal) value;

        // Other numbers and text are read from their decimal text.
        try {
            // Going through text means a Double 0.1 becomes exactly 0.1, not the long binary
            // expansion that new BigDecimal(double) would give.
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new RuntimeException("不能转换 '" + value + "' 为BigDecimal类型");
        }
    }

}
