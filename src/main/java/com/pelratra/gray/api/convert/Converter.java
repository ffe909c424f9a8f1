/*
 * Registry that picks a converter by target class. Primitives get instances built with false and
 * wrappers get instances built with true. Any enum type falls back to one shared EnumConverter.
 * Callers use convert(value, clazz), which here ignores clazz and calls the type's own
 * convert(value).
 */
package com.pelratra.gray.api.convert;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public abstract class Converter<T> {

    /**
     * Filled once in the static block and only read afterwards. Lookup is by exact class, so
     * java.sql.Date finds no entry although java.util.Date does.
     */
    private final static Map<Class<?>, Converter<?>> MAP = new HashMap<>();
    private static Converter<Enum<?>> enumConverter;

    static {
        MAP.put(short.class, new ShortConverter(false));
        MAP.put(Short.class, new ShortConverter(true));
        MAP.put(int.class, new IntegerConverter(false));
        MAP.put(Integer.class, new IntegerConverter(true));
        MAP.put(long.class, new LongConverter(false));
        MAP.put(Long.class, new LongConverter(true));
        MAP.put(float.class, new FloatConverter(false));
        MAP.put(Float.class, new FloatConverter(true));
        MAP.put(double.class, new DoubleConverter(false));
        MAP.put(Double.class, new DoubleConverter(true));
        MAP.put(boolean.class, new BooleanConverter(false));
        MAP.put(Boolean.class, new BooleanConverter(true));
        MAP.put(String.class, new StringConverter());
        MAP.put(Date.class, new DateConverter());
        MAP.put(byte[].class,new ByteArrayConverter());
        MAP.put(BigDecimal.class,new BigDecimalConverter(false));
        MAP.put(Timestamp.class,new TimestampConverter());

        enumConverter = new EnumConverter();
    }

    public static <TT> Converter<TT> getConverter(Class<TT> type) {
        Converter<TT> converter = (Converter<TT>) MAP.get(type);
        if (converter == null) {
            // Reached only for types with no entry; a non-enum type such as Character throws.
            if (Enum.class.isAssignableFrom(type))
                return (Converter<TT>) enumConverter;
            else
                throw new RuntimeException("没有指定的转换器: " + type);
        }
        return converter;
    }

    protected abstract T convert(Object value);

    /**
     * EnumConverter overrides this to use clazz.
     */
    public T convert(Object value, Class<?> clazz) {
        return convert(value);
    }
}
