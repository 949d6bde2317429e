/*
 * An empty public class with no fields or methods.
 */
package net.belterio.jy.jyjy;

public class DataBindingTriggerClass {
}
