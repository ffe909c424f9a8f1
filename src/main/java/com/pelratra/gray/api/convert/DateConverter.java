/*
 * Converts a value to Date. Null stays null and a Date is returned as is. Other values are trimmed
 * and tried against each pattern in FORMATS in turn; the first that parses wins, and if none does
 * a RuntimeException is thrown.
 */
package com.pelratra.gray.api.convert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateConverter extends Converter<Date> {

    /**
     * The longer pattern must come first: SimpleDateFormat.parse may stop before the end of the
     * text, so trying yyyy-MM-dd first would accept a full timestamp and drop its time.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    @Override
    protected Date convert(Object value) {

        if (value == null)
            return null;

        if (value instanceof Date)
            return (Date) value;

        // SimpleDateFormat is not thread-safe, so each call makes its own.
        String stringVal = value.toString().trim();
        for (String format : FORMATS) {
            try {
                return new SimpleDateFormat(format).parse(stringVal);
            } catch (ParseException e) {
                // try the next format
            }
        }
        throw new RuntimeException("不能转换 '" + value + "' 为Date类型");
    }

}
