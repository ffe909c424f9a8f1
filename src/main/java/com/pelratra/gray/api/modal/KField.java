/*
 * Pairs a reflected field with a Parameter annotation, both exposed as public mutable fields.
 */
package com.pelratra.gray.api.modal;

import com.pelratra.gray.api.annotation.Parameter;

import java.lang.reflect.Field;

public class KField {

	public Field field;
	public Parameter annotation;
	
	public KField(Field field, Parameter annotation) {
		this.field = field;
		this.annotation = annotation;
	}
}
