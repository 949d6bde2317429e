/*
 * Plain serializable role pair of role id and role name.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetUserRolesInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String roleid;

	public String rolename;
}
