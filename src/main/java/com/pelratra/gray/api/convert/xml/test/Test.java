/*
 * Nested bean under Country and Country2, holding a string, an int, a Date and a further nested
 * Test2.
 */
package com.pelratra.gray.api.convert.xml.test;

import java.util.Date;

public class Test {
    private String provCity;

    private int count;
    /**
     * Date is a leaf for XmlConvert4, so it is written in the format of Date.toString.
     */
    private Date date;

    public String getProvCity() {
        return provCity;
    }

    public void setProvCity(String provCity) {
        this.provCity = provCity;
    }
    /**
     * Walked by XmlConvert4 as a further node named Test2 below Test.
     */
    private Test2 test2;

    public Test2 getTest2() {
        return test2;
    }

    public void setTest2(Test2 test2) {
        this.test2 = test2;
    }
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Test [provCity=");
        builder.append(provCity);
        builder.append(", count=");
        builder.append(count);
        builder.append(", date=");
        builder.append(date);
        builder.append(", test2=");
        builder.append(test2);
        builder.append("]");
        return builder.toString();
    }
}
