/*
 * Marks a field with a version range, 0 to 10000 unless set, kept at runtime so reflection can
 * read it.
 */
package com.quanetia.chineselistener.publicstore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VersionField
{
	int minVersion() default 0;
	int maxVersion() default 10000;
}
