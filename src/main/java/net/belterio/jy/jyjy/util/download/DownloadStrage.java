package net.belterio.jy.jyjy.util.download;

/**
 * Common contract for download backends; AndroidOriDownload enqueues and returns at once.
 */
public interface DownloadStrage {

	/**
	 * 方法说明: 提供下载接口
	 * @param url 下载的地址
	 * @param fileSavePath 保存的路径
	 */
	public boolean downloadFile(String url, String fileSavePath);
	
	/**
	 * 方法说明：要下载文件的大小
	 */
	public long getFileSize();
	
	/**
	 * 方法说明: 当前下载的大小
	 */
	public long getDownloadSize();

	/**
	 * 方法说明：结束下载
	 */
	public void stop();
}
