/*
 * Reply that adds a VcodeInfo object to the inherited code and msg.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SendVcodeRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public VcodeInfo vcodeinfo;
}
