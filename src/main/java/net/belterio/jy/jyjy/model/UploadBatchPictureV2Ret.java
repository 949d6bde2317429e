/*
 * Result of a V2 batch picture upload: the Result base fields plus a list of picture entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class UploadBatchPictureV2Ret extends Result implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<UploadBatchPictureV2Info> allpicinfolist;

}
