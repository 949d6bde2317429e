/*
 * Database-mapped cover image row: an integer auto-increment id, the image URL, a spare int field
 * that defaults to 0, and a batch number string.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "cover_img_info")
public class CoverImgInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 数据库自增id
	 */
	@Column(name = "id", type = "INTEGER")
	public int id;
	/**
	 * 图片地址
	 */
	@Column(name = "picurl")
	public String picurl;
	/**
	 * 备用字段
	 */
	@Column(name = "defpicres")
	public int defpicres;
	/**
	 * 数据批次号
	 */
	@Column(name = "batchnum")
	public String batchnum;

}
