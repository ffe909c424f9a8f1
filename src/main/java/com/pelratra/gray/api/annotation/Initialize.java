/*
 * Marks a type at runtime with two boolean switches, init and inject, both true unless the
 * annotation sets them otherwise.
 */
package com.pelratra.gray.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Initialize {
    boolean init() default true;

    boolean inject() default true;
}
