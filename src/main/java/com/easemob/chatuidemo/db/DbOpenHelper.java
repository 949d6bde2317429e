/*
 * Hands out one shared SQLite helper. Its file name comes from the chat id held when the helper is
 * first asked for, and it creates the contacts and requests tables the first time that file is
 * opened.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.applib.controller.HXSDKHelper;

/**
 * The chat database of the logged-in chat user: contacts (UserDao) and requests (InviteMessgeDao).
 * closeDB() closes it at logout, so the next user opens a database of their own.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static DbOpenHelper instance;

	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
			+ UserDao.TABLE_NAME + " ("
			+ UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
			+ UserDao.COLUMN_NAME_NICK + " TEXT);";

	private static final String INVITE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
			+ InviteMessgeDao.TABLE_NAME + " ("
			+ InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_GROUP_NAME + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_STATUS + " INTEGER, "
			+ InviteMessgeDao.COLUMN_NAME_TIME + " INTEGER);";

	private DbOpenHelper(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * With chat id u100 the file is "u100_easemob.db"; with no helper or no id it is "easemob.db".
	 * The name is fixed once the helper is built.
	 */
	private static String getUserDatabaseName() {
		HXSDKHelper helper = HXSDKHelper.getInstance();
		String hxId = helper == null ? null : helper.getHXId();
		return (hxId == null ? "" : hxId + "_") + "easemob.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created; both tables take their column names from the
		// DAOs.
		db.execSQL(USERNAME_TABLE_CREATE);
		db.execSQL(INVITE_MESSAGE_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void closeDB() {
		synchronized (DbOpenHelper.class) {
			close();
			// Only the current singleton clears the field, so closing an older helper cannot drop
			// a newer one.
			if (instance == this) {
				instance = null;
			}
		}
	}
}
