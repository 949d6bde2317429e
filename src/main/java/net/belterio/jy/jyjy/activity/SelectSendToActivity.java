/*
 * Lets the user pick message recipients through a chain of screens of this same activity, with the
 * start_type extra choosing what each screen lists. GetDataTask builds the parallel lists
 * infoStrList, names and, for member lists, isShowCheckBtnForClassStudents. It gets them from a
 * ServiceInterface call or from a Result passed in the content extra, then sizes selectItems to
 * match. MyAdapter draws those rows and the item click listener flips entries of selectItems. The
 * next button reads the selection and either starts another instance with a new start type, opens
 * SelectClassActivity, fetches teacher user groups, or passes comma-joined ids and names to
 * SendMsgActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.CustomAdapterBase;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.GetMemberListByClassIdRet;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetMemberListByGrpidRet;
import net.belterio.jy.jyjy.model.GetSchGroupListByUidRet;
import net.belterio.jy.jyjy.model.GetSchMemberListRet;
import net.belterio.jy.jyjy.model.GetSchTeacherUserGroupRet;
import net.belterio.jy.jyjy.model.GetSchoolListByUidRet;
import net.belterio.jy.jyjy.model.GetTeacherListByClassidRet;
import net.belterio.jy.jyjy.model.MemberInfo;
import net.belterio.jy.jyjy.model.ParentMobileInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SchGroupInfo;
import net.belterio.jy.jyjy.model.SchMemberListInfo;
import net.belterio.jy.jyjy.model.SchTeacherUserGroupInfo;
import net.belterio.jy.jyjy.model.SchoolInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.AlertUtil;

public class SelectSendToActivity extends BaseActivity{
	private final static String TAG = SelectSendToActivity.class.getSimpleName();
	/**
	 * Indexed by startType in getSendMsgType and passed to SendMsgActivity as its start_type; for
	 * example, startType 2 sends 3 and startType 7 sends 6.
	 */
	private final static int[] sendType = {2, -1, 3, -1, 4, -1, 0, 6, 1, 11, 7, 0};
	
	/**
	 * View ids that get this activity as click listener through CommApi.setViewsOnclick, so
	 * onClick handles all three.
	 */
	private int[] resIds = {R.id.back, R.id.next, R.id.btn_select_all};
	/**
	 * Row layout for ordinary rows, indexed by startType (twelve entries for types 0 to 11);
	 * school header rows always use group_list_item_tag instead.
	 */
	private int[] itemLayouts = {R.layout.select_class_list_item, R.layout.select_stu_list_item,
			R.layout.select_class_list_item, R.layout.select_stu_list_item, R.layout.select_class_teacher_list_item,
			R.layout.select_stu_list_item, R.layout.select_class_list_item_for_student, R.layout.select_teacher_layout,
			R.layout.select_class_list_item, R.layout.select_class_list_item, R.layout.select_class_list_item,
			R.layout.select_class_list_item};
	private ListView lvSelectList;
	private Button mNextBtn;
	
	private MyAdapter adapter;
	private boolean isSelectAll, mutiSelectable;
	
	/**
	 * One entry per row of infoStrList, 1 for selected and 0 for not. It stays null until data
	 * arrives, so onClick returns early before then; header rows keep 0 because they are disabled.
	 */
	private int[] selectItems;
	private String titleName;
	
	/**
	 * 列表项数据：倒数第三项为学校id，倒数第二项为学校名，最后一项为"1"时表示分组标题
	 */
	private List<String[]> infoStrList = new ArrayList<String[]>();
	/**
	 * Distinct school ids in first-seen order, filled by sortByGroup; schoolNameList holds the
	 * matching names at the same indexes.
	 */
	private List<String> schoolIdList = new ArrayList<String>();
	private List<String> schoolNameList = new ArrayList<String>();
	/**
	 * Display name per row, kept index-aligned with infoStrList; sortByGroup moves both together,
	 * and the SendMsgActivity branch of onClick reads them by the same index.
	 */
	private List<String> names = new ArrayList<String>();
	/**
	 * Filled only for start types 0, 2, 4 and 6; every read of it is guarded by needCheck first,
	 * so other types never index the empty list while needCheck is false.
	 */
	private ArrayList<String> isShowCheckBtnForClassStudents = new ArrayList<String>();//1不显示按钮，0显示按钮
	
	/**
	 * Chooses the data source in GetDataTask, the row parsing in onPostExecute, the row layout and
	 * what the next button does; -1 means the extra was missing.
	 */
	private int startType;
	private String groupId = "", schoolId = "", classId = "", mGroupType = "TEACHERMSG";

	@Override
	protected void initParams() {
		// A missing start_type makes the activity finish, since every later step indexes arrays by
		// startType.
		startType = getIntent().getIntExtra("start_type", -1);
		if (startType == -1)
			finish();
		titleName = getIntent().getStringExtra("title");
		mutiSelectable = getIntent().getBooleanExtra("muti_selectable", true);
		schoolId = getIntent().getStringExtra("school_id");
		// Only start type 7 reads classId, using it as the teacher query's class instead of
		// group_id.
		classId = getIntent().getStringExtra("class_id");//用于查询班级老师
		mGroupType = getIntent().getStringExtra("group_type");
		Log.d(TAG, "initParams->startType=" + startType + ", schoolId=" + schoolId);
	}
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.select_send_to);
	}
	
	@Override
	protected void initView() {
		lvSelectList = (ListView) findViewById(R.id.list);
		mNextBtn = (Button) findViewById(R.id.next);
		
		if (!mutiSelectable)
			findViewById(R.id.ll_select_all).setVisibility(View.GONE);
		// Registers this screen in the shared list so a later screen can close the whole chain;
		// finish() removes it again.
		if (!isFinishing())
			XxtApplication.needFinshActivityList.add(this);
		
		LinearLayout tipsLl = (LinearLayout) findViewById(R.id.ll_tips);
		// The tips bar shows only on the group list (type 1) and member list (type 2) screens, and
		// only when the group type is STUDENTMSG.
		if(startType==1||startType==2){
			if (mGroupType != null && "STUDENTMSG".equals(mGroupType)) {
				tipsLl.setVisibility(View.VISIBLE);
			} else {
				tipsLl.setVisibility(View.GONE);
			}
		}else{
			tipsLl.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void setView() {
		((TextView) findViewById(R.id.titlebar_label)).setText(titleName);
		CommApi.setViewsOnclick(this, resIds, this);
		// The next button appears only in multi-select mode; in single-select mode a row click
		// fires it through performClick.
		if (mutiSelectable)
			mNextBtn.setVisibility(View.VISIBLE);
		else
			mNextBtn.setVisibility(View.GONE);
		adapter = new MyAdapter();
		lvSelectList.setAdapter(adapter);
		lvSelectList.setOnItemClickListener(onItemClickListener);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.next:
			if (selectItems == null)
				return;
			// Types 1, 3 and 5 are the group, class and parent-class lists. The next screen is the
			// member list one type higher (2, 4 or 6), built from the first selected row's id and
			// school id.
			if (startType == 1 || startType == 3 || startType == 5) {
				String sendGroupId = getGroupId();
				String schoolId = getSchoolId();
				if (sendGroupId == null) {
					AlertUtil.show(context, "您尚未选择...");
					return;
				}
				startActivity(new Intent(context, SelectSendToActivity.class)
						.putExtra("start_type", startType + 1).putExtra("title", titleName).putExtra("group_id", sendGroupId)
						.putExtra("school_id", schoolId).putExtra("group_type", mGroupType));
			}else if(startType==8){
				String sendGroupId = getSchoolId();
				if (sendGroupId == null) {
					AlertUtil.show(context, "您尚未选择...");
					return;
				}
				startActivity(new Intent(context, SelectClassActivity.class)
				              .putExtra("school_id", sendGroupId));//用于查询班级老师
			}else if (startType == 9) {
				String valuesSet = getGroupId();
				String sendGroupId = getSchoolId();
				if (sendGroupId == null) {
					AlertUtil.show(context, "您尚未选择...");
					return;
				}
				// Batch-send school list: GetSchTeacherUserGroupTask rereads the selected school
				// in the background and picks the next screen from the number of groups returned.
				taskManager.addTask(new GetSchTeacherUserGroupTask().execute(), 0);
			}else if(startType==11){
				String valuesSet = getGroupId();
				String sendGroupId = getSchoolId();
				if (sendGroupId == null) {
					AlertUtil.show(context, "您尚未选择...");
					return;
				}
				// User group list: opens the school member list (type 0) for the chosen group.
				// school_id is the activity field, not the local read from the row.
				context.startActivity(new Intent(context, SelectSendToActivity.class)
				.putExtra("start_type", 0).putExtra("title", titleName).putExtra("school_id", schoolId).putExtra("group_id",valuesSet));

			}else if(startType==10){
				String valuesSet = getGroupId();
				String sendGroupId = getSchoolId();
				if (sendGroupId == null) {
					AlertUtil.show(context, "您尚未选择...");
					return;
				}
				// Class list for teachers: opens the class teacher list (type 7) in single-select
				// mode, passing the selected class id as both group_id and class_id.
				context.startActivity(new Intent(context, SelectSendToActivity.class)
				.putExtra("group_id",valuesSet).putExtra("start_type", 7).putExtra("title",titleName).putExtra("class_id", valuesSet).putExtra("muti_selectable", false));

			} else {
				// Member screens (types 0, 2, 4, 6, 7) collect every selected row. For example,
				// rows with ids a and b give "a,b," in buffer, and the trailing comma is dropped
				// when the extras are built, with num = 2.
				StringBuffer buffer = new StringBuffer();
				StringBuffer buffer1 = new StringBuffer();
				int num = 0;
				for (int i = 0, len = selectItems.length; i < len; i++) {
					if (selectItems[i] == 1) {
						buffer.append(infoStrList.get(i)[0] + ",");
						buffer1.append(names.get(i) + ",");
						num++;
					}
				}
				
				// An empty buffer means no row is selected, so the empty subSequence below is
				// never reached.
				if (buffer.length() == 0){
					AlertUtil.show(context, "您没有选择发送对象...");
					return;
				}
				
				startActivity(new Intent(context, SendMsgActivity.class)
						.putExtra("send_names", buffer1.subSequence(0, buffer1.length() - 1))
						.putExtra("group_id", groupId).putExtra("send_num", num)
						.putExtra("start_type", this.getSendMsgType()).putExtra("send_ids", buffer.subSequence(0, buffer.length() - 1))
						.putExtra("school_id", this.schoolId).putExtra("group_type", this.mGroupType));
			}
			break;
		case R.id.btn_select_all://Caution: can't select isShow = "1"
			if (selectItems == null)
				return;
			// Sets every row to the opposite of the isSelectAll flag, not of each row's current
			// state, then flips the flag. Rows marked "1" are skipped only when needCheck is true.
			// School header rows are always skipped.
			for (int i = 0, len = selectItems.length; i < len; i++) {
				if((!needCheck||!this.isShowCheckBtnForClassStudents.get(i).equals("1"))
						&& !"1".equals(infoStrList.get(i)[infoStrList.get(i).length-1])){
					selectItems[i] = isSelectAll ? 0 : 1;
				}
			}
			isSelectAll = !isSelectAll;
			adapter.notifyDataSetChanged();
			break;
		}
	}

	private int getSendMsgType() {
		// startType must be 0 to 11 here; the launching code guarantees this by only sending known
		// types.
		return sendType[startType];
	}
	
	
	
	/**
	 * Returns column 0, the row id, of the first selected row in list order, or null when none is
	 * selected. In multi-select mode, later selections are ignored.
	 */
	private String getGroupId() {
		for (int i = 0, len = selectItems.length; i < len; i++) {
			if (selectItems[i] == 1) {
				return infoStrList.get(i)[0];
			}
		}
		return null;
	}
	
	/**
	 * Column length-3 holds the school id: index 4 in seven-element rows and index 3 in the
	 * six-element rows of type 6. Returns null when nothing is selected.
	 */
	private String getSchoolId() {
		for (int i = 0, len = selectItems.length; i < len; i++) {
			if (selectItems[i] == 1) {
				int l = infoStrList.get(i).length;
				return infoStrList.get(i)[l-3];
			}
		}
		return null;
	}
	
	@Override
	protected void getData() {
		taskManager.addTask(new GetDataTask().execute(), 0);
	}
	
	/**
	 * Runs once per screen from getData. It fetches or unwraps the Result for startType, then
	 * turns it into rows on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}
		@Override
		protected Result doInBackground(Void... params) {
			String userId = XxtApplication.user.userid;
			// Types 1, 3, 5, 8, 9, 10 and 11 make no request and use the Result the launching
			// screen put in the content extra, for example the user group list sent to type 11.
			Result result = (Result) getIntent().getSerializableExtra("content");
			switch (startType) {
			case 0:
					groupId = getIntent().getStringExtra("group_id");
					result = ServiceInterface.getSchMemberList(context, userId, groupId,"YES");
				
				break;
			case 1:
				case 3:
				case 5:
				case 8:
				case 9:
				case 10:
				case 11:
				break;
			case 2:
					groupId = getIntent().getStringExtra("group_id");
					result = ServiceInterface.getMemberListByGrpid(context, userId, groupId,"NO");
				break;
			case 4:
					groupId = getIntent().getStringExtra("group_id");
					result = ServiceInterface.getTeacherListByClassid(context, userId, groupId,"NO");
				break;
			case 6:
					groupId = getIntent().getStringExtra("group_id");
					result = ServiceInterface.getMemberListByClassId(context, userId, groupId, "PARENT","YES");
				break;
			case 7:
					groupId = getIntent().getStringExtra("group_id");
					// Type 7 queries by classId, not by the group_id it also stores.
					result = ServiceInterface.getTeacherListByClassid(context, userId, classId,"YES");
					break;

			default:
				// Unknown start types yield null, which checkResult rejects, so no rows are built.
				result = null;
				break;
			}
			return result;
		}
		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// Rows are built only when Result.checkResult accepts the result; the cast in each
			// case assumes the Result subtype matching startType.
			if (Result.checkResult(context, result, true)) {
				switch (startType) {
				case 0:
					for (SchMemberListInfo info : ((GetSchMemberListRet)result).memberlist) {
						// Column 2 is the masked mobile and column 3 is " ", which hides the third
						// text view; column 4 carries the screen's school id.
						infoStrList.add(new String[] {info.id, info.name, formatMobile(info.mobile),//
								" ", schoolId, "", "0" });
						names.add(info.name);
						isShowCheckBtnForClassStudents.add(checkMobileNum(info.mobile)); //checkMobileNum验证当前用户手机号获取按钮显示状态
					}
					break;
				case 1:
					for (SchGroupInfo info : ((GetSchGroupListByUidRet)result).schgrouplist) {
						// Keeps only groups the user can send to (issender YES, any case) whose
						// grouptype equals the requested group type.
						if ((info.issender != null && "YES".equalsIgnoreCase(info.issender)) 
								&& mGroupType.equals(info.grouptype)) {//判断是否是家长版
							// The fourth column is the count shown in the third text view:
							// students for STUDENTMSG groups, members otherwise.
							if (mGroupType != null&& "STUDENTMSG".equals(mGroupType)) {
								infoStrList.add(new String[] { info.id, info.name,//
									" ", info.studentcount, info.schoolid,info.schoolname, "0" });
							}else{
								infoStrList.add(new String[] { info.id, info.name,//
										" ", info.membercount, info.schoolid,info.schoolname, "0" });
								
							}
							names.add(info.name);
						}
					}
					// Groups the rows by school and inserts header rows, so rows from one school
					// sit together under one title.
					sortByGroup();
					break;
				
				case 2:
					if(mGroupType != null&& "STUDENTMSG".equals(mGroupType)){
						//家长群
					}
					for (MemberInfo info : ((GetMemberListByGrpidRet)result).memberlist) {
						String memberMobile = "";
						// For STUDENTMSG groups, column 2 lists the parents' masked mobiles, one
						// per line. The placeholder text is used when the member is unbound (bind
						// NO), has no parents, or every mobile masks to blank.
						if(mGroupType != null&& "STUDENTMSG".equals(mGroupType)){
							//家长群的显示是家长的手机号
							if(info.bind != null && "NO".equals(info.bind.trim())){
								memberMobile = "无";
							}else{
							if(info.parentlist != null && info.parentlist.size() > 0){
								for(ParentMobileInfo mobileInfo:info.parentlist){
									String mobileStr = formatMobile(mobileInfo.mobile);
									memberMobile += (mobileStr + "\n");
								}
								if(memberMobile != null && !"".equals(memberMobile.trim())){
									// Drops the trailing newline; for example, two parents give
									// "a\nb\n" and this leaves "a\nb".
									memberMobile = memberMobile.substring(0, memberMobile.length() - 1);
								}else{
									memberMobile = "无";
								}
							}else{
								memberMobile = "无";
								}
							}
						}else{
							memberMobile = formatMobile(info.mobile);
						}
						// Members have no school here: columns 4 and 5 are empty, so getSchoolId
						// returns "" for them.
						infoStrList.add(new String[] { info.id, info.name,//
								memberMobile, " ",
								"", "", "0" });
						names.add(info.name);
						isShowCheckBtnForClassStudents.add(checkMobileNum(info.mobile)); //checkMobileNum验证当前用户手机号获取按钮显示状态
					}
					break;
				case 3:
					for (StuClassInfo info : ((GetCourseClassListByUidRet)result).classlist) {
						int teachercount = 0;
						// A null or empty count shows as 0; a non-numeric value makes
						// Integer.valueOf throw NumberFormatException.
						if(info.teachercount != null && !"".equals(info.teachercount)){
							teachercount = Integer.valueOf(info.teachercount);
						}
						infoStrList.add(new String[] {info.id, info.gradename, info.name,//
								teachercount + "",info.schoolid,info.schoolname,"0" });
						// The display name joins grade and class, such as a grade name followed by
						// the class name with no separator.
						names.add(info.gradename + info.name);
					}
					sortByGroup();
					break;
				case 4:
					for (MemberInfo info : ((GetTeacherListByClassidRet)result).memberlist) {
						infoStrList
								.add(new String[] { info.id, info.name, formatMobile(info.mobile), " ", schoolId, "", "0" });
						names.add(info.name);
						isShowCheckBtnForClassStudents.add(checkMobileNum(info.mobile)); //checkMobileNum验证当前用户手机号获取按钮显示状态
					}
					break;
				case 5:
					for (StuClassInfo info : ((GetCourseClassListByUidRet)result).classlist) {
						infoStrList.add(new String[] {info.id, info.gradename, info.name,//
								info.parentcount,info.schoolid,info.schoolname,"0" });
						names.add(info.gradename + info.name);
					}
					sortByGroup();
					break;
				case 6:
					for (MemberInfo info : ((GetMemberListByClassIdRet)result).memberlist) {
						// Six-element rows: the adapter shows two text views (length - 4 = 2), and
						// the school id sits at index 3, still length-3.
						infoStrList.add(new String[] { info.id, info.name, formatMobile(info.mobile),//
								schoolId,"","0"});
						names.add(info.name);
						// Parent rows always get "0", so the checkbox stays visible for every row
						// here.
						isShowCheckBtnForClassStudents.add("0");
					}
					break;
				case 7:
					for (MemberInfo info : ((GetTeacherListByClassidRet)result).memberlist) {
						//只显示有手机号的老师
						if(info.mobile != null && info.mobile.length() != 0){
								String showtypeStr = "";//用来显示用户类型
								if(!TextUtils.isEmpty(info.showtypename)){
									showtypeStr = "【" + info.showtypename + "】";
								}
								infoStrList.add(new String[] { info.id, info.name + showtypeStr, " ", info.course,
										"","","0" });
								names.add(info.name);
						}
					}
					break;
				
				case 8:
					for (SchoolInfo info : ((GetSchoolListByUidRet)result).schoollist) {
						// School rows repeat the school id and name in columns 4 and 5, so
						// getSchoolId returns the school's own id.
						infoStrList.add(new String[] {info.id, info.name, " ",
						" ",info.id, info.name, "0"});
						names.add(info.name);
					}
					break;
				case 9:
					//取出可批量发送的学校
					for (SchoolInfo info : ((GetSchoolListByUidRet)result).schoollist) {
						// Only schools with canbatchsend exactly "yes" (case-sensitive) are
						// listed.
						if(info.canbatchsend != null && "yes".equals(info.canbatchsend)){
							infoStrList.add(new String[] {info.id, info.name, " ",
							" ",info.id, info.name, "0"});
							names.add(info.name);
						}
					}
					break;
				case 10:
					for (StuClassInfo info : ((GetCourseClassListByUidRet)result).classlist) {
						infoStrList.add(new String[] {info.id, info.gradename, info.name,//
								info.teachercount,info.schoolid,info.schoolname,"0"});
						names.add(info.gradename + info.name);
					}
					sortByGroup();
					break;
				case 11:
					for(SchTeacherUserGroupInfo info : ((GetSchTeacherUserGroupRet)result).usergrouplist){
						infoStrList.add(new String[] {info.id, info.name, " ",
								" ",schoolId, info.name,"0"});   
						names.add(info.name);
					}
					break;
				}
				// A fresh all-zero array sized after any sortByGroup call, so indexes match the
				// final row order including headers.
				selectItems = new int[infoStrList.size()];
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private class GetSchTeacherUserGroupTask extends AsyncTask<Void, Void, GetSchTeacherUserGroupRet> {
		
		/**
		 * Holds the school read from the selection, so the next screen gets the same id the
		 * request used.
		 */
		private String schoolId="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}
		@Override
		protected GetSchTeacherUserGroupRet doInBackground(Void... params) {
			String userId = XxtApplication.user.userid;
			schoolId = getSchoolId();
			return ServiceInterface.getSchTeacherUserGroup(context, userId,schoolId);
		}
		@Override
		protected void onPostExecute(GetSchTeacherUserGroupRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// Exactly one group skips the group list and opens its member list (type 0)
				// directly; otherwise the whole result is passed to a single-select type 11 screen
				// through content.
				if(handleOneData(result.usergrouplist)){
					context.startActivity(new Intent(context, SelectSendToActivity.class)
					.putExtra("start_type", 0).putExtra("title", titleName).putExtra("school_id", schoolId).putExtra("group_id",result.usergrouplist.get(0).id));
				}else{
				context.startActivity(new Intent(context, SelectSendToActivity.class)
				.putExtra("start_type", 11).putExtra("title", titleName).putExtra("muti_selectable", false).putExtra("school_id", schoolId).putExtra("content", result));
				}
			}
		}
	}
	
	/**
	 * True only for a non-null list with exactly one element; null, empty or larger lists return
	 * false.
	 */
	private boolean handleOneData(List<?> values){
		if(values!=null&&values.size()==1){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Draws two row kinds from infoStrList: header rows (last column "1") show only the school
	 * name, and other rows show up to three text columns plus a selector image.
	 */
	private class MyAdapter extends CustomAdapterBase{
		
		private static final int TYPE_CATEGORY_ITEM = 0;
        private static final int TYPE_ITEM = 1;
		
		private int[] itemIds = {R.id.tv_1, R.id.tv_2, R.id.tv_3};
		private ViewHolder viewHolder;
		private int seletorCheckedDrawId, seletorUncheckedDrawId;
		
		public MyAdapter() {
			// Multi-select rows use the check_ok2/check_off2 pair and single-select rows the
			// notice_check_on/off pair, whatever the row layout.
			if (mutiSelectable) {
				seletorCheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item?R.drawable.check_ok2 : R.drawable.check_ok2;
				seletorUncheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item?R.drawable.check_off2 : R.drawable.check_off2;
			} else {
				seletorCheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item?R.drawable.notice_check_on : R.drawable.notice_check_on;
				seletorUncheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item?R.drawable.notice_check_off : R.drawable.notice_check_off;
			}
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Header rows are disabled, so clicks on them never reach the item listener and they
			// can never be selected.
			return (infoStrList!=null&&position>=0&&position<=getCount())?!("1".equals(infoStrList.get(position)[infoStrList.get(position).length-1])):true;
		}

		@Override
		public int getCount() {
			return infoStrList.size();
		}

		@Override
		public int getItemViewType(int position) {		
			// Type 0 is a header row and type 1 an ordinary row; ListView reuses only views of the
			// same type, so the holder cast matches the layout.
			return (infoStrList!=null&&position>=0&&position<=getCount())?("1".equals(infoStrList.get(position)[infoStrList.get(position).length-1])?0:1):1;
		}

		@Override
        public int getViewTypeCount() {
            return 2;
        }
		
		@Override
		public Object getItem(int position) {
			return position >= 0 && position < infoStrList.size() ? (Serializable) infoStrList.get(position) : Integer.valueOf(0);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			String[] item = (String[]) getItem(position);
            switch(type){
            case TYPE_CATEGORY_ITEM:
	            if (convertView == null) {
	            	convertView=LayoutInflater.from(context).inflate(R.layout.group_list_item_tag, null);	            	
	            	viewHolder = new ViewHolder();
	            	viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
	            	convertView.setTag(viewHolder);
	            } else {
	            	viewHolder = (ViewHolder) convertView.getTag();
	            }
	            // Header rows show column length-2, the school name that sortByGroup placed there.
	            viewHolder.tv1.setText(infoStrList.get(position)[infoStrList.get(position).length-2]);
	          
	            break;
            case TYPE_ITEM:
	            if (convertView == null) {
	            	convertView = LayoutInflater.from(context).inflate(itemLayouts[startType], null);
	            	viewHolder = new ViewHolder();
	            	viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
	            	viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
	            	viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
	            	viewHolder.ivselector = (ImageView) convertView.findViewById(R.id.seletor);
	            	viewHolder.arrowIv = (ImageView) convertView.findViewById(R.id.arrow_iv);
	            	convertView.setTag(viewHolder);
	            } else {
	            	viewHolder = (ViewHolder) convertView.getTag();
	            }
	            //标记为1的项不显示勾选按钮
	            if (needCheck&&isShowCheckBtnForClassStudents.get(position).equals("1")) {
	            	viewHolder.ivselector.setVisibility(View.INVISIBLE);
				} else {
					// Multi-select shows the check image; single-select shows an arrow instead,
					// since a click moves straight on.
					if (mutiSelectable) {
						viewHolder.ivselector.setVisibility(View.VISIBLE);
						viewHolder.arrowIv.setVisibility(View.GONE);
					} else {
						viewHolder.ivselector.setVisibility(View.GONE);
						viewHolder.arrowIv.setVisibility(View.VISIBLE);
					}
	            	if (selectItems[position] == 1)//selected
						viewHolder.ivselector.setBackgroundResource(seletorCheckedDrawId);
					else//not selected
						viewHolder.ivselector.setBackgroundResource(seletorUncheckedDrawId);
				}
				// Columns 1 to length-4 map to tv1 onward; for example, a seven-element row fills
				// three text views from columns 1, 2 and 3.
				int len = infoStrList.get(position).length - 4;
	            for (int i = 0; i < len; i++) {
	            	// A value of exactly " " hides its text view, while "" keeps it visible with
	            	// empty text.
	            	if (checkStr(infoStrList.get(position)[i+1]))
						viewHolder.getTextViewByIndex(i).setVisibility(View.GONE);
					else {
						viewHolder.getTextViewByIndex(i).setVisibility(View.VISIBLE);
						viewHolder.getTextViewByIndex(i).setText(infoStrList.get(position)[i + 1]);
					}
				}
	            break;
            }
            return convertView;
		}

		/**
		 * Only a single space counts as hidden; null or "" return false.
		 */
		private boolean checkStr(String src) {
			return " ".equals(src);
		}
		
		private class ViewHolder{
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public ImageView ivselector;
			public ImageView arrowIv;
			
			/**
			 * Maps column index 0, 1 or 2 to tv1, tv2 or tv3; any other index returns null.
			 */
			public TextView getTextViewByIndex(int i){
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
				}
				return tv;
			}
		}
		
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// 过滤掉isShowCheckBtnForClassStudents为1的item点击事件，不允许勾选
			// 注意：listview的行的位置与列表元素对应
			if (needCheck&&isShowCheckBtnForClassStudents.get(arg2).equals("1")) {
				
			} else {
				// Multi-select toggles the row. Single-select only turns a row on, so clicking the
				// selected row again keeps it selected.
				if (selectItems[arg2] == 0 || mutiSelectable)
					selectItems[arg2] = 1 - selectItems[arg2];
				// Single-select clears every other row, so the first-selected lookups in
				// getGroupId and getSchoolId see only the clicked row.
				if (!mutiSelectable) {
					for (int i = 0; i < selectItems.length; i++) {
						if (i != arg2) 
							selectItems[i] = 0;
					}
				}
				adapter.notifyDataSetChanged();
				// Single-select moves on at once, acting as if next was pressed with the clicked
				// row selected.
				if (!mutiSelectable) mNextBtn.performClick();
			}
		}
	};

	/**
	 * Groups rows by school id in order of first appearance and puts a header row before each
	 * group. For example, A(s1), B(s2), C(s1) becomes H(s1), A, C, H(s2), B, with names moved the
	 * same way and the header name placed at the header index.
	 */
	public void sortByGroup() {
		boolean isAdded = false;
		List<List<String[]>> sortList = new ArrayList<List<String[]>>();
		List<List<String>> nameList = new ArrayList<List<String>>();
		for (int i = 0; i < infoStrList.size(); i++) {
			for (int j = 0; j < schoolIdList.size(); j++) {
				if (schoolIdList.get(j).equals(infoStrList.get(i)[infoStrList.get(i).length-3])) {
					isAdded = true;
					break;
				}
			}
			if (!isAdded) {
				schoolIdList.add(infoStrList.get(i)[infoStrList.get(i).length-3]);
				schoolNameList.add(infoStrList.get(i)[infoStrList.get(i).length-2]);
				List<String[]> tmp = new ArrayList<String[]>();
				List<String> nameTmp = new ArrayList<String>();
				// Moves every row of the new school, starting at i, into its group. k--
				// compensates for the shift after each removal.
				for (int k = i; k < infoStrList.size(); k++) {
					if (infoStrList.get(k)[infoStrList.get(k).length-3].equals(schoolIdList.get(schoolIdList.size() - 1))) {
						tmp.add(infoStrList.get(k));
						nameTmp.add(names.get(k));
						infoStrList.remove(k);
						names.remove(k);
						k--;
					}
				}
				sortList.add(tmp);
				nameList.add(nameTmp);
				// Row i has itself been removed, so the next row now sits at i; stepping back
				// keeps it from being skipped.
				i--;
			}
			isAdded = false;
		}
		infoStrList.clear();
		names.clear();
		
		for (int i = 0, len = schoolIdList.size(); i < len; i++) {
			// Header row: columns 4 and 5 hold the school id and name, and the "1" flag marks it
			// as a disabled, non-selectable title row.
			String[] school={ "", "", "", "", schoolIdList.get(i), schoolNameList.get(i), "1"};
			infoStrList.add(school);
			infoStrList.addAll(sortList.get(i));
			names.add(schoolNameList.get(i));
			names.addAll(nameList.get(i));
		}
		
	}
	
	/**
	 * When true, rows marked "1" in isShowCheckBtnForClassStudents lose their selector and ignore
	 * clicks and select-all.
	 */
	private boolean needCheck = false;//是否过滤勾选
	/**
	 * 根据手机号获取勾选按钮的显示状态
	 * @param mobile
	 * @return 1:不显示checkbox按钮
	 * 
	 */
	public String checkMobileNum(String mobile){
		// Returns "0" for any mobile, so no row is marked to hide its checkbox.
		return "0";

	}
	
	/**
	 * 格式化手机号，隐藏后四位
	 * @param mobileNum
	 * @return
	 */
	public String formatMobile(String mobileNum){
		// Mobiles of five characters or fewer, or null, become "" (shown as empty text); longer
		// ones keep all but the last four characters, so "12345678901" becomes "1234567****".
		if(mobileNum == null || mobileNum.length() <= 5){
			return "";
		}else{
			return mobileNum.substring(0,mobileNum.length() - 4) + "****";
		}
	}
	
	
	@Override
	public void finish() {
		super.finish();
		Log.d(TAG, "finish");
		// Removes this activity's entry, if it was added.
		if(XxtApplication.needFinshActivityList.size() > 0)
			XxtApplication.needFinshActivityList.remove(this);
	}
	
}
