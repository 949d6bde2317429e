/*
 * Entry screen for joining a class, either by scanning a QR code or by opening the search screen.
 * The title-bar scan icon launches the capture screen for a result. onActivityResult turns the
 * scanned text into a class lookup, routes the user to the identity or authentication screen, and
 * writes the class details to MMKV. A JSON payload must carry the type JOIN_CLASS, and its uuid is
 * what gets sent; any other text is sent as the uuid itself. Failed lookups show the server's
 * message in a dialog.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.yzq.zxinglibrary.android.CaptureActivity;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassGuideBinding;
import net.belterio.jy.jyjy.entity.QrclassEntity;
import net.belterio.jy.jyjy.entity.QrcodeDataEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 添加班级引导界面
 */
public class JoinClassGuideActivity extends BaseActivity {
    private static final String TAG = "JoinClassGuideActivity";
    private ActivityJoinClassGuideBinding binding;
    /**
     * Request code for the scan; onActivityResult ignores results that carry any other code.
     */
    private int REQUEST_CODE_SCAN = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class_guide);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_guide);

        initUI();
    }

    private void initUI() {
        TextView title = binding.titleLayout.findViewById(R.id.tv_title);
        title.setText(getString(R.string.add_class));

        ImageView scan = binding.titleLayout.findViewById(R.id.nav_scan);
        scan.setVisibility(View.VISIBLE);
        // The result comes back through onActivityResult, with the scanned text in the
        // codedContent extra.
        scan.setOnClickListener(v -> startActivityForResult(new Intent(JoinClassGuideActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN));

        binding.searchLinearlayout.setOnClickListener(v -> startActivity(new Intent(JoinClassGuideActivity.this, JoinClassSearchActivity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and missing data are dropped without any feedback.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && null != data) {
            String stringExtra = data.getStringExtra("codedContent");
            // 判断二维码的类型
            if (stringExtra.startsWith("{") && stringExtra.contains("type")) {
                //说明是JSON类型的数据
                QrcodeDataEntity qrcodeDataEntity;
                try {
                    // Gson's syntax errors extend JsonParseException, so malformed JSON is caught
                    // here and reported as an unsupported code.
                    qrcodeDataEntity = new Gson().fromJson(stringExtra, QrcodeDataEntity.class);
                } catch (JsonParseException e) {
                    CustomUtils.toPushToast(JoinClassGuideActivity.this, "不支持该二维码");
                    return;
                }

                String uuid = qrcodeDataEntity.getUuid();
                // The constant is compared first, so a payload without a type field falls through
                // to the unsupported toast instead of throwing.
                if ("JOIN_CLASS".equals(qrcodeDataEntity.getType())) {
                    //加入班级二维码
                    ApiService.create(Api.class).schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null), "", uuid).observe(this, qrclassEntity -> {
                        if (qrclassEntity != null) {
                            if (qrclassEntity.getCode().equals("SUCCESS")) {
                                // Teachers go to the identity screen to pick parent or teacher,
                                // and everyone else goes straight to authentication as a parent.
                                // Both paths pass false for the passcode flag.
                                if (qrclassEntity.getData().isTeacher()) {
                                    //跳转到进入班级身份界面
                                    JoinClassIdentity.actionStart(JoinClassGuideActivity.this, false);
                                } else {
                                    //跳转到加入班级信息填写界面
                                    AuthenticationActivity.actionStart(JoinClassGuideActivity.this, Constants.type_parent, false);
                                }

                                // Runs only on SUCCESS, so a failed lookup leaves previously
                                // stored join values in place.
                                MMKVStoreInformation(qrclassEntity);
                            } else {
                                // Non-SUCCESS replies show the server's msg in a single-button
                                // dialog; a null reply shows nothing at all.
                                new XPopup.Builder(JoinClassGuideActivity.this).asCustom(new EditSingleBlueDialog(JoinClassGuideActivity.this, qrclassEntity.getMsg())).show();
                            }
                        }
                    });
                } else {
                    CustomUtils.toPushToast(JoinClassGuideActivity.this, "不支持该二维码");
                }
            } else {
                //uuid就是二维码值
                ApiService.create(Api.class).schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null), "", stringExtra).observe(this, qrclassEntity -> {
                    if (qrclassEntity != null) {
                        if (qrclassEntity.getCode().equals("SUCCESS")) {
                            if (qrclassEntity.getData().isTeacher()) {
                                //跳转到进入班级身份界面
                                JoinClassIdentity.actionStart(JoinClassGuideActivity.this, false);
                            } else {
                                //跳转到加入班级信息填写界面
                                AuthenticationActivity.actionStart(JoinClassGuideActivity.this, Constants.type_parent, false);
                            }

                            MMKVStoreInformation(qrclassEntity);
                        } else {
                            new XPopup.Builder(JoinClassGuideActivity.this).asCustom(new EditSingleBlueDialog(JoinClassGuideActivity.this, qrclassEntity.getMsg())).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Needs only a context, since this screen reads no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, JoinClassGuideActivity.class));
    }

    /**
     * Writes six keys. The display name joins the MMKV value stored under the grade code with the
     * class name. For example, grade code g3 stored as "Grade 3" plus class name "Class 2" gives
     * "Grade 3Class 2"; with nothing stored under g3, the name is just "Class 2". Numeric IDs are
     * stored as strings.
     */
    private void MMKVStoreInformation(QrclassEntity qrclassEntity) {
        MMKVTools.getInstance().setString(KeyName.join_class_type, Constants.join_class_qr);
        MMKVTools.getInstance().setString(KeyName.join_class_name, MMKVTools.getInstance().getString(qrclassEntity.getData().getGradeDcode(), "") + qrclassEntity.getData().getSchoolClassName());
        MMKVTools.getInstance().setString(KeyName.join_class_id, String.valueOf(qrclassEntity.getData().getSchoolClassId()));
        MMKVTools.getInstance().setString(KeyName.join_class_schoolName, qrclassEntity.getData().getSchoolName());
        MMKVTools.getInstance().setString(KeyName.schoolId, String.valueOf(qrclassEntity.getData().getSchoolId()));
        MMKVTools.getInstance().setString(KeyName.join_gradedCode, qrclassEntity.getData().getGradeDcode());
    }

    /**
     * Opens the system app-details settings page for this app's own package.
     */
    CommonDialog2.OnItemClickListener onItemClickListener = new CommonDialog2.OnItemClickListener() {
        @Override
        public void onClickListenerBtn() {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    };
}
