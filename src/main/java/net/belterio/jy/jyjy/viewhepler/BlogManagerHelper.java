/*
 * Shows the current user's own blog posts in a pull-to-refresh list and keeps a local copy of the
 * first page. GetManageBlogsListTask fetches pages from the server, either replacing the list or
 * appending to it. On a replace, it also rewrites the cached blogs and their pictures in two
 * tables. GetBlogsListFromDbTask reads that cache back when there is no network or the first load
 * fails. Every task shares mDataList, the adapter, the footer and the flags task, taskFromDb,
 * isFirstIn, isdoOnRefresh and reachEnd. Favorite, praise, delete and report tasks change items in
 * place and refresh the adapter.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.ClassBlogAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.BlogManagerPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.GetBlogsListImpl;
import net.belterio.jy.jyjy.model.BlogManagerPicInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetBlogsListRet;
import net.belterio.jy.jyjy.model.PraiseBlogInfo;
import net.belterio.jy.jyjy.model.SetBlogsFavoriteRet;
import net.belterio.jy.jyjy.model.SetBlogsPraiseRet;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class BlogManagerHelper extends PullToRefreshListHelper {

    private static final String TAG = BlogManagerHelper.class.getSimpleName();

    /**
     * Blogid of the last item of the most recently loaded page, kept as a string and parsed when
     * the next page is requested. For example, a page ending with blogid 873 makes the next
     * request start from 873. The starting value "0" becomes an empty base id, which asks for the
     * first page.
     */
    private String theLastIdMem = "0";

    /**
     * Backing list handed to the adapter. Every task changes it in place rather than replacing it,
     * so the adapter always shows its current contents.
     */
    private List<GetBlogsListInfo> mDataList;

    private ClassBlogAdapter adapter;
 
    private GetBlogsListImpl getBlogsListImpl;

    private BlogManagerPicInfoImpl blogManagerPicInfoImpl;

    private RelativeLayout mNetWarningRl;

    private ImageView mDataLoadingIv;
    
    private KeyboardLayout mRootView;

    /**
     * Running or last network list task. TaskUtil.isTaskFinished on this handle, and on
     * taskFromDb, keeps a new load from starting while one is still running.
     */
    private AsyncTask<?, ?, ?> task;

    private AsyncTask<?, ?, ?> taskFromDb;

    /**
     * Set just before a pull-to-refresh request and read by the next task's onPreExecute. That
     * method clears it again, so only that one task treats its load as a refresh.
     */
    boolean isdoOnRefresh = false;

	/**
	 * Stays true until the first successful server response or the first cache load. This gives a
	 * failed first load exactly one fallback to the cache.
	 */
	private boolean isFirstIn = true;

    private int selPos = -1;

    /**
     * The root view is stored before initParams because initParams looks up its warning and
     * loading views inside it.
     */
    public BlogManagerHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView, KeyboardLayout rootView) {
        super(context, pullToRefreshListView);
        this.context = context;
        mRootView = rootView;
        initParams();
    }

    /**
     * The two database helpers must exist before getData runs, because the cache task it may start
     * reads through them.
     */
    protected void initParams() {
        mNetWarningRl = (RelativeLayout)mRootView.findViewById(R.id.net_warning_rl);
        mDataLoadingIv = (ImageView)mRootView.findViewById(R.id.loading_data_iv);
        getBlogsListImpl = new GetBlogsListImpl(context);
        blogManagerPicInfoImpl = new BlogManagerPicInfoImpl(context);
        getData();
    }

    /**
     * The list and adapter created here must exist before any load task finishes, since every
     * onPostExecute writes into mDataList.
     */
    protected void setListViewAdapter() {
        mDataList = new ArrayList<GetBlogsListInfo>();
        adapter = new ClassBlogAdapter(context, mDataList, null, true,false);
        actualListview.setSelector(new ColorDrawable(Color.TRANSPARENT));// 重点
        // A cache color hint of 0 makes the list draw its background as transparent while
        // scrolling.
        actualListview.setCacheColorHint(0);
        actualListview.setDivider(new ColorDrawable(Color.rgb(242, 242, 242)));
        actualListview.setDividerHeight(CommApi.getPx(context, 1));
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
    }

    /**
     * With a network and no list task running, the first page comes from the server. Without a
     * network, the cache is read once no cache task is running, and isFirstIn is cleared so a
     * later server failure does not append the cache a second time. If the matching task is still
     * busy, nothing starts.
     */
    protected void getData() {
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
			task = new GetManageBlogsListTask(0, 0, "").execute();
        } else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetBlogsListFromDbTask().execute();
            isFirstIn = false;
        }
    }

    @Override
    protected void doOnItemClick(View arg1, int arg2, long arg3) {

    }

    @Override
    protected void doOnItemLongClick(View arg1, int arg2, long arg3) {
    }

    /**
     * The server is asked only when there is a network and neither task is running. Otherwise the
     * footer shows the no-more text, the refresh header is closed and a failure toast appears. If
     * both tasks are still running, the call does nothing.
     */
    protected void doOnRefresh() {
		if (TaskUtil.isTaskFinished(task) || TaskUtil.isTaskFinished(taskFromDb)) {
			if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
				isdoOnRefresh = true;
				// Type 0 with base id 0 loads the first page and replaces everything shown.
				task = new GetManageBlogsListTask(0, 0, "").execute();
            } else {
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                pullToRefreshListView.onRefreshComplete();
                context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
            }
        }
    }

    /**
     * Loads one page of at most size blogs. Type 0 replaces the list and rewrites the cache; type
     * 1 appends the page after the current items.
     */
    private class GetManageBlogsListTask extends AsyncTask<Void, Void, GetBlogsListRet> {

        private int type;

        private long baseBlogId;

        private int size = 10;
        
        private String directicon;

        /**
         * A base id of 0 always means the first page, so the direction is forced to "DOWN"
         * whatever was passed in.
         */
        public GetManageBlogsListTask(int type, long baseBlogId,String directicon) {
            this.type = type;
            this.baseBlogId = baseBlogId;
            this.directicon = directicon;
            if (baseBlogId == 0) {
                this.directicon = "DOWN";
            }
        }

        /**
         * The footer spinner is shown. On a pull refresh the whole footer is hidden instead, so
         * only the header shows progress.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if (!isdoOnRefresh) {
                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetBlogsListRet doInBackground(Void... params) {
            Log.d(TAG, "GetManageBlogsListTask test");
            String baseId = baseBlogId + "";
            if (baseBlogId == 0) {
                baseId = "";
            }
            return ServiceInterface.getManageBlogsList(context, XxtApplication.user.userid, baseId,directicon,
				String.valueOf(size));

        }

        /**
         * The whole update runs inside a try block. Any exception while updating the list or the
         * cache leads to the same one-time cache fallback as a failed response.
         */
        @Override
        protected void onPostExecute(GetBlogsListRet result) {
            try {
                super.onPostExecute(result);
                // Only type 0 loads come from a pull refresh or the first load, so only they close
                // the refresh header.
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.bloglist != null && result.bloglist.size() > 0) {
                    	// Every returned blog is stamped with blogtype "2" and the current user as
                    	// owner. The cache queries select on exactly those two columns.
                    	for(GetBlogsListInfo msg : result.bloglist)
                    	{
                    		msg.blogtype = "2";
                    		msg.ownerid = XxtApplication.user.userid;
                    	}
                        theLastIdMem = result.bloglist.get(result.bloglist.size() - 1).blogid + "";
                        Log.d(TAG, "test bloglist.size=" + result.bloglist.size());
                        // A short page means there is nothing further. For example, 7 blogs
                        // against a size of 10 sets reachEnd. A full page of 10 keeps paging, and
                        // if the next request then comes back empty, reachEnd is set in the else
                        // branch.
                        if (result.bloglist.size() < size) {
                            reachEnd = true;
                        } else {
                            reachEnd = false;
                        }

                        switch (type) {
                        // Replacing works in a fixed order: delete the pictures of the old cached
                        // blogs, then delete those blogs, then insert the new list, then save
                        // pictures for the new blogs. Deleting the pictures first is needed
                        // because the old blog ids are only known from the rows about to be
                        // deleted.
                        case 0:
                            mDataList.clear();
                            mDataList.addAll(result.bloglist);
                            adapter.resetStatus();
                            adapter.notifyDataSetChanged();

                            // Reads the cached blogs for this owner only so that their picture
                            // rows can be found by blogid.
                            String sql = "ownerid=? and blogtype=?";
                            String[] params = { XxtApplication.user.userid, "2" };
                            List<GetBlogsListInfo> dbDataTmp = getBlogsListImpl
                                    .find(null, sql, params, null, null, null, null);
                            // The same blogid filter is reused by both picture loops below.
                            sql = "blogid=?";
                            for (GetBlogsListInfo blogInfo : dbDataTmp) {
                                String[] params1 = { blogInfo.blogid+ "" };
                                List<BlogManagerPicInfo> pics = blogManagerPicInfoImpl.find(null, sql,
			                            params1, null, null, null, null);
                                if (pics != null && pics.size() > 0) {
                                	blogManagerPicInfoImpl.execSql("DELETE FROM blog_manager_pic_info where "
                                            + "blogid='" + blogInfo.blogid + "'", null);
                                }
                            }
                            // 把原有所有记录删除再插入这次所返回的
                            getBlogsListImpl.execSql("DELETE FROM get_blogs_list_info where "
                                    + "ownerid='" + XxtApplication.user.userid + "' and blogtype='2'", null);
                            
                            // After the clear and addAll above, mDataList holds exactly this page,
                            // so this page alone becomes the cache.
                            getBlogsListImpl.insertList(mDataList);
                            
                            // Pictures are stored for a blog only when none are already stored
                            // under its blogid. Each picture is converted and tagged with the
                            // blog's id, so getBlogsListFromDb can attach it to the blog again.
                            for (GetBlogsListInfo blogInfo : mDataList) {
                                Log.d(TAG, "GetBlogsListTask->blogInfo.piclist=" + (blogInfo.piclist == null ? 0 : blogInfo.piclist.size()));
                                String[] params1 = { blogInfo.blogid + "" };
                                List<BlogManagerPicInfo> pics = blogManagerPicInfoImpl.find(null, sql,
			                            params1, null, null, null, null);
                                Log.d(TAG, "GetBlogsListTask->pics.piclist=" + pics.size());
                                if (pics == null || pics.size() == 0) {
                                    // 保存图片到本地
                                    if (blogInfo.piclist != null && blogInfo.piclist.size() > 0) {
                                    	List<BlogManagerPicInfo> clssBlogPicList = new ArrayList<BlogManagerPicInfo>();
                                        for (VotesPicsListInfo picInfo : blogInfo.piclist) {
                                        	BlogManagerPicInfo blogPicInfo = VotesPicsListInfo.toBlogManagerPicInfo(picInfo);
                                        	blogPicInfo.blogid = blogInfo.blogid + "";
                                            clssBlogPicList.add(blogPicInfo);
                                        }
                                        blogManagerPicInfoImpl.insertList(clssBlogPicList);
                                    }
                                }
                            }
                            break;
                        // Appended pages stay out of the cache, so offline use shows only the last
                        // first page.
                        case 1:
                            mDataList.addAll(result.bloglist);
                            adapter.resetStatus();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    } else {
                        // A missing or empty list empties the shown list on first load or refresh,
                        // and stops further paging.
                        if (type == 0) {
                            mDataList.clear();
                            adapter.resetStatus();
                            adapter.notifyDataSetChanged();
                        }
                        reachEnd = true;
                    }

                } else {
                	// A failed first load falls back once to the cached blogs. isFirstIn is then
                	// cleared, so later failures only stop paging.
                	if (isFirstIn) {
                        taskFromDb = new GetBlogsListFromDbTask().execute();
                    	isFirstIn = false;
                    } else {
                        reachEnd = true;
                    }
                }
                // reachEnd, set by any branch above, picks between the no-more and see-more footer
                // texts.
                if (reachEnd) {
                    ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                } else {
                    ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
                }
            } catch (Exception e) {
                // Only the first load falls back to the cache here. Later exceptions leave the
                // list and footer as they were.
                e.printStackTrace();
            	if (isFirstIn) {
                    taskFromDb = new GetBlogsListFromDbTask().execute();
                    isFirstIn = false;
                }
            }

        }
    }

    /**
     * The next page starts from theLastIdMem and is appended. It waits until no list task of
     * either kind is running, so only one page request is in flight at a time.
     */
    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
            task = new GetManageBlogsListTask(1, Long.parseLong(theLastIdMem), "DOWN").execute();
        }
    }

    /**
     * Returns the cached blogs of the current user with blogtype "2", or an empty list when no
     * user is set. Each blog's stored pictures are put back into its piclist, which requires
     * BlogManagerPicInfo to be a subtype of VotesPicsListInfo. A blog with no stored pictures
     * keeps the piclist it was read with.
     */
    private ArrayList<GetBlogsListInfo> getBlogsListFromDb() {
        ArrayList<GetBlogsListInfo> dbBlogs = new ArrayList<GetBlogsListInfo>();
        if (XxtApplication.user != null) {
            String sql = "ownerid=? and blogtype=?";
            String[] params = { XxtApplication.user.userid, "2" };
            List<GetBlogsListInfo> dbUserRegisterTmp = getBlogsListImpl
                    .find(null, sql, params, null, null, null, null);
            if (dbUserRegisterTmp != null) {
                dbBlogs.addAll(dbUserRegisterTmp);
            }
            sql = "blogid=?";
            for (GetBlogsListInfo blogInfo : dbBlogs) {
                String[] params1 = { blogInfo.blogid + "" };
                List<BlogManagerPicInfo> pics = blogManagerPicInfoImpl.find(null, sql, params1, null, null, null, null);
                if (pics != null && pics.size() > 0) {
                    blogInfo.piclist = new ArrayList<VotesPicsListInfo>();
                    blogInfo.piclist.addAll(pics);
                }
            }
        }
        return dbBlogs;
    }

    /**
     * Public entry for a refresh. It follows the same rules as a pull-to-refresh.
     */
    public void refresh() {
        doOnRefresh();
    }

    /**
     * Loads the cache on a background thread and wraps it in a GetBlogsListRet so it has the same
     * shape as a server result.
     */
    private class GetBlogsListFromDbTask extends AsyncTask<Void, Void, GetBlogsListRet> {

        public GetBlogsListFromDbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if (!isdoOnRefresh) {
                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetBlogsListRet doInBackground(Void... params) {
            GetBlogsListRet resGetUserRegisterListRet = new GetBlogsListRet();
            // The code is set by hand and the result is not passed through Result.checkResult in
            // onPostExecute.
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.bloglist = getBlogsListFromDb();
            return resGetUserRegisterListRet;
        }

        /**
         * Cached blogs are appended without clearing first. theLastIdMem is updated as well, so a
         * later scroll to the end asks the server for the page after the last cached blog.
         */
        @Override
        protected void onPostExecute(GetBlogsListRet result) {
            super.onPostExecute(result);
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            if (result != null && result.bloglist != null && result.bloglist.size() > 0) {
                theLastIdMem = result.bloglist.get(result.bloglist.size() - 1).blogid + "";
                mDataList.addAll(result.bloglist);
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
            setFooterText();
        }
    }

    /**
     * Toggles the favorite state of one blog on the server. Before the call, the dialog text
     * depends on whether isexistfavourate is "1".
     */
    private class SetBlogsFavoriteTask extends AsyncTask<Void, Void, SetBlogsFavoriteRet> {

        private GetBlogsListInfo blogInfo;

        public SetBlogsFavoriteTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            if (blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)) {
			context.customWidgets.showProgressDialog("正在取消收藏...");
            } else {
			context.customWidgets.showProgressDialog("正在添加收藏...");
            }
        }

        @Override
        protected SetBlogsFavoriteRet doInBackground(Void... params) {
            return ServiceInterface.setBlogsFavorite(context, XxtApplication.user.userid, blogInfo
                    .blogid+ "");

        }

        @Override
        protected void onPostExecute(SetBlogsFavoriteRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            // The server's favoriteflag replaces the local one and favcount moves by one to match
            // it. For example, a flag of "1" raises a count of 4 to 5. The list is refreshed only
            // if blogInfo is still in mDataList.
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                int index = mDataList.indexOf(blogInfo);
                blogInfo.isexistfavourate = result.favoriteflag;
                if (blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)) {
                    context.customWidgets.showCustomToast("收藏成功");
                    blogInfo.favcount++;
                } else {
                    context.customWidgets.showCustomToast("取消收藏成功");
                    blogInfo.favcount--;
                }
                if (index != -1) {
                    mDataList.set(index, blogInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Toggles the current user's praise on one blog and then updates the count and the praise list
     * locally.
     */
    private class SetBlogsPraiseTask extends AsyncTask<Void, Void, SetBlogsPraiseRet> {

        private GetBlogsListInfo blogInfo;

        public SetBlogsPraiseTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected SetBlogsPraiseRet doInBackground(Void... params) {
            return ServiceInterface.setBlogsPraise(context, XxtApplication.user.userid, blogInfo
                .blogid+ "");

        }

        @Override
        protected void onPostExecute(SetBlogsPraiseRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                int index = mDataList.indexOf(blogInfo);
                blogInfo.isexistpraise = result.praiseflag;
                // When praised, the first entry of result.blogspraise is added and prisecount goes
                // up by one. When unpraised, only the first praise found with the current user's
                // id is removed, and the loop stops there, so removing shifts no index it still
                // needs.
                if (blogInfo.isexistpraise != null && "1".equals(blogInfo.isexistpraise)) {
                    blogInfo.prisecount++;
                    PraiseBlogInfo praiseInfo = result.blogspraise.get(0);
                    if (blogInfo.praiselist == null) {
                        blogInfo.praiselist = new ArrayList<>();
                    }
                    blogInfo.praiselist.add(praiseInfo);
                } else {
                    blogInfo.prisecount--;
                    if (blogInfo.praiselist != null && blogInfo.praiselist.size() > 0) {
                        int praiseCount = blogInfo.praiselist.size();
                        for (int i = 0; i < praiseCount; i++) {
                            if (XxtApplication.user.userid.equals(blogInfo.praiselist.get(i).userid)) {
                                blogInfo.praiselist.remove(i);
                                break;
                            }
                        }
                    }
                }
                if (index != -1) {
                    mDataList.set(index, blogInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Switches the adapter between normal and selection mode and redraws the list.
     */
    public void chageEditStatus(boolean isEditStatus) {
        if (adapter!=null) {
            adapter.setEditStatus(isEditStatus);
            adapter.notifyDataSetChanged();
        }
    }
    
    public void resetSelStatus(){
        if (adapter!=null) {
            adapter.resetStatus();
        }
    }

    /**
     * Returns true only when a delete task was started. The selection comes from the adapter, and
     * an empty or null selection only shows a toast.
     */
    public boolean delSelBlogs() {
        boolean isFin = false;
        List<GetBlogsListInfo> selBlogs = adapter.getSelInfo();
        if (selBlogs != null && selBlogs.size() > 0) {
            new DelBlogTask(selBlogs).execute();
            isFin = true;
        } else {
            context.customWidgets.showCenterToast("请先选择动态");
        }
        return isFin;
    }

    /**
     * Deletes all selected blogs in one server call and, on success, removes them from the shown
     * list. The cache tables are left unchanged.
     */
    private class DelBlogTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {

        private List<GetBlogsListInfo> blogInfos;

        public DelBlogTask(List<GetBlogsListInfo> list) {
            this.blogInfos = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets.showProgressDialog("正在删除动态...");
        }

        @Override
        protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
            // Ids are joined with commas and the trailing comma is cut off. For example, blogs 12
            // and 15 give "12,15". An empty list would make the substring fail, and delSelBlogs
            // only starts this task with at least one blog.
            int blogCount = blogInfos.size();
            String ids = "";
            for (int i = 0; i < blogCount; i++) {
                ids += blogInfos.get(i).blogid + ",";
            }
            return ServiceInterface.delBlog(context, XxtApplication.user.userid, ids.substring(0, ids.length() - 1));
        }

        @Override
        protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("删除成功");
                mDataList.removeAll(blogInfos);
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Same rules as delSelBlogs, but it starts a report task instead of a delete.
     */
    public boolean reportSelBlogs() {
        boolean isFin = false;
        List<GetBlogsListInfo> selBlogs = adapter.getSelInfo();
        if (selBlogs != null && selBlogs.size() > 0) {
            new ReportBlogsTask(selBlogs).execute();
            isFin = true;
        } else {
            context.customWidgets.showCenterToast("请先选择动态");
        }
        return isFin;
    }

    /**
     * Reports the selected blogs in one call. On success the items stay in the list and only the
     * selection is reset.
     */
    private class ReportBlogsTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {

        private List<GetBlogsListInfo> blogInfos;

        public ReportBlogsTask(List<GetBlogsListInfo> list) {
            this.blogInfos = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets.showProgressDialog("正在举报动态...");
        }

        @Override
        protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
            // Ids are joined the same way as in DelBlogTask, for example "12,15".
            int blogCount = blogInfos.size();
            String ids = "";
            for (int i = 0; i < blogCount; i++) {
                ids += blogInfos.get(i).blogid + ",";
            }
            return ServiceInterface.reportBlogs(context, XxtApplication.user.userid,ids.substring(0, ids.length() - 1));
        }

        @Override
        protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("举报成功");
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only logs the codes. No result is acted on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
    }

    /**
     * Shows an alert dialog rather than making mNetWarningRl visible.
     */
    public void showNetWarningView() {
        AlertUtil.show(context, R.string.net_connect_error);
    }

    public void hideNetWarningView() {
        if (mNetWarningRl != null) {
            mNetWarningRl.setVisibility(View.GONE);
        }
    }

    /**
     * The rotation is started only when the image is not already visible. Overlapping tasks
     * therefore do not restart the spin.
     */
    public void showDataLoadingView() {
        if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
            mDataLoadingIv.setVisibility(View.VISIBLE);
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
        }
    }

    /**
     * The animation is cleared before hiding so the view stops rotating.
     */
    public void hideDataLoadingView() {
        if (mDataLoadingIv != null) {
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.setVisibility(View.GONE);
        }
    }

    /**
     * Fling marks the adapter busy, while idle and touch scrolling clear the flag. The adapter is
     * notified after every state change so the visible rows redraw with the new flag.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 空闲状态
                adapter.setFlagBusy(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 触摸后滚动
                adapter.setFlagBusy(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 滚动时
                adapter.setFlagBusy(true);
                break;
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

    };
}
