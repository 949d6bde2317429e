/*
 * Shows the class-push screen, where the user picks recipients and then moves on to writing the
 * message. Each time the screen resumes, init sets the title and the stored organization name,
 * then starts FindSendUserCountTask to count the rows in the send-user table. The task's result
 * sets is_next. That flag controls two things: whether the next button opens EditMessageActivity,
 * and whether back finishes directly or first asks for confirmation through CommonDialog3, whose
 * confirm action returns to MainHomeActivity. The parent and teacher rows both open
 * SendMsgClassActivity and differ only in the constant they pass.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.XPopup;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog3;
import net.belterio.jy.jyjy.databinding.ActivityClassMsgBinding;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 班级推送
 */
public class ClassMsgActivity extends BaseActivity {
    private static final String TAG = "ClassMsgActivity";
    private ActivityClassMsgBinding binding;
    /**
     * Stays false until the first count finishes with a nonzero value, so before then back simply
     * finishes and next does nothing.
     */
    private boolean is_next;//判断跳转
    /**
     * Set in onCreate before onResume runs init, so the count task always finds it ready; it is
     * only read on the task's worker thread.
     */
    private MsgDatabase myDatabase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_class_msg);
        myDatabase = MsgDatabase.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling init here instead of in onCreate re-counts on every return to the foreground, so
        // is_next matches the table's current rows; the listeners are set again each time,
        // replacing the earlier ones.
        init();
    }

    private void init() {
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.class_msg));
        ImageView back = binding.titleLayout.findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With recipients already counted, leaving asks for confirmation first, and the
                // dialog's confirm action is onItemClickListener below.
                if (is_next) {
                    new XPopup.Builder(ClassMsgActivity.this)
                            .asCustom(new CommonDialog3(ClassMsgActivity.this, ClassMsgActivity.this.getString(R.string.tips), ClassMsgActivity.this.getString(R.string.tips_wrong), onItemClickListener))
                            .show();
                } else {
                    finish();
                }
            }
        });

        // Falls back to an empty label when no organization name has been stored.
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        // The count query runs in doInBackground off the main thread, and the views are only
        // touched in onPostExecute on the main thread.
        new FindSendUserCountTask().execute();
        initClick();
    }

    private void initClick() {
        binding.parentLinearlayout.setOnClickListener(view -> {
            SendMsgClassActivity.actionStart(view.getContext(), Constants.SCHOOL_CLASS_PARENT);
        });
        binding.teacherLinearlayout.setOnClickListener(view -> {
            SendMsgClassActivity.actionStart(view.getContext(), Constants.SCHOOL_CLASS_TEACHER);
        });

        binding.nextBtn.setOnClickListener(view -> {
            // Clicks are ignored while the count is zero; the button is then shown in the 50
            // percent color.
            if (is_next) {
                EditMessageActivity.actionStart(ClassMsgActivity.this);
            }

        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainHomeActivity in the
     * task, and finish closes this screen as well.
     */
    CommonDialog3.OnItemClickListener onItemClickListener = () -> {
        Intent intent = new Intent(ClassMsgActivity.this, MainHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    };

    //查询发送人员数量
    private class FindSendUserCountTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes the write
         * visible to the main thread.
         */
        private int countNumber;

        @Override
        protected Void doInBackground(Void... voids) {
            countNumber = myDatabase.sendMsgUserDao().getSendMsgUserCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A count of zero clears is_next, dims the button and shows the zero count.
            // This is the only place is_next becomes true.
            if (countNumber != 0) {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                is_next = true;
                // For example, a count of 3 is formatted into the people_number string as 3.
                binding.numberTv.setText(String.format(getString(R.string.people_number), countNumber));
            } else {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
                is_next = false;
                binding.numberTv.setText(String.format(getString(R.string.people_number), countNumber));
            }

        }
    }


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassMsgActivity.class);
        context.startActivity(intent);
    }
}
