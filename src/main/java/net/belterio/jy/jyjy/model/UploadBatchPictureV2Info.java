/*
 * Describes one picture of a V2 batch upload, with two sets of original name, server name and URL,
 * prefixed comm and org, plus an order number.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class UploadBatchPictureV2Info implements Serializable {

	private static final long serialVersionUID = 1L;
	public String commorgfilename;
	public String commpicurl;
	public String commsrvfilename;
	public String orgorgfilename;
	public String orgpicurl;
	public String orgsrvfilename;
	public String picorderno;

}
