/*
 * Response that extends Result with the user's roles, as GetUserRolesInfo entries under rolelist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetUserRolesRet extends Result implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<GetUserRolesInfo> rolelist;
}
