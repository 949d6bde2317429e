/*
 * Stand-in for the ahibernate library's @Id annotation (com.tgb.lk.ahibernate, no Maven artifact):
 * marks the @Column field that is the table's auto-increment key, filled in on insert and used by
 * update to find the row.
 */
package com.tgb.lk.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
