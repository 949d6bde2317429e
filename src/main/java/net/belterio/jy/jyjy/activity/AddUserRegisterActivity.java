/*
 * Shows a registration form whose title, description and user name arrive as Intent extras, and
 * submits the rows the user selects. getData reads the extras and fills the text views through
 * refreshView and setContent. setContent draws inline image and audio markers as icons. It also
 * binds AddUserRegisterAdapter to mRegisterItemList, and onItemClick toggles rows through that
 * adapter. The OK button checks the adapter's selected items, then runs AddUserRegisterTask, which
 * joins their ids and typed values with "|" and calls ServiceInterface.addUserRegister. On success
 * the activity returns RESULT_OK and finishes.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.AddUserRegisterAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.widget.SubListView;

public class AddUserRegisterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final String TAG = VoteDetailActivity.class.getSimpleName();

	private TextView mTitleTv;
	private TextView mCommTv;
	private TextView mRegistNameTv;
	private AddUserRegisterAdapter adapter;
	private SubListView mOptionLv;
	private Button mEnsureBtn;
	private AsyncTask<?, ?, ?> addUserRegister;

	/**
	 * Shared loader that updatePic asks for image bitmaps, passing picWidth as the target width.
	 */
	private AsyncImageLoader mAsyncImageLoader;
	// 图片显示宽度
	private int picWidth;
	private String mTitle;
	private String mComm;
	private String mUname;
	private String mRegisterId;
	private List<GetRegisterItemsByRegisterIdInfo> mRegisterItemList = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
	/**
	 * While this holds "1", onItemClick toggles the previously clicked row back before toggling
	 * the new one, so rows behave like a single choice.
	 */
	private String mCheckFlag = "1";

	/**
	 * Position and row view of the last clicked row, used only in single-choice mode; -1 and null
	 * mean no row has been clicked yet.
	 */
	private int mCurPos = -1;
	private View mCurView = null;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_user_register);
	}

	@Override
	protected void initView() {
		mTitleTv = (TextView) findViewById(R.id.add_user_register_title_tv);
		mCommTv = (TextView) findViewById(R.id.add_user_register_comm_tv);
		mRegistNameTv = (TextView) findViewById(R.id.add_user_register_regist_name_tv);
		mEnsureBtn = (Button) findViewById(R.id.add_user_register_ok_btn);
		mOptionLv = (SubListView) findViewById(R.id.add_user_register_lv);

		View rootView = findViewById(R.id.vote_detail_root_ll);
		CommApi.setViewsOnclick(rootView, new int[] { R.id.back,
				R.id.add_user_register_ok_btn }, this);
	}

	@Override
	protected void setView() {
	}

	@Override
	protected void getData() {

		// Screen width in pixels minus a 50-unit margin converted by CommApi.getPx and
		// DisplayUtil.dip2px. It must be set before refreshView, because setContent starts image
		// loads with this width.
		picWidth = getWidth()
				- DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("register_title");
		mComm = intent.getStringExtra("register_comm");
		mUname = intent.getStringExtra("register_uname");
		mRegisterId = intent.getStringExtra("register_id");
		// refreshView only touches the text views, so it can run before the adapter exists.
		refreshView();
		// The adapter shares mRegisterItemList; later, indexOf on this same list maps a selected
		// item to its row position.
		adapter = new AddUserRegisterAdapter(this, mRegisterItemList);
		mOptionLv.setAdapter(adapter);
		mOptionLv.setOnItemClickListener(this);
	}

	private void refreshView() {
		// Missing extras are shown as empty text rather than passed to setText as null.
		if (mTitle == null) {
			mTitleTv.setText("");
		} else {
			mTitleTv.setText(mTitle);
		}
		if (mUname == null) {
			mRegistNameTv.setText("");
		} else {
			mRegistNameTv.setText(mUname);
		}
		setContent(mCommTv, mComm);

	}

	/**
	 * 设置content内容
	 * 
	 * @param comm
	 */
	private void setContent(final TextView view, String comm) {

		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		// The spans are laid over a copy of comm. Each matched marker range is covered by an
		// ImageSpan, so the raw marker text is drawn as an icon instead.
		final SpannableString ss = new SpannableString(comm);
		Matcher imgMatcher = MediaFileUtil.getFilePath(comm, ":<imgsrc=", "imgsrc/>:");
		Matcher audioMatcher = MediaFileUtil.getFilePath(comm, ":<auddiosrc=", "andiosrc/>:");
		Drawable img = context.getResources().getDrawable(R.drawable.default_image);
		Drawable audio = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		// ImageSpan draws the drawable at its bounds, and a fresh drawable's bounds are empty, so
		// each icon is sized to its intrinsic dimensions here.
		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
		audio.setBounds(0, 0, audio.getIntrinsicWidth(), audio.getIntrinsicHeight());

		// Each image marker first gets the placeholder icon. updatePic then adds the real
		// thumbnail over the same start and end, either at once or from a later callback.
		while (imgMatcher.find()) {
			ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(span, imgMatcher.start(), imgMatcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", span);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0);
			datas.add(map);

			updatePic(view, ss, imgMatcher.group(), imgMatcher.start(),
					imgMatcher.end());
		}

		// Audio markers only get the voice icon; nothing is loaded for them.
		while (audioMatcher.find()) {
			ImageSpan span = new ImageSpan(audio, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(span, audioMatcher.start(), audioMatcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", span);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1);
			datas.add(map);
		}
		// The callbacks in updatePic call setText again with this same SpannableString, so
		// thumbnails that arrive later replace what is shown.
		view.setText(ss);
	}

	// 设置图片到textview
	private void updatePic(final TextView view, final SpannableString ss,
			String imageCache, final int start, final int end) {

		try {

			// 获取图片缓存地址
			String imageUrl = imageCache.substring(":<imgsrc=".length(),
					imageCache.length() - "imgsrc/>:".length());
			// The callback adds a thumbnail span when imageLoaded delivers a bitmap. A non-null
			// return value is applied directly below.
			Bitmap cacheImage = mAsyncImageLoader.loadDrawable(picWidth,
					imageUrl, new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageSpan span = new ImageSpan(
									context, ImageUtil
											.getThumbnailBmp(imageDrawable));
							// Resetting the text is needed for the TextView to draw the newly
							// added span. start and end are the captured marker range.
							ss.setSpan(span, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							view.setText(ss);
						}
					});

			if (cacheImage != null) {
				ImageSpan span = new ImageSpan(context,
						ImageUtil.getThumbnailBmp(cacheImage));
				ss.setSpan(span, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		// Reads the full width of the default display in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		return width;
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add_user_register_ok_btn:
			List<GetRegisterItemsByRegisterIdInfo> selItems = adapter.getSelItems();
			// Nothing is sent when no row is selected; a toast asks the user to choose.
			if(selItems == null || selItems.size() == 0){
				customWidgets.showCustomToast("请选择投票选项！");
				return;
			} else {
				int count = selItems.size();
				for(int i=0;i<count;i++){
					GetRegisterItemsByRegisterIdInfo itemInfo = selItems.get(i);
					// Items of type "2" carry free text. The EditText is looked up in the list row
					// at the item's index in mRegisterItemList, and an empty value stops the
					// submission with a toast.
					if(itemInfo.itemtype != null && "2".equals(itemInfo.itemtype)){
						View childView = mOptionLv.getChildAt(mRegisterItemList.indexOf(itemInfo));
						EditText itemValueEt = (EditText) childView.findViewById(R.id.user_register_item_value_et);
						if(itemValueEt.getText() == null || "".equals(itemValueEt.getText().toString())){
							customWidgets.showCustomToast("选中的输入项中请输入内容！");
							return;
						}
					}
					
				}
			}

			// A new task starts only when the previous one has finished, so repeated taps do not
			// submit twice. The task is also registered with taskManager.
			if (TaskUtil.isTaskFinished(addUserRegister)) {
				addUserRegister = new AddUserRegisterTask().execute();
				taskManager.addTask(addUserRegister, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the submission off the UI thread. The OK button stays disabled and a progress dialog
	 * shows from onPreExecute until onPostExecute.
	 */
	private class AddUserRegisterTask extends AsyncTask<Void, Void, Result> {

		public AddUserRegisterTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEnsureBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在提交投票信息...");
		}

		@Override
		protected Result doInBackground(Void... params) {

			List<GetRegisterItemsByRegisterIdInfo> selItems = adapter.getSelItems();
			int count = selItems.size();
			String ids = "";
			String comm = "";
			for(int i=0;i<count;i++){
				// ids collects every selected id followed by "|". The last bar is dropped when
				// sending; for example, ids 3 and 7 give "3|7|", then "3|7".
				ids += (selItems.get(i).id + "|");
					
				if(selItems.get(i).itemtype != null && "2".equals(selItems.get(i).itemtype)){
					View childView = mOptionLv.getChildAt(mRegisterItemList.indexOf(selItems.get(i)));
					EditText itemValueEt = (EditText) childView.findViewById(R.id.user_register_item_value_et);
					// comm holds only the values of type-"2" items, in selection order, joined by
					// "|".
					comm += (itemValueEt.getText().toString() + "|");
				}
			}
			// The trailing bar is stripped only when at least one value was collected, so an empty
			// comm is sent as "".
			if(!("".equals(comm))){
				comm =comm.substring(0, comm.length()-1); 
			}
			if(XxtApplication.getInstance().user != null){
				if(XxtApplication.getInstance().user.roleid.equals("P_USER")){
					return ServiceInterface.addUserRegister(context,
							XxtApplication.getInstance().user.userid,
							ids.substring(0, ids.length()-1), mRegisterId, "", "", "", comm);
				}
			}
			return ServiceInterface.addUserRegister(context,
					XxtApplication.getInstance().user.userid,
					ids.substring(0, ids.length()-1), mRegisterId, "", "", "", comm);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// If Result.checkResult rejects the result, the button is re-enabled for a retry and
			// the screen stays open.
			if (!Result.checkResult(context, result, true)) {
				mEnsureBtn.setEnabled(true);
				return;
			}
			customWidgets.showCustomToast("投票成功！");
			mEnsureBtn.setEnabled(true);
			// RESULT_OK tells the calling activity that the submission succeeded.
			setResult(RESULT_OK);
			finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, after clicking row 2 and then row 5, the second click toggles row 2 back,
		// then toggles row 5, and mCurPos becomes 5. Clicking the same row again toggles it twice,
		// so it stays checked.
		if("1".equals(mCheckFlag)){
			if(mCurPos != -1 && mCurView != null){
				adapter.changeCheckStatus(mCurView, mCurPos);
			}
			mCurView = view;
			mCurPos = position;
		}

		adapter.changeCheckStatus(view, position);
	}
}
