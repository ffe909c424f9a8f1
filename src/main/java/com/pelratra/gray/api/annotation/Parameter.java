/*
 * Runtime field annotation holding per-field check settings, whose defaults are the loosest
 * values: nullable true, length Integer.MAX_VALUE, regex .*, Prerequisite.DEFAULT, and empty name
 * and mapping.
 */
package com.pelratra.gray.api.annotation;

import com.pelratra.gray.api.enumi.enums.Prerequisite;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface Parameter {

    boolean nullable() default true; //如果是字符串，是否允许为空串，如果是对象则是否可以为null

    int length() default Integer.MAX_VALUE; //长度

    String regex() default ".*";//默认所有字符匹配

    Prerequisite pre() default Prerequisite.DEFAULT;//前提条件

    String name() default "";//实体bean定义的属性名

    String mapping() default "";

}
