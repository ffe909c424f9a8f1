/*
 * Builds a Timestamp from any java.util.Date, Timestamp included, using its millisecond time; null
 * stays null.
 */
package com.pelratra.gray.api.convert;

import java.sql.Timestamp;
import java.util.Date;

class TimestampConverter extends Converter<Timestamp> {

    @Override
    protected Timestamp convert(Object value) {
        if (value == null)
            return null;
        if (value instanceof Date)
            return new Timestamp(((Date) value).getTime());
        try {
            // Only non-Date values get here, so the cast fails and becomes the RuntimeException
            // below.
            return (Timestamp) value;
        } catch (Exception e) {
            throw new RuntimeException("不能转换 " + value.getClass().getSimpleName() + " 为时间戳类型");
        }
    }
}
