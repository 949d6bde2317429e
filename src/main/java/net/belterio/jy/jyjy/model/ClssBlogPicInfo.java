/*
 * Database-mapped picture row for class blogs, adding the owning blog id to the inherited vote
 * picture fields.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name = "clss_blog_pic_info")
public class ClssBlogPicInfo extends VotesPicsListInfo {
	private static final long serialVersionUID = 1L;
	@Column(name = "blogid")
	public String blogid;
}
