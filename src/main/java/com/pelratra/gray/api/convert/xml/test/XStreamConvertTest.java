/*
 * Times XStreamUtils.xml2Bean parsing one fixed Country document into Country2, over five rounds
 * of 10,000 calls each.
 */
package com.pelratra.gray.api.convert.xml.test;

import com.pelratra.gray.api.convert.xml.xstream.XStreamXmlConvert;
import com.pelratra.gray.api.util.XStreamUtils;

class XStreamConvertTest {
    public static void main(String[] args) throws Exception {
        for (int j = 0; j < 5; j++) {
            long l = System.currentTimeMillis();
            for (int i = 0; i < 10000; i++) {
                // The literal is a compile-time constant, so the loop does not rebuild it; its Amt
                // element carries a Ccy attribute, and Country2 has no separate ccy field.
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Country><Count>20</Count><CountryName>中国</CountryName><Provinces><Province><Citys><City><No>01</No></City></Citys><ProvinceName>江苏省</ProvinceName><ProvNo>js</ProvNo><ProvCity>南京市</ProvCity></Province><Province><Citys><City><No>02</No></City></Citys><ProvinceName>浙江省</ProvinceName><ProvCity>杭州市</ProvCity></Province></Provinces><Test><ProvCity>otherCity</ProvCity><Count>1</Count><Date>2018-07-24T12:12:12:111</Date><Test2><ProvCity>anotherCity</ProvCity></Test2></Test><CountryNo>CN</CountryNo><Amt Ccy=\"CNY\">199.89</Amt></Country>";
                Country2 bean = XStreamUtils.xml2Bean("Country", Country2.class, xml, XStreamXmlConvert.class);
                // Printing happens inside the timed loop, so console output counts toward the
                // measured time.
                System.out.println(bean);
            }
            // Elapsed milliseconds divided by the 10,000 calls gives the average time per call in
            // milliseconds for that round.
            System.out.println((System.currentTimeMillis() - l) / 10000.0);
        }
    }
}
