/*
 * Root bean for the conversion tests, combining string, int and BigDecimal leaves with a
 * List<Province> and a nested Test; its toString prints every field and is what the tests print.
 */
package com.pelratra.gray.api.convert.xml.test;

import java.math.BigDecimal;
import java.util.List;

public class Country {
    private String countryName;
    /**
     * For XmlConvert4 this gives a Provinces node and, for each element, a Province node, since
     * element nodes take the element class's simple name.
     */
    private List<Province> provinces;
    private String countryNo;

    public String getCountryName() {
        return countryName;
    }
    public List<Province> getProvinces() {
        return provinces;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    /**
     * XmlConvert4 reads field names, so the node is Provinces whatever this parameter is called.
     */
    public void setProvinces(List<Province> provinceList) {
        this.provinces = provinceList;
    }
    public String getCountryNo() {
        return countryNo;
    }
    public void setCountryNo(String countryNo) {
        this.countryNo = countryNo;
    }

    private Test test;

    public Test getTest() {
        return test;
    }

    public void setTest(Test test) {
        this.test = test;
    }
    /**
     * BigDecimal is a leaf for XmlConvert4 and is written through its toString.
     */
    private BigDecimal amt;
    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }
    private String ccy;

    /**
     * A primitive int defaults to 0, so this always renders as a number, never as an empty string.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Country [countryName=");
        builder.append(countryName);
        builder.append(", provinces=");
        builder.append(provinces);
        builder.append(", countryNo=");
        builder.append(countryNo);
        builder.append(", test=");
        builder.append(test);
        builder.append(", amt=");
        builder.append(amt);
        builder.append(", ccy=");
        builder.append(ccy);
        builder.append(", count=");
        builder.append(count);
        builder.append("]");
        return builder.toString();
    }
}
