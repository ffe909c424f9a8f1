/*
 * Checks XStreamXmlConvert through XStreamUtils.xml2Bean and directly through newConvert. It fills
 * Country2 from a country message, reads a bean type that refers to itself, and reads dates in a
 * format passed to newConvert.
 */
package com.pelratra.gray.api.convert.xml.xstream;

import static org.junit.jupiter.api.Assertions.*;

import com.pelratra.gray.api.convert.xml.test.Country2;
import com.pelratra.gray.api.convert.xml.test.Province;
import com.pelratra.gray.api.util.XStreamUtils;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class XStreamXmlConvertTest {

    @Test
    void xml2BeanFillsCountry2() throws Exception {
        // The Date text has milliseconds after a T and a colon, which is the form the two-argument
        // newConvert reads, unlike XmlUtils2Test's message.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Country><Count>20</Count><CountryName>中国</CountryName><Provinces><Province><Citys><City><No>01</No></City></Citys><ProvinceName>江苏省</ProvinceName><ProvNo>js</ProvNo><ProvCity>南京市</ProvCity></Province><Province><Citys><City><No>02</No></City></Citys><ProvinceName>浙江省</ProvinceName><ProvCity>杭州市</ProvCity></Province></Provinces><Test><ProvCity>otherCity</ProvCity><Count>1</Count><Date>2018-07-24T12:12:12:111</Date><Test2><ProvCity>anotherCity</ProvCity></Test2></Test><CountryNo>CN</CountryNo><Amt Ccy=\"CNY\">199.89</Amt></Country>";
        Country2 country = XStreamUtils.xml2Bean("Country", Country2.class, xml, XStreamXmlConvert.class);

        assertEquals("中国", country.getCountryName());
        assertEquals(20, country.getCount());
        assertEquals("CN", country.getCountryNo());
        // Country2 keeps the amount as an AmtAtrr, so the Ccy attribute lands in its ccy and the
        // element text in its amt.
        assertEquals("CNY", country.getAmt().getCcy());
        assertEquals(new BigDecimal("199.89"), country.getAmt().getAmt());
        assertEquals(2, country.getProvinces().size());
        Province js = country.getProvinces().get(0);
        assertEquals("江苏省", js.getProvinceName());
        assertEquals("js", js.getProvNo());
        // City No "01" becomes the int 1.
        assertEquals(1, js.getCitys().get(0).getNo());
        assertEquals("杭州市", country.getProvinces().get(1).getProvCity());
        assertEquals(2, country.getProvinces().get(1).getCitys().get(0).getNo());
        // GregorianCalendar takes no milliseconds argument, so the 111 ms are added to
        // getTimeInMillis. Month 6 is the seventh because months count from zero.
        assertEquals(new GregorianCalendar(2018, 6, 24, 12, 12, 12).getTimeInMillis() + 111,
                country.getTest().getDate().getTime());
        assertEquals("anotherCity", country.getTest().getTest2().getProvCity());
    }

    /**
     * next has Node's own type, so xml2Bean must fill a chain two levels deep.
     */
    static class Node {
        String name;
        Node next;
    }

    @Test
    void xml2BeanFillsABeanThatRefersToItsOwnType() throws Exception {
        // The elements Name and Next fill the lower-case fields name and next.
        Node node = XStreamUtils.xml2Bean("Node", Node.class, "<Node><Name>a</Name><Next><Name>b</Name></Next></Node>",
                XStreamXmlConvert.class);
        assertEquals("b", node.next.name);
    }

    @Test
    void newConvertReadsDatesInItsOwnFormat() throws Exception {
        // The third argument sets the date format, so text with no time part reads as midnight of
        // that day.
        Country2 country = new XStreamXmlConvert<Country2>().newConvert("Country", Country2.class, "yyyy/MM/dd")
                .convert2Bean("<Country><Test><Date>2018/07/24</Date></Test></Country>");
        assertEquals(new GregorianCalendar(2018, 6, 24).getTime(), country.getTest().getDate());
    }
}
