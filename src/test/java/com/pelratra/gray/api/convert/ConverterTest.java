/*
 * Checks the converters that Converter.getConverter returns for each registered target type. It
 * covers text and number inputs, what null yields for primitive, wrapper and BigDecimal targets,
 * and which inputs or types throw. The helper passes the type both to pick the converter and to
 * its convert call.
 */
package com.pelratra.gray.api.convert;

import static org.junit.jupiter.api.Assertions.*;

import com.pelratra.gray.api.enumi.enums.StatusEnum;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConverterTest {

    /**
     * getConverter is looked up on every conversion, and the List case below shows that it throws
     * for a type with no converter.
     */
    private static <T> T convert(Object value, Class<T> type) {
        return Converter.getConverter(type).convert(value, type);
    }

    @Test
    void convertsValuesToEachRegisteredType() {
        // Text is trimmed before parsing, so " 20 " gives 20, and "01" gives 1.
        assertEquals(Integer.valueOf(20), convert(" 20 ", int.class));
        assertEquals(Integer.valueOf(1), convert("01", Integer.class));
        assertEquals(Long.valueOf(123456789012L), convert("123456789012", long.class));
        // A Number is narrowed, not rounded, so 7.9 becomes 7.
        assertEquals(Short.valueOf((short) 7), convert(7.9, Short.class));
        assertEquals(Float.valueOf(1.5f), convert("1.5", float.class));
        assertEquals(Double.valueOf(2.25), convert("2.25", Double.class));
        assertEquals(new BigDecimal("199.89"), convert("199.89", BigDecimal.class));
        // Boolean text is read as words: "yes" gives true and "F" gives false. The number 0.5
        // gives false.
        assertTrue(convert("yes", boolean.class));
        assertFalse(convert("F", Boolean.class));
        assertFalse(convert(0.5, boolean.class));

        Date date = convert("2018-07-24 12:12:12", Date.class);
        // GregorianCalendar counts months from zero, so 6 is the seventh month. Both sides use the
        // default time zone, so the check holds in any zone.
        assertEquals(new GregorianCalendar(2018, 6, 24, 12, 12, 12).getTime(), date);
        assertEquals(new GregorianCalendar(2018, 6, 24).getTime(), convert("2018-07-24", Date.class));
        // Only millisecond values are compared, because Timestamp.equals is false for an object
        // that is not a Timestamp.
        assertEquals(date.getTime(), convert(date, Timestamp.class).getTime());

        byte[] bytes = {1, 2};
        // assertSame shows that a byte array comes back as the same instance.
        assertSame(bytes, convert(bytes, byte[].class));
        // The constant name must match exactly; the lower-case "success" below is rejected.
        assertEquals(StatusEnum.SUCCESS, convert("SUCCESS", StatusEnum.class));
    }

    @Test
    void nullGivesDefaultForPrimitivesAndNullForWrappers() {
        // Primitive targets get false or zero, and BigDecimal also gets ZERO. Wrapper types and
        // Date keep null.
        assertEquals(Boolean.FALSE, convert(null, boolean.class));
        assertEquals(Integer.valueOf(0), convert(null, int.class));
        assertEquals(Double.valueOf(0), convert(null, double.class));
        assertEquals(BigDecimal.ZERO, convert(null, BigDecimal.class));
        assertNull(convert(null, Integer.class));
        assertNull(convert(null, Boolean.class));
        assertNull(convert(null, Date.class));
    }

    @Test
    void unconvertibleValuesThrow() {
        assertThrows(RuntimeException.class, () -> convert("maybe", Boolean.class));
        // The enum failure is an IllegalArgumentException, a narrower type than the
        // RuntimeException that the other converters throw.
        assertThrows(IllegalArgumentException.class, () -> convert("success", StatusEnum.class));
        assertThrows(RuntimeException.class, () -> convert("12a", int.class));
        assertThrows(RuntimeException.class, () -> convert("abc", BigDecimal.class));
        // A day-first text with slashes fails both dash patterns, so the Date converter throws.
        assertThrows(RuntimeException.class, () -> convert("24/07/2018", Date.class));
        // getConverter itself throws here, before any value is converted.
        assertThrows(RuntimeException.class, () -> Converter.getConverter(List.class));
    }
}
