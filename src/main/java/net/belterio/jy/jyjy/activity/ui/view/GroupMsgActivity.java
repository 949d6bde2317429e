/*
 * Entry screen for sending a group message. It shows the organization name stored in MMKV, offers
 * three group entries that each open SendMsgGroupActivity with their own message type, and counts
 * the recipients already stored in the local MsgDatabase. The count runs as a background AsyncTask
 * on every resume. Its result sets is_next, which enables the next button and decides whether back
 * asks for confirmation. Confirming that dialog returns to MainHomeActivity; with no recipients,
 * back simply finishes.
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
import net.belterio.jy.jyjy.databinding.ActivityGroupMsgBinding;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class GroupMsgActivity extends BaseActivity {

    private ActivityGroupMsgBinding binding;
    /**
     * True only while the stored recipient count is non-zero.
     */
    private boolean is_next;
    private String type;
    /**
     * Kept for FindGroupCountTask, which reads the recipient count through its DAO.
     */
    private MsgDatabase myDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_msg);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_group_msg);
        myDatabase = MsgDatabase.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count and button state refresh after returning from a group
        // picker; click listeners are reassigned each time.
        init();
    }

    private void init(){
        TextView textView = binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.group_msg));
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name,""));

        // The query runs off the main thread; until onPostExecute runs, is_next keeps its previous
        // value, so an early tap on back or next uses the old state.
        new FindGroupCountTask().execute();

        initClick();
        ImageView imageView=binding.titleLayout.findViewById(R.id.tv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With recipients chosen, back shows a CommonDialog3 warning instead of leaving;
                // the dialog's confirm goes through onItemClickListener.
                if (is_next){
                    new XPopup.Builder(GroupMsgActivity.this)
                            .asCustom(new CommonDialog3(GroupMsgActivity.this,
                                    getString(R.string.tips),
                                    getString(R.string.tips_wrong),
                                    onItemClickListener)).show();
                }else {
                    finish();
                }

            }
        });
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainHomeActivity in the task
     * before it is shown, then this screen also finishes.
     */
    CommonDialog3.OnItemClickListener onItemClickListener=()->{
        Intent intent=new Intent(GroupMsgActivity.this,MainHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    };

    private void initClick(){
        binding.setLinearlayout.setOnClickListener(v -> SendMsgGroupActivity.actionStart(this, Constants.group_set_messageType,getString(R.string.set_group)));

        binding.teacherLinearlayout.setOnClickListener(v -> SendMsgGroupActivity.actionStart(this, Constants.group_tea_messageType,getString(R.string.teacher_group)));

        binding.stuLinearlayout.setOnClickListener(v -> SendMsgGroupActivity.actionStart(this, Constants.group_stu_messageType,getString(R.string.stu_group)));

        // Does nothing while the stored recipient count is zero, matching the half-tone button
        // color.
        binding.nextBtn.setOnClickListener(v -> {
            if (is_next){
                EditMessageActivity.actionStart(this);
            }
        });
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context,GroupMsgActivity.class);
        context.startActivity(intent);
    }

    public static void actionStartToCount(Context context,String type){
        Intent intent = new Intent(context,GroupMsgActivity.class);
        // The extra is stored under the key "type".
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /*
    查询本地数据库中的发送对象人数
     */
    private class FindGroupCountTask extends AsyncTask<Void, Void, Void> {
        private int countNumber;

        @Override
        protected Void doInBackground(Void... voids) {
            countNumber = myDatabase.sendMsgUserDao().getSendMsgUserCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // 在这里处理查询结果
            if(countNumber!=0){
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                is_next=true;
                binding.numberTv.setText(String.format(getString(R.string.people_number),countNumber));
            }else {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
                is_next=false;
                binding.numberTv.setText(String.format(getString(R.string.people_number),countNumber));
            }
        }
    }
}
