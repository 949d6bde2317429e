/*
 * Lets the user compose a message: text with a live remaining-characters counter starting at 1000,
 * images from the camera or gallery behind permission requests, a reply option and an optional
 * scheduled send time. The text "请选择" in pickTimeTv is the marker for no time chosen; the
 * checkbox, the clear icon, the picker and ReplyLoad all test or restore it. ReplyLoad requires
 * non-empty text and saves mediaList through DataSave. If scheduling is on it also requires a
 * picked time, then opens PreviewEditMessageActivity with the text, reply flag, schedule flag and
 * time text. The "gone" extra hides the add-tips control and swaps the hint.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.InboxImageViewAdapter;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.databinding.ActivityEditMessageBinding;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.permission.PermissionExplainHelper;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.GlideEngine;
import net.belterio.jy.jyjy.tools.KeyName;

/**
 * 编辑消息内容
 */
public class EditMessageActivity extends BaseActivity {

    private ActivityEditMessageBinding binding;
    /**
     * Carries the editor's current length from the text watcher to the observer set up in
     * initData, which turns it into the remaining count.
     */
    private MutableLiveData<Integer> edittestLength = new MutableLiveData<>();
    /**
     * Grows in takePhoto and selectPhoto, is replaced by the adapter's onRefreshDate callback when
     * the grid changes it, and is saved in ReplyLoad.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Application context, used for the grid's layout manager and adapter.
     */
    private Context context;
    private InboxImageViewAdapter adapter;
    /**
     * Only actionStartName sets the "gone" extra; otherwise it reads as false.
     */
    private boolean gone;//多人
    /**
     * When true, ReplyLoad refuses to continue while pickTimeTv still shows the no-time marker.
     */
    private boolean timSending;//定时发送(默认不定时)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_message);
        binding.setClickProxy(new ClickProxy());
        init();
    }

    private void init() {
        context = this.getApplicationContext();
        // Shows the full 1000 before any typing; afterwards the observer shows 1000 minus the
        // current length.
        binding.remainTv.setText(String.format(getString(R.string.remain_tv), 1000));
        TextView textView = binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.edit_msg_title));
        gone = getIntent().getBooleanExtra("gone", false);
        if (gone) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            binding.addTv.setVisibility(View.INVISIBLE);
            binding.editEdit.setHint(getString(R.string.edit_hint2));
        }
        initData();
        initClick();
    }

    private void initClick() {
        binding.replyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each checkbox and picker action first hides the keyboard and clears the editor's
            // focus.
            if (KeyboardUtils.isSoftInputVisible(EditMessageActivity.this)) {
                KeyboardUtils.hideSoftInput(EditMessageActivity.this);
            }
            binding.editEdit.clearFocus();
            if (isChecked) {
                binding.replyMsg.setText(getString(R.string.notification_reply_msg2));
            } else {
                binding.replyMsg.setText(getString(R.string.notification_reply_msg));
            }
        });
        binding.addTv.setOnClickListener(view -> {
            // Appends tips_tv only while the text is under 995 characters; for example, 990
            // characters allows an append and 995 does not.
            if (binding.editEdit.getText().length() < 995) {
                String textContent = binding.editEdit.getText().toString();
                String connect = textContent + getString(R.string.tips_tv);
                // Replaces the whole content with a styled copy that highlights tips_tv in the
                // theme color; this fires afterTextChanged, which updates the counter.
                binding.editEdit.setText(CustomUtils.matcherSearchTitle(getColor(R.color.color_17B9C5), connect, getString(R.string.tips_tv)));
                // setText moves the cursor, so it is put back at the end of the new text.
                binding.editEdit.setSelection(connect.length());
            }
        });
        binding.sendTimeCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (KeyboardUtils.isSoftInputVisible(EditMessageActivity.this)) {
                KeyboardUtils.hideSoftInput(EditMessageActivity.this);
            }
            binding.editEdit.clearFocus();
            if (isChecked) {
                binding.pickTimeConstrainLayout.setVisibility(View.VISIBLE);
                timSending = true;
            } else {
                // Unchecking restores the no-time marker, so a previously picked time is dropped.
                binding.pickTimeTv.setText("请选择");
                binding.pickTimeConstrainLayout.setVisibility(View.GONE);
                timSending = false;
            }
        });
        binding.pickTimeImg.setOnClickListener(view -> {
            // Acts only when a time is set: it clears the time and puts the arrow icon back.
            if (!binding.pickTimeTv.getText().toString().equals("请选择")) {
                binding.pickTimeTv.setText("请选择");
                binding.pickTimeImg.setImageResource(R.mipmap.turn_right);
                binding.editEdit.clearFocus();
            }
        });
        binding.pickTimeConstrainLayout.setOnClickListener(view -> {
            if (KeyboardUtils.isSoftInputVisible(EditMessageActivity.this)) {
                KeyboardUtils.hideSoftInput(EditMessageActivity.this);
            }
            binding.editEdit.clearFocus();
            //最大时间选择
            final Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59);
            if (!binding.pickTimeTv.getText().toString().equals("请选择")) {
                // Parses with "yyyy-MM-dd HH:mm", so the text written by getDateToMinSec must use
                // that pattern for this to work.
                Date date = TimeUtils.string2Date(binding.pickTimeTv.getText().toString(), "yyyy-MM-dd HH:mm");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Moves the range start to the previously picked minute, with seconds 59; for
                // example, "2030-05-01 08:30" gives a lower bound of 08:30:59 that day.
                startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 59);
            }
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(EditMessageActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The icon changes to a close mark, so tapping pickTimeImg now clears the
                    // choice.
                    binding.pickTimeTv.setText(CustomUtils.getDateToMinSec(date));
                    binding.pickTimeImg.setImageResource(R.mipmap.ic_close_circle);
                }
            });
            // Year, month, day, hour and minute columns are shown and seconds are hidden; the six
            // labels follow the same order.
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitText(getString(R.string.app_complete))
                    .setCancelText("取消")
                    .setContentTextSize(16)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .setOutSideCancelable(false)
                    .setSubmitColor(EditMessageActivity.this.getColor(R.color.color_17B9C5))
                    .setCancelColor(EditMessageActivity.this.getColor(R.color.color_17B9C5))
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .setRangDate(startDate, endDate)
                    .build().show();
        });
    }

    /**
     * Handlers bound to the layout through setClickProxy.
     */
    public class ClickProxy {
        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    super.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the length from editEdit; postValue delivers it to the observer on the
                    // main thread.
                    edittestLength.postValue(binding.editEdit.getText().length());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }
            };
        }

        public void ReplyLoad(View v) {
            // Empty text shows msgNullTv and goes no further.
            if (TextUtils.isEmpty(binding.editEdit.getText())) {
                binding.msgNullTv.setVisibility(View.VISIBLE);
            } else {
                DataSave dataSave = new DataSave(EditMessageActivity.this, KeyName.pictUrlList);
                // Runs before the schedule check, so the images are saved even when the
                // missing-time toast stops the preview.
                dataSave.setDataList(KeyName.pictKey, mediaList);
                //校验定时发送策略
                if (timSending && binding.pickTimeTv.getText().toString().equals("请选择")) {
                    CustomUtils.toPushToast(EditMessageActivity.this, "请选择发送时间");
                } else {
                    // The time text is passed as displayed, and the schedule flag travels
                    // alongside it.
                    PreviewEditMessageActivity.actionStart(EditMessageActivity.this,
                            binding.editEdit.getText().toString(),
                            binding.replyCheckbox.isChecked(), timSending, binding.pickTimeTv.getText().toString());
                }
            }
        }

        public void previousClick(View view) {
            finish();
        }
    }

    /**
     * Opens the camera for one photo, appends the first result and rebuilds the grid; cancelling
     * leaves mediaList unchanged.
     */
    private void takePhoto() {
        PictureSelector.create(EditMessageActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        mediaList.add(result.get(0));
                        RecyclerViewLoad(mediaList);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Gallery multi-select with at most 9 images per pick, compressed and with a camera tile;
     * results are appended to the existing mediaList, so the limit applies to each pick.
     */
    private void selectPhoto() {
        PictureSelector.create(EditMessageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .imageSpanCount(3)
                .isPreviewImage(true)
                .isCompress(true)
                .isCamera(true)
                .synOrAsy(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each picked item is appended, and the grid is rebuilt from the whole
                        // list.
                        result.forEach(localMedia -> {
                            mediaList.add(localMedia);
                            RecyclerViewLoad(mediaList);
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void initData() {
        // Lifecycle-bound observer; for example, a length of 120 shows 880 remaining.
        edittestLength.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                binding.remainTv.setText(String.format(getString(R.string.remain_tv), 1000 - integer));

            }
        });

        // The bottom list has an empty title: position 0 opens the camera and position 1 the
        // gallery.
        binding.uploadEditRelativelayout.setOnClickListener(view -> {
            new XPopup.Builder(this)
                    .asBottomList("", new String[]{"拍照", "从手机相册选择"}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0: {
                                    //打开相机
                                    if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                                        PermissionExplainHelper.INSTANCE.showExplain(getSupportFragmentManager(), "CAMERA");
                                        RxPermissions rxPermissions = new RxPermissions(EditMessageActivity.this);
                                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                                            PermissionExplainHelper.INSTANCE.dismissExplain();
                                            if (granted) {
                                                takePhoto();
                                            } else {
                                                new XPopup.Builder(EditMessageActivity.this)
                                                        .asCustom(new CommonDialog2(EditMessageActivity.this, getString(R.string.rxper_warining), EditMessageActivity.this.getString(R.string.contain_bt), new CommonDialog2.OnItemClickListener() {
                                                            @Override
                                                            public void onClickListenerBtn() {
                                                                Intent intent = new Intent();
                                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                // A "package" URI with this app's name makes the
                                                                // settings action open this app's details page.
                                                                Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                                                intent.setData(uri);
                                                                startActivity(intent);
                                                            }
                                                        }))
                                                        .show();
                                            }
                                        });

                                    } else {
                                        takePhoto();
                                    }

                                    break;
                                }
                                case 1: {
                                    //打开相册
                                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        PermissionExplainHelper.INSTANCE.showExplain(getSupportFragmentManager(), "STORAGE");
                                        RxPermissions rxPermissions = new RxPermissions(EditMessageActivity.this);
                                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                            PermissionExplainHelper.INSTANCE.dismissExplain();
                                            if (granted) {
                                                selectPhoto();
                                            } else {
                                                new XPopup.Builder(EditMessageActivity.this)
                                                        .asCustom(new CommonDialog2(EditMessageActivity.this, getString(R.string.storage_warining), EditMessageActivity.this.getString(R.string.contain_bt), new CommonDialog2.OnItemClickListener() {
                                                            @Override
                                                            public void onClickListenerBtn() {
                                                                Intent intent = new Intent();
                                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                                                intent.setData(uri);
                                                                startActivity(intent);
                                                            }
                                                        }))
                                                        .show();
                                            }
                                        });

                                    } else {
                                        selectPhoto();
                                    }
                                    break;
                                }
                            }
                        }
                    })
                    .show();
        });


    }


    /**
     * Rebuilds a 4-column grid and a new adapter on each call. The adapter's refresh callback
     * hands mediaList the adapter's current list, so removals made in the grid reach ReplyLoad.
     * Tapping an image opens a full-screen preview at that position.
     */
    private void RecyclerViewLoad(List<LocalMedia> list) {
        binding.imgRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new InboxImageViewAdapter(context, list, true);
        binding.imgRecyclerview.setAdapter(adapter);
        adapter.setOnRefreshListener(new InboxImageViewAdapter.OnFreshListener() {
            @Override
            public void onRefreshDate(List<LocalMedia> newList) {
                mediaList = newList;
            }

            //查看大图
            @Override
            public void onViewImageListener(int position, List<String> list) {
                ImagePreview.getInstance()
                        .setContext(EditMessageActivity.this)
                        .setDownIconResId(R.mipmap.downloadimg)
                        .setIndex(position)
                        .setImageList(list)
                        .start();
            }
        });
    }

    /**
     * Launches without the "gone" extra, so gone stays false.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, EditMessageActivity.class);
        context.startActivity(starter);
    }

    //多人操作
    public static void actionStartName(Context context, boolean gone) {
        // Launcher for the multi-recipient case; passing true hides the add-tips control and uses
        // the second hint.
        Intent starter = new Intent(context, EditMessageActivity.class);
        starter.putExtra("gone", gone);
        context.startActivity(starter);
    }
}
