/*
 * Serializable row type for the PushData table, holding a message type, an id and a redtype, all
 * as strings.
 */
package net.belterio.jy.jyjy.database.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "PushData")
public class PushData implements Serializable{
	private static final long serialVersionUID = -3679697656479950814L;
	
	@Column(name = "msgtype")
	public String msgtype;
	@Column(name = "id")
	public String id;
	@Column(name = "redtype")
	public String redtype;
	
	public PushData(String msgtype, String id,String redtype){
		this.msgtype = msgtype;
		this.id = id;
		this.redtype = redtype;
	}
	/**
	 * Leaves every field null, for code that fills the fields after construction.
	 */
	public PushData(){
	}
	
}
