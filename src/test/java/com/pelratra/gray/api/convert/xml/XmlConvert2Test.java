/*
 * Checks XmlConvert2, which renders a template by replacing ${Name} placeholders with a bean's
 * matching field values. Null or unmatched placeholders become empty text. The ID and SN name
 * forms match only when setClazz gets true, and an optional regex is removed from the whole
 * output.
 */
package com.pelratra.gray.api.convert.xml;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class XmlConvert2Test {

    static class Customer {
        /**
         * The $ and the backslash check that a value is inserted literally and not read as a regex
         * replacement.
         */
        String name = "a$1\\b";
        String msgId = "01";
        String serialSn = "sn9";
        String remark;
    }

    @Test
    void fillsPlaceholdersFromFields() throws Exception {
        XmlConvert2 convert = new XmlConvert2();
        convert.setClazz(Customer.class);
        // Without the second setClazz argument, ${MsgID} does not match msgId and stays empty,
        // while ${MsgId} does match.
        assertEquals("<N>a$1\\b</N><T>01</T><I></I><X></X><R></R>", convert.convert(new Customer(),
                "<N>${Name}</N><T>${MsgId}</T><I>${MsgID}</I><X>${Unknown}</X><R>${Remark}</R>"));
    }

    @Test
    void idAndSnFormsOnlyWithPbc() throws Exception {
        XmlConvert2 convert = new XmlConvert2();
        convert.setClazz(Customer.class, true);
        assertEquals("<I>01</I><S>sn9</S>", convert.convert(new Customer(), "<I>${MsgID}</I><S>${SerialSN}</S>"));
    }

    @Test
    void patternIsStrippedFromTheWholeResult() throws Exception {
        XmlConvert2 convert = new XmlConvert2();
        convert.setClazz(Customer.class);
        // The pattern \s removes every whitespace character, including the newlines and indents
        // around the value.
        assertEquals("<T>01</T>", convert.convert(new Customer(), "<T>\n  ${MsgId}\n</T>\n", "\\s"));
    }
}
