/*
 * Upload result that adds the stored file path to the Result base fields.
 */
package net.belterio.jy.jyjy.model;

// 上传文件返回
public class UploadFileRet extends Result {

	private static final long serialVersionUID = 1L;
	public String filepath;

}
