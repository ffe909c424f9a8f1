/*
 * Returns a byte array as it is and reads a JDBC Blob fully into one; null stays null and any
 * other type throws.
 */
package com.pelratra.gray.api.convert;

import java.sql.Blob;

class ByteArrayConverter extends Converter<byte[]> {

    @Override
    protected byte[] convert(Object value) {
        if (value == null)
            return null;
        if (value instanceof byte[])
            return (byte[]) value;
        if (value instanceof Blob) {
            Blob blob = (Blob) value;
            try {
                // Blob positions start at 1, so this copies every byte from the first.
                return blob.getBytes(1, (int) blob.length());
            } catch (Exception e) {
                throw new RuntimeException("不能转换 " + value.getClass().getSimpleName() + " 为 byte[]");
            }
        }
        throw new RuntimeException("不能转换 " + value.getClass().getSimpleName() + " 为 byte[]");
    }

}
