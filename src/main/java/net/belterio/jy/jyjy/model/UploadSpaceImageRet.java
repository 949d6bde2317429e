/*
 * Upload result for a class space image, adding its URL to the Result fields.
 */
package net.belterio.jy.jyjy.model;

// 上传班级空间图片返回
public class UploadSpaceImageRet extends Result {

	private static final long serialVersionUID = 1L;
	public String picurl;

}
