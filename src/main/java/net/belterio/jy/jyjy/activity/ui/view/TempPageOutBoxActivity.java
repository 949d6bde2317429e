/*
 * Lists the recipients of one sent template message. It reads the message id and checkMessageType
 * from the launching intent, normally set by actionStart. The column header reads "家长" for the
 * student-template type and "用户姓名" for any other type. It then fetches the rows with the stored
 * token and hands them to TempPageAdapter. Tapping a row's detail_tv opens a centered popup with
 * that row's content.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.TempPageAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.SingleCenterPopupView;
import net.belterio.jy.jyjy.databinding.ActivityTempPageOutBoxBinding;
import net.belterio.jy.jyjy.entity.TempEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TempPageOutBoxActivity extends BaseActivity {
    private List<TempEntity.DataDTO> dataList = new ArrayList<>();
    private String checkMessageType, msg_id;
    private TempPageAdapter adapter;
    private ActivityTempPageOutBoxBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTempPageOutBoxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        TextView tv = binding.titleLayout.findViewById(R.id.tv_title);
        tv.setText(getString(R.string.look_detail));
        msg_id = getIntent().getStringExtra("id");
        checkMessageType = getIntent().getStringExtra("checkMessageType");
        // checkMessageType must be present in the intent, since equals is called on it directly;
        // actionStart always sets it.
        if (checkMessageType.equals(Constants.TEMPLATE_STUDENT_MESSAGE)) {
            binding.parentTitle.setText("家长");
        } else {
            binding.parentTitle.setText("用户姓名");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TempPageAdapter(dataList);
        binding.recyclerView.setAdapter(adapter);

        initData();

        // Child clicks fire only for views registered here, so only detail_tv opens the popup.
        adapter.addChildClickViewIds(R.id.detail_tv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads from dataList by position; onResponse points dataList at the same list the
            // adapter shows, so positions line up.
            new XPopup.Builder(this).asCustom(new SingleCenterPopupView(this, dataList.get(position).getContent())).show();
        });
    }

    private void initData() {
        // Requests the template rows with the stored token, an empty second argument and the
        // message id.
        ApiService.create(Api.class).template(MMKVTools.getInstance().getString(KeyName.token, null), "", msg_id)
                .enqueue(new Callback<TempEntity>() {
                    @Override
                    public void onResponse(Call<TempEntity> call, Response<TempEntity> response) {
                        if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                            // The field is replaced rather than filled in place, so the click
                            // handler reads the list currently in the adapter. A non-SUCCESS body
                            // leaves the list empty.
                            dataList = response.body().getData();
                            adapter.setList(dataList);
                        }
                    }

                    @Override
                    public void onFailure(Call<TempEntity> call, Throwable t) {
                        CustomUtils.toPushToast(TempPageOutBoxActivity.this, getString(R.string.network_fail));
                    }
                });
    }

    /**
     * Launches this screen with both extras that init reads.
     */
    public static void actionStart(Context context, String id, String checkMessageType) {
        Intent intent = new Intent(context, TempPageOutBoxActivity.class);
        intent.putExtra("checkMessageType", checkMessageType);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


}
