/*
 * Renders a feed of blog posts as list rows and routes taps on each row back to the host. getView
 * fills a cached ViewHolder from one GetBlogsListInfo and hands most taps to ViewClickListener
 * with the row position. A parallel list of Boolean flags tracks which rows are ticked in edit
 * mode, and getSelInfo reads those flags back. Deleting a comment takes two steps: a long-press on
 * one of the user's own comments records the blog and comment positions, and then a dialog starts
 * DelBlogsCommentsTask, which reads those positions, calls the service and on success removes the
 * comment locally. In favourite mode every row hides its delete, more, comment and praise
 * controls.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.CommentInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.PraiseBlogInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.viewhepler.CustomDialogHelper;
import net.belterio.jy.jyjy.widget.CircleImageView;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.NoLineColorSpan;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

public class ClassBlogAdapter extends CustomAdapterBase {

    /**
     * Log tag for the picture width, row position and image callback debug lines.
     */
    private static final String TAG = ClassBlogAdapter.class.getSimpleName();

    /**
     * Held as a BaseActivity rather than a plain Context because the code uses getWindowManager,
     * customWidgets and startActivity.
     */
    private BaseActivity mContext;
    /**
     * Stored by reference, so add, addAll and the comment-delete task change the caller's list as
     * well.
     */
    private List<GetBlogsListInfo> dataList;
    /**
     * One selection flag per row, indexed by row position. It is filled only by the constructor
     * and resetStatus, and in edit mode getView reads the entry at each position it binds.
     */
    private List<Boolean> selectSate = new ArrayList<Boolean>();
    /**
     * When this is null, the more button is hidden and every forwarded tap is dropped.
     */
    private ViewClickListener viewClickListener;

    private boolean isBusy = false;
    private boolean isEditStatus = false;

    /**
     * Shared singleton loader; setImageView relies on it returning a cached bitmap directly or
     * delivering one later through a callback.
     */
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Created lazily the first time a comment is long-pressed, then reused for each later
     * long-press.
     */
    private CustomDialogHelper customDialogHelper;
    private DownloadFile downloadFile;
    private AsyncTask<?, ?, ?> downloadFileTask;
    private boolean isManager = false;
    private boolean isFavoriteBlog = false;
    private FuncDialog mFuncDialog;

    /**
     * Screen width in pixels minus dip2px of CommApi.getPx(50). It is computed once in the
     * constructor and logged.
     */
    private int picWidth;
    /**
     * Both stay -1 until a long-press on a comment sets them; DelBlogsCommentsTask uses them as
     * indices into dataList and that blog's commentlist.
     */
    private int mDelBlogPos = -1;
    private int mDelCommentPos = -1;

    public ClassBlogAdapter(BaseActivity context, List<GetBlogsListInfo> dataList, ViewClickListener viewClickListener, boolean isManager, boolean isFavoriteBlog) {
        this.mContext = context;
        this.dataList = dataList;
        this.isManager = isManager;
        this.isFavoriteBlog = isFavoriteBlog;
        // Starts every row unselected, with exactly one flag per item in the initial list.
        for (int i = 0; i < dataList.size(); i++) {
            selectSate.add(false);
        }

        this.viewClickListener = viewClickListener;
        mAsyncImageLoader = AsyncImageLoader.getInstance();

        picWidth = this.getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
        Log.d(TAG, "picWidth=" + picWidth);
    }

    /**
     * Takes effect on the next getView pass; it does not trigger a refresh on its own.
     */
    public void setFavoriteBlog(boolean isFavoriteBlog) {
        this.isFavoriteBlog = isFavoriteBlog;
    }

    /**
     * Neither add method calls notifyDataSetChanged or adds selection flags. New rows appear after
     * a refresh, and their flags exist only after resetStatus.
     */
    public void add(GetBlogsListInfo dataInfo) {
        this.dataList.add(dataInfo);
    }

    public void addAll(List<GetBlogsListInfo> dataList) {
        this.dataList.addAll(dataList);
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.class_blog_list_item, null);
            holder = new ViewHolder();

            holder.selectIv = (ImageView) convertView.findViewById(R.id.blog_item_select_iv);
            holder.headIv = (CircleImageView) convertView.findViewById(R.id.blog_item_head_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.blog_item_name_tv);
            holder.moreFuncIb = (ImageButton) convertView.findViewById(R.id.blog_item_more_func_ib);
            holder.timeTv = (TextView) convertView.findViewById(R.id.blog_item_time_tv);
            holder.classTv = (TextView) convertView.findViewById(R.id.blog_item_class_tv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.blog_item_content_tv);
            holder.picGv = (SubGridView) convertView.findViewById(R.id.blog_item_pic_gv);
            holder.delTv = (TextView) convertView.findViewById(R.id.blog_item_del_tv);
            holder.favLl = (LinearLayout) convertView.findViewById(R.id.blog_item_fav_ll);
            holder.favIv = (ImageView) convertView.findViewById(R.id.blog_item_fav_iv);
            holder.favTv = (TextView) convertView.findViewById(R.id.blog_item_fav_tv);
            holder.commentLl = (LinearLayout) convertView.findViewById(R.id.blog_item_comment_ll);
            holder.commentIv = (ImageView) convertView.findViewById(R.id.blog_item_comment_iv);
            holder.commentTv = (TextView) convertView.findViewById(R.id.blog_item_comment_tv);
            holder.praiseLl = (LinearLayout) convertView.findViewById(R.id.blog_item_praise_ll);
            holder.praiseIv = (ImageView) convertView.findViewById(R.id.blog_item_praise_iv);
            holder.praiseTv = (TextView) convertView.findViewById(R.id.blog_item_praise_tv);
            holder.praiseUserLl = (LinearLayout) convertView.findViewById(R.id.blog_item_praise_user_ll);
            holder.praiseUserTv = (TextView) convertView.findViewById(R.id.blog_item_praise_name_tv);
            holder.commentContentLl = (LinearLayout) convertView.findViewById(R.id.blog_item_comment_content_ll);
            holder.commentLv = (SubListView) convertView.findViewById(R.id.blog_item_comment_lv);
            holder.moreTv = (TextView) convertView.findViewById(R.id.comment_more_tv);
            holder.moreIv = (ImageView) convertView.findViewById(R.id.comment_more_iv);

            // Storing the holder on the view lets the else branch skip the findViewById calls when
            // the row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isEditStatus) {
            holder.selectIv.setVisibility(View.VISIBLE);
            if (!selectSate.get(position)) {
                holder.selectIv.setImageResource(R.drawable.check_off2);
            } else {
                holder.selectIv.setImageResource(R.drawable.check_ok2);
            }
            // The listener is rebuilt on each bind so it captures the current position and
            // ImageView of this reused row.
            holder.selectIv.setOnClickListener(getSelListener(position, holder.selectIv));
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }

        // A null entry skips all content binding; only the edit-mode checkbox and the
        // favourite-mode hiding below still apply.
        final GetBlogsListInfo info = dataList.get(position);
        if (info != null) {
            String imgUrl = info.uheadurl;
            // The tag is set before loading so the async callback in setImageView can tell whether
            // this row still wants this URL. A null URL is stored as an empty tag.
            holder.headIv.setTag(imgUrl != null ? imgUrl.trim() : "");
            // An http or https URL goes to the async loader. Anything else is treated as a local
            // image path scaled to the screen width minus 50dp, or gets the default avatar when it
            // is blank or fails to load.
            if (imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
                setImageView(holder.headIv, imgUrl);
            } else {
                try {
                    if (imgUrl != null && !"".equals(imgUrl.trim())) {
                        Bitmap bmp = ImageUtil.zoomByWidth(imgUrl, (getWidth() - DisplayUtil.dip2px(mContext, 50)));
                        holder.headIv.setImageBitmap(bmp);
                    } else {
                        holder.headIv.setImageResource(R.drawable.default_avatar);
                    }
                } catch (Exception e) {
                    holder.headIv.setImageResource(R.drawable.default_avatar);
                    e.printStackTrace();
                }

            }
            holder.nameTv.setText(info.groupmembername);

            // adddate is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as month and day
            // only.
            Date addDate = DateUtil.StrToDate(info.adddate, "yyyy-MM-dd HH:mm:ss");
            holder.timeTv.setText(DateUtil.dateToString(addDate, new SimpleDateFormat("MM月dd日")));
            // Grade and class names are joined with no separator; if either is missing the label
            // is cleared, not left half-filled.
            if (info.gradename != null && info.classname != null) {
                holder.classTv.setText(info.gradename + info.classname);
            } else {
                holder.classTv.setText("");
            }
            holder.contentTv.setText(info.contents);
            if (info.piclist != null && info.piclist.size() > 0) {
                holder.picGv.setVisibility(View.VISIBLE);
                // Exactly four pictures use a 2x2 grid. Every other count uses three columns, so
                // five pictures show as a row of 3 and then a row of 2.
                if (info.piclist.size() == 4) {
                    holder.picGv.setNumColumns(2);
                } else {
                    holder.picGv.setNumColumns(3);
                }
                // A new picture adapter is created on every bind, so a recycled grid never shows
                // another post's pictures.
                final VoteCommPicAdapter voteCommPicAdapter = new VoteCommPicAdapter(mContext, info.piclist, false, null);
                holder.picGv.setAdapter(voteCommPicAdapter);
                holder.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                        // On each tap, every picture in the post is converted to an ImageItem, and
                        // the tapped index goes to GalleryActivity as "ID".
                        ArrayList<ImageItem> selectedBitmap = new ArrayList<ImageItem>();
                        if (info.piclist != null && info.piclist.size() > 0) {
                            for (VotesPicsListInfo picInfo : info.piclist) {
                                selectedBitmap.add(VotesPicsListInfo.toImageItem(picInfo));
                            }
                        }

                        // A tap whose index equals the picture count opens nothing and is only
                        // logged.
                        if (index == selectedBitmap.size()) {
                            Log.i("ddddddd", "----------");
                        } else {
                            Intent intent = new Intent(mContext, GalleryActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("selected_pic", selectedBitmap);
                            bundle.putString("position", "1");
                            bundle.putInt("ID", index);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.picGv.setVisibility(View.GONE);
            }
            // The delete link appears only for the post's author, and never when the adapter was
            // built for a manager.
            if (!XxtApplication.user.userid.equals(info.userid) || isManager) {
                holder.delTv.setVisibility(View.GONE);
            } else {
                holder.delTv.setVisibility(View.VISIBLE);
                holder.delTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewClickListener != null) {
                            viewClickListener.onDelListener(view, position);
                        }
                    }
                });
            }
            // The three counters are converted to strings by concatenation so that setText gets a
            // String and not an int resource id.
            holder.favTv.setText(info.favcount + "");
            holder.commentTv.setText(info.commentcount + "");
            holder.praiseTv.setText(info.prisecount + "");
            // The favourite and praise icons show their active state only when the flag is the
            // string "1"; null or any other value shows the inactive icon.
            if (info.isexistfavourate != null && "1".equals(info.isexistfavourate)) {
                holder.favIv.setImageResource(R.drawable.favourited);
            } else {
                holder.favIv.setImageResource(R.drawable.favourite);
            }
            if (info.isexistpraise != null && "1".equals(info.isexistpraise)) {
                holder.praiseIv.setImageResource(R.drawable.praised);
            } else {
                holder.praiseIv.setImageResource(R.drawable.praise);
            }
            if (viewClickListener != null) {
                holder.moreFuncIb.setVisibility(View.VISIBLE);
            } else {
                holder.moreFuncIb.setVisibility(View.GONE);
            }
            // This and the handlers below forward the row position only; the receiver looks the
            // post up in its own copy of the list.
            holder.moreFuncIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewClickListener != null) {
                        viewClickListener.onMoreFuncListener(view, position);
                    }
                }
            });
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onUserListener(v, position);
                    }
                }
            });
            holder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onUserListener(v, position);
                    }
                }
            });
            holder.favLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onFavListener(v, position);
                    }
                }
            });
            holder.commentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onCommentListener(v, position);
                    }
                }
            });
            holder.praiseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onPraiseListener(v, position);
                    }
                }
            });

            // Names are joined with "、" and the final separator is cut off with substring. Then a
            // running offset places one span per name. For names "A" and "Bc" the text is "A、Bc":
            // "A" covers 0–1, the offset becomes 2, and "Bc" covers 2–4.
            if (info.praiselist != null && info.praiselist.size() > 0) {
                holder.praiseUserLl.setVisibility(View.VISIBLE);
                int count = info.praiselist.size();
                String userNames = "";
                for (int i = 0; i < count; i++) {
                    userNames += info.praiselist.get(i).groupmembername + "、";
                }
                SpannableString sp = new SpannableString(userNames.substring(0, userNames.length() - 1));
                int nameLength = 0;
                for (int i = 0; i < count; i++) {
                    // Managers get the colour only; other users also get a click span that opens
                    // the tapped user's blog.
                    if (!isManager) {
                        NoLineColorSpan clickSpan = getClickSpan(info.praiselist, i);
                        sp.setSpan(clickSpan, nameLength, nameLength + info.praiselist.get(i).groupmembername.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    //设置字体颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(0xff, 0x50, 0x64, 0xa0));
                    sp.setSpan(colorSpan, nameLength, nameLength + info.praiselist.get(i).groupmembername.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The +1 steps past the one-character "、" separator so the next span starts on
                    // the next name.
                    nameLength += info.praiselist.get(i).groupmembername.length() + 1;
                }
                holder.praiseUserTv.setText(sp);
                // LinkMovementMethod passes touches on the text to the spans' onClick; without it
                // the name spans would not respond to taps.
                holder.praiseUserTv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.praiseUserLl.setVisibility(View.GONE);
            }
            // Three or fewer comments are all shown with no toggle. With more, the expandstatus
            // flag on the model chooses between the first three plus a "more" label and the full
            // list plus a collapse icon. Because the flag lives on the data, it survives row
            // recycling.
            if (info.commentlist != null && info.commentlist.size() > 0) {
                holder.commentContentLl.setVisibility(View.VISIBLE);
                List<CommentInfo> commentList = new ArrayList<CommentInfo>();
                if (info.commentlist.size() <= 3) {
                    commentList.addAll(info.commentlist);
                    holder.moreTv.setVisibility(View.GONE);
                    holder.moreIv.setVisibility(View.GONE);
                } else {
                    if (!info.expandstatus) {
                        commentList.add(info.commentlist.get(0));
                        commentList.add(info.commentlist.get(1));
                        commentList.add(info.commentlist.get(2));
                        holder.moreTv.setVisibility(View.VISIBLE);
                        holder.moreIv.setVisibility(View.GONE);
                        holder.moreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Flipping the model flag and refreshing re-runs getView, which
                                // rebuilds the comment list at its new length; the same applies to
                                // the collapse icon below.
                                info.expandstatus = true;
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        commentList.addAll(info.commentlist);
                        holder.moreTv.setVisibility(View.GONE);
                        holder.moreIv.setVisibility(View.VISIBLE);
                        holder.moreIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info.expandstatus = false;
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
                // This stays null for managers, so the comment adapter gets no handler for taps on
                // commenter names.
                BlogCommentAdapter.ViewClickListener commentListener = null;
                if (!isManager) {
                    commentListener = new BlogCommentAdapter.ViewClickListener() {
                        @Override
                        public void onUserListener(View view, int position) {
                            // This position indexes the displayed subset, which is a prefix of
                            // info.commentlist, so it names the same comment in both lists.
                            CommentInfo info = commentList.get(position);
                            Intent intent = new Intent(mContext, UserBlogActivity.class);
                            intent.putExtra("user_id", info.adduserid);
                            intent.putExtra("user_name", info.addgroupmembername);
                            intent.putExtra("group_member_name", info.addgroupmembername);
                            mContext.startActivity(intent);
                        }
                    };
                }
                BlogCommentAdapter blogCommentAdapter = new BlogCommentAdapter(mContext, commentList, commentListener);
                holder.commentLv.setAdapter(blogCommentAdapter);
                holder.commentLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                        // The long-press index is used against the full commentlist, which works
                        // because the displayed comments are always its first entries. Only the
                        // current user's own comments open the delete menu.
                        if (info.commentlist.get(index).adduserid.equals(XxtApplication.user.userid)) {
                            mDelBlogPos = position;
                            mDelCommentPos = index;
                            if (customDialogHelper == null) {
                                initDelMenuDialog();
                            }
                            customDialogHelper.show();
                        }
                        // Returning false leaves the long-press unconsumed, so the list view may
                        // also handle it as a normal click.
                        return false;
                    }
                });
            } else {
                holder.commentContentLl.setVisibility(View.GONE);
            }
        }
        // Applied last, so it overrides the visibility set earlier, including for a null entry.
        if (isFavoriteBlog) {
            holder.delTv.setVisibility(View.GONE);
            holder.moreFuncIb.setVisibility(View.GONE);
            holder.commentLl.setVisibility(View.GONE);
            holder.praiseLl.setVisibility(View.GONE);
            holder.praiseUserLl.setVisibility(View.GONE);
            holder.commentContentLl.setVisibility(View.GONE);
        }
        Log.d(TAG, "position=" + position);
        return convertView;
    }

    /**
     * The flag and icon are toggled together, and then the whole list is redrawn so the rebind
     * shows the same state.
     */
    private View.OnClickListener getSelListener(final int position, final ImageView iv) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSate.get(position)) {
                    selectSate.set(position, false);
                    iv.setImageResource(R.drawable.check_off2);
                } else {
                    selectSate.set(position, true);
                    iv.setImageResource(R.drawable.check_ok2);
                }
                notifyDataSetChanged();
            }
        };
    }


    /**
     * A second way into comment deletion: a function dialog with a single "删除" entry. Choosing any
     * entry runs the task with whatever positions the last long-press recorded.
     */
    public void deleteBlogComment() {
        List<String> funcList = new ArrayList<String>();
        funcList.add("删除");
        mFuncDialog = new FuncDialog(mContext, R.style.CustomDialog, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DelBlogsCommentsTask().execute();
            }
        }, funcList);
        mFuncDialog.show();
    }

    /**
     * Deletes the comment at mDelBlogPos and mDelCommentPos on the server, then mirrors the
     * removal in dataList.
     */
    private class DelBlogsCommentsTask extends AsyncTask<Void, Void, Result> {

        public DelBlogsCommentsTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opened here is closed in onPostExecute whatever the result.
            mContext.customWidgets.showProgressDialog("正在提交...");
        }

        @Override
        protected Result doInBackground(Void... nothings) {
            // The positions are read on the worker thread when it runs, so they must still point
            // at the same blog and comment as when the long-press recorded them.
            GetBlogsListInfo blogInfo = dataList.get(mDelBlogPos);
            CommentInfo commentInfo = blogInfo.commentlist.get(mDelCommentPos);
            return ServiceInterface.delBlogsComments(mContext, XxtApplication.user.userid, commentInfo.id);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            mContext.customWidgets.hideProgressDialog();
            // The local list changes only when checkResult accepts the server result; otherwise
            // the comment and its count stay as they were.
            if (Result.checkResult(mContext, result, true)) {
                GetBlogsListInfo blogInfo = dataList.get(mDelBlogPos);
                // The count is decremented and the comment removed together so the counter matches
                // the list. set stores back the same object and refreshes the entry.
                blogInfo.commentcount--;
                blogInfo.commentlist.remove(mDelCommentPos);
                dataList.set(mDelBlogPos, blogInfo);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Each span captures its own index into the praise list, so a tap opens the blog of the user
     * whose name it covers.
     */
    private NoLineColorSpan getClickSpan(final List<PraiseBlogInfo> priaseList, final int position) {
        return new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                PraiseBlogInfo info = priaseList.get(position);
                Intent intent = new Intent(mContext, UserBlogActivity.class);
                intent.putExtra("user_id", info.userid);
                intent.putExtra("user_name", info.groupmembername);
                intent.putExtra("group_member_name", info.groupmembername);
                mContext.startActivity(intent);
            }
        };
    }

    public void setFlagBusy(boolean flagBusy) {
        isBusy = flagBusy;
    }

    /**
     * loadDrawable either returns a cached bitmap at once or returns null and delivers the bitmap
     * later through the callback. Any exception is logged, and the view keeps whatever image it
     * had.
     */
    private void setImageView(final ImageView imageView, String url) {
        try {
            if (url == null || "".equals(url.trim())) {
                imageView.setImageResource(R.drawable.default_avatar);
            } else {
                Bitmap bitmap = mAsyncImageLoader.loadDrawable(-1, url, new ImageCallback() {
                    @Override
                    public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                        Log.d(TAG, "imageUrl=" + imageUrl + ", tag=" + imageView.getTag());
                        // The bitmap is applied only if the view's tag still equals the loaded
                        // URL. This stops a slow download from painting over a recycled row that
                        // now shows someone else.
                        if (!(imageUrl == null || "".equals(imageView.getTag())) && imageView.getTag().equals(imageUrl)) {
                            imageView.setImageBitmap(imageDrawable);
                        }
                    }
                });
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current default display on every call and returns its width in pixels.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * Walks the flags in order and returns the matching posts in list order. An empty list means
     * nothing is ticked.
     */
    public List<GetBlogsListInfo> getSelInfo() {
        List<GetBlogsListInfo> selList = new ArrayList<GetBlogsListInfo>();
        int count = selectSate.size();
        for (int i = 0; i < count; i++) {
            if (selectSate.get(i)) {
                selList.add(dataList.get(i));
            }
        }
        return selList;
    }

    /**
     * Clears all selections and resizes the flags to the current dataList, including items added
     * after construction.
     */
    public void resetStatus() {
        this.selectSate.clear();
        for (int i = 0; i < dataList.size(); i++) {
            selectSate.add(false);
        }
    }

    /**
     * Each callback gets the tapped view and the row position in dataList.
     */
    public interface ViewClickListener {
        /**
         * 删除
         *
         * @param view
         * @param position
         */
        void onDelListener(View view, int position);

        /**
         * 更多
         *
         * @param view
         * @param position
         */
        void onMoreFuncListener(View view, int position);

        /**
         * 打开主页
         *
         * @param view
         * @param position
         */
        void onUserListener(View view, int position);

        /**
         * 收藏
         *
         * @param view
         * @param position
         */
        void onFavListener(View view, int position);

        /**
         * 发表评论
         *
         * @param view
         * @param position
         */
        void onCommentListener(View view, int position);

        /**
         * 点赞
         *
         * @param view
         * @param position
         */
        void onPraiseListener(View view, int position);
    }

    /**
     * Caches the row's child views so a recycled row is rebound without repeated findViewById
     * calls.
     */
    private static class ViewHolder {
        ImageView selectIv;
        CircleImageView headIv;
        TextView nameTv;
        ImageButton moreFuncIb;
        TextView timeTv;
        TextView classTv;
        TextView contentTv;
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
     * Builds the delete and cancel menu once, full width and wrap-content height, with both
     * buttons wired to menuOnClickListener.
     */
    private void initDelMenuDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.menu_del, null);
        CommApi.setViewsOnclick(v, new int[]{R.id.menu_del_btn, R.id.menu_cancel}, menuOnClickListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialogHelper = new CustomDialogHelper(mContext, R.style.MyDialogStyle);
        customDialogHelper.setContentView(v, params);
    }

    /**
     * Both buttons dismiss the dialog first. Only delete starts the task; cancel leaves the
     * recorded positions in place until the next long-press overwrites them.
     */
    View.OnClickListener menuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
}
