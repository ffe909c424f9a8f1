package com.pelratra.gray.api.enumi.enums;

/**
 * @Title StatusEnum 
 * @Description 处理状态
 */
public enum StatusEnum {
	
    /**
     * 初始化
     */
	INIT, 
	/**
	 * 成功<br>
	 */
	SUCCESS,
	/**
	 * 推理成功<br>
	 */
	INFER_SUCCESS,
	/**
	 * 失败<br>
	 */
	FAIL,
	/**
	 * 推理失败<br>
	 */
	INFER_FAIL,
	/**
	 * 处理中<br>
	 */
	PROCESSING, 
	/**
	 * 未知<br>
	 */
	UNKNOWN,
	/**
	 * 查单<br>
	 */
	NOTFOUND,
	/**
	 * 挂起<br>
	 */
	PENDING,// 通常用 -> 单据状态; 状态不明朗, 待处理
	/**
	 * 撤销<br>
	 */
	BACKBATCH,
	/**
	 * 作废<br>
	 */
	OBSOLETE,
	/**
	 * 冲正<br>
	 */
	REVERSE,
	/**
	 * 生效<br>
	 */
	EFFECT, 
	/**
	 * 失效<br>
	 */
	EXPIRE, 
	/**
	 * 撤销<br>
	 *
	 * update_status: 撤销_状态
	 * 由[生效] -> [撤消] 的过程
	 */
	RESCIND,
	/**
	 * 撤销<br>
	 *
	 * process_status: 撤销-流程_状态
	 * [撤消] 恢复的过程
	 */
	RECOVERING,
	/**
	 * 支付中<br>
	 */
	USER_PAYING,
	/**
	 * 退款中<br>
	 */
	REFUNDING, 
	/**
	 * 已发送<br>
	 */
	SENDED, 
	/**
	 * 完成<br>
	 */
	@Deprecated
	FINISHED;
	
}
