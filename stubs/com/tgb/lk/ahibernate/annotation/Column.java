/*
 * Stand-in for the ahibernate library's @Column annotation (com.tgb.lk.ahibernate, no Maven
 * artifact): maps a field to a table column; type, when given, is the SQLite column type.
 */
package com.tgb.lk.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	String type() default "";
}
