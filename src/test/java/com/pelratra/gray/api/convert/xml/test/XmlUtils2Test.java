/*
 * Checks XmlUtils2 in both directions on the Country, Province, City, Test and Test2 tree. toBean
 * must fill scalars, a date, nested beans, lists and the Ccy attribute, leave empty elements
 * unset, and skip elements that no field takes. toXml is checked against the Country.xml template
 * for list items, nested lists, a null object rendered with default values, and literal $ and
 * backslash.
 */
package com.pelratra.gray.api.convert.xml.test;

import static org.junit.jupiter.api.Assertions.*;

import com.pelratra.gray.api.util.XmlUtils;
import com.pelratra.gray.api.util.XmlUtils2;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class XmlUtils2Test {

    /**
     * One message covers every mapping: City No "01" is read as int 1, the second province has no
     * ProvNo, Test reuses the names ProvCity and Count from other levels, and Amt carries a Ccy
     * attribute.
     */
    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Country><Count>20</Count><CountryName>中国</CountryName><Provinces><Province><Citys><City><No>01</No></City></Citys><ProvinceName>江苏省</ProvinceName><ProvNo>js</ProvNo><ProvCity>南京市</ProvCity></Province><Province><Citys><City><No>02</No></City></Citys><ProvinceName>浙江省</ProvinceName><ProvCity>杭州市</ProvCity></Province></Provinces><Test><ProvCity>otherCity</ProvCity><Count>1</Count><Date>2018-07-24 12:12:12</Date><Test2><ProvCity>anotherCity</ProvCity></Test2></Test><CountryNo>CN</CountryNo><Amt Ccy=\"CNY\">199.89</Amt></Country>";

    @Test
    void toBeanFillsNestedBeansListsAndAttribute() throws Exception {
        Country country = XmlUtils2.toBean(Country.class, XML);

        assertEquals("中国", country.getCountryName());
        assertEquals(20, country.getCount());
        assertEquals("CN", country.getCountryNo());
        assertEquals(new BigDecimal("199.89"), country.getAmt());
        // Country keeps the Amt text and its Ccy attribute in its own amt and ccy fields, unlike
        // Country2, which holds an AmtAtrr.
        assertEquals("CNY", country.getCcy());
        assertEquals(2, country.getProvinces().size());
        Province js = country.getProvinces().get(0);
        assertEquals("江苏省", js.getProvinceName());
        assertEquals("js", js.getProvNo());
        // ProvCity appears under Province, Test and Test2, and each value goes to the bean of its
        // enclosing element.
        assertEquals("南京市", js.getProvCity());
        assertEquals(1, js.getCitys().get(0).getNo());
        assertEquals("浙江省", country.getProvinces().get(1).getProvinceName());
        assertEquals(2, country.getProvinces().get(1).getCitys().get(0).getNo());
        assertEquals("otherCity", country.getTest().getProvCity());
        assertEquals(1, country.getTest().getCount());
        // GregorianCalendar counts months from zero, so 6 is the seventh; the Date text uses the
        // yyyy-MM-dd HH:mm:ss form.
        assertEquals(new GregorianCalendar(2018, 6, 24, 12, 12, 12).getTime(), country.getTest().getDate());
        assertEquals("anotherCity", country.getTest().getTest2().getProvCity());
    }

    @Test
    void emptyElementLeavesItsFieldUnset() throws Exception {
        // Both the self-closing and the open-and-close empty forms are tried, and in each case the
        // Count after the empty element is still read.
        for (String empty : new String[] {"<CountryNo/>", "<CountryNo></CountryNo>"}) {
            Country country = XmlUtils2.toBean(Country.class,
                    "<Country><CountryName>A</CountryName>" + empty + "<Count>3</Count></Country>");
            assertEquals("A", country.getCountryName());
            assertNull(country.getCountryNo());
            assertEquals(3, country.getCount());
        }
    }

    @Test
    void toBeanReadsIndentedXmlAndSkipsWhatNoFieldTakes() throws Exception {
        // Whitespace between elements must not become values, Extra and its child X match no
        // field, and the Ccy on Test's ProvCity must not be taken.
        Country country = XmlUtils2.toBean(Country.class, "<Country>\n  <CountryName>A&amp;B</CountryName>\n"
                + "  <Extra><X>1</X></Extra>\n  <Test>\n    <ProvCity Ccy=\"USD\">x</ProvCity>\n  </Test>\n"
                + "  <Provinces>\n    <Province><ProvinceName>P</ProvinceName></Province>\n  </Provinces>\n</Country>");
        assertEquals("A&B", country.getCountryName());
        assertEquals("x", country.getTest().getProvCity());
        // Ccy counts only on the element where Country expects it, so the one on ProvCity leaves
        // ccy null.
        assertNull(country.getCcy());
        assertEquals("P", country.getProvinces().get(0).getProvinceName());
    }

    /**
     * Builds a province holding one city, so each list item has a nested list to render.
     */
    private static Province province(String name, String no, String provCity, int cityNo) {
        Province province = new Province();
        province.setProvinceName(name);
        province.setProvNo(no);
        province.setProvCity(provCity);
        City city = new City();
        city.setNo(cityNo);
        province.setCitys(Collections.singletonList(city));
        return province;
    }

    @Test
    void toXmlRendersTheCountryTemplate() throws Exception {
        Country country = new Country();
        country.setCountryName("中国");
        country.setCcy("CNY");
        country.setAmt(new BigDecimal("1111.11"));
        country.setProvinces(Arrays.asList(province("江苏省", "js", "南京市", 1), province("浙江省", "zj", "杭州市", 2)));
        // Written with the full name because the imported JUnit Test annotation takes the simple
        // name Test.
        com.pelratra.gray.api.convert.xml.test.Test test = new com.pelratra.gray.api.convert.xml.test.Test();
        test.setProvCity("222");
        test.setCount(22);
        // The template writes the date through toString, so the expected text reuses date rather
        // than spelling out a text that depends on the time zone.
        Date date = new Date(0);
        test.setDate(date);
        Test2 test2 = new Test2();
        test2.setProvCity("testP");
        test.setTest2(test2);
        country.setTest(test);

        // XmlConvertTest anchors the lookup, so Country.xml must sit in that class's package on
        // the classpath.
        String template = XmlUtils.getXmlTemplate(XmlConvertTest.class, "Country.xml");
        // Whitespace between tags is collapsed, so the comparison ignores the template's
        // indentation.
        String xml = XmlUtils2.toXml(country, template, "Country").replaceAll(">\\s+<", "><").trim();

        // Unset fields render as defaults: Count is 0, CountryNo is empty, and Amt carries its Ccy
        // as an attribute.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Country><CountryName>中国</CountryName>"
                + "<Count>0</Count><CountryNo></CountryNo><Amt Ccy=\"CNY\">1111.11</Amt><Provinces>"
                + "<Province><ProvinceName>江苏省</ProvinceName><ProvNo>js</ProvNo><ProvCity>南京市</ProvCity>"
                + "<Citys><City><No>1</No></City></Citys></Province>"
                + "<Province><ProvinceName>浙江省</ProvinceName><ProvNo>zj</ProvNo><ProvCity>杭州市</ProvCity>"
                + "<Citys><City><No>2</No></City></Citys></Province></Provinces>"
                + "<Test><ProvCity>222</ProvCity><Count>22</Count><Date>" + date + "</Date>"
                + "<Test2><ProvCity>testP</ProvCity></Test2></Test></Country>", xml);
    }

    @Test
    void toXmlRendersDefaultsForANullObjectAfterAList() throws Exception {
        // Only provinces are set, so test is null. Its placeholders after the list must still
        // render as empty text and 0, which shows rendering leaves the list context before Test.
        Country country = new Country();
        country.setProvinces(Arrays.asList(province("江苏省", "js", "南京市", 1), province("浙江省", "zj", "杭州市", 2)));
        String xml = XmlUtils2.toXml(country, XmlUtils.getXmlTemplate(XmlConvertTest.class, "Country.xml"), "Country")
                .replaceAll(">\\s+<", "><").trim();
        assertTrue(xml.endsWith("<Test><ProvCity></ProvCity><Count>0</Count><Date></Date>"
                + "<Test2><ProvCity></ProvCity></Test2></Test></Country>"), xml);
    }

    @Test
    void toXmlWritesDollarAndBackslashAsGiven() throws Exception {
        // Each name has a $ or a backslash, which a regex replacement would read as a group
        // reference or an escape, and each must appear unchanged.
        for (String name : new String[] {"US$ 5", "A$1", "C:\\tmp"}) {
            Country country = new Country();
            country.setCountryName(name);
            // ${Country.Test} renders as nothing because test is null, and the CountryName after
            // it must still resolve at the Country level.
            assertEquals("<C>" + name + "</C><C>" + name + "</C>", XmlUtils2.toXml(country,
                    "<C>${Country.CountryName}</C>${Country.Test}<C>${Country.CountryName}</C>", "Country"));
        }
    }

    @Test
    void toXmlReturnsToTheListAfterANestedList() throws Exception {
        Country country = new Country();
        country.setProvinces(Arrays.asList(province("江苏省", "js", "南京市", 1), province("浙江省", "zj", "杭州市", 2)));
        // ${Provinces.Province.0} picks item 0 as the Province context and ${Province.Citys} opens
        // its cities. After ${City.No}, ${Provinces.Province.1} must resolve against the province
        // list again.
        assertEquals("<C><P>江苏省<c>1</c></P><P>浙江省</P></C>", XmlUtils2.toXml(country,
                "<C>${Country.Provinces}<P>${Provinces.Province.0}${Province.ProvinceName}${Province.Citys}"
                        + "<c>${Citys.City.0}${City.No}</c></P><P>${Provinces.Province.1}${Province.ProvinceName}</P></C>",
                "Country"));
    }
}
