/*
 * Data access for StudentHomeworkInfo records: every method comes from BaseDaoImpl, and each
 * instance binds it to its own DatabaseHelper created from the given context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.StudentHomeworkInfo;

public class StudentHomeworkDaoImpl extends BaseDaoImpl<StudentHomeworkInfo> {

	public StudentHomeworkDaoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
