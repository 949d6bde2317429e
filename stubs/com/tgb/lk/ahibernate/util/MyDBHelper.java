/*
 * Stand-in for the ahibernate library's MyDBHelper (com.tgb.lk.ahibernate, no Maven artifact): a
 * SQLiteOpenHelper that creates one table per model class given to it. Upgrades are left to the
 * subclass.
 */
package com.tgb.lk.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class MyDBHelper extends SQLiteOpenHelper {

	@SuppressWarnings("rawtypes")
	private final Class[] modelClasses;

	@SuppressWarnings("rawtypes")
	public MyDBHelper(Context context, String databaseName, CursorFactory factory,
			int databaseVersion, Class[] modelClasses) {
		super(context, databaseName, factory, databaseVersion);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL(TableHelper.createTableSql(clazz));
		}
	}
}
