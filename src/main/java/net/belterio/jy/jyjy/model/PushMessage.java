/*
 * Top level of a pushed message for Gson: MSGTYPE plus the nested MSGBODY object, parsed into
 * PushMessageBody.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("MSGTYPE")
	public String MSGTYPE;
	@SerializedName("MSGBODY")
	public PushMessageBody MSGBODY;

}
