/*
 * Same shape as Country except that amt is an AmtAtrr object and there is no ccy field;
 * XStreamConvertTest parses its document into this class.
 */
package com.pelratra.gray.api.convert.xml.test;

import java.util.List;

public class Country2 {
    private String countryName;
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
    private int count;

    /**
     * AmtAtrr is outside java.lang, so XmlConvert4 would walk it as a nested node named Amt
     * instead of writing it as a leaf.
     */
    private AmtAtrr amt;
    public AmtAtrr getAmt() {
        return amt;
    }

    public void setAmt(AmtAtrr amt) {
        this.amt = amt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    /**
     * amt appears through AmtAtrr's own toString, and provinces through each Province's toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Country2 [countryName=");
        builder.append(countryName);
        builder.append(", provinces=");
        builder.append(provinces);
        builder.append(", countryNo=");
        builder.append(countryNo);
        builder.append(", test=");
        builder.append(test);
        builder.append(", amt=");
        builder.append(amt);
        builder.append(", count=");
        builder.append(count);
        builder.append("]");
        return builder.toString();
    }
}
