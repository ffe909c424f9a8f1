package com.pelratra.gray.api.convert.xml;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class XmlConvert1Test {

    static class Account {
        String acctNo;
        String name;
        String custName;
        String acctType;
        String idType;
        String serialSn;
        int count;
    }

    @Test
    void fillsLeafElementsByTheirNameForms() throws Exception {
        XmlConvert1<Account> convert = new XmlConvert1<>();
        convert.setClazz(Account.class);
        Account a = convert.convert("<Msg><Head><AcctNo>62001</AcctNo><name>A&amp;B co</name></Head>"
                + "<Body><CUST_NAME>Li</CUST_NAME><acct-type>S</acct-type><IDType>01</IDType>"
                + "<SerialSN>sn9</SerialSN><Count>20</Count><Unknown>x</Unknown></Body></Msg>");

        assertEquals("62001", a.acctNo);
        assertEquals("A&B co", a.name);
        assertEquals("Li", a.custName);
        assertEquals("S", a.acctType);
        assertEquals("01", a.idType);
        assertEquals("sn9", a.serialSn);
        assertEquals(20, a.count);
    }
}
