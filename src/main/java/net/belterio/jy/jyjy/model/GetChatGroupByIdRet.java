/*
 * Response wrapping one GetChatGroupByIdInfo with the Result status; it uses the same
 * serialVersionUID value as ChatGroup.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：获取群信息返回对象类
 *
 */
public class GetChatGroupByIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 5862084593080350530L;

    public GetChatGroupByIdInfo chatgroup;

}
