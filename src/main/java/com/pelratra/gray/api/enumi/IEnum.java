package com.pelratra.gray.api.enumi;

/**
 * @Title IEnum 
 * @Description 接口标记，判断枚举的类型，部分情况将使用，常规是使用super class 判断 enums.*
 */
public interface IEnum {

}
