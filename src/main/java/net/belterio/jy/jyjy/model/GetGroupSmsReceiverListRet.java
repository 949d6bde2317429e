/*
 * Response wrapping the receiver entries of group text messages.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 群发短信接收方列表
 */

public class GetGroupSmsReceiverListRet extends Result implements Serializable {


	private static final long serialVersionUID = 1L;
	/**
	 * Null until populated.
	 */
	public List<GetGroupSmsReceiverListInfo> groupsmsreceiverlist;
}
