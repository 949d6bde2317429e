/*
 * Gson-mapped message detail whose JSON keys are upper-case and match the field names exactly,
 * such as MSGTYPE, TITLE and URL; all values are Strings.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("MSGTYPE")
	public String MSGTYPE;
	@SerializedName("TITLE")
	public String TITLE;
	@SerializedName("CONTENT")
	public String CONTENT;
	@SerializedName("REQUESTDATE")
	public String REQUESTDATE;
	@SerializedName("URL")
	public String URL;
	@SerializedName("ID")
	public String ID;

}
