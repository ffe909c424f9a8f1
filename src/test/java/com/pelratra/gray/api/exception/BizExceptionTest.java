/*
 * Checks that BizException carries its ErrorCode and a message built from the code's text, and
 * that its status is FAIL unless one is passed in.
 */
package com.pelratra.gray.api.exception;

import static org.junit.jupiter.api.Assertions.*;

import com.pelratra.gray.api.code.ErrorCode;
import com.pelratra.gray.api.enumi.enums.StatusEnum;

import org.junit.jupiter.api.Test;

class BizExceptionTest {

    @Test
    void carriesTheErrorItsMessageAndStatus() {
        // With a detail argument, the message is the code's text, a colon and a space, then the
        // detail.
        BizException e = new BizException(ErrorCode.CK1004_请求参数错误, "id");
        assertEquals("请求参数错误: id", e.getMessage());
        assertEquals(StatusEnum.FAIL, e.getStatus());
        assertSame(ErrorCode.CK1004_请求参数错误, e.getError());

        // A status passed first replaces FAIL, and with no detail the message is the code's text
        // alone.
        BizException p = new BizException(StatusEnum.PROCESSING, ErrorCode.PROCESSING_0002);
        assertEquals("交易处理中", p.getMessage());
        assertEquals(StatusEnum.PROCESSING, p.getStatus());
    }
}
