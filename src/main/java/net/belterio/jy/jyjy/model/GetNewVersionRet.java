/*
 * Response carrying version info checked when a new release takes effect.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 新版本发布生效时的检测	GetNewVersionRet
 */

public class GetNewVersionRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public VersionInfo versioninfo;
}
