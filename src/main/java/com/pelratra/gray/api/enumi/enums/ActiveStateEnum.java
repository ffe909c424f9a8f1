package com.pelratra.gray.api.enumi.enums;

/** 
 * @Title ActiveStateEnum 
 * @Description 用户状态
 */  
public enum ActiveStateEnum {
    
    /**
     * 激活
     */
    ACTIVE,
    /**
     * 注销
     */
    INACTIVE,
    /**
     * 封号
     */
    BROKEN;

    
}
