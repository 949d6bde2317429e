/*
 * Data access for PublishedHomeworkInfo records: it adds nothing to BaseDaoImpl and only hands it
 * a DatabaseHelper created from the given context for each instance.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;

public class PublishedHomeworkDaoImpl extends BaseDaoImpl<PublishedHomeworkInfo> {

	public PublishedHomeworkDaoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
