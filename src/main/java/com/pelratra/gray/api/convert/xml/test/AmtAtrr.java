/*
 * Bean pairing a currency code with a decimal amount, mapped to a single XML element. Country2
 * holds its amount in this type, so after parsing, getCcy returns the attribute and getAmt returns
 * the element text.
 */
package com.pelratra.gray.api.convert.xml.test;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.math.BigDecimal;

/**
 * An amount with its currency as an attribute, e.g. {@code <Amt Ccy="CNY">199.89</Amt>}: amt is
 * the element's text and every other field an attribute.
 */
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"amt"})
public class AmtAtrr {
    private String ccy;
    // This field is named in the annotation's strings, so renaming it without changing "amt" there
    // breaks which field takes the element text.
    private BigDecimal amt;

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AmtAtrr [ccy=");
        builder.append(ccy);
        builder.append(", amt=");
        builder.append(amt);
        builder.append("]");
        return builder.toString();
    }
}
