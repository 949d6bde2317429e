/*
 * Shows who has read and who has replied to one outbox message group, in two tabs that share one
 * count bar and one RecyclerView. actionStart passes the group id, title and reply flag as extras;
 * init reads them, sets the title and loads the read list first. Selecting the read tab fetches
 * the read list again. Selecting the other tab fetches the reply list only when replies are
 * enabled, and otherwise hides the counts and list behind an empty notice. Each fetch writes its
 * two counts into the same text views and replaces the adapter with a new one that has its own
 * header.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.OutboxReadMsgAdapter;
import net.belterio.jy.jyjy.adapter.OutboxReplyMsgAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityOutBoxGradeMsgBinding;
import net.belterio.jy.jyjy.entity.ReadMsgEntity;
import net.belterio.jy.jyjy.entity.ReplyOutboxEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class OutBoxGradeMsgActivity extends BaseActivity {
    private ActivityOutBoxGradeMsgBinding binding;
    /**
     * Replaced wholesale by each successful read response, and indexed by the click position when
     * dialing a number.
     */
    private List<ReadMsgEntity.DataDTO.UserReadListDTO> readMsgList = new ArrayList<>();
    /**
     * Replaced wholesale by each successful reply response, which passes it to a new reply
     * adapter.
     */
    private List<ReplyOutboxEntity.DataDTO.UserReplyListDTO> replyDataList = new ArrayList<>();
    private String groupDescription;
    /**
     * Falls back to 0 when the extra is absent, and that 0 is then sent to both list requests.
     */
    private int messageNotifyGroupId;
    /**
     * Read with a default of false, so it is never null when the tab listener unboxes it.
     */
    private Boolean enableReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_out_box_grade_msg);
        // Must follow the setContentView call, because init reads the binding's title layout.
        init();
    }

    private void init() {
        groupDescription = getIntent().getStringExtra("groupDescription");
        messageNotifyGroupId = getIntent().getIntExtra("messageNotifyGroupId",0);
        enableReply = getIntent().getBooleanExtra("enableReply",false);
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(groupDescription);
        // Fills the screen with read data at once, without waiting for a tab event.
        initData();
        initClick();
    }

    private void initClick() {
        binding.readNotesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their label text, so a read tab whose label differs from
                // R.string.read_notes is treated as the reply tab.
                if(tab.getText().equals(getString(R.string.read_notes))){
                    // Restores the counts and list in case the reply tab hid them earlier.
                    replyUIVISIBLE(true);
                    initData();
                }else{
                    if(enableReply){
                        initReplyViewList();
                        replyUIVISIBLE(true);
                    }else{
                        // No request is made here; the previous list stays in the adapter but is
                        // hidden.
                        replyUIVISIBLE(false);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The extra keys here must match the keys that init reads.
     */
    public static void actionStart(Context context, int messageNotifyGroupId,String groupDescription,Boolean enableReply) {
        Intent intent = new Intent(context, OutBoxGradeMsgActivity.class);
        intent.putExtra("messageNotifyGroupId", messageNotifyGroupId);
        intent.putExtra("groupDescription", groupDescription);
        intent.putExtra("enableReply", enableReply);

        context.startActivity(intent);

    }

    private void initData() {
        // The stored token is sent, or null if none is saved, together with an empty string, the
        // group id and true.
        ApiService.create(Api.class).
                readMsgEntity(MMKVTools.getInstance().getString(KeyName.token,null),"",messageNotifyGroupId,true)
                .observe(this, entity -> {
            if (entity != null) {
                // A null entity or any code other than SUCCESS leaves whatever is already shown
                // unchanged.
                if (entity.getCode().equals("SUCCESS")) {
                    binding.readAlreadyNotTv.setText(String.valueOf(entity.getData().getUnReadCount()));
                    binding.readAlreadyTv.setText(String.valueOf(entity.getData().getReadCount()));
                    readMsgList = entity.getData().getUserReadList();
                   // Rebuilds the list only after the counts have been written, so the header
                   // labels and the numbers change together.
                   InputDataReadMsg();
                }
            }
        });

    }
    private void InputDataReadMsg() {
        // Relabels the shared count bar for read status, since the reply view sets other labels on
        // the same views.
        binding.notRead.setText(getString(R.string.un_read));
        binding.read.setText(getString(R.string.has_read));
        OutboxReadMsgAdapter adapter = new OutboxReadMsgAdapter(this,readMsgList);
        View headerView = getLayoutInflater().inflate(R.layout.item_outbox_header, null);
        adapter.addHeaderView(headerView,0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule();
        adapter.addChildClickViewIds(R.id.name_tv);
        // The position indexes readMsgList directly, so it must stay the list the current adapter
        // was built from.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.name_tv) {
                //点击打电话
                Intent phone_int = new Intent(Intent.ACTION_DIAL, Uri.parse
                        ("tel:" + readMsgList.get(position).getTargetUserMobile()));
                startActivity(phone_int);
            }
        });
    }

    /**
     * true shows the count bar and list and hides the empty notice; false does the reverse.
     */
    private void replyUIVISIBLE(boolean b) {
        if(b){
            binding.notMsgReplyTv.setVisibility(View.GONE);
            binding.readStatusConstrainlayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }else {
            binding.notMsgReplyTv.setVisibility(View.VISIBLE);
            binding.readStatusConstrainlayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void initReplyViewList() {
        ApiService.create(Api.class).
                replyList(MMKVTools.getInstance().getString(KeyName.token,null),"",messageNotifyGroupId,true)
                .observe(this, entity -> {
                    if (entity != null) {
                        // Drops a reply response that arrives after the user has switched back to
                        // the read tab, so it cannot overwrite the read counts and list.
                        if (entity.getCode().equals("SUCCESS") && !isReadTabSelected()) {
                            binding.readAlreadyNotTv.setText(String.valueOf(entity.getData().getUnReplyCount()));
                            binding.readAlreadyTv.setText(String.valueOf(entity.getData().getReplyCount()));
                            replyDataList = entity.getData().getUserReplyList();
                            InputDataReplyMsg();
                        }
                    }
                });
    }

    private boolean isReadTabSelected() {
        int pos = binding.readNotesTab.getSelectedTabPosition();
        // getSelectedTabPosition returns -1 when no tab is selected, so this returns false in that
        // case.
        TabLayout.Tab tab = pos < 0 ? null : binding.readNotesTab.getTabAt(pos);
        return tab != null && tab.getText() != null && tab.getText().equals(getString(R.string.read_notes));
    }

    private void InputDataReplyMsg() {
        // Swaps the shared labels to reply wording before the reply adapter replaces the read
        // adapter.
        binding.notRead.setText(getString(R.string.not_reply));
        binding.read.setText(getString(R.string.has_reply));
        OutboxReplyMsgAdapter adapter = new OutboxReplyMsgAdapter(this,replyDataList);
        View headerView2 = getLayoutInflater().inflate(R.layout.item_outbox_header2, null);
        adapter.addHeaderView(headerView2,0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule();
    }
}
