/*
 * Innermost bean of the test country tree, holding a single provCity string. Both XML readers fill
 * it from the ProvCity element nested inside Test.
 */
package com.pelratra.gray.api.convert.xml.test;

public class Test2 {
    private String provCity;

    public String getProvCity() {
        return provCity;
    }

    public void setProvCity(String provCity) {
        this.provCity = provCity;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Test2 [provCity=");
        builder.append(provCity);
        builder.append("]");
        return builder.toString();
    }
}
