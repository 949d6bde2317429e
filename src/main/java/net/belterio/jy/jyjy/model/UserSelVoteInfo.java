/*
 * Stores a user's vote choice as a row of the user_sel_vote_info table. Each public String field
 * is bound to the column of the same name and covers the school, grade and class, the vote and the
 * chosen item, the vote class, the entry date, and the uservotesid and uservotescomm values.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * 存放用户选择投票的信息
 */
@Table(name = "user_sel_vote_info")
public class UserSelVoteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "classid")
	public String classid;

	@Column(name = "classname")
	public String classname;

	@Column(name = "gradeid")
	public String gradeid;

	@Column(name = "gradename")
	public String gradename;

	@Column(name = "indate")
	public String indate;

	@Column(name = "itemid")
	public String itemid;

	@Column(name = "itemname")
	public String itemname;

	@Column(name = "schoolid")
	public String schoolid;

	@Column(name = "schoolname")
	public String schoolname;

	@Column(name = "uservotescomm")
	public String uservotescomm;

	@Column(name = "uservotesid")
	public String uservotesid;

	@Column(name = "voteclassid")
	public String voteclassid;

	@Column(name = "voteid")
	public String voteid;

}
