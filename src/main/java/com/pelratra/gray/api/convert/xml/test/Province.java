/*
 * Bean for one province: name and code strings plus both a list of City objects and a single City.
 */
package com.pelratra.gray.api.convert.xml.test;

import java.util.List;

public class Province {
    private String provinceName;
    /**
     * Test also declares provCity; the keys stay apart as Province.ProvCity and Test.ProvCity
     * because each key includes the parent node.
     */
    private String provCity;
    private String provNo;

    /**
     * The element node of Citys and the city field are both named City, so in XmlConvert4 they
     * share the City.* keys, which point at City's fields either way.
     */
    private List<City> citys;
    private City city;

    public String getProvCity() {
        return provCity;
    }
    public void setProvCity(String provCity) {
        this.provCity = provCity;
    }
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String name) {
        this.provinceName = name;
    }
    public String getProvNo() {
        return provNo;
    }

    public void setProvNo(String provNo) {
        this.provNo = provNo;
    }
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Province [provinceName=");
        builder.append(provinceName);
        builder.append(", provCity=");
        builder.append(provCity);
        builder.append(", provNo=");
        builder.append(provNo);
        builder.append(", citys=");
        builder.append(citys);
        builder.append(", city=");
        builder.append(city);
        builder.append("]");
        return builder.toString();
    }
}
