/*
 * Holds one headline row: the ahibernate @Column annotations map each public field to a column of
 * table school_headline, and the getters only read those same fields.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * One school headline; stored per user (userid) for the headline list.
 */
@Table(name = "school_headline")
public class GetSchoolHeadlineListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The column is declared INTEGER in the table, while the Java field holds a String.
	 */
	@Column(name = "id", type = "INTEGER")
	public String id;
	/**
	 * userid and pushdate have no getter, so they are reached only through the public fields.
	 */
	@Column(name = "userid")
	public String userid;
	@Column(name = "title")
	public String title;
	@Column(name = "imgpath")
	public String imgpath;
	@Column(name = "schoolname")
	public String schoolname;
	@Column(name = "url")
	public String url;
	@Column(name = "pushdate")
	public String pushdate;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgpath() {
		return imgpath;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public String getUrl() {
		return url;
	}
}
