/*
 * Holds a version string and a URL, both public strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String url;
	public String version;

}
