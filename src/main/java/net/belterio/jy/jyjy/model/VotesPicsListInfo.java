/*
 * Base picture record shared by the blog and vote picture tables, with ahibernate columns for
 * path, id, order, file names and camera origin. Its static converters build a new object from a
 * record, copying field by field into a concrete subclass or into an ImageItem. The input record
 * is never changed.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;

import java.io.Serializable;

import net.belterio.jy.jyjy.util.ImageCacheUtils;

public class VotesPicsListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@Column(name="filepath")
	public String filepath;

	/**
	 * Unlike the homework models, this INTEGER column is held in an int field.
	 */
	@Column(name="id", type="INTEGER")
	public int id;

	@Column(name="orderno")
	public String orderno;

	/**
	 * The orgfilename field is stored under the column orgorgfilename.
	 */
	@Column(name="orgorgfilename")
	public String orgfilename;

	@Column(name="srvfilename")
	public String srvfilename;
	
	@Column(name="isFromCamera")
	public boolean isFromCamera = false;

	/**
	 * The local path is resolved through ImageCacheUtils from filepath, and the raw filepath is
	 * kept as the remote URL. The id, order and file names are not carried over, and a null
	 * picInfo throws NullPointerException.
	 */
	public static ImageItem toImageItem(VotesPicsListInfo picInfo) {
		ImageItem imageItem = new ImageItem();
		imageItem.imagePath = ImageCacheUtils.getLocalPath(picInfo.filepath);
		imageItem.remoteUrl = picInfo.filepath;
		imageItem.isFromCamera = picInfo.isFromCamera;
		return imageItem;
	}
	
	/**
	 * Copies the six shared fields, and nothing else is set on the new object.
	 */
	public static ClssBlogPicInfo toClassBlogPicInfo(VotesPicsListInfo picInfo) {
		ClssBlogPicInfo classBlogPicInfo = new ClssBlogPicInfo();
		classBlogPicInfo.id = picInfo.id;
		classBlogPicInfo.filepath = picInfo.filepath;
		classBlogPicInfo.orgfilename = picInfo.orgfilename;
		classBlogPicInfo.orderno = picInfo.orderno;
		classBlogPicInfo.srvfilename = picInfo.srvfilename;
		classBlogPicInfo.isFromCamera = picInfo.isFromCamera;
		return classBlogPicInfo;
	}
	
	/**
	 * Copies the six shared fields, and blogid is left null.
	 */
	public static UserBlogPicInfo toUserBlogPicInfo(VotesPicsListInfo picInfo) {
		UserBlogPicInfo userBlogPicInfo = new UserBlogPicInfo();
		userBlogPicInfo.id = picInfo.id;
		userBlogPicInfo.filepath = picInfo.filepath;
		userBlogPicInfo.orgfilename = picInfo.orgfilename;
		userBlogPicInfo.orderno = picInfo.orderno;
		userBlogPicInfo.srvfilename = picInfo.srvfilename;
		userBlogPicInfo.isFromCamera = picInfo.isFromCamera;
		return userBlogPicInfo;
	}
	
	public static BlogManagerPicInfo toBlogManagerPicInfo(VotesPicsListInfo picInfo) {
		BlogManagerPicInfo blogManagerPicInfo = new BlogManagerPicInfo();
		blogManagerPicInfo.id = picInfo.id;
		blogManagerPicInfo.filepath = picInfo.filepath;
		blogManagerPicInfo.orgfilename = picInfo.orgfilename;
		blogManagerPicInfo.orderno = picInfo.orderno;
		blogManagerPicInfo.srvfilename = picInfo.srvfilename;
		blogManagerPicInfo.isFromCamera = picInfo.isFromCamera;
		return blogManagerPicInfo;
	}
	
	/**
	 * Copies the six shared fields, and voteId is left null.
	 */
	public static VotePicInfo toVotePicInfo(VotesPicsListInfo picInfo) {
		VotePicInfo votePic = new VotePicInfo();
		votePic.id = picInfo.id;
		votePic.filepath = picInfo.filepath;
		votePic.orgfilename = picInfo.orgfilename;
		votePic.orderno = picInfo.orderno;
		votePic.srvfilename = picInfo.srvfilename;
		votePic.isFromCamera = picInfo.isFromCamera;
		
		return votePic;
	}
}
