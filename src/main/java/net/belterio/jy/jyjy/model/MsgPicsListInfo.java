/*
 * Picture entry of a message that converts into three other picture types through static methods.
 * toImageItem fills an ImageItem from commpicurl, orgpicurl and isFromCamera. The other two copy
 * the same five fields into a ReceiveMsgPicInfo or a SendMsgPicInfo. No converter carries over
 * commorgfilename, orgorgfilename or the srv file names.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;

import java.io.Serializable;

import net.belterio.jy.jyjy.util.ImageCacheUtils;

public class MsgPicsListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "id", type = "INTEGER")
	public int id;

	@Column(name = "commorgfilename")
	public String commorgfilename;

	@Column(name = "commpicurl")
	public String commpicurl;

	@Column(name = "commsrvfilename")
	public String commsrvfilename;

	@Column(name = "orgorgfilename")
	public String orgfilename;

	@Column(name = "orderno")
	public String orderno;

	@Column(name = "orgorgfilename")
	public String orgorgfilename;

	@Column(name = "orgpicurl")
	public String orgpicurl;

	@Column(name = "orgsrvfilename")
	public String orgsrvfilename;

	@Column(name = "picurl")
	public String picurl;

	@Column(name = "isFromCamera")
	public boolean isFromCamera = false;

	/**
	 * commpicurl is used twice: as remoteUrl, and through ImageCacheUtils.getLocalPath as the
	 * source of imagePath. A null argument throws NullPointerException.
	 */
	public static ImageItem toImageItem(MsgPicsListInfo msgPicsListInfo) {
		ImageItem item = new ImageItem();
		item.imagePath = ImageCacheUtils
				.getLocalPath(msgPicsListInfo.commpicurl);
		item.remoteUrl = msgPicsListInfo.commpicurl;
		item.orgpicurl = msgPicsListInfo.orgpicurl;
		item.isFromCamera = msgPicsListInfo.isFromCamera;
		return item;
	}

	/**
	 * Copies the same five fields as toSendMsgPicInfo, so a field added to one converter must also
	 * be added to the other to keep them in step.
	 */
	public static ReceiveMsgPicInfo toReceiveMsgPicInfo(MsgPicsListInfo info) {
		ReceiveMsgPicInfo item = new ReceiveMsgPicInfo();
		item.id = info.id;
		item.picurl = info.picurl;
		item.orgfilename = info.orgfilename;
		item.orderno = info.orderno;
		item.isFromCamera = info.isFromCamera;

		return item;
	}

	public static SendMsgPicInfo toSendMsgPicInfo(MsgPicsListInfo info) {
		SendMsgPicInfo item = new SendMsgPicInfo();
		item.id = info.id;
		item.picurl = info.picurl;
		item.orgfilename = info.orgfilename;
		item.orderno = info.orderno;
		item.isFromCamera = info.isFromCamera;

		return item;
	}
}
