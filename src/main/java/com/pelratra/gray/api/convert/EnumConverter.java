/*
 * Maps a value to a constant of the enum class passed to convert(value, clazz); null or empty text
 * yields null, as does the one-argument form.
 */
package com.pelratra.gray.api.convert;

class EnumConverter extends Converter<Enum<?>> {
    @Override
    protected Enum<?> convert(Object value) {
        return null;
    }

    @Override
    public Enum<?> convert(Object value, Class<?> clazz) {

        if (value == null) {
            return null;
        }
        if (value.toString().isEmpty()) {
            return null;
        }
        if (clazz.isAssignableFrom(value.getClass())) {
            return (Enum<?>) value;
        }

        // The name must match a constant exactly, including case.
        return Enum.valueOf(( Class<Enum> ) clazz, value.toString());

    }
}
