/*
 * Plain serializable holder of two public strings with no logic.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class VcodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 手机号
	public String mobile;
	// 验证码
	public String vcode;

}
