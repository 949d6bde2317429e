/*
 * Shows a grid of device pictures for multi-selection, optionally limited to one folder, and hands
 * the selection back to the screen that opened it. init gathers images from AlbumHelper, sorts
 * them newest first and seeds mSelectedBitmap from the "selected_pic" extra. initListener then
 * updates that list as grid items are toggled. Items flagged isFromCamera are counted once at
 * start and subtracted from both the shown count and the shown limit. The finish button starts the
 * class named by "back_class_name" with the current selection, while preview and back reopen other
 * screens with the incoming intent.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.AlbumGridViewAdapter;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.ImageBucket;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.util.AlbumHelper;

/**
 * 这个是进入相册显示所有图片的界面
 */
public class AlbumActivity extends Activity {
	/**
	 * Folders returned by AlbumHelper, replaced on every init; being static, the list outlives
	 * this activity instance.
	 */
	public static List<ImageBucket> contentList;
	/**
	 * Placeholder decoded from plugin_camera_no_pictures in each onCreate and kept in a public
	 * static field.
	 */
	public static Bitmap bitmap;
	private Button okButton, back, preview;
	private TextView tv;
	private GridView gridView;
	private Intent intent;
	private Context mContext;
	private static final String TAG = AlbumActivity.class.getSimpleName();
	private ArrayList<ImageItem> dataList;
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
	private AlbumGridViewAdapter gridImageAdapter;
	private AlbumHelper helper;
	private String className;
	/**
	 * Number of pictures in the incoming selection marked isFromCamera, subtracted in every count
	 * label; for example a limit of 9 with 2 camera pictures shows "/7".
	 */
	private int mFromCameraCount = 0;

	ImageButton cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		mContext = this;
		// The receiver is registered here and unregistered in onDestroy; the two calls must stay
		// paired, because unregisterReceiver throws for a receiver that is not registered.
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		registerReceiver(broadcastReceiver, filter); // 注册广播
		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.plugin_camera_no_pictures);
		init();
		initListener();
		// 这个函数主要用来控制预览和完成按钮的状态
		isShowOkBt();

	}

	/**
	 * Any "data.broadcast.action" broadcast only redraws the grid from the adapter's current data.
	 * It runs on the main thread, so it cannot run before onCreate has built gridImageAdapter.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){
		public void onReceive(Context context, Intent intent) {
			gridImageAdapter.notifyDataSetChanged();
		}
		
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	private void init() {
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		contentList = helper.getImagesBucketList(true);
		dataList = new ArrayList<ImageItem>();
		// A folder picked in ImageFile ("bucket_name") limits the grid to its pictures.
		String bucketName = getIntent().getStringExtra("bucket_name");
		// A null bucket_name keeps every folder; otherwise only folders whose name matches exactly
		// contribute images.
		for (int i = 0; i < contentList.size(); i++) {
			if (bucketName == null || bucketName.equals(contentList.get(i).bucketName)) {
				dataList.addAll(contentList.get(i).imageList);
			}
		}
		// This is a JVM system property, so it stays set for the rest of the process, not only for
		// this sort.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
		Collections.sort(dataList, new FileComparator()); // 按照最后修改日期排序
		back = (Button) findViewById(R.id.back);
		cancel = (ImageButton) findViewById(R.id.cancel);
		cancel.setOnClickListener(new CancelListener());
		back.setOnClickListener(new BackListener());
		preview = (Button) findViewById(R.id.preview);
		preview.setOnClickListener(new PreviewListener());

		intent = getIntent();
		Bundle bundle = intent.getExtras();
		ArrayList<ImageItem> selectedBitmap = null;
		if (bundle != null) {
			selectedBitmap = (ArrayList<ImageItem>) bundle
					.getSerializable("selected_pic");
			className = bundle.getString("back_class_name");
			Log.d(TAG, "init->className=" + className);
		}

		// The selection is rebuilt from the extra each time init runs, and the camera count is
		// recomputed from it below.
		mSelectedBitmap.clear();
		mFromCameraCount = 0;
		if (selectedBitmap != null) {
			mSelectedBitmap.addAll(selectedBitmap);
		}
		
		for (ImageItem item : mSelectedBitmap) {
			if (item.isFromCamera)
				mFromCameraCount++;
		}

		gridView = (GridView) findViewById(R.id.myGrid);
		gridImageAdapter = new AlbumGridViewAdapter(this, dataList,
				mSelectedBitmap);
		gridView.setAdapter(gridImageAdapter);
		tv = (TextView) findViewById(R.id.myText);
		gridView.setEmptyView(tv);
		okButton = (Button) findViewById(R.id.ok_button);
		// Example: with a limit of 9 and an incoming selection of 5, 2 of them from the camera,
		// the label reads "(3/7)".
		okButton.setText(getResources().getString(R.string.complete) + "("
				+ (mSelectedBitmap.size() - mFromCameraCount) + "/" + (Contants.album_sel_num-mFromCameraCount) + ")");
	}

	private void initListener() {

		gridImageAdapter
				.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(ToggleButton toggleButton,
							int position, boolean isChecked, Button chooseBt) {
						Log.d(TAG, "onItemClick->mFromCameraCount=" + mFromCameraCount);
						// Both sides subtract the same camera count, so this is size >=
						// album_sel_num. At the limit every tap is turned back to unchecked:
						// tapping an already selected picture removes it, while tapping a new one
						// shows the only_choose_num toast.
						if (mSelectedBitmap.size() - mFromCameraCount >= Contants.album_sel_num-mFromCameraCount) {
							toggleButton.setChecked(false);
							chooseBt.setVisibility(View.VISIBLE);
							chooseBt.setBackgroundResource(R.drawable.pic_unchecked);
							if (!removeOneData(dataList.get(position))) {
								Toast.makeText(AlbumActivity.this,
										getResources().getString(R.string.only_choose_num),
										Toast.LENGTH_SHORT).show();
							}

						} else {

							if (isChecked) {
								chooseBt.setVisibility(View.VISIBLE);
								chooseBt.setBackgroundResource(R.drawable.pic_checked);
								mSelectedBitmap.add(dataList
										.get(position));
								okButton.setText(getResources().getString(
										R.string.complete)
										+ "("
										+ (mSelectedBitmap.size() - mFromCameraCount)
										+ "/" + (Contants.album_sel_num-mFromCameraCount) + ")");
							} else {
								mSelectedBitmap.remove(dataList
										.get(position));
								chooseBt.setVisibility(View.VISIBLE);
								chooseBt.setBackgroundResource(R.drawable.pic_unchecked);
								okButton.setText(getResources().getString(
										R.string.complete)
										+ "("
										+ (mSelectedBitmap.size() - mFromCameraCount)
										+ "/" + (Contants.album_sel_num-mFromCameraCount) + ")");
							}
							isShowOkBt();
						}
					}
				});
		okButton.setOnClickListener(new AlbumSendListener());

	}

	/**
	 * Removes the item and refreshes the count label when it is selected. When it is not selected,
	 * returns false without any change, which the caller uses to show the limit toast.
	 */
	private boolean removeOneData(ImageItem item) {
		if (mSelectedBitmap.contains(item)) {
			mSelectedBitmap.remove(item);
			okButton.setText(getResources().getString(R.string.complete) + "("
					+ (mSelectedBitmap.size() - mFromCameraCount) + "/"
					+ (Contants.album_sel_num-mFromCameraCount) + ")");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the count label, then enables preview and finish in white when anything is selected, or
	 * disables them in grey when nothing is. The selection size includes camera pictures, so a
	 * selection made only of camera pictures still enables both.
	 */
	public void isShowOkBt() {
		if (mSelectedBitmap.size() > 0) {
			okButton.setText(getResources().getString(R.string.complete) + "("
					+ (mSelectedBitmap.size() - mFromCameraCount) + "/"
					+ (Contants.album_sel_num-mFromCameraCount) + ")");
			preview.setPressed(true);
			okButton.setPressed(true);
			preview.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
		} else {
			okButton.setText(getResources().getString(R.string.complete) + "("
					+ (mSelectedBitmap.size() - mFromCameraCount) + "/"
					+ (Contants.album_sel_num-mFromCameraCount) + ")");
			preview.setPressed(false);
			preview.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			preview.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_OK and closes; other keys are not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		return false;

	}

	private class CancelListener implements View.OnClickListener {// 取消按钮的监听器
		@Override
		public void onClick(View v) {
			finish();
		}

	}

	private class BackListener implements View.OnClickListener {// 返回按钮监听器
		@Override
		public void onClick(View v) {
			// Reuses the incoming intent, so its extras, including the original selected_pic, go
			// along to ImageFile.
			intent.setClass(AlbumActivity.this, ImageFile.class);
			startActivity(intent);
		}

	}

	private class AlbumSendListener implements View.OnClickListener {// 发送按钮的监听器
		@Override
		public void onClick(View v) {
			// Class.forName needs a full class name; if back_class_name does not resolve, the
			// error is only printed and nothing is started. FLAG_ACTIVITY_CLEAR_TOP brings back an
			// existing instance of that screen by clearing the activities above it.
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			try {
				Class<?> cls = Class.forName(className);
				startActivity(new Intent(AlbumActivity.this, cls)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
								"selected_pic", mSelectedBitmap));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	private class PreviewListener implements View.OnClickListener {// 预览按钮的监听

		public void onClick(View v) {
			// Does nothing with an empty selection. Otherwise it adds "position" as the string "1"
			// to the incoming intent and opens GalleryActivity with it.
			if (mSelectedBitmap.size() > 0) {
				intent.putExtra("position", "1");
				intent.setClass(AlbumActivity.this, GalleryActivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Orders by File.lastModified descending, newest first; a missing file reports 0 and so sorts
	 * last. Each comparison reads both files' times from disk.
	 */
	private class FileComparator implements Comparator<ImageItem> {
		@Override
		public int compare(ImageItem lhs, ImageItem rhs) {
			if (new File(lhs.imagePath).lastModified() < new File(
					rhs.imagePath).lastModified()) {
				return 1;
			} else if (new File(lhs.imagePath).lastModified() == new File(
					rhs.imagePath).lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}
	@Override
	protected void onRestart() {
		// Re-applies the button state when this screen comes back into view.
		isShowOkBt();
		super.onRestart();
	}
}
