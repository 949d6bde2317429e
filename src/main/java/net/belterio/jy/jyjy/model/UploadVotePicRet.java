package net.belterio.jy.jyjy.model;

// 上传投票和校讯通图片返回
public class UploadVotePicRet extends Result {

	/**
	 * 投票图片
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Changing serialVersionUID above breaks reading previously serialized instances.
	 */
	public String orgfilename; // 原始文件名
	public String srvfilename; // 服务端 文件名（含路径）
	public String picurl; // 图片的url

}
