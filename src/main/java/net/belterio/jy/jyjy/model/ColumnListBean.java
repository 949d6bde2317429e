/*
 * Serializable bean for one column of the advertisement bar, with private string fields reached
 * only through getters and setters. The flags are stored as strings "1" and "0" rather than
 * booleans, so callers compare text. columntype tells private, URL and shared-URL columns apart by
 * "1", "2" and "3". orderno is also text, so numeric ordering needs parsing: "10" sorts before "9"
 * as a string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 广告栏 栏目信息
 */

public class ColumnListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 栏目id
	 */
	private String id;
	private String paramid;
	/**
	 * 栏目路径
	 */
	private String imagepath;
	/**
	 * 链接
	 */
	private String urls;
	/**
	 * 是否需要登录权限，1：需要；0：不需要
	 */
	private String needlogin;
	/**
	 * 栏目名称
	 */
	private String name;
	/**
	 * 分享URL后是否显示返回标题，（1-显示0-不显示）
	 */
	private String backflag;
	/**
	 * 是否显示标题（1-显示0-不显示）
	 */
	private String titleflag;
	/**
	 * 排序字段
	 */
	private String orderno;
	/**
	 * 栏目类型(1、私有栏目)(2、URLS栏目)(3、分享URL栏目)
	 */
	private String columntype;
	/**
	 * 是否显示二维码（1-显示0-不显示）
	 */
	private String qrcodeflag;

	/**
	 * The accessors below only read and write the fields, with no validation, trimming or
	 * defaults, so a null from the server stays null.
	 */
	public String getQrcodeflag() {
		return qrcodeflag;
	}

	public void setQrcodeflag(String qrcodeflag) {
		this.qrcodeflag = qrcodeflag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParamid() {
		return paramid;
	}

	public void setParamid(String paramid) {
		this.paramid = paramid;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getUrls() {
		return urls;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	public String getNeedlogin() {
		return needlogin;
	}

	public void setNeedlogin(String needlogin) {
		this.needlogin = needlogin;
	}

	public String getBackflag() {
		return backflag;
	}

	public void setBackflag(String backflag) {
		this.backflag = backflag;
	}

	public String getTitleflag() {
		return titleflag;
	}

	public void setTitleflag(String titleflag) {
		this.titleflag = titleflag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	/**
	 * Returns the raw type code, for example "3" for a shared-URL column, as the field's comment
	 * describes.
	 */
	public String getColumntype() {
		return columntype;
	}

	public void setColumntype(String columntype) {
		this.columntype = columntype;
	}

}
