/*
 * Body of a pushed message as Gson parses it from upper-case JSON keys, each equal to its field
 * name. It names the sender, school and user group, the module fields, push queue and receiver
 * ids, a title, content, URL, request date and version. All of these are kept as Strings, with no
 * parsing of dates or ids.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessageBody implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("FROMUNAME")
	public String FROMUNAME;
	@SerializedName("ID")
	public String ID;
	@SerializedName("MODULE_TYPE")
	public String MODULE_TYPE;
	@SerializedName("MODULE_VALUE")
	public String MODULE_VALUE;
	@SerializedName("PUSHQUEUEID")
	public String PUSHQUEUEID;
	@SerializedName("PUSHRECEIVERID")
	public String PUSHRECEIVERID;
	@SerializedName("REQUESTDATE")
	public String REQUESTDATE;
	@SerializedName("SCHOOLID")
	public String SCHOOLID;
	@SerializedName("SCHOOLNAME")
	public String SCHOOLNAME;
	@SerializedName("TITLE")
	public String TITLE;
	@SerializedName("URL")
	public String URL;
	@SerializedName("USERGROUPID")
	public String USERGROUPID;
	@SerializedName("USERGROUPNAME")
	public String USERGROUPNAME;
	@SerializedName("CONTENT")
	public String CONTENT;
	@SerializedName("FROMUSERID")
	public String FROMUSERID;
	@SerializedName("VERSION")
	public String VERSION;

}
