/*
 * Turns custom push messages from the push SDK into app actions, while the other SDK callbacks
 * only log. onMessage copies the user's notification, sound and vibration settings into static
 * flags and parses the content JSON into a PushMessage. If a user is logged in and the body's ID
 * is empty, it reports the push back on a background thread. It then branches on MSGTYPE: a
 * cover-image update is stored and handed to CommonService, and a version update raises the
 * version notification. A type listed in PushDataManage.PUSH_DATA raises a message notification,
 * stores a PushData row and sends a broadcast. The NotificationManager, both notifications and
 * their RemoteViews are static and built on first need, so every receiver instance and call shares
 * them.
 */
package net.belterio.jy.jyjy.receiver;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.easemob.chatuidemo.utils.PreferenceUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.LoginActivity;
import net.belterio.jy.jyjy.activity.VersionInfoActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.PushdataDaoImpl;
import net.belterio.jy.jyjy.database.model.PushData;
import net.belterio.jy.jyjy.model.PushMessage;
import net.belterio.jy.jyjy.service.CommonService;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;

public class AliMessageReceiver extends MessageReceiver {

	public static final String TAG = AliMessageReceiver.class.getSimpleName();

	/**
	 * Both views inflate the same version_info layout; the receiver fills version_name for updates
	 * and pb_text, pb_text_content and pb_time for ordinary messages.
	 */
	private static RemoteViews rvVersion;
	private static RemoteViews rvMsg;

	/**
	 * Stays null until the first createNotification and is never reset, so onMessage's nm == null
	 * check builds the notification templates once per process.
	 */
	private static NotificationManager nm;
	private static Notification versionNotification;
	private static Notification msgNotification;
	/**
	 * The three flags are overwritten from the user's settings at the start of each onMessage, and
	 * handleNotifyMsg turns them into the message notification's defaults.
	 */
	private static boolean notificationEnable = true;
	private static boolean noticeBySound = true;
	private static boolean noticeByVibrate = true;

	/**
	 * handleNotifyMsg rebuilds this on each call, and onMessage adds the tab_index extra to it
	 * before wrapping it in a PendingIntent.
	 */
	static Intent toMsgActivity = null;

	private static Notification nomalNotify = null;

	/**
	 * These hold the values from the last VERSIONUPDATE push whose version differed from the
	 * installed one. They are assigned before the null check in onMessage, so either may be null.
	 */
	private static String versionName;
	private static String url;

	public static String getNewVersionName() {
		return versionName;
	}

	public static String getUrl() {
		return url;
	}

	AlertDialog.Builder builder;
	private PushMessage pushMessage;

	/**
	 * The version notification opens VersionInfoActivity as SINGLE_TOP, cancels itself when tapped
	 * and plays the default sound. The message notification only gets its icon, ticker text
	 * (msgtitle, or a default when null) and auto-cancel here. Its view, intent and defaults are
	 * set by handleNotifyMsg.
	 */
	private static void createNotification(Context context, String msgtitle) {
		nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent toUpdateActivity;

		/** 版本更新通知 */
		versionNotification = new Notification(R.drawable.logo_small, "江阴教育有新版本", System.currentTimeMillis());
		versionNotification.flags = Notification.FLAG_AUTO_CANCEL;
		toUpdateActivity = new Intent(context, VersionInfoActivity.class);
		toUpdateActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent created later
		// updates this one's extras instead of making a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				toUpdateActivity, PendingIntent.FLAG_UPDATE_CURRENT);

		rvVersion = new RemoteViews(context.getPackageName(),
				R.layout.version_info_notification_layout);
		versionNotification.contentView = rvVersion;
		versionNotification.contentIntent = contentIntent;
		versionNotification.defaults = Notification.DEFAULT_SOUND;

		/** 普通消息通知 */
		msgNotification = new Notification(R.drawable.logo_small, msgtitle == null?"江阴教育有新消息":msgtitle, System.currentTimeMillis());
		msgNotification.flags = Notification.FLAG_AUTO_CANCEL;

	}

	/**
	 * The target is Home2Activity when XxtApplication.user is set and LoginActivity otherwise, and
	 * push-originated calls set XxtApplication.isFromPushMessage to "yes". The message
	 * notification gets a fresh RemoteViews and defaults chosen from the flags. Notifications
	 * disabled, or sound and vibration both off, leave lights only.
	 */
	private static void handleNotifyMsg(Context context, boolean isFromPushMessage,
			PushMessage pushMessage) {
		Log.d(TAG, "XxtApplication.user=" + XxtApplication.user);
		if (XxtApplication.user != null) {
			toMsgActivity = new Intent(context, Home2Activity.class);
			if (isFromPushMessage) {
				XxtApplication.isFromPushMessage = "yes";
			}
			// CLEAR_TOP brings an existing Home2Activity forward and closes any activities above
			// it.
			toMsgActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			toMsgActivity = new Intent(context, LoginActivity.class);
			if (isFromPushMessage) {
				XxtApplication.isFromPushMessage = "yes";
			}
			toMsgActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		PendingIntent contentIntent1 = PendingIntent.getActivity(context, 0,
				toMsgActivity, PendingIntent.FLAG_UPDATE_CURRENT);
		rvMsg = new RemoteViews(context.getPackageName(),
				R.layout.version_info_notification_layout);
		msgNotification.contentView = rvMsg;
		msgNotification.contentIntent = contentIntent1;
		if (notificationEnable) {
			// 判断是否需要震动
			if (noticeBySound && noticeByVibrate) {
				msgNotification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE;
			} else if (noticeBySound) {
				// 仅声音
				msgNotification.defaults = Notification.DEFAULT_SOUND;
			} else if (noticeByVibrate) {
				// 仅震动
				msgNotification.defaults = Notification.DEFAULT_VIBRATE;
			} else {
				// 静音
				msgNotification.defaults = Notification.DEFAULT_LIGHTS;
			}
		} else {
			msgNotification.defaults = Notification.DEFAULT_LIGHTS;
		}
		nomalNotify = new Notification();
		nomalNotify.icon = R.drawable.logo_small;
		nomalNotify.flags = Notification.FLAG_AUTO_CANCEL;
	}

	/**
	 * Logs each extra key and value of an SDK notification, or a note when there are none. Nothing
	 * is shown or stored.
	 */
	@Override
	public void onNotification(Context context, String title, String summary,
			Map<String, String> extraMap) {
		if (extraMap != null) {
			for (Map.Entry<String, String> entry : extraMap.entrySet()) {
				Log.i(TAG, "@Get diy param : Key=" + entry.getKey()
						+ " , Value=" + entry.getValue());
			}
		} else {
			Log.i(TAG, "@收到通知 && 自定义消息为空");
		}
		Log.i(TAG, "收到一条推送通知 ： " + title);
	}

	@Override
	public void onMessage(final Context context, CPushMessage cPushMessage) {
		Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
		try {
			// Settings are reread on every message, so a change applies from the next push onward.
			notificationEnable = PreferenceUtils.getInstance(context)
					.getSettingMsgNotification();
			noticeBySound = PreferenceUtils.getInstance(context)
					.getSettingMsgSound();
			noticeByVibrate = PreferenceUtils.getInstance(context)
					.getSettingMsgVibrate();

			String message = cPushMessage.getContent();
			Log.v("wdk", "jjjjjjjjjjjjjjjjjj " + message);
			// Gson returns null for empty content, and the method then ends without acting. Any
			// exception, such as a null MSGBODY in a branch below, is caught at the end and only
			// logged.
			pushMessage = ServiceInterface.gson.fromJson(message,
					new TypeToken<PushMessage>() {
					}.getType());
			if (pushMessage != null) {
				if (XxtApplication.user != null) {
					// The report is sent only when MSGBODY has a null or empty ID. For example, ID
					// "" reports and ID "42" skips.
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (pushMessage.MSGBODY != null && (pushMessage.MSGBODY.ID == null
									|| pushMessage.MSGBODY.ID.length() == 0)) {
								ServiceInterface
										.addUserPushSubmit(
												context,
												XxtApplication.user.userid,
												pushMessage.MSGBODY.PUSHQUEUEID,
												pushMessage.MSGBODY.PUSHRECEIVERID,
												pushMessage.MSGBODY.FROMUSERID,
												XxtApplication.user.userid,
												XxtApplication.user.username,
												XxtApplication.channelId,
												pushMessage.MSGTYPE,
												pushMessage.MSGBODY.TITLE,
												pushMessage.MSGBODY.URL,
												pushMessage.MSGBODY.CONTENT);
							}
						}
					}).start();

				}
				// A cover-image update stores the URL with is_download_success reset to "0" in
				// start_pic_info, starts CommonService to save the picture, and shows no
				// notification.
				if ("COVERIMGUPDATE".equals(pushMessage.MSGTYPE)) {
					SharePreferenceUtils.commitStringToSharePreference(context,
							"start_pic_info", "url",
							pushMessage.MSGBODY.URL);
					SharePreferenceUtils.commitStringToSharePreference(context,
							"start_pic_info", "is_download_success", "0");
					context.startService(new Intent(context,
							CommonService.class).putExtra("service_type",
							Contants.COMMON_SERVICE_SAVE_START_PIC)
							.putExtra("url", pushMessage.MSGBODY.URL));
					return;
				} else if ("VERSIONUPDATE".equals(pushMessage.MSGTYPE)) {
					String curVersion = CommApi.getVersion(context);
					// This is a plain string comparison, so any difference, older or newer,
					// triggers the notification. For example, installed "2.1" and pushed "2.0"
					// still notifies, while equal strings return at once.
					if (!curVersion.equals(pushMessage.MSGBODY.VERSION)) {
						versionName = pushMessage.MSGBODY.VERSION;
						url = pushMessage.MSGBODY.URL;
						if (url == null || versionName == null) {
							return;
						}

						// handleNotifyMsg runs here as well because rvMsg, which it creates, is
						// written just below.
						if (nm == null) {
							createNotification(context,pushMessage.MSGBODY.TITLE);
							handleNotifyMsg(context,true, pushMessage);
						}
						rvVersion.setTextViewText(
								R.id.version_name,
								"最新版本号：" + pushMessage.MSGBODY.VERSION);
						rvMsg.setTextViewText(R.id.pb_time,
								DateFormatUtil.getHHmm24(new Date()));
						// The id is the current milliseconds modulo Integer.MAX_VALUE, which fits
						// an int and usually differs per call, so a new notification rarely
						// replaces an earlier one.
						nm.notify(
								(int) (System.currentTimeMillis() % Integer.MAX_VALUE),
								versionNotification);
						return;
					}
					return;
				} else if (PushDataManage.PUSH_DATA.containsKey(pushMessage.MSGTYPE)) {
					HashMap<String,String> m = PushDataManage.PUSH_DATA.get(pushMessage.MSGTYPE);
					if(m == null){
						Log.v("wdk", "PushDataManage.PUSH_DATA,error !");
						return;
					}
					if (nm == null) {
						createNotification(context,pushMessage.MSGBODY.TITLE);	
					}
					// This runs for every listed message, so the target activity and defaults
					// follow the current login state and settings.
					handleNotifyMsg(context,true, pushMessage);
						//版本更新外的普通消息提醒
						rvMsg.setTextViewText(R.id.pb_text,pushMessage.MSGBODY.TITLE);
						rvMsg.setTextViewText(R.id.pb_text_content,pushMessage.MSGBODY.CONTENT);
						rvMsg.setTextViewText(R.id.pb_time,DateFormatUtil.getHHmm24(new Date()));
						// For ordinary messages the shared layout shows the content line and hides
						// the version line.
						rvMsg.setViewVisibility(R.id.pb_text_content, View.VISIBLE);
						rvMsg.setViewVisibility(R.id.version_name, View.GONE);
						// With notifications disabled the view is still filled, but nothing is
						// shown, stored or broadcast.
						if (notificationEnable) {
							// A redtype of "1" opens tab 1 and anything else opens tab 0. Every
							// PUSH_DATA entry has redtype "1".
							if("1".equals(String.valueOf(m.get("redtype")))){
			        			toMsgActivity.putExtra("tab_index", 1);
			        		}else{
								toMsgActivity.putExtra("tab_index", 0);
			        		}
							// The PendingIntent is rebuilt after tab_index is added, and
							// FLAG_UPDATE_CURRENT writes the new extra into the existing
							// PendingIntent.
							msgNotification.contentIntent = PendingIntent.getActivity(context, 0,
									toMsgActivity, PendingIntent.FLAG_UPDATE_CURRENT);
							nm.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE),
									msgNotification);
							// The message is saved as a PushData row with type, body ID and
							// redtype, then announced by the net.belterio.jy.jyjy.pushdata
							// broadcast carrying msg_count 1.
							PushdataDaoImpl dao = new PushdataDaoImpl(context);
							dao.insert(new PushData(pushMessage.MSGTYPE,pushMessage.MSGBODY.ID,m.get("redtype")));
							Intent intent = new Intent("net.belterio.jy.jyjy.pushdata");
							intent.putExtra("msgtype", pushMessage.MSGTYPE);
							intent.putExtra("redtype", m.get("redtype"));
							intent.putExtra("msg_count",1);
							XxtApplication.getInstance().sendBroadcast(intent);
							Log.v("wdk", "sendBroadcast:"+pushMessage.MSGTYPE);
						}
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onNotificationOpened(Context context, String title,
			String summary, String extraMap) {
		// Logs the opened notification's title, summary and extras.
		PushServiceFactory.getCloudPushService();

		Log.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary
				+ " : " + extraMap);

	}

	@Override
	public void onNotificationRemoved(Context context, String messageId) {
		Log.i(TAG, "onNotificationRemoved ： " + messageId);
	}

	@Override
	protected void onNotificationClickedWithNoAction(Context context,
			String title, String summary, String extraMap) {
		Log.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : "
				+ summary + " : " + extraMap);
	}
	
	
	
}
