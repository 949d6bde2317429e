/*
 * Searches inbox or outbox messages as the user types and lists the matches. The text passed to
 * actionStart labels the search box and also picks the mode: if it equals the inbox search hint
 * string, queries go to the inbox call, and otherwise to the outbox call. Each non-empty query is
 * posted to the view model, whose observed LiveData triggers the request. A response is dropped
 * unless its query still equals the search box text, so only the latest query updates the screen.
 * Matches appear with a highlighted count and a new adapter that also receives the query.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.MsgBaseAdapter;
import net.belterio.jy.jyjy.adapter.MsgBaseOutAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityMsgSearchBinding;
import net.belterio.jy.jyjy.entity.MsgEntity;
import net.belterio.jy.jyjy.entity.MsgUser;
import net.belterio.jy.jyjy.entity.OutBoxEntity;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.MsgSearchViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgSearchActivity extends BaseActivity {

    private ActivityMsgSearchBinding binding;
    private MsgSearchViewModel viewModel;
    /**
     * Total matches from the last accepted response. Zero hides the count row.
     */
    private int mTotalCount;
    private List<MsgUser> msgUserList = new ArrayList<>();
    /**
     * Sent as the inbox page number. With a page size of 1000, one request covers up to 1000
     * matches.
     */
    private int pageNum = 1;
    private ImageView close_img;
    /**
     * Hint passed in by actionStart. initData also compares it to choose inbox or outbox search.
     */
    private String text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_search);
        // The view model is scoped to this activity, so its query LiveData lives as long as the
        // activity does.
        viewModel = new ViewModelProvider(MsgSearchActivity.this).get(MsgSearchViewModel.class);
        initSearchView();
        initData();
        initClick();

    }

    private void initSearchView() {
        text = getIntent().getStringExtra("text");
        binding.searchView.setQueryHint(text);
        binding.cancelTv.setOnClickListener(view -> {
            finish();
        });

        binding.searchView.setIconifiedByDefault(false);//默认展开搜索框
        binding.searchView.requestFocus();
        // Together with requestFocus, SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Looks up the SearchView's built-in clear button by its id and swaps its icon.
        close_img = binding.searchView.findViewById(R.id.search_close_btn);
        close_img.setImageResource(R.mipmap.fork_cancel);
    }

    private void initData() {

        viewModel.getMsgText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The mode is chosen by comparing strings: only this exact hint selects inbox
                // search, and any other text selects outbox search.
                if (text.equals(getString(R.string.inbox_search_hint))) {

                    initInboxData(s);
                } else {
                    initOutBoxData(s);

                }
            }
        });

    }

    private void initInboxData(String s) {
        // The inbox call defaults the token to an empty string, while the outbox call defaults it
        // to null.
        ApiService.create(Api.class).msgEntityList(
                MMKVTools.getInstance().getString(KeyName.token, ""),
                "",
                pageNum,
                1000,
                null,
                null,
                s).enqueue(new Callback<MsgEntity>() {
            @Override
            public void onResponse(Call<MsgEntity> call, Response<MsgEntity> response) {
                // Ignores responses for outdated queries. For example, typing "ab" sends "a" and
                // then "ab"; if the "a" response arrives last, it is ignored.
                if (!s.equals(binding.searchView.getQuery().toString())) {
                    return;
                }
                // Inbox results need both a body and data, as do outbox results.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode().equals("SUCCESS")) {

                        mTotalCount = response.body().getData().getTotalCount();
                        // Each accepted response replaces the list as a whole; nothing is appended
                        // across responses.
                        msgUserList = response.body().getData().getDataList();
                        if (mTotalCount == 0) {
                            binding.msgConstarinlayout.setVisibility(View.GONE);
                        } else {
                            binding.msgConstarinlayout.setVisibility(View.VISIBLE);
                            String number = String.format(getString(R.string.search_msg), mTotalCount);
                            // 改变部分文字颜色
                            SpannableString spannableString = new SpannableString(number);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_17B9C5));
                            //setSpan(colorSpan, 开始的截取位置, 结束的截取位置, SPAN_INCLUSIVE_INCLUSIVE属性)
                            spannableString.setSpan(colorSpan, 4, number.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            binding.numberMsg.setText(spannableString);

                        }

                        // A new adapter is built for every accepted response and is given the
                        // query as well as the results.
                        MsgBaseAdapter msgBaseAdapter = new MsgBaseAdapter(MsgSearchActivity.this, msgUserList, s);
                        binding.msgRecyclerView.setLayoutManager(new LinearLayoutManager(MsgSearchActivity.this));
                        binding.msgRecyclerView.setAdapter(msgBaseAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MsgEntity> call, Throwable t) {
                if (!s.equals(binding.searchView.getQuery().toString())) {
                    return;
                }
                // A failure for the current query hides both the count row and the list.
                binding.msgConstarinlayout.setVisibility(View.GONE);
                binding.msgRecyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void initOutBoxData(String s) {

        // Always asks for page 1 with up to 1000 items. The query is the fifth argument here,
        // whereas in the inbox call it is the last.
        ApiService.create(Api.class).outbox(
                MMKVTools.getInstance().getString(KeyName.token, null),
                "",
                1,
                1000,
                s,
                null

        ).enqueue(new Callback<OutBoxEntity>() {
            @Override
            public void onResponse(Call<OutBoxEntity> call, Response<OutBoxEntity> response) {
                // Same guard as the inbox call, so a late outbox reply for an older query is
                // ignored.
                if (!s.equals(binding.searchView.getQuery().toString())) {
                    return;
                }
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode().equals("SUCCESS")) {

                        List<OutBoxUser> dataList = response.body().getData().getDataList();
                        mTotalCount = response.body().getData().getTotalCount();

                        if (mTotalCount == 0) {
                            binding.msgConstarinlayout.setVisibility(View.GONE);
                        } else {

                            binding.msgConstarinlayout.setVisibility(View.VISIBLE);
                            String number = String.format(getString(R.string.search_msg), mTotalCount);
                            // 改变部分文字颜色
                            SpannableString spannableString = new SpannableString(number);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_17B9C5));
                            //setSpan(colorSpan, 开始的截取位置, 结束的截取位置, SPAN_INCLUSIVE_INCLUSIVE属性)
                            spannableString.setSpan(colorSpan, 4, number.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            binding.numberMsg.setText(spannableString);
                        }


                        MsgBaseOutAdapter msgBaseOutAdapter = new MsgBaseOutAdapter(MsgSearchActivity.this, dataList, s);
                        binding.msgRecyclerView.setLayoutManager(new LinearLayoutManager(MsgSearchActivity.this));
                        binding.msgRecyclerView.setAdapter(msgBaseOutAdapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<OutBoxEntity> call, Throwable t) {
                if (!s.equals(binding.searchView.getQuery().toString())) {
                    return;
                }
                binding.msgConstarinlayout.setVisibility(View.GONE);
                binding.msgRecyclerView.setVisibility(View.INVISIBLE);
            }
        });

    }

    private void initClick() {

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String submitText) {

                // Returning false leaves the submit to SearchView's default handling. Searching
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text shows both views and posts the query, and the observer then sends
                // the request. Cleared text hides both views without any request.
                if (!TextUtils.isEmpty(newText)) {
                    binding.msgRecyclerView.setVisibility(View.VISIBLE);
                    binding.msgConstarinlayout.setVisibility(View.VISIBLE);

                    viewModel.postMsgText(newText);

                } else {
                    binding.msgConstarinlayout.setVisibility(View.INVISIBLE);
                    binding.msgRecyclerView.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

    }

    /**
     * s becomes the search hint and also selects inbox or outbox mode.
     */
    public static void actionStart(Context context, String s) {
        Intent intent = new Intent(context, MsgSearchActivity.class);
        intent.putExtra("text", s);
        context.startActivity(intent);
    }
}
