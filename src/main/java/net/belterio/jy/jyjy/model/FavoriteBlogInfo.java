/*
 * Serializable favourite entry linking a blog id to the user who saved it, with the user's name
 * and the time it was added.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class FavoriteBlogInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String blogsid;
	public String userid;
	public String username;
	public String adddate;

}
