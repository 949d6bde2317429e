/*
 * Writes requests to the new_friends_msgs table of the per-user database and reads them back. Each
 * insert gets an autoincrement id, which also sets the read order, and rows are deleted per
 * sender.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend and group requests and their answers, newest first.
 */
public class InviteMessgeDao {
	public static final String TABLE_NAME = "new_friends_msgs";
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_FROM = "username";
	public static final String COLUMN_NAME_GROUP_ID = "groupid";
	public static final String COLUMN_NAME_GROUP_NAME = "groupname";
	public static final String COLUMN_NAME_REASON = "reason";
	public static final String COLUMN_NAME_STATUS = "status";
	public static final String COLUMN_NAME_TIME = "time";

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** Saves the message and returns its new id (also set on the message), or -1. */
	public synchronized Integer saveMessage(InviteMessage message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int id = -1;
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME_FROM, message.getFrom());
			values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
			values.put(COLUMN_NAME_GROUP_NAME, message.getGroupName());
			values.put(COLUMN_NAME_REASON, message.getReason());
			values.put(COLUMN_NAME_TIME, message.getTime());
			if (message.getStatus() != null) {
				// Stored as the enum ordinal, so reordering InviteMesageStatus changes the meaning
				// of saved rows. A null status leaves the column NULL.
				values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
			}
			// insert returns the new row id, or -1 on failure; the id is narrowed to int and
			// written back onto the message.
			id = (int) db.insert(TABLE_NAME, null, values);
			message.setId(id);
		}
		return id;
	}

	public List<InviteMessage> getAllMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			// Sorting by id descending puts the last inserted request first.
			Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_NAME_ID + " DESC");
			// The finally closes the cursor even when a column lookup throws.
			try {
				while (cursor.moveToNext()) {
					InviteMessage msg = new InviteMessage();
					msg.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_ID)));
					msg.setFrom(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_FROM)));
					msg.setGroupId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_GROUP_ID)));
					msg.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_GROUP_NAME)));
					msg.setReason(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_REASON)));
					msg.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_NAME_TIME)));
					int status = cursor.getColumnIndexOrThrow(COLUMN_NAME_STATUS);
					if (!cursor.isNull(status)) {
						// The stored ordinal indexes values(); a NULL column leaves the message's
						// status null, which the list shows as no status.
						msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(status)]);
					}
					msgs.add(msg);
				}
			} finally {
				cursor.close();
			}
		}
		return msgs;
	}

	/** Deletes every message from the given user. */
	public void deleteMessage(String from) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// The sender id is bound as an argument and matched literally, and all its rows go,
			// friend and group requests alike.
			db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
		}
	}
}
