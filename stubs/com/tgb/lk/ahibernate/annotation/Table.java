/*
 * Stand-in for the ahibernate library's @Table annotation (com.tgb.lk.ahibernate, no Maven
 * artifact): names the SQLite table a model class is stored in.
 */
package com.tgb.lk.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
