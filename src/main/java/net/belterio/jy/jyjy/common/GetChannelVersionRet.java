/*
 * Extends Result with a public GetChannelVersionInfo field and is Serializable so it can be stored
 * or passed between components.
 */
package net.belterio.jy.jyjy.common;

import java.io.Serializable;

import net.belterio.jy.jyjy.model.GetChannelVersionInfo;

public class GetChannelVersionRet extends net.belterio.jy.jyjy.model.Result implements Serializable {

	private static final long serialVersionUID = 1L;

	public GetChannelVersionInfo versioninfo;
}
