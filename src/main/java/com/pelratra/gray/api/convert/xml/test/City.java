/*
 * Holds a city number read from a No element. Text such as "01" becomes the int 1, so leading
 * zeros are not kept.
 */
package com.pelratra.gray.api.convert.xml.test;

public class City {
    private int no;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("City [no=");
        builder.append(no);
        builder.append("]");
        return builder.toString();
    }
}
