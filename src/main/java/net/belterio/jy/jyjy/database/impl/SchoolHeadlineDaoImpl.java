/*
 * Data access for GetSchoolHeadlineListBean records: it adds no methods to BaseDaoImpl and only
 * binds it to a DatabaseHelper that each instance creates from the context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;

public class SchoolHeadlineDaoImpl extends BaseDaoImpl<GetSchoolHeadlineListBean> {

	public SchoolHeadlineDaoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
