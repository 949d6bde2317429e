/*
 * Database-mapped picture row that adds the id of its owning blog to the inherited vote picture
 * fields.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name = "blog_manager_pic_info")
public class BlogManagerPicInfo extends VotesPicsListInfo {
	private static final long serialVersionUID = 1L;
	@Column(name = "blogid")
	public String blogid;
}
