package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * An ad shown on the home page: its picture (picpath), the page it opens (picurl) and its title.
 */
@Table(name = "ad_pic")
public class AdPic implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "title")
	public String title;
	@Column(name = "picpath")
	public String picpath;
	@Column(name = "picurl")
	public String picurl;
}
