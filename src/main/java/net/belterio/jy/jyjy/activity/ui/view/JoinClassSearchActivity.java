/*
 * Lets a user find a class to join, either by typing a school name or by scanning a class QR code.
 * Typing goes through the view model's query value: each non-empty query fetches matching schools
 * into a list. Picking a school stores it in MMKV and loads the grade list, filtered to that
 * school's grades. A scan returns through onActivityResult, which resolves the code to a class on
 * the server, stores the class details in MMKV and opens the teacher or parent next step depending
 * on the reply. The sendShowClass flag keeps the school name written back into the search box from
 * starting another search.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.GradeListAdapter;
import net.belterio.jy.jyjy.adapter.SchoolListAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassSearchBinding;
import net.belterio.jy.jyjy.entity.BytypeEntity;
import net.belterio.jy.jyjy.entity.JoinSchoolEntity;
import net.belterio.jy.jyjy.entity.QrclassEntity;
import net.belterio.jy.jyjy.entity.QrcodeDataEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.JoinCLassSearchViewModel;

/**
 * desc   : 搜索加入班级
 */
public class JoinClassSearchActivity extends BaseActivity {
    private static final String TAG = "JoinClassSearchActivity";

    private ActivityJoinClassSearchBinding binding;
    private JoinCLassSearchViewModel viewModel;
    /**
     * Holds the school list from the latest accepted reply. Item click positions index into it, so
     * it must stay in step with the adapter set alongside it.
     */
    private List<JoinSchoolEntity.DataDTO> dataDTOList;
    private SchoolListAdapter schoolListAdapter;
    /**
     * Set while a picked school's name is written into the search box, so the resulting
     * text-change callback does not start a new school search. It is cleared when the grade
     * list reply arrives, whatever its result.
     */
    private boolean sendShowClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_search);
        // Scoped to this activity, so the query value it holds survives configuration changes.
        viewModel = new ViewModelProvider(this).get(JoinCLassSearchViewModel.class);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed when the scan button starts CaptureActivity. Cancelled
        // scans and empty results are ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            // Only text that opens with a brace and contains "type" anywhere is parsed as JSON.
            // For example, {"classtype":1} passes this test, then has no type and gets the
            // unsupported toast. A plain string like abc skips to the else branch and is sent as
            // is.
            if(codedContent.startsWith("{") && codedContent.contains("type")) {
                QrcodeDataEntity qrcodeData;
                try {
                    // Malformed JSON is caught here and reported as an unsupported code instead of
                    // crashing.
                    qrcodeData = new Gson().fromJson(codedContent, QrcodeDataEntity.class);
                } catch (JsonParseException e) {
                    CustomUtils.toPushToast(JoinClassSearchActivity.this,"不支持该二维码");
                    return;
                }
                String uuid = qrcodeData.getUuid();
                // Only the JOIN_CLASS type is resolved, using the uuid inside the payload.
                if ("JOIN_CLASS".equals(qrcodeData.getType())) {
                    Api api = ApiService.create(Api.class);
                    // Looks up the class on the server by the scanned key; isTeacher on the reply
                    // chooses between the teacher identity screen and parent authentication.
                    api.schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token,null),"",uuid).observe(this, new Observer<QrclassEntity>() {
                        @Override
                        public void onChanged(QrclassEntity qrclassEntity) {
                            if (qrclassEntity != null) {
                                if (qrclassEntity.getCode().equals("SUCCESS")) {
                                    if (qrclassEntity.getData().isTeacher()) {
                                        JoinClassIdentity.actionStart(JoinClassSearchActivity.this, false);
                                    } else {
                                        AuthenticationActivity.actionStart(JoinClassSearchActivity.this, Constants.type_parent,false);
                                    }
                                    // startActivity only queues the launch, so these writes still
                                    // happen before the next screen's onCreate runs.
                                    MMKVStoreInformation(qrclassEntity);
                                } else {
                                    // A failed lookup shows the server's message in a dialog, and
                                    // nothing is stored.
                                    new XPopup.Builder(JoinClassSearchActivity.this)
                                            .asCustom(new EditSingleBlueDialog(JoinClassSearchActivity.this,qrclassEntity.getMsg()))
                                            .show();
                                }
                            }
                        }
                    });
                } else {
                    CustomUtils.toPushToast(JoinClassSearchActivity.this,"不支持该二维码");
                }
            }else {
                // Any other content, including non-JSON text, is treated as the key itself and
                // goes through the same lookup and handling as above.
                Api api = ApiService.create(Api.class);
                api.schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token,null),"",codedContent).observe(this, new Observer<QrclassEntity>() {
                    @Override
                    public void onChanged(QrclassEntity qrclassEntity) {
                        if (qrclassEntity != null) {
                            if (qrclassEntity.getCode().equals("SUCCESS")) {
                                if (qrclassEntity.getData().isTeacher()) {
                                    JoinClassIdentity.actionStart(JoinClassSearchActivity.this, false);
                                } else {
                                    AuthenticationActivity.actionStart(JoinClassSearchActivity.this, Constants.type_parent,false);
                                }
                                MMKVStoreInformation(qrclassEntity);
                            } else {
                                new XPopup.Builder(JoinClassSearchActivity.this)
                                        .asCustom(new EditSingleBlueDialog(JoinClassSearchActivity.this,qrclassEntity.getMsg()))
                                        .show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Records the scanned class as the pending join and marks the QR path as its source.
     * JoinClassSuccessActivity deletes these same keys once the join finishes.
     */
    private void MMKVStoreInformation(QrclassEntity qrclassEntity) {
        MMKVTools.getInstance().setString(KeyName.join_class_type,Constants.join_class_qr);
        // Uses the same label rule as the QR screen: the grade name stored under the grade code
        // (empty if absent), followed by the class name.
        MMKVTools.getInstance().setString(KeyName.join_class_name, MMKVTools.getInstance().getString(qrclassEntity.getData().getGradeDcode(),"") + qrclassEntity.getData().getSchoolClassName());
        // Numeric ids are stored as their decimal text.
        MMKVTools.getInstance().setString(KeyName.join_class_id,String.valueOf(qrclassEntity.getData().getSchoolClassId()));
        MMKVTools.getInstance().setString(KeyName.join_class_schoolName,qrclassEntity.getData().getSchoolName());
        MMKVTools.getInstance().setString(KeyName.schoolId,String.valueOf(qrclassEntity.getData().getSchoolId()));
        MMKVTools.getInstance().setString(KeyName.join_gradedCode,qrclassEntity.getData().getGradeDcode());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUI() {
        // Starts in search mode, with the school list visible and the grade panel hidden.
        binding.schoolListView.setVisibility(View.VISIBLE);
        binding.classConstrainLayout.setVisibility(View.GONE);
        binding.tvTitle.setText(getString(R.string.add_class));
        binding.tvBack.setOnClickListener(view -> {
            finish();
        });
        binding.navScan.setOnClickListener(view -> {
            // The result comes back to onActivityResult under request code 1001.
            startActivityForResult(new Intent(this, CaptureActivity.class), 1001);
        });
        // Keeps the search field expanded rather than collapsed to an icon, so it can take focus
        // and the keyboard at once.
        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.requestFocus();
        //自动弹出软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Reaches into SearchView's own text field and close button by their support-library ids
        // to restyle them.
        TextView textView  = binding.searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(14);
        ImageView closeButton = (ImageView)binding.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.mipmap.fork_cancel);
        // Each non-empty query starts its own request. Only the reply for the latest query
        // replaces the adapter and dataDTOList. An empty query just hides the list.
        viewModel.getNewTest().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(!TextUtils.isEmpty(s)) {
                    Api api = ApiService.create(Api.class);
                    api.getListSchool(MMKVTools.getInstance().getString(KeyName.token,null),"",s).observe(JoinClassSearchActivity.this,new Observer<JoinSchoolEntity>() {

                        @Override
                        public void onChanged(JoinSchoolEntity joinSchoolEntity) {
                            if (joinSchoolEntity != null && s.equals(viewModel.getNewTest().getValue())) {
                                schoolListAdapter = new SchoolListAdapter(JoinClassSearchActivity.this, R.layout.item_join_school_search,joinSchoolEntity.getData());
                                binding.schoolListView.setAdapter(schoolListAdapter);
                                dataDTOList = joinSchoolEntity.getData();
                            }
                        }
                    });
                }else {
                    // The list becomes visible again on the next text change that gets past the
                    // sendShowClass check.
                    binding.schoolListView.setVisibility(View.GONE);
                }
            }
        });


        binding.schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Must be set before the two text writes below, because both of them fire
                // onQueryTextChange.
                sendShowClass = true;
                binding.searchView.setQuery(dataDTOList.get(i).getName(),false);
                binding.schoolListView.setVisibility(View.GONE);
                binding.classConstrainLayout.setVisibility(View.VISIBLE);
                // The picked school becomes the pending join school; JoinClassSuccessActivity
                // later clears these keys.
                MMKVTools.getInstance().setString(KeyName.schoolId,String.valueOf(dataDTOList.get(i).getId()));
                MMKVTools.getInstance().setString(KeyName.join_class_schoolName,dataDTOList.get(i).getName());
                // The grade codes the school offers, used below to filter the grade list.
                String schoolgradeDcode = dataDTOList.get(i).getSchoolgradeDcode();
                Log.d(TAG,schoolgradeDcode);
                binding.searchView.clearFocus();
                textView.setText(dataDTOList.get(i).getName());
                List<BytypeEntity.DataDTO> dataList = new ArrayList<>();
                Api api = ApiService.create(Api.class);
                // Fetches every grade type; filtering to this school happens when the reply
                // arrives.
                LiveData call = api.bytepeList(MMKVTools.getInstance().getString(KeyName.token, null), Constants.GRADE);
                call.observe(JoinClassSearchActivity.this, new Observer<BytypeEntity>() {
                    @Override
                    public void onChanged(BytypeEntity bytypeEntity) {
                        sendShowClass = false;
                        if (bytypeEntity != null) {
                            if (bytypeEntity.getCode().equals("SUCCESS")) {
                                for (BytypeEntity.DataDTO entity: bytypeEntity.getData() ) {
                                    // A substring test: a grade is kept when its classify code
                                    // appears anywhere in the school's code string. For example,
                                    // classify "A" is kept for a school string "A,B".
                                    if (schoolgradeDcode.contains(entity.getClassify())) {
                                        dataList.add(entity);
                                    }
                                }
                                // Sorts by seq in ascending order, so a grade with seq 1 is listed
                                // before one with seq 3.
                                dataList.sort((dataDTO, dataDTO1) -> dataDTO.getSeq() - dataDTO1.getSeq());
                                GradeListAdapter gradeListAdapter = new GradeListAdapter(JoinClassSearchActivity.this,dataList);
                                binding.gradeRecyclerview.setLayoutManager(new LinearLayoutManager(JoinClassSearchActivity.this));
                                binding.gradeRecyclerview.setHasFixedSize(true);
                                binding.gradeRecyclerview.setAdapter(gradeListAdapter);
                            }
                        }
                    }
                });
            }
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the search
                // already runs on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // While a picked school's name is being written or its grades are loading, edits
                // neither switch panels nor search.
                if (!sendShowClass) {
                    binding.schoolListView.setVisibility(View.VISIBLE);
                    binding.classConstrainLayout.setVisibility(View.GONE);
                    // Every change, including clearing the field, posts the text; the observer in
                    // initUI decides whether to fetch or hide the list.
                    viewModel.postNewTest(newText);
                }
                return false;
            }
        });


    }

    /**
     * Opens the system app-details settings page for this app's own package.
     */
    CommonDialog2.OnItemClickListener onItemClickListener = new CommonDialog2.OnItemClickListener() {
        @Override
        public void onClickListenerBtn() {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",AppUtils.getAppPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    };

}
