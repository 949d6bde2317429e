/*
 * Lists the parents bound to a student. The student user id arrives as an intent extra set by
 * actionStart and is sent with the stored token to the parent-list request. When the response
 * carries a SUCCESS code, it builds the adapter from the returned data and attaches it to the
 * recycler.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ChildPatentListAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityBindParentBinding;
import net.belterio.jy.jyjy.entity.ChildParentEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/*
绑定家长页面
初始请求学生所有绑定家长的接口并列出
 */
public class BindParentActivity extends BaseActivity {
    private ActivityBindParentBinding binding;
    private ChildPatentListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bind_parent);
        initUI();
    }
    private void initUI() {
        TextView titleTv=binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.parents_bind));
        initData();
    }
    private void initData() {
        // Falls back to 0 when the extra is absent, and that 0 is then sent as the student id.
        int studentUserId=getIntent().getIntExtra("studentUserId",0);
        int schoolClassId=getIntent().getIntExtra("schoolClassId",0);
        // The second argument is sent as an empty string, and the token falls back to null when
        // none is stored.
        ApiService.create(Api.class).listparent(MMKVTools.getInstance().getString(KeyName.token,null),
                "",studentUserId).observe(this, new Observer<ChildParentEntity>() {
            @Override
            public void onChanged(ChildParentEntity childParentEntity) {
                // A null or non-SUCCESS response leaves the list without an adapter and shows no
                // message.
                if (childParentEntity!=null&&childParentEntity.getCode().equals("SUCCESS")){
                    // The adapter and layout manager are attached only once data arrives, and each
                    // emitted response replaces the previous adapter.
                    adapter=new ChildPatentListAdapter(BindParentActivity.this,childParentEntity.getData());
                    binding.recycler.setLayoutManager(new LinearLayoutManager(BindParentActivity.this));
                    // Tells the recycler that its own size does not depend on adapter contents, so
                    // item changes do not force it to re-measure itself.
                    binding.recycler.setHasFixedSize(true);
                    binding.recycler.setAdapter(adapter);
                }

            }
        });
    }

    /**
     * Puts both ids as int extras, which is the form initData reads them back in with getIntExtra.
     */
    public static void actionStart(Context context, int studentUserId,int schoolClassId) {
        Intent intent = new Intent(context, BindParentActivity.class);
        intent.putExtra("studentUserId",studentUserId);
        intent.putExtra("schoolClassId",schoolClassId);
        context.startActivity(intent);
    }
}
