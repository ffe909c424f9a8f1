/*
 * Serializable code-and-message pairs with a fixed set of shared constants. Each constant is an
 * instance of the nested ErrorCode0. Result codes come in four- and six-digit twins with identical
 * messages. The PE and CK codes cover request handling and parameter checks.
 */
package com.pelratra.gray.api.code;

import java.io.Serializable;

public abstract class ErrorCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Protected so that subclasses can assign both values directly, as ErrorCode0 does in its
	 * constructor.
	 */
	protected String code;
    protected String message;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each meaning has a four-digit and a six-digit code with the same message, e.g. 0000 and
     * 000000 for a completed transaction.
     */
    public static final ErrorCode SUCCESS_0000                        = new ErrorCode0("0000","交易处理完成");
    public static final ErrorCode SUCCESS_000000                        = new ErrorCode0("000000","交易处理完成");
    public static final ErrorCode PROCESSING_0002                       = new ErrorCode0("0002","交易处理中");
    public static final ErrorCode PROCESSING_000002                     = new ErrorCode0("000002","交易处理中");
    public static final ErrorCode UNKNOWN_0003                        = new ErrorCode0("0003","交易处理结果未知");
    public static final ErrorCode UNKNOWN_000003                       = new ErrorCode0("000003","交易处理结果未知");
    public static final ErrorCode NOTFOUND_0004                       = new ErrorCode0("0004","交易信息不存在");
    public static final ErrorCode NOTFOUND_000004                       = new ErrorCode0("000004","交易信息不存在");

    /**
     * Each constant name joins the code and its message, so the name alone shows what PE9900 or
     * CK1001 means.
     */
    public static final ErrorCode PE9900_系统异常                       = new ErrorCode0("PE9900", "系统异常");
    public static final ErrorCode PE9001_未知请求交易                    = new ErrorCode0("PE9001", "未知请求交易");
    public static final ErrorCode PE9002_读入请求报文失败                 = new ErrorCode0("PE9002", "读入请求报文失败");
    public static final ErrorCode PE9003_发送应答报文失败                 = new ErrorCode0("PE9003", "发送应答报文失败");
    public static final ErrorCode PE9004_请求报文有误                    = new ErrorCode0("PE9004", "请求报文有误");

    /**
     * CK codes report request-parameter problems: duplicate serial number, wrong version, missing
     * or invalid values, and length or format errors.
     */
    public static final ErrorCode CK1001_重复的流水号                   = new ErrorCode0("CK1001", "重复的流水号");
    public static final ErrorCode CK1002_接口版本错误                   = new ErrorCode0("CK1002", "接口版本错误");
    public static final ErrorCode CK1003_请求参数缺失                   = new ErrorCode0("CK1003", "请求参数缺失");
    public static final ErrorCode CK1004_请求参数错误                   = new ErrorCode0("CK1004", "请求参数错误");
    public static final ErrorCode CK1005_参数长度超限                   = new ErrorCode0("CK1005", "参数长度超限");
    public static final ErrorCode CK1006_参数格式错误                   = new ErrorCode0("CK1006", "参数格式错误");
    public static final ErrorCode CK1007_参数字段小于规定长度            = new ErrorCode0("CK1007", "参数字段小于规定长度");
    public static final ErrorCode CK1008_参数字段超长                  = new ErrorCode0("CK1008", "参数字段超长");

    /**
     * Only code inside ErrorCode can reach the private constructor, and here only the constant
     * definitions above call it.
     */
    static class ErrorCode0 extends ErrorCode {

        private static final long serialVersionUID = 1L;

        private ErrorCode0(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
