/*
 * Opens the app's SQLite database through MyDBHelper with a fixed name, version and list of entity
 * classes. It then builds secondary indexes on the columns used to look rows up. The constructor
 * runs every index statement on each construction, and "if not exists" makes the repeats harmless.
 * onUpgrade handles only the move to version 2, by rebuilding the user table and adding the
 * EasemobRegHis and ChatGroup tables. The ChatGroup columns created there match the fields
 * JyGroupManager reads and writes, such as hxgroupid, chatgroupid, commonflag and touserid.
 */
package net.belterio.jy.jyjy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tgb.lk.ahibernate.util.MyDBHelper;

import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.EasemobRegHis;
import net.belterio.jy.jyjy.database.model.PushData;
import net.belterio.jy.jyjy.database.model.ShortCutInfo;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.AdPic;
import net.belterio.jy.jyjy.model.BlogManagerPicInfo;
import net.belterio.jy.jyjy.model.ChatGroup;
import net.belterio.jy.jyjy.model.ClssBlogPicInfo;
import net.belterio.jy.jyjy.model.CoverImgInfo;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdInfo;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdInfo;
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdInfo;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidInfo;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdInfo;
import net.belterio.jy.jyjy.model.MenuInfo;
import net.belterio.jy.jyjy.model.MsgInfoRead;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.ReceiveMsgPicInfo;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.model.SendMsgPicInfo;
import net.belterio.jy.jyjy.model.StudentHomeworkInfo;
import net.belterio.jy.jyjy.model.TodayHomeworkInfo;
import net.belterio.jy.jyjy.model.UserBlogPicInfo;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;
import net.belterio.jy.jyjy.model.VotePicInfo;

public class DatabaseHelper extends MyDBHelper {

	/**
	 * Database file name; changing it makes the helper open a different file and leave the
	 * existing data behind.
	 */
	private static final String DBNAME = "client.db";

	/**
	 * Raising this number makes the helper call onUpgrade on installs that hold an older version;
	 * onUpgrade below acts only when the new version is 2.
	 */
	private static final int DBVERSION = 2;

	/**
	 * Entity classes handed to MyDBHelper together with the name and version.
	 */
	@SuppressWarnings("rawtypes")
	private static final Class[] clazz = { User.class, Account.class,
			SendMsgInfo.class, ReceiveMsgInfo.class, ShortCutInfo.class,
			EasemobRegHis.class, ChatGroup.class,

			PublishedHomeworkInfo.class, StudentHomeworkInfo.class,
			TodayHomeworkInfo.class, GetRegisterListByUserIdInfo.class,
			GetUserRegisterListByUserIdInfo.class,
			GetRegisterItemsByRegisterIdInfo.class,
			GetRegisterRptByIdInfo.class, GetLeaveListByStudentIdInfo.class,
			GetLeaveListByTeacherIdInfo.class,
			GetLeaveListCheckedByTeacherUserIdInfo.class, FriendInfo.class,
			PushData.class, GetReceiveHomeworkListByUidInfo.class, AdPic.class,
			GetVotesListByUserIdInfo.class,
			GetMyVotesListByUserIdInfo.class, GetBlogsListInfo.class,
			MsgInfoRead.class,ClssBlogPicInfo.class,
			UserBlogPicInfo.class, BlogManagerPicInfo.class,
			ReceiveMsgPicInfo.class, SendMsgPicInfo.class,
			VotePicInfo.class, UserSelVoteInfo.class,
			GetVotesReceiversListByVotesIdInfo.class,CoverImgInfo.class,
			MenuInfo.class, GetSchoolHeadlineListBean.class };

	public DatabaseHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
		// All index statements share one try. The first failing statement, for example one naming
		// a table or column that does not exist, skips every index after it, and the failure is
		// only logged.
		try {
			// getWritableDatabase is called again for each statement. SQLiteOpenHelper returns the
			// already open database after the first call, and that first call is where creation or
			// onUpgrade can run.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists msg_info_read_needpushreadflag on msg_info_read(needpushreadflag)");
			super.getWritableDatabase().execSQL(
					"create index if not exists ChatGroup_id on ChatGroup(id)");
			// receive_msg is indexed separately by userid, readflag and id, so filters on the
			// owning user, the read flag or the row id can use an index instead of scanning the
			// table.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists receive_msg_userid on receive_msg(userid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists receive_msg_readflag on receive_msg(readflag)");
			super.getWritableDatabase().execSQL(
					"create index if not exists receive_msg_id on receive_msg(id)");
			// send_msg gets the same userid and id indexes.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists send_msg_userid on send_msg(userid)");
			super.getWritableDatabase().execSQL(
					"create index if not exists send_msg_id on send_msg(id)");

			// homework
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists published_homework_userid on published_homework(userid)");

			// The homework tables get userid and id indexes; the student and today homework tables
			// also index studentuserid.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists published_homework_id on published_homework(id)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_receive_homework_list_by_uid_info_userid on get_receive_homework_list_by_uid_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_receive_homework_list_by_uid_info_id on get_receive_homework_list_by_uid_info(id)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists student_homework_userid on student_homework(userid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists student_homework_studentuserid on student_homework(studentuserid)");
			super.getWritableDatabase().execSQL(
					"create index if not exists student_homework_id on student_homework(id)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists today_homework_userid on today_homework(userid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists today_homework_studentuserid on today_homework(studentuserid)");
			super.getWritableDatabase().execSQL(
					"create index if not exists today_homework_id on today_homework(id)");
			// Only today_homework also indexes uname and adddate.
			super.getWritableDatabase().execSQL(
					"create index if not exists today_homework_uname on today_homework(uname)");
			super.getWritableDatabase().execSQL(
					"create index if not exists today_homework_adddate on today_homework(adddate)");

			// The register list tables and, below, the vote list tables are indexed only by
			// userid.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_register_list_by_user_id_info_userid on get_register_list_by_user_id_info(userid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_user_register_list_by_user_id_info_userid on get_user_register_list_by_user_id_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_votes_list_by_user_id_info_userid on get_votes_list_by_user_id_info(userid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_my_votes_list_by_user_id_info_userid on get_my_votes_list_by_user_id_info(userid)");

			// The register item and report tables index both userid and voteid.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_register_items_by_register_id_info_userid on get_register_items_by_register_id_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_register_items_by_register_id_info_voteid on get_register_items_by_register_id_info(voteid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_register_rpt_by_id_info_userid on get_register_rpt_by_id_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_register_rpt_by_id_info_voteid on get_register_rpt_by_id_info(voteid)");

			// The leave tables index userid, and the teacher leave table also indexes teacherid.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_leave_list_by_student_id_info_userid on get_leave_list_by_student_id_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_leave_list_by_teacher_id_info_userid on get_leave_list_by_teacher_id_info(userid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_leave_list_by_teacher_id_info_teacherid on get_leave_list_by_teacher_id_info(teacherid)");

			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_leave_list_checked_by_teacher_user_id_info_userid on get_leave_list_checked_by_teacher_user_id_info(userid)");

			// The blog list gets four single-column indexes: classid, blogtype, spaceimage and
			// ownerid.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_blogs_list_info_classid on get_blogs_list_info(classid)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_blogs_list_info_blogtype on get_blogs_list_info(blogtype)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_blogs_list_info_spaceimage on get_blogs_list_info(spaceimage)");
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists get_blogs_list_info_ownerid on get_blogs_list_info(ownerid)");

			// 好友列表图片地址
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists FriendInfo_spaceimage on FriendInfo(spaceimage)");
			// 菜单数据userid索引
			super.getWritableDatabase().execSQL(
					"create index if not exists menu_info_userid on menu_info(userid)");
			// This is the last statement in the block, so it is skipped as well if any earlier
			// statement throws.
			super.getWritableDatabase()
					.execSQL(
							"create index if not exists school_headline_userid on school_headline(userid)");

		} catch (Exception e) {
			// Catching the exception lets construction finish, so the helper is returned even when
			// some indexes were not created.
			Log.v("tag", "x", e);
		}
	}

	/**
	 * Chooses its work by newVersion alone, so any older version, for example 1 moving to 2, runs
	 * the same case 2 steps. Any other target version changes nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("wdk", "onUpgrade hx!!!" + oldVersion + "," + newVersion);
		switch (newVersion) {
		case 2:
			Log.v("wdk", "onUpgrade jy!!!");
			// Discards every stored user row before the table is recreated.
			db.execSQL("drop table user");
			// Recreated with all-TEXT columns, including headurl, the class and school id and name
			// pairs, and spaceimage.
			db.execSQL("CREATE TABLE if not exists user ("
					+ "description TEXT," + "email TEXT," + "idcard TEXT,"
					+ "mobile TEXT," + "name TEXT," + "roleid TEXT,"
					+ "status TEXT," + "userid TEXT," + "username TEXT,"
					+ "headurl TEXT," + "classid TEXT," + "classname TEXT,"
					+ "schoolid TEXT," + "schoolname TEXT,"
					+ "spaceimage TEXT" + ")");
			// With "if not exists", these two creates are harmless when the tables are already
			// present.
			db.execSQL("CREATE TABLE if not exists EasemobRegHis (userid TEXT)");
			// JyGroupManager filters these rows by touserid and hxgroupid, and the constructor
			// indexes id.
			db.execSQL("CREATE TABLE if not exists ChatGroup"
					+ "(id TEXT,chatgroupid TEXT ,"
					+ "hxgroupid TEXT ,commonflag TEXT,"
					+ "groupname TEXT,touserid TEXT)");
			break;
		}

	}

}
