/*
 * Backs a ListView of received messages (boxType 0) or sent messages (boxType 1), where each
 * month's messages sit under a header row whose id is empty. The constructor and the add, addAll,
 * addAllWithStatus, remove and removeAll methods copy the active list. They let sortReciveByMonth
 * or sortSendByMonth rebuild it in place with fresh headers, then rebuild strDatas (and, except in
 * addAllWithStatus, reset selStates) so both stay index-aligned with the list. getView draws
 * headers and messages as two view types, and setContent turns image and audio markers in the body
 * into icon spans and loads thumbnails asynchronously. Taps either toggle a selection in edit mode
 * or open a detail screen, marking an unread received message read on the server or, offline, in a
 * local cache.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.ClassBlogActivity;
import net.belterio.jy.jyjy.activity.ReceivedMsgDetailActivity;
import net.belterio.jy.jyjy.activity.SendMsgDetailActivity;
import net.belterio.jy.jyjy.activity.VoteDetailActivity1;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.model.MsgInfoRead;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.receiver.PushMessageReceiver;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;

public class MsgBoxV2Adapter extends CustomAdapterBase {

	private static final String TAG = MsgBoxV2Adapter.class.getSimpleName();

	/**
	 * View-type codes for month header rows and message rows; ListView uses them as indexes into
	 * its recycler, so they must stay below getViewTypeCount's 2.
	 */
	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;

	// 自定义控件集合
	private AppCustomViews customViews = null;

	/**
	 * One five-string array per row of the active list at the same index: name or content type,
	 * recipient count, time label, body, group text. Header rows get five empty strings.
	 */
	private List<String[]> strDatas = new ArrayList<String[]>();
	// 数据值
	private List<ReceiveMsgInfo> receivelist = null;
	// 数据值
	private List<SendMsgInfo> sendlist = null;
	/**
	 * One selection flag per row of the active list at the same index, header rows included, so
	 * getSelReceiveInfo and getSelSendInfo can read the list by index.
	 */
	private List<Boolean> selStates = new ArrayList<Boolean>();// 编辑选中状态

	// 上下文
	private Context context = null;
	/**
	 * Chooses the active list: only receivelist is set when it is 0, only sendlist otherwise, and
	 * every other method branches on it or on which list is non-null.
	 */
	private int boxType = 0;
	private boolean isEditStatus = false;
	/**
	 * Row picked through the delete button; it is held here while the confirm dialog is open and
	 * copied by deleteUnSendMsg when that task starts.
	 */
	private int delPostion = -1;
	/**
	 * Width handed to the image loader for thumbnails: the screen width from getWidth minus a
	 * margin converted by CommApi.getPx and DisplayUtil.dip2px.
	 */
	private int picWidth;

	// mAsyncImageloader
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * While true, setContent skips thumbnail loading, so rows bound in that time keep the
	 * placeholder icon until they are bound again.
	 */
	private boolean isBusy = false;
	/**
	 * Most recent audio download; a new one is started only when TaskUtil reports this one
	 * finished, so repeated taps do not run downloads side by side.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;
	private DownloadFile downloadFile;

	/**
	 * Host callback after a selection toggles, given the check icon and row; after adds in edit
	 * mode it is called with null and -1 because no single row changed.
	 */
	public interface ViewClickListener {
		void onEditSelListener(View v, int pos);
	}

	public void setViewListener(ViewClickListener l) {
		viewClickListener = l;
	}

	private ViewClickListener viewClickListener;

	// 长按弹出复制对话框
	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		// Returning true consumes the long press, so no click follows the copy dialog; the view
		// this is attached to must be a TextView and the context a BaseActivity.
		@Override
		public boolean onLongClick(View v) {
			((BaseActivity) context).getCustomWidgets().showCopyDialog(
					(TextView) v);
			return true;
		}
	};

	/**
	 * 构造方法：初始化上下文，获取ListView的数据源。
	 * 
	 * @param boxType
	 *            0：收件箱、1：发件箱
	 * @param context
	 *            上下文对象
	 * @param result
	 *            所要加载的数据源
	 */
	public MsgBoxV2Adapter(int boxType, Context context, Object result) {
		// The list passed in is kept as the field, not copied, and the sort rewrites it in place,
		// so the caller's own list ends up holding the header rows as well. The copy in datas is
		// needed because the sort removes items from its argument while it clears and refills the
		// field; passing the field itself would empty it first.
		this.context = context;
		this.boxType = boxType; // 0：接收、1：发件
		if (boxType == 0) {
			receivelist = (List<ReceiveMsgInfo>) result;
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
			setStrData();
		} else {
			sendlist = (List<SendMsgInfo>) result;
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
			setStrData();
		}
		// Both this cast and the Activity cast in getWidth require the context to be a
		// BaseActivity.
		customViews = ((BaseActivity) context).getCustomWidgets();

		mAsyncImageLoader = AsyncImageLoader.getInstance();

		picWidth = getWidth()
				- DisplayUtil.dip2px(context,
						CommApi.getPx(context, 50));
	}

	/**
	 * Appends one message and re-sorts everything, so it lands under its month header even if it
	 * is older than the rest; setStrData then clears all selections. None of the add or remove
	 * methods call notifyDataSetChanged, so callers must.
	 */
	public void add(Object smsInfo) {
		if (boxType == 0) {
			ReceiveMsgInfo tmp = (ReceiveMsgInfo) smsInfo;
			receivelist.add(tmp);
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
			setStrData();
		} else {
			SendMsgInfo tmp = (SendMsgInfo) smsInfo;
			sendlist.add(tmp);
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
			setStrData();
		}

		// setStrData has just reset every selection, so an edit-mode host is told to refresh
		// whatever count or state it shows.
		if (isEditStatus && viewClickListener != null) {
			viewClickListener.onEditSelListener(null, -1);
		}
	}

	/**
	 * Same flow as add for a whole list of messages; the argument must be a List of the model type
	 * matching boxType or the cast fails.
	 */
	public void addAll(Object smsList) {
		if (boxType == 0) {
			receivelist.addAll((List<ReceiveMsgInfo>) smsList);
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
			setStrData();
		} else {
			sendlist.addAll((List<SendMsgInfo>) smsList);
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
			setStrData();
		}

		if (isEditStatus && viewClickListener != null) {
			viewClickListener.onEditSelListener(null, -1);
		}
	}

	/**
	 * Like addAll but keeps existing selection flags by index and only appends false for new
	 * indices; a kept flag stays with its position, not with its message, after the re-sort.
	 */
	public void addAllWithStatus(Object smsList) {
		if (boxType == 0) {
			receivelist.addAll((List<ReceiveMsgInfo>) smsList);
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
			setStrDataWithStatus();
		} else {
			sendlist.addAll((List<SendMsgInfo>) smsList);
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
			setStrDataWithStatus();
		}

		if (isEditStatus && viewClickListener != null) {
			viewClickListener.onEditSelListener(null, -1);
		}
	}

	/**
	 * Builds strDatas exactly as setStrData does, without clearing selStates.
	 */
	private void setStrDataWithStatus() {
		strDatas.clear();
		String[] strs = null;
		// Size before the rebuild; only indices at or beyond it get a new false flag below.
		int statusCount = selStates.size();
		if (boxType == 0) {
			int len = receivelist.size();
			for (int i = 0; i < len; i++) {
				// getItemViewType decides header versus message from the id, so this must match
				// the empty id the sort gives header rows.
				if (this.getItemViewType(i) == TYPE_ITEM) {
					ReceiveMsgInfo tmp = receivelist.get(i);
					// For class push messages the grade and group names are appended straight onto
					// the school name, with no separator.
					String groupInfo = tmp.schoolname;
					if (tmp != null
							&& "CLASSES_PUSHMSG".equals(tmp.pushmsgtype)) {
						groupInfo += tmp.gradename + tmp.usergroupname;
					}
					// Time label: HH:mm by default, which stands for messages from today; later
					// than the end of today as parse2 reads it gives month, day and time; any
					// other day gives month and day only.
					String time = DateUtil.dateToString(
							DateUtil.StrToDate(tmp.requestDate,
									"yyyy-MM-dd HH:mm:ss"),
							new SimpleDateFormat("HH:mm"));
					boolean isToday = DateFormatUtil.isSameDay(new Date(),
							DateUtil.StrToDate(tmp.requestDate, "yyyy-MM-dd"));
					// 是否在今天之后
					Date curDate = new Date();
					String curDateStr = DateUtil.dateToString(curDate,
							new SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59";
					boolean isAfterToday = false;
					Date after = DateFormatUtil.parse2(curDateStr
							+ " 23:59:59");
					if (after.getTime() < DateFormatUtil.parse2(
							tmp.requestDate).getTime()) {
						isAfterToday = true;
					}
					if (isAfterToday) {
						time = DateUtil.dateToString(
								DateUtil.StrToDate(tmp.requestDate,
										"yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat(
										"MM月dd日 HH:mm"));
					} else {
						if (!isToday) {
							time = DateUtil.dateToString(
									DateUtil.StrToDate(tmp.requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("MM月dd日"));
						}
					}
					// Received rows leave the second slot empty because getView hides tv2 for the
					// inbox.
					strs = new String[] { tmp.fromuname, "",
							time, tmp.content, groupInfo };
					strDatas.add(strs);
				} else {
					strs = new String[] { "", "", "", "", "" };
					strDatas.add(strs);
				}
			

				// Pads only indices that had no flag before, so earlier selections survive.
				if (i >= statusCount) {
					selStates.add(false);
				}
			}
		} else {
			int len = sendlist.size();
			for (int i = 0; i < len; i++) {
				if (this.getItemViewType(i) == TYPE_ITEM) {
					SendMsgInfo tmp = sendlist.get(i);
					String groupInfo = tmp.schoolname;
					if (tmp != null
							&& "CLASSES_PUSHMSG".equals(tmp.pushmsgtype)) {
						groupInfo += tmp.gradename + tmp.usergroupname;
					}
					String time = DateUtil.dateToString(
							DateUtil.StrToDate(tmp.requestDate,
									"yyyy-MM-dd HH:mm:ss"),
							new SimpleDateFormat("HH:mm"));
					boolean isToday = DateFormatUtil.isSameDay(new Date(),
							DateUtil.StrToDate(tmp.requestDate, "yyyy-MM-dd"));
					// 是否在今天之后
					Date curDate = new Date();
					String curDateStr = DateUtil.dateToString(curDate,
							new SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59";
					boolean isAfterToday = false;
					Date after = DateFormatUtil.parse2(curDateStr
							+ " 23:59:59");
					if (after.getTime() < DateFormatUtil.parse2(
							tmp.requestDate).getTime()) {
						isAfterToday = true;
					}
					if (isAfterToday) {
						time = DateUtil.dateToString(
								DateUtil.StrToDate(tmp.requestDate,
										"yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat(
										"MM月dd日 HH:mm"));
					} else {
						if (!isToday) {
							time = DateUtil.dateToString(
									DateUtil.StrToDate(tmp.requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("MM月dd日"));
						}
					}
					// Sent rows carry the content type and a recipient count, e.g. sendcount 3
					// gives "（3个对象）".
					strs = new String[] { tmp.contenttype,
							"（" + tmp.sendcount + "个对象）",
							time, tmp.content, groupInfo };
					strDatas.add(strs);
				} else {
					strs = new String[] { "", "", "", "", "" };
					strDatas.add(strs);
				}

				if (i >= statusCount) {
					selStates.add(false);
				}
			}
		}
	}

	/**
	 * 自定义数据源数据转换到*<String>strData中
	 */
	private void setStrData() {
		// Full rebuild: every row, header or message, gets one string array and one false flag, so
		// any earlier selection is lost.
		strDatas.clear();
		selStates.clear();
		String[] strs = null;
		if (boxType == 0) {
			int len = receivelist.size();
			for (int i = 0; i < len; i++) {
				if (this.getItemViewType(i) == TYPE_ITEM) {
					ReceiveMsgInfo tmp = receivelist.get(i);
					String groupInfo = tmp.schoolname;
					if (tmp != null
							&& "CLASSES_PUSHMSG".equals(tmp.pushmsgtype)) {
						groupInfo += tmp.gradename + tmp.usergroupname;
					}
					String time = DateUtil.dateToString(
							DateUtil.StrToDate(tmp.requestDate,
									"yyyy-MM-dd HH:mm:ss"),
							new SimpleDateFormat("HH:mm"));
					boolean isToday = DateFormatUtil.isSameDay(new Date(),
							DateUtil.StrToDate(tmp.requestDate, "yyyy-MM-dd"));
					// 是否在今天之后
					Date curDate = new Date();
					String curDateStr = DateUtil.dateToString(curDate,
							new SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59";
					boolean isAfterToday = false;
					Date after = DateFormatUtil.parse2(curDateStr
							+ " 23:59:59");
					if (after.getTime() < DateFormatUtil.parse2(
							tmp.requestDate).getTime()) {
						isAfterToday = true;
					}
					if (isAfterToday) {
						time = DateUtil.dateToString(
								DateUtil.StrToDate(tmp.requestDate,
										"yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat(
										"MM月dd日 HH:mm"));
					} else {
						if (!isToday) {
							time = DateUtil.dateToString(
									DateUtil.StrToDate(tmp.requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("MM月dd日"));
						}
					}
					// Same slot layout as in setStrDataWithStatus; getView reads slots 0 to 2 into
					// tv1 to tv3 and slot 3 as the body.
					strs = new String[] { tmp.fromuname, "",
							time, tmp.content, groupInfo };
					strDatas.add(strs);
				} else {
					strs = new String[] { "", "", "", "", "" };
					strDatas.add(strs);
				}

				selStates.add(false);
			}
		} else {
			int len = sendlist.size();
			for (int i = 0; i < len; i++) {
				if (this.getItemViewType(i) == TYPE_ITEM) {
					SendMsgInfo tmp = sendlist.get(i);
					String groupInfo = tmp.schoolname;
					if (tmp != null
							&& "CLASSES_PUSHMSG".equals(tmp.pushmsgtype)) {
						groupInfo += tmp.gradename + tmp.usergroupname;
					}
					String time = DateUtil.dateToString(
							DateUtil.StrToDate(tmp.requestDate,
									"yyyy-MM-dd HH:mm:ss"),
							new SimpleDateFormat("HH:mm"));
					boolean isToday = DateFormatUtil.isSameDay(new Date(),
							DateUtil.StrToDate(tmp.requestDate, "yyyy-MM-dd"));
					// 是否在今天之后
					Date curDate = new Date();
					String curDateStr = DateUtil.dateToString(curDate,
							new SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59";
					boolean isAfterToday = false;
					Date after = DateFormatUtil.parse2(curDateStr
							+ " 23:59:59");
					if (after.getTime() < DateFormatUtil.parse2(
							tmp.requestDate).getTime()) {
						isAfterToday = true;
					}
					if (isAfterToday) {
						time = DateUtil.dateToString(
								DateUtil.StrToDate(tmp.requestDate,
										"yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat(
										"MM月dd日 HH:mm"));
					} else {
						if (!isToday) {
							time = DateUtil.dateToString(
									DateUtil.StrToDate(tmp.requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("MM月dd日"));
						}
					}
					strs = new String[] { tmp.contenttype,
							"（" + tmp.sendcount + "个对象）",
							time, tmp.content, groupInfo };
					strDatas.add(strs);
				} else {
					strs = new String[] { "", "", "", "", "" };
					strDatas.add(strs);
				}

				selStates.add(false);
			}
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView call isEnabled for each row, which is what lets header
		// rows be excluded.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows (null or empty id) report disabled, so they cannot be tapped or selected;
		// message rows are enabled.
		if (boxType == 0) {
			if (receivelist != null && position >= 0
					&& position <= getCount()) {
				ReceiveMsgInfo item = receivelist.get(position);
				if (item.id == null || "".equals(item.id)) {
					return false;
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else if (boxType == 1) {
			if (sendlist != null && position >= 0 && position <= getCount()) {
				SendMsgInfo item = sendlist.get(position);
				if (item.id == null || "".equals(item.id)) {
					return false;
				} else {
					return true;
				}
			} else {
				return true;
			}
		}
		return true;
	}

	@Override
	public int getCount() {
		// Counts header rows as well as messages, since both live in the same list.
		int count = 0;
		if (boxType == 0) {
			count = receivelist.size();
		} else {
			count = sendlist.size();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// Uses the same null-or-empty id test as isEnabled, so every disabled row is drawn as a
		// header and every enabled one as a message.
		if (boxType == 0) {
			if (receivelist != null && position >= 0
					&& position <= getCount()) {
				ReceiveMsgInfo item = receivelist.get(position);
				if (item.id == null || "".equals(item.id)) {
					return TYPE_CATEGORY_ITEM;
				} else {
					return TYPE_ITEM;
				}
			} else {
				return TYPE_ITEM;
			}
		} else if (boxType == 1) {
			if (sendlist != null && position >= 0 && position <= getCount()) {
				SendMsgInfo item = sendlist.get(position);
				if (item.id == null || "".equals(item.id)) {
					return TYPE_CATEGORY_ITEM;
				} else {
					return TYPE_ITEM;
				}
			} else {
				return TYPE_ITEM;
			}
		}
		return TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, header and message, matching the two codes getItemViewType returns.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return the boxed Integer 0 rather than null, so callers that cast
		// to a message model must range-check first.
		Object obj = 0;
		if (boxType == 0) {
			if (position >= 0 && position < receivelist.size()) {
				obj = receivelist.get(position);
			}
		} else {
			if (position >= 0 && position < sendlist.size()) {
				obj = sendlist.get(position);
			}
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ListView ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Shared holder reassigned in every getView call; it is only valid during that call, which is
	 * why listeners capture the ImageView instead of the holder.
	 */
	private ViewHolder viewHolder = null;

	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView hands back a convertView only from rows of the same type, so the tag read below
		// holds a holder filled for that layout.
		int type = this.getItemViewType(position);

		switch (type) {
		case TYPE_CATEGORY_ITEM:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.msg_group_item, null);
				viewHolder = new ViewHolder();
				viewHolder.montTv = (TextView) convertView
						.findViewById(R.id.group_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String str = "";
			if (boxType == 0) {
				// For header rows requestDate holds the month label the sort wrote, or "本月" for
				// the current month.
				str = receivelist.get(position).requestDate;
			} else {
				str = sendlist.get(position).requestDate;
			}
			viewHolder.montTv.setText(str);
			break;
		case TYPE_ITEM:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.v2_send_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.receivedRl = (RelativeLayout) convertView
						.findViewById(R.id.receive_info_rl);
				viewHolder.sendRl = (RelativeLayout) convertView
						.findViewById(R.id.send_info_rl);
				// Inbox and outbox rows use different view ids for their first three text fields
				// in the same layout.
				if (boxType == 0) {
					viewHolder.tv1 = (TextView) convertView
							.findViewById(R.id.tv_1_receive);
					viewHolder.tv2 = (TextView) convertView
							.findViewById(R.id.tv_2_receive);
					viewHolder.tv3 = (TextView) convertView
							.findViewById(R.id.tv_3_receive);
				} else {
					viewHolder.tv1 = (TextView) convertView
							.findViewById(R.id.tv_1);
					viewHolder.tv2 = (TextView) convertView
							.findViewById(R.id.tv_2);
					viewHolder.tv3 = (TextView) convertView
							.findViewById(R.id.tv_3);
				}
				viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
				viewHolder.contentWv = (WebView) convertView
						.findViewById(R.id.content_wv);
				viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv_5);
				viewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv_6);
				viewHolder.v1 = convertView.findViewById(R.id.iv_1);
				viewHolder.btn1 = (Button) convertView
						.findViewById(R.id.btn_1);
				viewHolder.returnStatusIv = (ImageView) convertView
						.findViewById(R.id.msg_return_status_logo_iv);
				viewHolder.returnStatusTv = (TextView) convertView
						.findViewById(R.id.msg_return_status_tv);
				viewHolder.selStatusIv = (ImageView) convertView
						.findViewById(R.id.msg_sel_status_iv);
				viewHolder.unreadLogoIv = (ImageView) convertView
						.findViewById(R.id.msg_unread_logo_iv);
				viewHolder.msgTypeTv = (TextView) convertView
						.findViewById(R.id.msg_type_tv);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Stripe color by position parity; header rows count in the parity, so colors restart
			// after each header shifts the index.
			viewHolder.v1.setBackgroundColor(position % 2 == 1 ? 0xff0770e0
					: 0xff1cdf9c);

			String client = "";
			if (boxType == 0) {
				viewHolder.receivedRl.setVisibility(View.VISIBLE);
				viewHolder.sendRl.setVisibility(View.GONE);
				viewHolder.tv2.setVisibility(View.GONE); // 接收方暂时隐藏
				for (int i = 0; i < 3; i++) {
					TextView tv = viewHolder.getTextViewByIndex(i);
					tv.setText(strDatas.get(position)[i]);
				}
				viewHolder.tv5.setVisibility(View.GONE);
				ReceiveMsgInfo info = receivelist.get(position);
				// 状态显示
				viewHolder.returnStatusTv.setText(info.pushmsgtypename);
				viewHolder.msgTypeTv.setText(info.pushmsgtypename);
				client = info.client;
				
				// A returnstatus of "0" means read; null or any other value is treated as unread.
				if (info.returnstatus != null && "0".equals(info.returnstatus)) {
					viewHolder.unreadLogoIv.setVisibility(View.INVISIBLE); // 隐藏"NEW"
					viewHolder.returnStatusIv
							.setImageResource(R.drawable.tz_read); // 已读
				} else {
					viewHolder.unreadLogoIv.setVisibility(View.VISIBLE); // 显示"NEW"
					// 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, which still fits in
					// an int.
					if (DateUtil.isInDays(info.requestDate, 3 * 24 * 60 * 60
							* 1000)) { // 未读 在3天内
						viewHolder.returnStatusIv
								.setImageResource(R.drawable.tz_unread);
						viewHolder.unreadLogoIv
								.setImageResource(R.drawable.unread_3days_in);
					} else { // 未读 3天前
						viewHolder.returnStatusIv
								.setImageResource(R.drawable.tz_unread_3days_before);
						viewHolder.unreadLogoIv
								.setImageResource(R.drawable.unread_3days_before);
					}
				}
			} else {
				viewHolder.receivedRl.setVisibility(View.GONE);
				viewHolder.sendRl.setVisibility(View.VISIBLE);
				viewHolder.unreadLogoIv.setVisibility(View.INVISIBLE); // 隐藏"NEW"
				for (int i = 0; i < 3; i++) {
					TextView tv = viewHolder.getTextViewByIndex(i);
					tv.setText(strDatas.get(position)[i]);
				}
				viewHolder.tv5.setVisibility(View.GONE);
				viewHolder.returnStatusTv
						.setText(sendlist.get(position).pushmsgtypename);
				viewHolder.msgTypeTv
						.setText(sendlist.get(position).pushmsgtypename);
				client = sendlist.get(position).client;
				viewHolder.returnStatusIv.setImageResource(R.drawable.fjx_type_logo);
			}

			// 判断是否是编辑状态
            viewHolder.selStatusIv.setTag(position);
			// The check icon is redrawn from selStates on every bind, and its listener is rebuilt
			// so it captures this row's position, not the recycled view's old one.
			if (isEditStatus) {
				viewHolder.selStatusIv.setVisibility(View.VISIBLE);
				if (selStates.get(position)) {
					viewHolder.selStatusIv
							.setImageResource(R.drawable.notice_check_on);
				} else {
					viewHolder.selStatusIv
							.setImageResource(R.drawable.notice_check_off);
				}
				viewHolder.selStatusIv.setOnClickListener(getSelListener(position, viewHolder.selStatusIv));
			} else {
				viewHolder.selStatusIv.setVisibility(View.GONE);
			}

			Log.d(TAG, "client=" + client);
			// The position tag lets onTv4ClickListener find the row and lets updatePic notice that
			// a recycled view now shows another row.
			viewHolder.tv4.setTag(position);
			// The body is always shown in tv4; the WebView stays hidden.
			viewHolder.contentWv.setVisibility(View.GONE);
			viewHolder.tv4.setVisibility(View.VISIBLE);
			setContent(viewHolder.tv4, strDatas.get(position)[3], position);
			break;
		}

		return convertView;
	}

	/**
	 * Builds a row click listener that behaves like doItemClick for a fixed position and check
	 * icon.
	 */
	private View.OnClickListener getItemClickListener(final int pos,
			final ImageView editIv) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditStatus) {
					onEditClick(pos, editIv);
				} else {
					showMsgDetail(pos);
				}
			}
		};
	}

	/**
	 * Public entry for row taps: in edit mode the tap toggles the row's selection, otherwise it
	 * opens the message.
	 */
	public void doItemClick(int pos, ImageView editIv) {
		if (isEditStatus) {
			onEditClick(pos, editIv);
		} else {
			showMsgDetail(pos);
		}
	}

	/**
	 * Picks a screen by message type, then for an unread received message records it as read.
	 */
	private void showMsgDetail(int pos) {
		if (boxType == 0) {
			ReceiveMsgInfo msgInfo = receivelist.get(pos);
			// The three vote push types open the vote screen with modulevalue as the vote id.
			if (msgInfo.pushmsgtype != null
					&& (msgInfo.pushmsgtype.equals("VOTES_SCHOOLS_PUSHMSG")||msgInfo.pushmsgtype.equals("VOTES_GROUPS_PUSHMSG")||msgInfo.pushmsgtype.equals("VOTES_GRADES_PUSHMSG"))) {
				// 投票信息
				context.startActivity(new Intent(context,
						VoteDetailActivity1.class).putExtra("vote_id",
						msgInfo.modulevalue).putExtra("USER_GROUP_ID", msgInfo.usergroupid));
			} else if (msgInfo.pushmsgtype != null
					&& msgInfo.pushmsgtype.equals("PUSHMSG")
					&& msgInfo.content != null
					&& msgInfo.content.contains("班级圈")) {
				// 班级圈信息
				context.startActivity(new Intent(context,
						ClassBlogActivity.class));
			} else {
				// Default received-message screen; receive_id carries the message id, unlike in
				// toReply.
				context.startActivity(new Intent(context,
						ReceivedMsgDetailActivity.class)
						.putExtra("start_type", 5)
						.putExtra("send_ids", msgInfo.fromuid)
						.putExtra("send_names", msgInfo.fromuname)
						.putExtra("frompushmsgsubmitcontent",
								msgInfo.frompushmsgsubmitcontent)
						.putExtra("content", msgInfo.content)
						.putExtra("receive_id", msgInfo.id)
						.putExtra("class_name",
								msgInfo.gradename + msgInfo.usergroupname)
						.putExtra("school_name", msgInfo.schoolname)
						.putExtra("msg_type", msgInfo.pushmsgtype)
						.putExtra("msg_type_name", msgInfo.pushmsgtypename)
						.putExtra("msg_date", msgInfo.requestDate)
						.putExtra("msg_client", msgInfo.client)
						.putExtra("msg_need_reply", msgInfo.needreply));
			}
			// Already read: nothing more to do.
			if (msgInfo.returnstatus != null
					&& "0".equals(msgInfo.returnstatus)) {

			} else {
				// Online, the server is told and the row updates when SetPushMsgStatusTask
				// succeeds; offline, the row is changed at once.
				if (NetUtil.checkNet(context)) { // 有网
					new SetPushMsgStatusTask(msgInfo.id, pos).execute();
				} else { // 无网
						// 缓存操作
					List<MsgInfoRead> readMsgs = new ArrayList<MsgInfoRead>();
					// Offline, the read record is stored with CacheUtil.addMsgWhenOffline, the row
					// is marked read locally and the red-dot marker for its date is removed.
					readMsgs.add(ReceiveMsgInfo.toMsgInfoRead(msgInfo));
					CacheUtil.addMsgWhenOffline(context, readMsgs);
					msgInfo.returnstatus = "0";
					notifyDataSetChanged();
					// 红点
					PushMessageReceiver.removeRed(context, "1", null,
							msgInfo.requestDate);
				}
			}
		} else {
			SendMsgInfo info = sendlist.get(pos);
			int type = 0;
			// Parent group messages open the detail screen in mode 1; all other sent messages use
			// mode 0.
			if (info.pushmsgtype != null && "PARENT_GROUP_MSG".equals(info.pushmsgtype)) {
				type = 1;
			}
			context.startActivity(new Intent(context, SendMsgDetailActivity.class)
				.putExtra("msg_detail_type", type)
				.putExtra("data", info));
		}
	}

	/**
	 * Treats a touch as a tap when the finger moves at most 500 px between down and up; e.g. a
	 * move of 300 by 400 px is 500 and still counts, 300 by 401 does not.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private float startX = 0f;
		private float startY = 0f;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float endX = event.getX();
				float endY = event.getY();
				float deltX = Math.abs(endX - startX);
				float deltY = Math.abs(endY - startY);
				double delt = Math.sqrt(deltX * deltX + deltY * deltY);
				Log.d(TAG, "deltX=" + deltX + "; deltY=" + deltY + "; delt="
						+ delt);
				if (delt <= 500) {
					onTv4ClickListener.onClick(v);
				}
				break;
			}
			// Returning false leaves the event unconsumed so the view's own handling, such as span
			// clicks, still runs.
			return false;
		}
	};
	
	private View.OnClickListener onTv4ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag must be the Integer position getView stored on tv4.
			int pos = (Integer) v.getTag();
			showMsgDetail(pos);
		}
	};	

	// 回复、删除按钮监听
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// Confirm-dialog buttons: OK runs the delete task for delPostion, cancel just closes the
		// dialog.
		private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener() {
			@Override
			public void onOk() {
				new deleteUnSendMsg().execute();
			}

			@Override
			public void onCancle() {
				customViews.hideAlertDialog();
			}
		};

		@Override
		public void onClick(View v) {
			// Reply and delete buttons both carry their row position in the view tag.
			switch (v.getId()) {
			case R.id.ll_reply:
				toReply(v);
				break;
			case R.id.iv_1:
				// The position is saved before the dialog opens because the dialog callback has no
				// access to the view.
				delPostion = (Integer) v.getTag();
				customViews.showAlertDialog("提示", "是否删除该条短信？", clickListener);
				break;
			}
		}
	};

	private void toReply(View v) {
		// Opens the same received-message screen as showMsgDetail, without receive_id, then marks
		// the message read through the server if it is unread; there is no offline path here.
		Integer pos = (Integer) v.getTag();
		context.startActivity(new Intent(context,
				ReceivedMsgDetailActivity.class)
				.putExtra("start_type", 5)
				.putExtra("send_ids", receivelist.get(pos.intValue()).fromuid)
				.putExtra("send_names", receivelist.get(pos.intValue()).fromuname)
				.putExtra("frompushmsgsubmitcontent", receivelist.get(pos.intValue()).frompushmsgsubmitcontent)
				.putExtra("content", receivelist.get(pos.intValue()).content)
				.putExtra("class_name",
						receivelist.get(pos.intValue()).gradename
								+ receivelist.get(pos.intValue()).usergroupname)
				.putExtra("school_name", receivelist.get(pos.intValue()).schoolname)
				.putExtra("msg_type", receivelist.get(pos.intValue()).pushmsgtype)
				.putExtra("msg_type_name", receivelist.get(pos.intValue()).pushmsgtypename)
				.putExtra("msg_date", receivelist.get(pos.intValue()).requestDate)
				.putExtra("msg_client", receivelist.get(pos.intValue()).client)
				.putExtra("msg_need_reply", receivelist.get(pos.intValue()).needreply));
		
		if (receivelist.get(pos).returnstatus == null
				|| !"0".equals(receivelist.get(pos).returnstatus)) {
			new SetPushMsgStatusTask(receivelist.get(pos).id, pos).execute();
		}
		

	}

	/**
	 * 删除发件箱中选中的短信
	 */
	private class deleteUnSendMsg extends AsyncTask<Void, Void, Result> {

		/**
		 * Own copy of the target row, taken on the UI thread before work starts.
		 */
		private int delPos = -1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			delPos = delPostion;
			customViews.showProgressDialog("正在提交...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			// Runs off the UI thread; reads the id of the row at delPos from sendlist, so that row
			// must still be there.
			return ServiceInterface.delSmsbyId(context, XxtApplication.user.userid,
					sendlist.get(delPos).id);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customViews.hideProgressDialog();
			// checkResult with true is passed the context, so it can report a failure itself; on
			// failure the row stays.
			if (Result.checkResult(context, result, true)) {
				// 删除前记下id，删除后该位置已是其他条目
				String delId = sendlist.get(delPos).id;
				remove(delPos);
				// Also deletes the row from the local send_msg table so it does not reappear from
				// the database.
				new SendMsgDaoImpl(context).execSql(
						"delete from send_msg where id=?",
						new String[] { delId });
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Removes one row, then re-sorts so a month left without messages loses its header; the
	 * removals from strDatas and selStates are then replaced by setStrData's full rebuild.
	 */
	public void remove(int index) {
		strDatas.remove(index);
		selStates.remove(index);
		// Only the list for this box is non-null, so the null check picks the same list boxType
		// would.
		if (sendlist != null) {
			sendlist.remove(index);
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
		} else {
			receivelist.remove(index);
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
		}

		setStrData();
	}

	/**
	 * List.removeAll matches rows with equals, then the re-sort rebuilds headers and setStrData
	 * resets all selections.
	 */
	public void removeAll(Object smsList) {
		strDatas.clear();
		selStates.clear();
		if (boxType == 0) {
			receivelist.removeAll((List<ReceiveMsgInfo>) smsList);
			List<ReceiveMsgInfo> datas = new ArrayList<ReceiveMsgInfo>();
			datas.addAll(receivelist);
			sortReciveByMonth(datas);
			setStrData();
		} else {
			sendlist.removeAll((List<SendMsgInfo>) smsList);
			List<SendMsgInfo> datas = new ArrayList<SendMsgInfo>();
			datas.addAll(sendlist);
			sortSendByMonth(datas);
			setStrData();
		}
	}

	/**
	 * Empties the active list and strDatas without re-sorting or touching selStates, and does not
	 * notify the ListView.
	 */
	public void clear() {
		strDatas.clear();
		if (sendlist != null) {
			sendlist.clear();
		} else {
			receivelist.clear();
		}
	}

	/**
	 * ViewHolder类
	 * 
	 */
	private class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public WebView contentWv;
		public TextView tv5;
		public TextView tv6;
		public View v1;

		public Button btn1;

		/**
		 * Used only by header rows, to show the month label.
		 */
		public TextView montTv;
		public TextView msgTypeTv; // 消息类型

		public RelativeLayout sendRl;
		public RelativeLayout receivedRl;

		public ImageView returnStatusIv; // 信箱回复/转发/等IconView
		public ImageView unreadLogoIv; // 未读标识
		public TextView returnStatusTv; // 消息类型名称
		public ImageView selStatusIv; // 信箱选择IconView

		/**
		 * 根据索引获取TextView
		 * 
		 * @param i
		 *            索引值（0 ~ 5）
		 * @return TextView
		 */
		public TextView getTextViewByIndex(int i) {
			// Maps 0 to 5 onto tv1 to tv6 and returns null for any other index; getView uses 0 to
			// 2.
			TextView tv = null;
			switch (i) {
			case 0:
				tv = tv1;
				break;
			case 1:
				tv = tv2;
				break;
			case 2:
				tv = tv3;
				break;
			case 3:
				tv = tv4;
				break;
			case 4:
				tv = tv5;
				break;
			case 5:
				tv = tv6;
				break;
			}
			return tv;
		}
	}

	/**
	 * Renders a message body into the TextView: each image or audio marker is covered by an icon
	 * span, and image markers also start a thumbnail load. datas gathers records in the shape
	 * setSpanClickable reads (span, group, start, end, type).
	 */
	public void setContent(TextView view, String content, int position) {
		SpannableString ss = new SpannableString(content);
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		// 获取文件路径
		Matcher img_matcher = MediaFileUtil.getFilePath(content,
				":<imgsrc=", "imgsrc/>:");
		// Audio markers use their own opening and closing text, spelled as here; the substring
		// offsets in setSpanClickable depend on these exact strings.
		Matcher audio_matcher = MediaFileUtil.getFilePath(content,
				":<auddiosrc=", "andiosrc/>:");
		// 图片
		Drawable img_d = context.getResources().getDrawable(
				R.drawable.default_image);
		Drawable audio_d = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing);
		// ImageSpan draws with the drawable's bounds, so bounds are set to the intrinsic size;
		// with empty bounds the icon would not appear. One drawable is shared by all spans of the
		// same kind.
		img_d.setBounds(0, 0, img_d.getIntrinsicWidth(),
				img_d.getIntrinsicHeight());
		audio_d.setBounds(0, 0, audio_d.getIntrinsicWidth(),
				audio_d.getIntrinsicHeight());
		// 图片格式处理
		while (img_matcher.find()) {
			// 修改图片的样式
			ImageSpan imageSpan_temp = new ImageSpan(img_d, ImageSpan.ALIGN_BASELINE); // 注意设置标志位
			// 为ImageSpan
			ss.setSpan(imageSpan_temp, img_matcher.start(), img_matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan_temp);
			map.put("group", img_matcher.group());
			map.put("start", img_matcher.start());
			map.put("end", img_matcher.end());
			// Type 0 marks an image record and 1 an audio record; setSpanClickable branches on
			// this value.
			map.put("type", 0);
			datas.add(map);
			// 只在页面不滚动的时候才更新缩略图
			if (isBusy == false) {
				// Only when not busy; otherwise the default image stays until the row is bound
				// again.
				updatePic(view, ss, img_matcher.group(), img_matcher.start(),
						img_matcher.end());
			}
		}
		// 音频格式处理
		while (audio_matcher.find()) {
			// 修改图片的样式
			ImageSpan imageSpan_temp = new ImageSpan(audio_d, ImageSpan.ALIGN_BASELINE); // 注意设置标志位
			// 为ImageSpan
			ss.setSpan(imageSpan_temp, audio_matcher.start(),
					audio_matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan_temp);
			map.put("group", audio_matcher.group());
			map.put("start", audio_matcher.start());
			map.put("end", audio_matcher.end());
			map.put("type", 1);
			datas.add(map);
		}
		// Set once with placeholders; updatePic may set the same SpannableString again, now or
		// later, with a thumbnail span.
		view.setText(ss);
	}

	private void updatePic(final TextView view, final SpannableString ss,
			final String group, final int start, final int end) {
		try {
			// Cuts the nine-character markers off both ends, e.g. ":<imgsrc=a.jpgimgsrc/>:" gives
			// "a.jpg".
			final String img_url = group.substring(":<imgsrc=".length(), group
					.length() - "imgsrc/>:".length());

			// Position tag at request time; a different tag when the image arrives means the view
			// was recycled for another row.
			final Object rowTag = view.getTag();
			Bitmap drawable = mAsyncImageLoader.loadDrawable(picWidth, img_url,
					new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							// Late images for a recycled row are dropped so they are not drawn
							// onto the wrong message; with no tag the image is always applied.
							if (rowTag != null && !rowTag.equals(view.getTag())) {
								return;
							}
							ImageSpan span = new ImageSpan(context,
									ImageUtil.getThumbnailBmp(imageDrawable));
							ss.setSpan(span, start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							view.setText(ss);
						}
					});

			// A non-null return is used at once; the callback covers the asynchronous case.
			if (drawable != null) { // 缓存中已有图片时直接设置
				ImageSpan span = new ImageSpan(context,
						ImageUtil.getThumbnailBmp(drawable)); // 获取并设置缩略图
				ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			// Any failure, such as a marker too short for the substring, is printed and the
			// placeholder is kept.
			e.printStackTrace();
		}
	}

	/**
	 * 设置SPanne为可点击，同时设置点击事件
	 * 
	 * @param datas
	 * @param contentView
	 * @param ss
	 * @param position
	 */
	public void setSpanClickable(List<Map<String, Object>> datas,
			final TextView contentView, final SpannableString ss,
			final int position) {

		// 字符给textView设置超链接
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		// 获取SpannableString中的ClickableSpan
		for (final Map<String, Object> map : datas) {
			// Each record's type selects the action: 0 opens the image full screen, anything else
			// downloads and plays audio.
			final String group = (String) map.get("group");
			final int start = (Integer) map.get("start");
			final int end = (Integer) map.get("end");
			final int type = (Integer) map.get("type");

			ClickableSpan click_span = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					if (type == 0) { // 图片
						String img_url = group.substring(":<imgsrc=".length(),
								group.length() - "imgsrc/>:".length());
						String img_path = ImageCacheUtils
								.getLocalPath(img_url);
						Log.d(TAG, "img_url=" + img_url + "; img_path="
								+ img_path);
						// The big-image screen gets both the cached local file and the remote URL.
						Intent intent = new Intent(context, ShowBigImage.class);
						Uri uri = Uri.fromFile(new File(img_path));
						intent.putExtra("uri", uri);
						intent.putExtra("remotepath", img_url);
						System.err
								.println("here need to check why download everytime");
						context.startActivity(intent);
					} else { // 声音文件
						// Taps are ignored while an earlier audio download is still running.
						if (TaskUtil.isTaskFinished(downloadFileTask)) {
							// Strips the 12-character opening and 11-character closing audio
							// markers to get the URL.
							String audio_url = group.substring(
									":<auddiosrc=".length(), group.length()
											- "andiosrc/>:".length());
							String audio_path = ImageCacheUtils
									.getLocalPath(audio_url);
							Log.d(TAG, "audio_url=" + audio_url
									+ "; audio_path=" + audio_path);
							downloadFileTask = new DownloadFileTask(audio_url,
									audio_path, contentView, ss, start, end,
									position).execute();
						}
					}

				}
			};

			// 需要判断是否已经存在 ClickSpans 否则当发送短信之后 重新刷新界面 会多次setSpan
			// 造成一次点击 触发多次click
			ClickableSpan[] click_spans = ss.getSpans(start, end,
					ClickableSpan.class);
			Log.i(TAG, "click_spans.length = " + click_spans.length);
			// Clickable spans already on this range are removed before the new one is set.
			if (click_spans.length != 0) {
				for (ClickableSpan c_span : click_spans) {
					ss.removeSpan(c_span);
				}
			}
			ss.setSpan(click_span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Log.i(TAG,
					"length = "
							+ ss.getSpans(start, end, ClickableSpan.class).length);
		}
	}

	/**
	 * Downloads an audio file if it is not already cached locally, showing a progress dialog
	 * meanwhile, then plays it at the span given.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {

		private String url;
		private String localPath;

		private TextView view;
		private SpannableString ss;
		private int start;
		private int end;
		private int position;

		public DownloadFileTask(String url, String loacalPath, TextView view,
				SpannableString ss, int start, int end, int position) {
			this.url = url;
			this.localPath = loacalPath;

			this.view = view;
			this.ss = ss;
			this.start = start;
			this.end = end;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			((BaseActivity) context).customWidgets.showProgressDialog(
					"正在加载音频文件...");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d("test", "test.localPath=" + localPath);
			// An existing local file skips the download and counts as success.
			if (localPath != null && new java.io.File(localPath).exists()) {
				return true;
			} else {
				// Kept in the adapter field, so the latest downloader stays reachable after the
				// task ends.
				downloadFile = new DownloadFile(this.url, this.localPath);
				return downloadFile.downloadFile();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			((BaseActivity) context).customWidgets.hideProgressDialog();
			// Plays only after a successful download; on failure the dialog just closes.
			if (result) {
				playVoice(localPath, view, ss, start, end, position);
			}
		}
	}

	private void playVoice(String path, TextView view, SpannableString ss,
			int start, int end, int position) {
		// Calls the player's onClick directly; the context must be an Activity for the cast.
		HomeworkVoicePlayClickListener laudioPlay = new HomeworkVoicePlayClickListener(
				(Activity) context, path, view, ss, start, end, position);
		laudioPlay.onClick();
	}

	/**
	 * 设置页面的标志
	 * 
	 * @param isBusy
	 */
	public void setFlagBusy(boolean isBusy) {
		// When set true, setContent skips thumbnail loading until it is set false again.
		this.isBusy = isBusy;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @return
	 */
	private int getWidth() {
		// Screen width in pixels of the context's Activity display.
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		return metric.widthPixels;
	}

	/**
	 * Nothing is marked read when the call fails: an exception leaves the result null, or the
	 * reply's code is not "0". Otherwise onPostExecute marks the row with the saved id read.
	 */
	private class SetPushMsgStatusTask extends AsyncTask<Void, Void, Result> {
		/**
		 * The message id identifies the row to mark; the list can be re-sorted or shrink between
		 * start and finish, so positions may shift.
		 */
		private String msgId;
		private int position;

		public SetPushMsgStatusTask(String msgId, int position) {
			this.msgId = msgId;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Any exception is logged and turns into a null result.
				result = ServiceInterface.setPushMsgStatus(context,
						XxtApplication.user.userid, msgId, "0");
			} catch (Exception e) {
				Log.e(TAG, "setPushMsgStatus failed", e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			if (!Result.checkResult(context, result, false, false)) {
				return;
			}
			// Finds the row by id at finish time; if it has been removed meanwhile, nothing
			// changes.
			ReceiveMsgInfo msgInfo = null;
			for (ReceiveMsgInfo item : receivelist) {
				if (msgId != null && msgId.equals(item.id)) {
					msgInfo = item;
					break;
				}
			}
			if (msgInfo == null) {
				return;
			}
			// Marks the row read, refreshes the list and removes the red-dot marker for its date.
			msgInfo.returnstatus = "0";
			notifyDataSetChanged();
			// 红点
			PushMessageReceiver
					.removeRed(context, "1", null, msgInfo.requestDate);
		}
	}

	/**
	 * 设置编辑点击事件
	 * 
	 * @return
	 */
	private View.OnClickListener getSelListener(final int position,
			final ImageView iv) {
		// Binds a fixed row and its check icon to onEditClick.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEditClick(position, iv);
			}
		};
	}
	
	/**
	 * Outside edit mode it does nothing; inside, it flips the flag, updates the icon at once,
	 * refreshes the list, then tells the host.
	 */
	private void onEditClick(final int position,
			final ImageView iv) {
		if (isEditStatus) {
			if (selStates.get(position)) {
				selStates.set(position, false);
				iv.setImageResource(R.drawable.notice_check_off);
			} else {
				selStates.set(position, true);
				iv.setImageResource(R.drawable.notice_check_on);
			}
			this.notifyDataSetChanged();
			if (viewClickListener != null) {
				viewClickListener.onEditSelListener(iv, position);
			}
		}
	}

	
	/**
	 * Any switch, on or off, resets every selection to false.
	 */
	public void setEditStatus(boolean isEditStatus) {
		this.isEditStatus = isEditStatus;
		resetStatus();
	}

	public boolean isEditStatus() {
		return this.isEditStatus;
	}

	/**
	 * 获取选中的项
	 * 
	 * @return 选中的短信记录
	 */
	public List<ReceiveMsgInfo> getSelReceiveInfo() {
		// Collects received rows whose flag is set, walking selStates by index; it assumes
		// selStates is as long as receivelist.
		List<ReceiveMsgInfo> selList = new ArrayList<ReceiveMsgInfo>();
		int count = selStates.size();
		for (int i = 0; i < count; i++) {
			if (selStates.get(i)) {
				selList.add(receivelist.get(i));
			}
		}
		return selList;
	}

	/**
	 * 获取选中的项
	 * 
	 * @return 选中的短信记录
	 */
	public List<SendMsgInfo> getSelSendInfo() {
		// Same as getSelReceiveInfo for sendlist.
		List<SendMsgInfo> selList = new ArrayList<SendMsgInfo>();
		int count = selStates.size();
		for (int i = 0; i < count; i++) {
			if (selStates.get(i)) {
				selList.add(sendlist.get(i));
			}
		}
		return selList;
	}

	/**
	 * 重置状态值
	 */
	public void resetStatus() {
		// One false flag per row, headers included, sized by getCount.
		selStates.clear();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			selStates.add(false);
		}
	}


	//收件箱按月份排序
	public void sortReciveByMonth(List<ReceiveMsgInfo> receiveList) {
		// Groups messages by year-month in order of first appearance and rewrites receivelist as
		// header, that month's messages, next header, and so on. E.g. messages in months A, B, A
		// become header A, first, third, header B, second. The argument is consumed: grouped items
		// are removed from it.
		List<String> monthList = new ArrayList<String>();  // 月份List
		List<List<ReceiveMsgInfo>> msgByMonth = new ArrayList<List<ReceiveMsgInfo>>();  //月对应的消息List
		
		boolean has = false;

		for (int i = 0; i<receiveList.size(); i++) {
			// Old header rows are skipped here and never copied back, so headers are always
			// rebuilt from scratch.
			if (!"".equals(receiveList.get(i).id)) {
				String month = DateUtil.dateToString(
						DateUtil.StrToDate(
								receiveList.get(i).requestDate,
								"yyyy-MM-dd HH:mm:ss"),
						new SimpleDateFormat("yyyy年MM月"));
				for (int j = 0; j < monthList.size(); j++) {
					if (monthList.get(j).equals(month)) {
						has = true;
						break;
					}
				}
				if (!has) {
					monthList.add(month);
					// 把该月放入同一List中
					List<ReceiveMsgInfo> tmp = new ArrayList<ReceiveMsgInfo>();
					// Pulls every later message of the same month into tmp, keeping their relative
					// order; k-- keeps the scan correct after each removal shifts the list.
					for (int k = i; k < receiveList.size(); k++) {
						if (!"".equals(receiveList.get(k).id)) {
							if (DateUtil.dateToString(
									DateUtil.StrToDate(
											receiveList.get(k).requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("yyyy年MM月")).equals(
									monthList.get(monthList.size() - 1))) {
								tmp.add(receiveList.get(k));
								receiveList.remove(k);
								k--;
							}
						}
					}
					// 放入对应的月份List中
					msgByMonth.add(tmp);
					// Message i itself was just removed, so i-- makes the loop look at the item
					// that moved into its place.
					i--;
				}
				has = false;
			}
		}

		// 把消息按月插入
		receivelist.clear();
		// 月份为标题放在前面
		int count = monthList.size();
		// Each header row gets an empty id, which makes getItemViewType and isEnabled treat it as
		// a header, and its label in requestDate.
		for (int i = 0; i < count; i++) {
			ReceiveMsgInfo info = new ReceiveMsgInfo();
			info.id = "";
			info.requestDate = monthList.get(i);
			// The current month's header reads "本月" instead of the year-month.
			if (DateUtil.getCurTime("yyyy年MM月").equals(info.requestDate)) {
				info.requestDate = "本月";
			}
			receivelist.add(info);
			receivelist.addAll(msgByMonth.get(i));
		}
	}
	
	//发件箱按月份排序
	public void sortSendByMonth(List<SendMsgInfo> sendList) {
		// Same grouping as sortReciveByMonth, applied to sendlist; the argument is consumed and
		// sendlist is rebuilt with fresh header rows.
		List<String> monthList = new ArrayList<String>();  // 月份List
		List<List<SendMsgInfo>> msgByMonth = new ArrayList<List<SendMsgInfo>>();  //月对应的消息List
		
		boolean has = false;

		for (int i = 0; i<sendList.size(); i++) {
			// Header rows with empty ids are skipped and so dropped.
			if (!"".equals(sendList.get(i).id)) {
				String month = DateUtil.dateToString(
						DateUtil.StrToDate(
								sendList.get(i).requestDate,
								"yyyy-MM-dd HH:mm:ss"),
						new SimpleDateFormat("yyyy年MM月"));
				for (int j = 0; j < monthList.size(); j++) {
					if (monthList.get(j).equals(month)) {
						has = true;
						break;
					}
				}
				if (!has) {
					monthList.add(month);
					// 把该月放入同一List中
					List<SendMsgInfo> tmp = new ArrayList<SendMsgInfo>();
					for (int k = i; k < sendList.size(); k++) {
						if (!"".equals(sendList.get(k).id)) {
							if (DateUtil.dateToString(
									DateUtil.StrToDate(
											sendList.get(k).requestDate,
											"yyyy-MM-dd HH:mm:ss"),
									new SimpleDateFormat("yyyy年MM月")).equals(
									monthList.get(monthList.size() - 1))) {
								tmp.add(sendList.get(k));
								sendList.remove(k);
								k--;
							}
						}
					}
					// 放入对应的月份List中
					msgByMonth.add(tmp);
					// Steps back because item i was removed while its month was collected.
					i--;
				}
				has = false;
			}
		}

		// 把消息按月插入
		sendlist.clear();
		// 月份为标题放在前面
		int count = monthList.size();
		// Header rows get an empty id and the month label, or "本月" for the current month.
		for (int i = 0; i < count; i++) {
			SendMsgInfo info = new SendMsgInfo();
			info.id = "";
			info.requestDate = monthList.get(i);
			
			if (DateUtil.getCurTime("yyyy年MM月").equals(info.requestDate)) {
				info.requestDate = "本月";
			}
			sendlist.add(info);
			sendlist.addAll(msgByMonth.get(i));
		}
	}
}
