/*
 * Loads the teacher's checked leave-request list into a pull-to-refresh list. It uses the server
 * when the network is up and a local database cache otherwise. getData runs once at construction.
 * After that, pull-to-refresh and scrolling to the end start network tasks of type 0 (reload from
 * id 0) or type 1 (the page after theLastIdMem). A successful reload replaces the list and
 * rewrites the cache table, while a page only appends. The task fields, checked with
 * TaskUtil.isTaskFinished, keep loads from overlapping, and isFirstIn limits the cache fallback to
 * one run.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.CheckedLeaveListAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetLeaveListCheckedByTeacherUserIdInfoDaoImpl;
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdInfo;
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdRet;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class CheckedLeaveHelper extends PullToRefreshListHelper {

  private final static String TAG = CheckedLeaveHelper.class.getSimpleName();
  private List<GetLeaveListCheckedByTeacherUserIdInfo> leaveList;
  private CheckedLeaveListAdapter adapter;
  /**
   * Running network task. It is compared before a new request is started, so overlapping network
   * loads are not launched.
   */
  private AsyncTask<?, ?, ?> task;
  private AsyncTask<?, ?, ?> taskFromDb;
  /**
   * Id of the last row shown, used as the base of the next page request. It stays "0" until rows
   * arrive and is parsed with Long.parseLong in doOnScrollToTheEnd.
   */
  private String theLastIdMem = "0";
  private View mRootView;
  /**
   * Set only by a pull-to-refresh. The next task's onPreExecute reads and clears it, hiding the
   * footer instead of showing the loading label.
   */
  boolean isdoOnRefresh = false;
  private GetLeaveListCheckedByTeacherUserIdInfoDaoImpl getLeaveListCheckedByTeacherUserIdInfoDaoImpl;
  /**
   * Makes the cache fallback run at most once, on the first offline load or a failed first
   * request.
   */
  private boolean isFirstIn = true;

  public CheckedLeaveHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView, View rootView) {
    super(context, pullToRefreshListView);
    this.context = context;
    this.mRootView = rootView;
    initParams();
  }

  /**
   * The DAO must exist before getData, because both the cache task and the network task's
   * onPostExecute use it.
   */
  protected void initParams() {
    getLeaveListCheckedByTeacherUserIdInfoDaoImpl = new GetLeaveListCheckedByTeacherUserIdInfoDaoImpl(context);
    getData();
  }

  @Override
  protected void setListViewAdapter() {
    // The adapter holds this list, and the tasks change it in place and then call
    // notifyDataSetChanged. For that to work, it must not be reassigned elsewhere.
    leaveList = new ArrayList<GetLeaveListCheckedByTeacherUserIdInfo>();
    adapter = new CheckedLeaveListAdapter(context, leaveList, null);

    actualListview.setSelector(new ColorDrawable(0));
    actualListview.setCacheColorHint(0);
    actualListview.setAdapter(adapter);

    actualListview.setOnScrollListener(mScrollListener);
  }

  protected void getData() {
    // Online with no network task running loads the first page. Offline with the cache task idle
    // reads the cache and clears isFirstIn, so a later failed response does not append the cached
    // rows a second time. In any other case nothing starts.
    if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
      task = new GetLeaveListCheckedByTeacherUserIdTask(0, 0, "").execute();
    } else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
      taskFromDb = new GetLeaveListByTeacherUserIdFromDbTask().execute();
      isFirstIn = false;
    }
  }

  @Override
  protected void doOnRefresh() {
    // A pull needs the network and both tasks idle. Otherwise the indicator is closed at once and
    // a toast is shown, and no cache reload happens.
    if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
      isdoOnRefresh = true;
      task = new GetLeaveListCheckedByTeacherUserIdTask(0, 0, "").execute();
    } else {
      pullToRefreshListView.onRefreshComplete();
      context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");

    }
  }

  @Override
  protected void doOnItemClick(View view, int position, long id) {
  }

  @Override
  protected void doOnItemLongClick(View view, int position, long id) {
  }

  @Override
  protected void doOnScrollToTheEnd() {
    Log.d(TAG, "doOnScrollToTheEnd test");
    // The network is not checked here, so an offline request fails and goes to the cache-fallback
    // branch. Example: after a page ending with id "512", this asks for up to 20 rows with base
    // 512 and direction "DOWN".
    if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
      task = new GetLeaveListCheckedByTeacherUserIdTask(1, Long.parseLong(theLastIdMem), "DOWN").execute();
    }
  }
  AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      // The adapter's busy flag is true only while flinging. Refreshing after every state change
      // redraws rows with the new flag, for example when a fling settles to IDLE.
      switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
          adapter.setFlagBusy(false);
          break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
          adapter.setFlagBusy(false);
          break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
          adapter.setFlagBusy(true);
          break;
        default:
          break;
      }
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
  };
  private class GetLeaveListCheckedByTeacherUserIdTask extends AsyncTask<Void, Void, GetLeaveListCheckedByTeacherUserIdRet> {
    private long baseLeaveId;
    /**
     * Page size: a response with fewer rows than this marks the end of the list.
     */
    private int size = 20;
    private String directicon;
    private int type;

    // 0刷新 1加载更多
    public GetLeaveListCheckedByTeacherUserIdTask(int type, long baseRegisterId, String directicon) {
      this.type = type;
      this.baseLeaveId = baseRegisterId;
      this.directicon = directicon;
      // A base id of 0 always sends an empty direction, so a first-page request never carries
      // "DOWN".
      if (baseRegisterId == 0)
        this.directicon = "";
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
      // A normal load shows the loading label in the footer. A pull-to-refresh hides the footer,
      // since the list header already shows progress.
      if (!isdoOnRefresh) {
        ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
      } else {
        footerView.setVisibility(View.GONE);
      }
      isdoOnRefresh = false;
    }

    @Override
    protected GetLeaveListCheckedByTeacherUserIdRet doInBackground(Void... params) {
      Log.d(TAG, "GetLeaveListCheckedByTeacherUserIdTask test");
      return ServiceInterface.getLeaveListCheckedByTeacherUserId(context, XxtApplication.user.userid, String.valueOf(baseLeaveId), directicon, String.valueOf(size));
    }

    @Override
    protected void onPostExecute(GetLeaveListCheckedByTeacherUserIdRet result) {
      try {
        super.onPostExecute(result);
        // Only a reload closes the pull indicator; load-more never opened it.
        if (type == 0) {
          pullToRefreshListView.onRefreshComplete();
        }
        footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);

        if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
          isFirstIn = false;
          if (result.studentleavelist != null && result.studentleavelist.size() > 0) {
            for (GetLeaveListCheckedByTeacherUserIdInfo msg : result.studentleavelist) {
              // Each row is stamped with the current user's id, so getLeaveFromDb can filter
              // cached rows by userid.
              msg.userid = XxtApplication.user.userid;
            }
            theLastIdMem = result.studentleavelist.get(result.studentleavelist.size() - 1).id;
            Log.d(TAG, "test studentleavelist.size=" + result.studentleavelist.size());
            // Example: 20 rows means more may exist; 7 rows sets reachEnd.
            if (result.studentleavelist.size() < size) {
              reachEnd = true;
            } else {
              reachEnd = false;
            }
            switch (type) {
              case 0:
                // 刷新
                leaveList.clear();
                leaveList.addAll(result.studentleavelist);
                adapter.notifyDataSetChanged();
                // A reload rewrites the whole cache table with the new first page. The DELETE has
                // no userid condition, and rows added by load-more are never cached.
                getLeaveListCheckedByTeacherUserIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_checked_by_teacher_user_id_info",null);
                getLeaveListCheckedByTeacherUserIdInfoDaoImpl.insertList(leaveList);
                break;
              case 1:
                // 加载更多
                leaveList.addAll(result.studentleavelist);
                adapter.notifyDataSetChanged();
                break;
            }
          } else {
            // An empty response ends paging. On a reload it also empties the list and the cache,
            // so old rows do not linger.
            reachEnd = true;
            if (type == 0) {
              leaveList.clear();
              adapter.notifyDataSetChanged();
              getLeaveListCheckedByTeacherUserIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_checked_by_teacher_user_id_info",null);
            }
          }

        } else {
          // On a failed response, the cache is read only if no request has succeeded yet and the
          // cache has not already been loaded.
          if (isFirstIn) {
            taskFromDb = new GetLeaveListByTeacherUserIdFromDbTask().execute();
            isFirstIn = false;
          }
        }
        if (reachEnd) {
          ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
        } else {
          ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
        }

      } catch (Exception e) {
        // Exceptions while applying the result are logged and then handled like a failed response,
        // with the same one-time cache fallback.
        e.printStackTrace();
        if (isFirstIn) {
          taskFromDb = new GetLeaveListByTeacherUserIdFromDbTask().execute();
          isFirstIn = false;
        }
      }
    }
  }

  private class GetLeaveListByTeacherUserIdFromDbTask extends AsyncTask<Void, Void, GetLeaveListCheckedByTeacherUserIdRet> {

    public GetLeaveListByTeacherUserIdFromDbTask() {
      super();
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
      if (!isdoOnRefresh) {
        ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
      } else {
        footerView.setVisibility(View.GONE);
      }
      isdoOnRefresh = false;
    }

    @Override
    protected GetLeaveListCheckedByTeacherUserIdRet doInBackground(Void... params) {
      // Cached rows are wrapped in the network result type. getLeaveFromDb returns an empty list,
      // never null, when there is no user or no rows.
      GetLeaveListCheckedByTeacherUserIdRet resGetLeaveListRet = new GetLeaveListCheckedByTeacherUserIdRet();
      resGetLeaveListRet.code = "0";
      resGetLeaveListRet.studentleavelist = getLeaveFromDb();
      return resGetLeaveListRet;
    }

    @Override
    protected void onPostExecute(GetLeaveListCheckedByTeacherUserIdRet result) {
      super.onPostExecute(result);
      footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
      footerView.setVisibility(View.VISIBLE);
      // Cached rows are appended, not swapped in. theLastIdMem moves to the last cached row so
      // that scrolling to the end continues paging from there.
      if (result != null && result.studentleavelist != null && result.studentleavelist.size() > 0) {
        theLastIdMem = result.studentleavelist.get(result.studentleavelist.size() - 1).id;
        leaveList.addAll(result.studentleavelist);
        adapter.notifyDataSetChanged();
      }
      setFooterText();
    }
  }

  /**
   * 从数据库中获取
   */
  private ArrayList<GetLeaveListCheckedByTeacherUserIdInfo> getLeaveFromDb() {
    ArrayList<GetLeaveListCheckedByTeacherUserIdInfo> dbLeaves = new ArrayList<GetLeaveListCheckedByTeacherUserIdInfo>();

    // With no logged-in user the query is skipped and the list stays empty. Otherwise only rows
    // whose userid matches the current user are read.
    if (XxtApplication.user != null) {
      String sql = "userid=?";
      String[] params = { XxtApplication.user.userid };
      List<GetLeaveListCheckedByTeacherUserIdInfo> dbLeaveTmp = getLeaveListCheckedByTeacherUserIdInfoDaoImpl.find(
          null, sql, params, null, null, null, null);
      if (dbLeaveTmp != null) {
        dbLeaves.addAll(dbLeaveTmp);
      }
    }
    return dbLeaves;
  }

  /**
   * Public entry point that behaves exactly like a pull-to-refresh, including its network and
   * idle-task checks.
   */
  public void refresh() {
    doOnRefresh();
  }

}
