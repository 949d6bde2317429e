/*
 * Table mapping for shortcutinfo, whose only column, version, is kept as text.
 */
package net.belterio.jy.jyjy.database.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * 
 * 数据库生成表的类
 */
@Table(name = "shortcutinfo")
public class ShortCutInfo implements Serializable{
	private static final long serialVersionUID = -4924255857354438651L;
	
	@Column(name = "version")
	public String version;
}
