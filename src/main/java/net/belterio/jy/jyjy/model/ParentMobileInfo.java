/*
 * Wraps one mobile String; MemberInfo holds a list of these as parentlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class ParentMobileInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String mobile;

}
