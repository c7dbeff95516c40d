/*
 * Field annotation kept at runtime, giving each field a parameter key; mainValue marks the key
 * field, like wordID in TCAbstractContent.
 */
package com.quanetia.chineselistener.publicstore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SynchField {
	boolean mainValue() default false;

	String parameter();
}
