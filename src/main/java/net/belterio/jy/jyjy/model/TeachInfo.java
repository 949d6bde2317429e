/*
 * Plain serializable holder for a teacher's id, contact, position and work number, all strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class TeachInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String mobile;
	public String name;
	public String position;
	public String workno;

}
