/*
 * Response giving the QR code address a teacher shares to invite parents.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 我的实体
 * 教师邀请家长	GetQrcodeUrlRet
 */

public class GetQrcodeUrlRet extends net.belterio.jy.jyjy.model.Result implements Serializable {


	private static final long serialVersionUID = 1L;

	public String qrcodeurl;

}
