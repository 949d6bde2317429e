/*
 * Upload result that adds the avatar URL to the Result base fields.
 */
package net.belterio.jy.jyjy.model;

// 上传头像返回
public class UploadHeadRet extends Result {

	private static final long serialVersionUID = 1L;
	public String headurl;

}
