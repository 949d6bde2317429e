/*
 * Entry screen for composing messages: it shows the current school and up to four message-type
 * rows, each opening its own compose screen. The server decides which rows are visible for the
 * stored organization; when it allows none, a dialog offers the join-class guide. Schools come
 * from the login info call, and the school picker opens only when more than one exists. Choosing a
 * school reloads the rows, clears the local send-message table and notifies the server. That table
 * is also cleared on every resume.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.customview.ExchangeSchoolParPopView;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgBinding;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SendMsgActivity extends BaseActivity {

    private ActivitySendMsgBinding binding;
    private MsgDatabase myDatabase;

    /**
     * Starts empty, so taps on the school row do nothing until initSchool's reply replaces it.
     */
    private List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> schoolList = new ArrayList<>();

    /**
     * Called by the school popup with the chosen name. It clears local draft data and reloads the
     * visible rows, which read the organization id from MMKV at the time of the call.
     */
    ExchangeSchoolParPopView.OnClickListener exchangeOnClickListener = new ExchangeSchoolParPopView.OnClickListener() {
        @Override
        public void onSchoolNameListener(String schoolName) {
            binding.schoolTv.setText(schoolName);

            initShowLineaLayout();

            new DeleteAllDataBaseTask().execute();
            // Sends the stored token and organization id for the school switch.
            ApiService.create(Api.class).exchangeList(MMKVTools.getInstance().getString(KeyName.token, null),
                    MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(SendMsgActivity.this, entity -> {
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg);

        //获取root数据库
        myDatabase = MsgDatabase.getInstance(this);

        init();
        initSchool();
        initShowLineaLayout();

        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "Message_Send_Appear");
    }

    private void init() {
        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.send_msg));

        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));

        //跳转到班级通知界面
        binding.classMsgLinearlayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Message_Send_ClassMsg_Click");
            // Each row stores its message type in MMKV before opening its screen, so the next
            // screen can read which kind of message is being sent.
            MMKVTools.getInstance().setString(KeyName.message_type, Constants.class_messageType);
            ClassMsgActivity.actionStart(this);
        });

        //跳转到年级通知界面
        binding.gradeMsgLinearlayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Message_Send_GradeMsg_Click");
            MMKVTools.getInstance().setString(KeyName.message_type, Constants.grade_messageType);
            SendMsgGradeActivity.actionStart(this);
        });

        //跳转到联系教师界面
        binding.contactTeacherLinearlayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Message_Send_ContactTeacher_Click");
            MMKVTools.getInstance().setString(KeyName.message_type, Constants.contain_messageType);
            SendMsgContactActivity.actionStart(this);
        });

        //跳转到讨论组界面
        binding.groupMsgLinearlayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Message_Send_GroupMsg_Click");
            MMKVTools.getInstance().setString(KeyName.message_type, Constants.group_messageType);
            GroupMsgActivity.actionStart(this);
        });

        binding.schoolConstrainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one school there is nothing to switch to, so no popup is shown.
                if (schoolList.size() <= 1) {
                    return;
                }
                createSchoolNameDialog();
            }
        });
    }

    private void createSchoolNameDialog() {
        new XPopup.Builder(this).atView(binding.schoolConstrainlayout).asCustom(new ExchangeSchoolParPopView(this,
                schoolList, exchangeOnClickListener)).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume and whenever the user returns from a compose screen, so any
        // stored recipient or draft rows are removed each time.
        new DeleteAllDataBaseTask().execute();

    }

    private void initSchool() {
        ApiService.create(Api.class).loginuInfo(MMKVTools.getInstance().getString(KeyName.token, null)).observe(this,
                new Observer<LoginMsgEntity>() {
                    @Override
                    public void onChanged(LoginMsgEntity loginMsgEntity) {
                        if (loginMsgEntity != null) {
                            if (loginMsgEntity.getCode().equals("SUCCESS")) {
                                // Replaces the list with the reply's schools; the arrow image
                                // shows only when switching is possible, and a size of zero leaves
                                // it unchanged.
                                schoolList = loginMsgEntity.getData().getUserSchoolInfos();
                                if (schoolList.size() == 1) {
                                    binding.img.setVisibility(View.INVISIBLE);
                                } else if (schoolList.size() > 1) {
                                    binding.img.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
        );
    }

    //显示对应的栏目
    private void initShowLineaLayout() {
        // Asks which message types are allowed for the current organization; non-success or null
        // replies change nothing.
        ApiService.create(Api.class).getOutList(MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this, outListEntity -> {
            if (outListEntity != null) {
                if (outListEntity.getCode().equals("SUCCESS")) {
                    // Hides all four rows first, so rows allowed for a previously selected school
                    // do not stay visible.
                    binding.gradeMsgLinearlayout.setVisibility(View.GONE);
                    binding.classMsgLinearlayout.setVisibility(View.GONE);
                    binding.groupMsgLinearlayout.setVisibility(View.GONE);
                    binding.contactTeacherLinearlayout.setVisibility(View.GONE);

                    if (!outListEntity.getData().isEmpty()) {
                        showLinearLayout(outListEntity.getData());
                    } else {
                        // No allowed types leads to a dialog whose action opens the join-class
                        // guide.
                        new XPopup.Builder(SendMsgActivity.this)
                                .asCustom(new CommonDialog2(SendMsgActivity.this,
                                        getString(R.string.dialog_no_send),
                                        getString(R.string.contain_send), onItemClickListener))
                                .show();
                    }
                }
            }
        });
    }

    private void showLinearLayout(List<String> data) {
        data.forEach(s -> {
            // Type strings not listed here are ignored, and their rows stay hidden.
            switch (s) {
                case "SCHOOLCLASS_MESSAGE": //班级
                    binding.classMsgLinearlayout.setVisibility(View.VISIBLE);
                    break;
                case "GROUP_MESSAGE": //讨论组
                    binding.groupMsgLinearlayout.setVisibility(View.VISIBLE);
                    break;
                case "GRADE_MESSAGE": //年级
                    binding.gradeMsgLinearlayout.setVisibility(View.VISIBLE);
                    break;
                case "CONTACTTEACHER_MESSAGE": //联系教师
                    binding.contactTeacherLinearlayout.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Invoked from the no-permission dialog; opens the join-class guide on top of this screen.
     */
    CommonDialog2.OnItemClickListener onItemClickListener = () -> {
        JoinClassGuideActivity.actionStart(SendMsgActivity.this);
    };

    public static void actionStart(Context cxt) {
        Intent intent = new Intent(cxt, SendMsgActivity.class);
        cxt.startActivity(intent);
    }

    /**
     * Empties the send-message table off the main thread; nothing needs updating on the UI
     * afterwards.
     */
    private class DeleteAllDataBaseTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            myDatabase.sendMsgUserDao().deleteMsgAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }
}
