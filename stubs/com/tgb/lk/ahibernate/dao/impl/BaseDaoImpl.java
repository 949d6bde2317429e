/*
 * Stand-in for the ahibernate library's BaseDaoImpl (com.tgb.lk.ahibernate, no Maven artifact):
 * reads, inserts and updates rows of the model class T through Android's SQLiteDatabase. Values
 * always go in as bound arguments; execSql and query2MapList run the caller's SQL with its
 * arguments bound.
 */
package com.tgb.lk.ahibernate.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tgb.lk.ahibernate.util.TableHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDaoImpl<T> {

	private final SQLiteOpenHelper dbHelper;
	private final Class<T> clazz;
	private final String tableName;

	@SuppressWarnings("unchecked")
	public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
		this.clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		this.tableName = TableHelper.getTableName(clazz);
	}

	/** Every row of the table. */
	public List<T> find() {
		return find(null, null, null, null, null, null, null);
	}

	/** The rows that match, with the arguments of SQLiteDatabase.query. */
	public List<T> find(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				list.add(TableHelper.fromCursor(cursor, clazz));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Inserts entity and returns its row id; an @Id field is set to that id. */
	public long insert(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id = db.insert(tableName, null, TableHelper.toValues(entity, false));
		Field idField = TableHelper.getIdField(clazz);
		if (id != -1 && idField != null) {
			try {
				if (idField.getType() == int.class || idField.getType() == Integer.class) {
					idField.set(entity, (int) id);
				} else if (idField.getType() == long.class || idField.getType() == Long.class) {
					idField.set(entity, id);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return id;
	}

	/** Inserts every entity in one transaction. */
	public void insertList(List<T> entitys) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (T entity : entitys) {
				insert(entity);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Writes every column of entity to the row with the same @Id value. */
	public void update(T entity) {
		Field idField = TableHelper.getIdField(clazz);
		if (idField == null) {
			throw new IllegalStateException(clazz.getName() + " has no @Id column");
		}
		ContentValues values = TableHelper.toValues(entity, false);
		String id = TableHelper.toValues(entity, true).getAsString(TableHelper.columnName(idField));
		dbHelper.getWritableDatabase().update(tableName, values,
				TableHelper.columnName(idField) + "=?", new String[] { id });
	}

	/** Runs a statement that returns no rows, with bindArgs (may be null) bound to its '?'s. */
	public void execSql(String sql, Object[] bindArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (bindArgs == null || bindArgs.length == 0) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
	}

	/** Runs a query and returns each row as column name to text value. */
	public List<Map<String, String>> query2MapList(String sql, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
		try {
			while (cursor.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(row);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
