/*
 * Exercises XmlUtils2 in both directions with the Country beans: xmlConvert3 parses a fixed
 * document into a Country, and xmlConvert2 builds a Country graph and renders it through a
 * template. main runs only the parsing path, timing five rounds of 10,000 calls.
 */
package com.pelratra.gray.api.convert.xml.test;

import com.pelratra.gray.api.util.XmlUtils;
import com.pelratra.gray.api.util.XmlUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class XmlConvertTest {
    private static void xmlConvert3() throws Exception {
        // The document holds two Province elements with one City each, a Test containing Test2,
        // and an Amt element whose Ccy attribute sits beside Country's separate amt and ccy
        // fields.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Country><Count>20</Count><CountryName>中国</CountryName><Provinces><Province><Citys><City><No>01</No></City></Citys><ProvinceName>江苏省</ProvinceName><ProvNo>js</ProvNo><ProvCity>南京市</ProvCity></Province><Province><Citys><City><No>02</No></City></Citys><ProvinceName>浙江省</ProvinceName><ProvCity>杭州市</ProvCity></Province></Provinces><Test><ProvCity>otherCity</ProvCity><Count>1</Count><Date>2018-07-24 12:12:12</Date><Test2><ProvCity>anotherCity</ProvCity></Test2></Test><CountryNo>CN</CountryNo><Amt Ccy=\"CNY\">199.89</Amt></Country>";
        Country country = XmlUtils2.toBean(Country.class, xml);
        System.out.println("Bean: " + country);
    }
    private static void xmlConvert2() throws Exception {
        // Fills every Country field and leaves each Province's single city null, so the graph
        // mixes string, int, BigDecimal and Date leaves with lists and nested objects.
        Country country = new Country();
        country.setCountryName("中国");
        country.setCcy("CNY");
        country.setAmt(new BigDecimal("1111.11"));
        country.setCount(11);
        country.setCountryNo("CN");
        List<Province> list = new ArrayList<>();
        Province province = new Province();
        province.setProvCity("南京市");
        province.setProvNo("js");
        province.setProvinceName("江苏省");
        City city = new City();
        city.setNo(1);
        List<City> citys = new ArrayList<>();
        citys.add(city);
        province.setCitys(citys);
        list.add(province);

        Province province1 = new Province();
        province1.setProvCity("杭州市");
        province1.setProvNo("zj");
        province1.setProvinceName("浙江省");
        City city1 = new City();
        city1.setNo(2);
        List<City> citys1 = new ArrayList<>();
        citys1.add(city1);
        province1.setCitys(citys1);
        list.add(province1);
        Test test = new Test();
        test.setProvCity("222");
        test.setCount(22);
        // new Date() takes the current time, so the rendered output differs from run to run.
        test.setDate(new Date());
        Test2 test2 = new Test2();
        test2.setProvCity("testP");
        test.setTest2(test2);
        country.setProvinces(list);
        country.setTest(test);

        // The template comes from XmlUtils.getXmlTemplate with this class and the name
        // Country.xml, and toXml is given Country, the same name as the parsed document's root
        // element.
        String template = XmlUtils.getXmlTemplate(XmlConvertTest.class, "Country.xml");
        String xml = XmlUtils2.toXml(country, template, "Country");
        System.out.println("XML: " + xml);
    }
    public static void main(String[] args) throws Exception {
        for (int j = 0; j < 5; j++) {
            long l = System.currentTimeMillis();
            for (int i = 0; i < 10000; i++) {
                xmlConvert3();
            }
            // Average milliseconds per call for that round, including the println inside
            // xmlConvert3.
            System.out.println((System.currentTimeMillis() - l) / 10000.0);
        }
    }
}
