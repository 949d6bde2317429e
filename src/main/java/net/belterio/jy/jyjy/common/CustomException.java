/*
 * Defines a checked exception that carries only a message string.
 */
package net.belterio.jy.jyjy.common;

/**
 * 自定义异常类继承Exception
 */
public class CustomException extends Exception {
	private static final long serialVersionUID = 1L;

	public CustomException(String msg) {
		super(msg);
	}
}
