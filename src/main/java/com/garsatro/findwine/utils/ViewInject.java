/*
 * Runtime-kept field annotation that carries a layout id, so ViewInjector can read it by
 * reflection.
 */
package com.garsatro.findwine.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field to be found by ViewInjector: id if set, else value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int value() default 0;

	/**
	 * Takes precedence over value whenever it is nonzero.
	 */
	int id() default 0;
}
