/*
 * Picture row of the user_blog_pic_info table, made of the picture fields inherited from
 * VotesPicsListInfo plus the blog id it belongs to.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name = "user_blog_pic_info")
public class UserBlogPicInfo extends VotesPicsListInfo {
	private static final long serialVersionUID = 1L;
	

	@Column(name = "blogid")
	public String blogid;
}
