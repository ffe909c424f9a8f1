/*
 * Checked business exception carrying a processing status and an ErrorCode. Constructors without a
 * status use FAIL. The message is the error's message, optionally followed by ": " and extra text.
 */
package com.pelratra.gray.api.exception;

import com.pelratra.gray.api.code.ErrorCode;
import com.pelratra.gray.api.enumi.enums.StatusEnum;

/**
 * 
 * @Title: BizException 
 */
public class BizException extends Exception {

	private static final long serialVersionUID = 1L;
	
	protected StatusEnum status;
    protected ErrorCode error;
    
    /**
     * Leaves status, error and the message null.
     */
    public BizException() {
	}

    /**
     * Shorthand for the same error with the status FAIL.
     */
    public <T extends ErrorCode> BizException(T error) {
        this(StatusEnum.FAIL, error);
    }
    
    public <T extends ErrorCode> BizException(T error, Throwable cause) {
        this(StatusEnum.FAIL, error, cause);
    }

    public <T extends ErrorCode> BizException(T error, String message) {
        this(StatusEnum.FAIL, error, message);
    }
    
    public <T extends ErrorCode> BizException(T error, String message, Throwable cause) {
        this(StatusEnum.FAIL, error, message, cause);
    }
    
    /**
     * error must not be null, since its message is read here.
     */
    public <T extends ErrorCode> BizException(StatusEnum status, T error) {
        super(error.getMessage());
        this.error = error;
        this.status = status;
    }
    
    public <T extends ErrorCode> BizException(StatusEnum status, T error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
        this.status = status;
    }

    /**
     * An error whose message is Timeout, with extra text order 7, gives the message "Timeout:
     * order 7".
     */
    public <T extends ErrorCode> BizException(StatusEnum status, T error, String message) {
        super(error.getMessage() + ": " + message);
        this.error = error;
        this.status = status;
    }
    
    public <T extends ErrorCode> BizException(StatusEnum status, T error, String message, Throwable cause) {
        super(error.getMessage() + ": " + message, cause);
        this.error = error;
        this.status = status;
    }

    public ErrorCode getError() {
        return error;
    }
    
    public StatusEnum getStatus() {
    	return status;
    }
}
