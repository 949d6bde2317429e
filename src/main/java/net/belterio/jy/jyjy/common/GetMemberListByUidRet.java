/*
 * Result subclass that also carries a list of ClassInfo entries in the public classinfolist field
 * for callers to read.
 */
package net.belterio.jy.jyjy.common;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.model.ClassInfo;
import net.belterio.jy.jyjy.model.Result;

public class GetMemberListByUidRet extends Result implements Serializable {

	/**
	 * 获取群成员列表返回
	 */
	private static final long serialVersionUID = 1L;
	public List<ClassInfo> classinfolist;
	
}
