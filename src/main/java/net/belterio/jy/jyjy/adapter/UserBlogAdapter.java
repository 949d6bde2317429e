/*
 * Binds a list of blog posts to list rows, each showing the post date, class, text, a picture
 * grid, favourite/comment/praise counts, the names of users who praised it and a collapsible
 * comment list. Taps on a row's delete, more, favourite, comment and praise controls are passed,
 * with the row position, to the ViewClickListener given by the owner, while picture and name taps
 * open the gallery or a user's blog directly. Long-pressing one of the current user's own comments
 * stores the post and comment positions in mDelBlogPos and mDelCommentPos and shows a delete menu.
 * DelBlogsCommentsTask then reads those two positions to call the server, removes the comment
 * locally and redraws. Whether a post's comments are expanded is kept on each GetBlogsListInfo as
 * expandstatus, so the choice survives view recycling.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.GalleryActivity;
import net.belterio.jy.jyjy.activity.UserBlogActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.CommentInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.PraiseBlogInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.viewhepler.CustomDialogHelper;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.NoLineColorSpan;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

public class UserBlogAdapter extends CustomAdapterBase {

	private static final String TAG = UserBlogAdapter.class.getSimpleName();
	
	/**
	 * Holds the caller's list by reference, so changes made here and by the owner affect the same
	 * list.
	 */
	private List<GetBlogsListInfo> dataList;
	private BaseActivity mContext;
	private boolean isBusy = false;
	private DownloadFile downloadFile;
	private AsyncImageLoader mAsyncImageLoader;
	private AsyncTask<?, ?, ?> downloadFileTask;
	private ViewClickListener viewClickListener;
	private FuncDialog mFuncDialog;
	private CustomDialogHelper customDialogHelper;
	private int picWidth;
	/**
	 * Both stay -1 until a long press on the user's own comment sets them, and
	 * DelBlogsCommentsTask indexes with whatever values they hold when it runs.
	 */
	private int mDelBlogPos = -1;
	private int mDelCommentPos = -1;
	
	public UserBlogAdapter(BaseActivity context, List<GetBlogsListInfo> dataList,
			ViewClickListener viewClickListener) {
		mContext = context;
		this.dataList = dataList;
		this.viewClickListener = viewClickListener;
		
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		// Screen width minus a margin built from 50 through CommApi.getPx and DisplayUtil.dip2px,
		// computed once here because getWidth reads the activity's current display.
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		Log.d(TAG, "picWidth=" + picWidth);
	}
	
	/**
	 * Neither add nor addAll calls notifyDataSetChanged, so new posts appear only after the caller
	 * triggers a redraw.
	 */
	public void add(GetBlogsListInfo dataInfo) {
		this.dataList.add(dataInfo);
	}
	
	public void addAll(List<GetBlogsListInfo> dataList) {
		this.dataList.addAll(dataList);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates a row and looks up its views only when no recycled row is offered, then caches
		// the lookups in a ViewHolder on the row's tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.user_blog_list_item, null);

			holder = new ViewHolder();

			holder.dayTv = (TextView) convertView.findViewById(R.id.blog_item_day_tv);
			holder.monthTv = (TextView) convertView.findViewById(R.id.blog_item_month_tv);
			holder.classTv = (TextView) convertView.findViewById(R.id.blog_item_class_tv);
			holder.contentTv = (TextView) convertView.findViewById(R.id.blog_item_content_tv);
			holder.moreFuncIb = (ImageButton) convertView
					.findViewById(R.id.blog_item_more_func_ib);
			holder.picGv = (SubGridView) convertView.findViewById(R.id.blog_item_pic_gv);
			holder.delTv = (TextView) convertView.findViewById(R.id.blog_item_del_tv);
			holder.favLl = (LinearLayout) convertView.findViewById(R.id.blog_item_fav_ll);
			holder.favIv = (ImageView) convertView.findViewById(R.id.blog_item_fav_iv);
			holder.favTv = (TextView) convertView.findViewById(R.id.blog_item_fav_tv);
			holder.commentLl = (LinearLayout) convertView
					.findViewById(R.id.blog_item_comment_ll);
			holder.commentIv = (ImageView) convertView.findViewById(R.id.blog_item_comment_iv);
			holder.commentTv = (TextView) convertView.findViewById(R.id.blog_item_comment_tv);
			holder.praiseLl = (LinearLayout) convertView.findViewById(R.id.blog_item_praise_ll);
			holder.praiseIv = (ImageView) convertView.findViewById(R.id.blog_item_praise_iv);
			holder.praiseTv = (TextView) convertView.findViewById(R.id.blog_item_praise_tv);
			holder.praiseUserLl = (LinearLayout) convertView
					.findViewById(R.id.blog_item_praise_user_ll);
			holder.praiseUserTv = (TextView) convertView
					.findViewById(R.id.blog_item_praise_name_tv);
			holder.commentContentLl = (LinearLayout) convertView
					.findViewById(R.id.blog_item_comment_content_ll);
			holder.commentLv = (SubListView) convertView.findViewById(R.id.blog_item_comment_lv);
			holder.moreTv = (TextView)convertView.findViewById(R.id.comment_more_tv);
			holder.moreIv = (ImageView)convertView.findViewById(R.id.comment_more_iv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row still carries the previous post's state, so each branch below sets
		// visibility, images and listeners in both its cases.
		final GetBlogsListInfo info = dataList.get(position);
		if (info != null) {
			// adddate is parsed with the pattern "yyyy-MM-dd HH:mm:ss"; a day of 7 shows as "07",
			// and the month is two digits followed by 月.
			Date addDate = DateUtil.StrToDate(info.adddate, "yyyy-MM-dd HH:mm:ss");
			holder.dayTv.setText(DateUtil.dateToString(addDate, new SimpleDateFormat("dd")));
			holder.monthTv.setText(DateUtil.dateToString(
							addDate, new SimpleDateFormat("MM月")));
			if (info.gradename != null && info.classname != null) {
				holder.classTv.setText(info.gradename + info.classname);
			} else {
				holder.classTv.setText("");
			}
			holder.contentTv.setText(info.contents);

			if (info.piclist != null && info.piclist.size() > 0) {
				holder.picGv.setVisibility(View.VISIBLE);
				// Exactly four pictures form a 2 by 2 grid instead of a row of three plus one; any
				// other count uses three columns.
				if (info.piclist.size() == 4) {
					holder.picGv.setNumColumns(2);
				} else {
					holder.picGv.setNumColumns(3);
				}
				VoteCommPicAdapter voteCommPicAdapter = new VoteCommPicAdapter(mContext, info.piclist, false, null);
				holder.picGv.setAdapter(voteCommPicAdapter);
				
				holder.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// The ImageItem list is rebuilt from every picture of the post on each
						// tap, so the gallery gets the whole set along with the tapped index.
						ArrayList<ImageItem> selectedBitmap = new ArrayList<ImageItem>();
						if (info.piclist != null && info.piclist.size() > 0) {
							for (VotesPicsListInfo picInfo : info.piclist) {
								selectedBitmap.add(VotesPicsListInfo.toImageItem(picInfo));
							}
						}
						
						// A tap position equal to the picture count, one past the last picture,
						// only logs and opens nothing.
						if (arg2 == selectedBitmap.size()) {
							Log.i("ddddddd", "----------");
						} else {
							Intent intent = new Intent(mContext, GalleryActivity.class);
							Bundle bundle = new Bundle(); 
							// The gallery receives the picture list under "selected_pic", the
							// string "1" under "position" and the tapped index under "ID".
							bundle.putSerializable("selected_pic", selectedBitmap);
							bundle.putString("position", "1");
							bundle.putInt("ID", arg2);
							intent.putExtras(bundle); 
							mContext.startActivity(intent);
						}
					}
				});
			} else {
				holder.picGv.setVisibility(View.GONE);
			}

			// Only the author of a post sees the delete control; INVISIBLE rather than GONE keeps
			// its space in the layout for other users.
			if (XxtApplication.user.userid.equals(info.userid)) {
				holder.delTv.setVisibility(View.VISIBLE);
				holder.delTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (viewClickListener != null) {
							viewClickListener.onDelListener(arg0, position);
						}
					}
				});
			} else {
				holder.delTv.setVisibility(View.INVISIBLE);
			}

			// Appending "" passes a String, because setText with an int would treat the count as a
			// string resource id.
			holder.favTv.setText(info.favcount + "");
			holder.commentTv.setText(info.commentcount + "");
			holder.praiseTv.setText(info.prisecount + "");
			// Only the exact value "1" shows the filled favourite icon; null or any other value
			// shows the empty one.
			if (info.isexistfavourate != null
					&& "1".equals(info.isexistfavourate)) {
				holder.favIv.setImageResource(R.drawable.favourited);
			} else {
				holder.favIv.setImageResource(R.drawable.favourite);
			}
			if (info.isexistpraise != null && "1".equals(info.isexistpraise)) {
				holder.praiseIv.setImageResource(R.drawable.praised);
			} else {
				holder.praiseIv.setImageResource(R.drawable.praise);
			}

			// The more-functions button is hidden on the user's own posts and shown on everyone
			// else's.
			if (XxtApplication.user.userid.equals(info.userid)) {
				holder.moreFuncIb.setVisibility(View.GONE);
			} else {
				holder.moreFuncIb.setVisibility(View.VISIBLE);
			}
			
			// These listeners are set again on every bind so that each captures the position of
			// the post now shown in this row.
			holder.moreFuncIb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (viewClickListener != null) {
						viewClickListener.onMoreFuncListener(arg0, position);
					}
				}
			});
			holder.favLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (viewClickListener != null) {
						viewClickListener.onFavListener(arg0, position);
					}
				}
			});
			holder.commentLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (viewClickListener != null) {
						viewClickListener.onCommentListener(arg0, position);
					}
				}
			});
			holder.praiseLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (viewClickListener != null) {
						viewClickListener.onPraiseListener(arg0, position);
					}
				}
			});

			if (info.praiselist != null && info.praiselist.size() > 0) {
				holder.praiseUserLl.setVisibility(View.VISIBLE);
				// Each name gets a trailing "、" and the substring below drops the last one; names
				// "ab" and "cde" give "ab、cde".
				String userNames = "";
				int count = info.praiselist.size();
				for (int i = 0; i < count; i ++) {
					userNames += info.praiselist.get(i).groupmembername + "、";
				}
				SpannableString sp = new SpannableString(userNames.substring(0, userNames.length() - 1));
				// nameLength is the start of the current name, advancing by its length plus one
				// for the separator: "ab" spans 0 to 2, and "cde" starts at 3 and spans 3 to 6.
				int nameLength = 0;
				for (int i = 0; i < count; i ++) {
					// Each name gets a click span that opens that user's blog and a colour span,
					// both over the same range.
					NoLineColorSpan clickSpan = getClickSpan(info.praiselist, i);
					sp.setSpan(clickSpan, nameLength, nameLength + info.praiselist.get(i).groupmembername.length(), 
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					sp.setSpan(new ForegroundColorSpan(Color.argb(255, 80, 100, 160)), nameLength, nameLength + info.praiselist.get(i).groupmembername.length(), 
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					nameLength += info.praiselist.get(i).groupmembername.length() + 1;
				}
				holder.praiseUserTv.setText(sp);
				// Without LinkMovementMethod, the TextView would not pass taps to the click spans.
				holder.praiseUserTv.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				holder.praiseUserLl.setVisibility(View.GONE);
			}
			
			if (info.commentlist != null && info.commentlist.size() > 0) {
				holder.commentContentLl.setVisibility(View.VISIBLE);
				final List<CommentInfo> commentList = new ArrayList<CommentInfo>();
				// Three comments or fewer are all shown, with neither the expand text nor the
				// collapse icon.
				if (info.commentlist.size() <= 3) {
					commentList.addAll(info.commentlist);
					holder.moreTv.setVisibility(View.GONE);
					holder.moreIv.setVisibility(View.GONE);
				} else {
					// When collapsed, only the first three comments show; tapping the expand text
					// sets expandstatus on the post and redraws, so the next bind takes the
					// expanded branch.
					if (!info.expandstatus) {
						commentList.add(info.commentlist.get(0));
						commentList.add(info.commentlist.get(1));
						commentList.add(info.commentlist.get(2));
						holder.moreTv.setVisibility(View.VISIBLE);
						holder.moreIv.setVisibility(View.GONE);
						holder.moreTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								info.expandstatus = true;
								notifyDataSetChanged();
							}
						});
					} else {
						// When expanded, every comment shows, and the collapse icon clears
						// expandstatus and redraws.
						commentList.addAll(info.commentlist);
						holder.moreTv.setVisibility(View.GONE);
						holder.moreIv.setVisibility(View.VISIBLE);
						holder.moreIv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								info.expandstatus = false;
								notifyDataSetChanged();
							}
						});
					}
				}
				BlogCommentAdapter.ViewClickListener commentListener = new BlogCommentAdapter.ViewClickListener() {
					
					@Override
					public void onUserListener(View view, int position) {
						// The position indexes commentList, which is always a prefix of the post's
						// commentlist, so it points at the same comment.
						CommentInfo info = commentList.get(position);
						Intent intent = new Intent(mContext, UserBlogActivity.class);
						intent.putExtra("user_id", info.adduserid);
						intent.putExtra("user_name", info.addgroupmembername);
						intent.putExtra("group_member_name", info.addgroupmembername);
						mContext.startActivity(intent);
					}
				};
				BlogCommentAdapter blogCommentAdapter = new BlogCommentAdapter(mContext, commentList, commentListener);
				holder.commentLv.setAdapter(blogCommentAdapter);
				holder.commentLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Only the user's own comments open the delete menu; arg2 can index
						// info.commentlist directly because the shown comments are a prefix of it.
						if (info.commentlist.get(arg2).adduserid.equals(XxtApplication.user.userid)) {
							mDelBlogPos = position;
							mDelCommentPos = arg2;
							// The delete menu dialog is built on the first long press and reused
							// for later ones.
							if (customDialogHelper == null) {
								initDelMenuDialog();
							}
							customDialogHelper.show();
						}
						// Returning false reports the long press as not consumed.
						return false;
					}
				});
			} else {
				holder.commentContentLl.setVisibility(View.GONE);
			}
		}

		Log.d(TAG, "position=" + position);
		return convertView;
	}
	
	/**
	 * Shows a one-item menu whose only choice starts DelBlogsCommentsTask, which deletes whichever
	 * comment mDelBlogPos and mDelCommentPos point at when it runs.
	 */
	public void deleteBlogComment() {
		List<String> funcList = new ArrayList<String>();
		funcList.add("删除");
		
		mFuncDialog = new FuncDialog(mContext, R.style.CustomDialog,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						new DelBlogsCommentsTask().execute();
					}

				}, funcList);
		mFuncDialog.show();
	}
	
	/**
	 * The list and index are captured per span, so each name opens the blog of the user it covers,
	 * passing their id and their name as both user name and member name.
	 */
	private NoLineColorSpan getClickSpan(final List<PraiseBlogInfo> priaseList, final int position) {
		return new NoLineColorSpan() {
			
			@Override
			public void onClick(View arg0) {
				PraiseBlogInfo info = priaseList.get(position);
				Intent intent = new Intent(mContext, UserBlogActivity.class);
				intent.putExtra("user_id", info.userid);
				intent.putExtra("user_name", info.groupmembername);
				intent.putExtra("group_member_name", info.groupmembername);
				mContext.startActivity(intent);
			}
		};
	}
	
	public void setFlagBusy(boolean isFlag) {
		this.isBusy = isFlag;
	}
	
	/**
	 * 手机像素的宽度
	 */
	private int getWidth() {
		// Reads the width in pixels of the activity's default display.
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * Inflates the delete menu, sends clicks from both of its buttons to menuOnClickListener, and
	 * puts it in a dialog that fills the width and wraps its height.
	 */
	private void initDelMenuDialog() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.menu_del, null);
		CommApi.setViewsOnclick(v, new int[]{R.id.menu_del_btn, R.id.menu_cancel}, menuOnClickListener);

		FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		customDialogHelper = new CustomDialogHelper(mContext, R.style.MyDialogStyle);
		customDialogHelper.setContentView(v, menuParams);
	}
	
	/**
	 * Delete closes the menu and then starts the deletion task; cancel only closes the menu.
	 */
	View.OnClickListener menuOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.menu_del_btn:
				customDialogHelper.dismiss();
				new DelBlogsCommentsTask().execute();
				break;
			case R.id.menu_cancel:
				customDialogHelper.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Caches a row's view lookups so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		TextView dayTv;
		TextView monthTv;
		TextView classTv;
		TextView contentTv;
		ImageButton moreFuncIb;
		SubGridView picGv;
		TextView delTv;
		LinearLayout favLl;
		ImageView favIv;
		TextView favTv;
		LinearLayout commentLl;
		ImageView commentIv;
		TextView commentTv;
		LinearLayout praiseLl;
		ImageView praiseIv;
		TextView praiseTv;
		LinearLayout praiseUserLl;
		TextView praiseUserTv;
		LinearLayout commentContentLl;
		SubListView commentLv;
		TextView moreTv;
		ImageView moreIv;
	}

	/**
	 * Every callback receives the tapped view and the post's position in dataList.
	 */
	public static interface ViewClickListener {
		public void onMoreFuncListener(View view, int position);
		public void onDelListener(View view, int position);
		public void onFavListener(View view, int position);
		public void onCommentListener(View view, int position);
		public void onPraiseListener(View view, int position);
	}
	
	private class DelBlogsCommentsTask
			extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {

		public DelBlogsCommentsTask() {
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work, so the progress dialog is up
			// during the network call.
			mContext.customWidgets.showProgressDialog("正在提交...");
		}

		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground(
				Void... params) {
			// Runs off the UI thread and reads the saved positions at this moment, then sends the
			// comment's id with the current user's id.
			GetBlogsListInfo blogInfo = dataList.get(mDelBlogPos);
			CommentInfo commentInfo = blogInfo.commentlist.get(mDelCommentPos);
			return ServiceInterface.delBlogsComments(mContext, 
					XxtApplication.user.userid, commentInfo.id);
		}

		@Override
		protected void onPostExecute(
				net.belterio.jy.jyjy.model.Result result) {
			super.onPostExecute(result);
			// The progress dialog is hidden whether or not the call succeeded.
			mContext.customWidgets.hideProgressDialog();
			// Local data changes only when checkResult accepts the result; the true argument is
			// passed through to checkResult.
			if (net.belterio.jy.jyjy.model.Result.checkResult(mContext,
					result, true)) {
				// On success the post's comment count drops by one and the comment at the saved
				// index is removed, so the row redraws without it.
				GetBlogsListInfo blogInfo = dataList.get(mDelBlogPos);
				blogInfo.commentcount --;
				blogInfo.commentlist.remove(mDelCommentPos);
				dataList.set(mDelBlogPos, blogInfo);
				notifyDataSetChanged();
			}
		}
	}
}
