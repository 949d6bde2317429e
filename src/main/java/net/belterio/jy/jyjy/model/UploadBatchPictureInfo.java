/*
 * Describes one uploaded picture by its original file name, server file name and URL.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class UploadBatchPictureInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String orgfilename;
	public String picurl;
	public String srvfilename;

}
