package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.EMUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts, one row per username (the list's own entries such as "item_new_friends" are
 * kept too, with their nick).
 */
public class UserDao {
	public static final String TABLE_NAME = "users";
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** Adds the users, or replaces the rows of those already saved; other rows stay. */
	public void saveContactList(List<EMUser> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			try {
				for (EMUser user : contactList) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_NAME_ID, user.getUsername());
					values.put(COLUMN_NAME_NICK, user.getNick());
					db.replace(TABLE_NAME, null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	/** The saved users keyed by username. */
	public Map<String, EMUser> getContactList() {
		Map<String, EMUser> users = new HashMap<String, EMUser>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.query(TABLE_NAME, new String[] { COLUMN_NAME_ID, COLUMN_NAME_NICK },
					null, null, null, null, null);
			try {
				while (cursor.moveToNext()) {
					EMUser user = new EMUser();
					user.setUsername(cursor.getString(0));
					user.setNick(cursor.getString(1));
					users.put(user.getUsername(), user);
				}
			} finally {
				cursor.close();
			}
		}
		return users;
	}

	public void deleteContact(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { username });
		}
	}
}
