/*
 * Checks XmlConvert1, which fills bean fields from the leaf elements of a message whatever their
 * nesting. It also checks that entities are unescaped and unknown elements are skipped. An empty
 * element leaves its field at the default, while text that cannot be converted fails the whole
 * parse.
 */
package com.pelratra.gray.api.convert.xml;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;

class XmlConvert1Test {

    /**
     * The fields are package-private and have no setters, so the converter sets them directly by
     * reflection.
     */
    static class Account {
        String acctNo;
        String name;
        String custName;
        String acctType;
        String msgId;
        String serialSn;
        int count;
    }

    @Test
    void fillsLeafElementsByTheirNameForms() throws Exception {
        XmlConvert1<Account> convert = new XmlConvert1<>();
        convert.setClazz(Account.class);
        // Element names map to fields across naming forms: AcctNo, lower-case name, CUST_NAME and
        // acct-type, and MsgID and SerialSN map to msgId and serialSn. Unknown matches no field.
        Account a = convert.convert("<Msg><Head><AcctNo>62001</AcctNo><name>A&amp;B co</name></Head>"
                + "<Body><CUST_NAME>Li</CUST_NAME><acct-type>S</acct-type><MsgID>01</MsgID>"
                + "<SerialSN>sn9</SerialSN><Count>20</Count><Unknown>x</Unknown></Body></Msg>");

        assertEquals("62001", a.acctNo);
        assertEquals("A&B co", a.name);
        assertEquals("Li", a.custName);
        assertEquals("S", a.acctType);
        assertEquals("01", a.msgId);
        assertEquals("sn9", a.serialSn);
        assertEquals(20, a.count);
    }

    @Test
    void unconvertibleTextStopsTheParseButAnEmptyElementKeepsTheDefault() throws Exception {
        XmlConvert1<Account> convert = new XmlConvert1<>();
        convert.setClazz(Account.class);
        // An empty Count element leaves count at 0, and parsing goes on to the elements after it.
        assertEquals(0, convert.convert("<Msg><Count/><Name>a</Name></Msg>").count);
        // A value the converter rejects comes out as SAXException, so the caller sees a parse
        // failure.
        assertThrows(SAXException.class, () -> convert.convert("<Msg><Count>twenty</Count></Msg>"));
    }
}
