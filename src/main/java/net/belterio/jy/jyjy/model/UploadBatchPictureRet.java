/*
 * Result of a batch picture upload: the Result base fields plus a list of picture entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class UploadBatchPictureRet extends Result implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<UploadBatchPictureInfo> picinfolist;

}
