/*
 * Search screen that queries the server as the user types and keeps a local history of searches
 * that led to an opened result. Each change of text goes to SearchViewModel, whose LiveData
 * triggers a network search. Its reply fills MainAdapter with a header showing the result count,
 * or shows an empty view. History rows live in MsgDatabase and are read and written by AsyncTasks
 * off the main thread. hisSet is filled in the background and then turned into tappable tags on
 * the main thread once loading finishes. Tapping a result saves the query, opens the detail page
 * and closes this screen.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.MainAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivitySearchViewBinding;
import net.belterio.jy.jyjy.entity.MainEntity;
import net.belterio.jy.jyjy.entity.SearchHisUser;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.SearchViewModel;

public class SearchViewActivity extends BaseActivity {

    private static final String TAG = "SearchViewActivity";
    private ActivitySearchViewBinding binding;
    /**
     * History texts in the order the DAO returns them; written by FindSearchMsg's background
     * thread and only read by initTab after that task's onPostExecute.
     */
    private List<String> hisSet = new ArrayList<>();
    private SearchViewModel viewModel;
    private MainAdapter mainAdapter;
    private View headerView;
    private MsgDatabase myDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_view);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        myDatabase = MsgDatabase.getInstance(this);

        binding.searchView.setFocusable(true);
        //设置点击搜索框，搜索框内文字出现在中部
        binding.searchView.setFocusableInTouchMode(true);
        //需要获取焦点
        binding.searchView.requestFocus();
        ((ImageView) binding.searchView.findViewById(R.id.search_close_btn)).setImageResource(R.mipmap.fork_cancel);

        // Loads history before the list is built; the tags appear only when the task posts back.
        new FindSearchMsg().execute();

        initRecyclerView();
        initClick();
    }

    private void initRecyclerView() {
        mainAdapter = new MainAdapter(R.layout.item_main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        // Inflated without a parent and kept as a field so later replies can hide it, show it and
        // update its count text.
        headerView = getLayoutInflater().inflate(R.layout.item_head, null);

        mainAdapter.addHeaderView(headerView, 0);
        binding.recyclerview.setAdapter(mainAdapter);

        ((MutableLiveData<String>) (viewModel.getNewTest())).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ApiService.create(Api.class).getSearchList(MMKVTools.getInstance().getString(KeyName.token, null),
                        "YSYX_APPINDEX", s).observe(SearchViewActivity.this, new Observer<MainEntity>() {
                    @Override
                    public void onChanged(MainEntity mainEntity) {
                        // Drops replies whose query no longer matches the search box, so a slow
                        // answer for "ab" cannot overwrite results for "abc".
                        if (mainEntity != null && s.equals(binding.searchView.getQuery().toString())) {
                            if (mainEntity.getCode().equals("SUCCESS")) {
                                // An empty result clears the list, hides the count header and
                                // installs a full-size empty view that names the query.
                                if (mainEntity.getData().getDataList().isEmpty()) {
                                    mainAdapter.setList(null);
                                    headerView.setVisibility(View.GONE);
                                    View emptyView = getLayoutInflater().inflate(R.layout.item_empty_msg, null);
                                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    mainAdapter.setEmptyView(emptyView);

                                    TextView emptyText = emptyView.findViewById(R.id.empty_text);
                                    emptyText.setText(String.format(getString(R.string.search_item_msg), s));

                                    ShapeableImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                                    Glide.with(SearchViewActivity.this).load(R.mipmap.empty).into(emptyImg);
                                } else {
                                    headerView.setVisibility(View.VISIBLE);
                                    TextView textView = headerView.findViewById(R.id.number_tv);
                                    String format = String.format(getString(R.string.search_count), mainEntity.getData().getTotalCount());

                                    SpannableStringBuilder searchStr = new SpannableStringBuilder(format);
                                    // Colors from index 4 up to, but not including, the last
                                    // character; for a 10-character text that is indices 4 to 8,
                                    // so the resource string's layout decides what gets
                                    // highlighted.
                                    searchStr.setSpan(new ForegroundColorSpan(getColor(R.color.color_17B9C5)), 4, format.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    textView.setText(searchStr);
                                    mainAdapter.setList(mainEntity.getData().getDataList());
                                    // The listener is set again on every non-empty reply; it
                                    // captures this reply's list and query, and position indexes
                                    // into that list.
                                    mainAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                            new InsertSearchMsg(s, mainEntity.getData().getDataList().get(position).getPostsUrl()).execute();
                                        }
                                    });
                                }
                                mainAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });

    }

    private void initClick() {
        binding.searchTv.setOnClickListener(view -> {
            finish();
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // searching is driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text shows the history panel and posts nothing, so the view model keeps
                // its last query and no request is sent.
                if (TextUtils.isEmpty(newText)) {
                    binding.searchHistoryConstrainlayout.setVisibility(View.VISIBLE);
                    binding.recyclerview.setVisibility(View.GONE);
                } else {
                    binding.searchHistoryConstrainlayout.setVisibility(View.GONE);
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    viewModel.postNewTest(newText);
                }


                // Returning false lets SearchView also apply its own handling of the change.
                return false;
            }
        });

        binding.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DeleteMsgTask().execute();
            }
        });
    }

    /**
     * Adds one tag per history entry to the flex box. setQuery with submit=true fires
     * onQueryTextChange, so tapping a tag runs the same search path as typing.
     */
    private void initTab() {
        hisSet.forEach(s -> {
            final TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flex_box, binding.flexBox, false);
            tag.setText(s);
            binding.flexBox.addView(tag);

            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.searchView.setQuery(tag.getText(), true);
                }
            });
        });
    }

    /**
     * Loads history in the background and hands it to initTab on the main thread.
     */
    private class FindSearchMsg extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // The same cutoff date is used both to delete old rows and to read the remaining ones.
            Date sevenDate = CustomUtils.getSevenDate();
            //删除7天前的数据
            myDatabase.searchHistoryDao().deleteBySearch(sevenDate);

            List<SearchHisUser> search = myDatabase.searchHistoryDao().findSearchHisDao(sevenDate);
            // Skips the loop when nothing is left, leaving hisSet and the tag area empty.
            if (!search.isEmpty()) {
                search.forEach(user -> {
                    hisSet.add(user.getMsg());
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            initTab();
        }
    }

    /**
     * Wipes the stored history first, then clears the in-memory list and tags on the main thread
     * so screen and database agree.
     */
    private class DeleteMsgTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            myDatabase.searchHistoryDao().deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hisSet.clear();
            binding.flexBox.removeAllViews();
        }
    }

    /**
     * Saves a query that led to an opened result, then navigates to that result.
     */
    private class InsertSearchMsg extends AsyncTask<Void, Void, Void> {

        /**
         * The row that gets inserted; the local variable of the same name inside doInBackground is
         * only the existing match.
         */
        private SearchHisUser searchHisUser = new SearchHisUser();
        private String msg;
        private String url;

        public InsertSearchMsg(String msg, String url) {
            this.msg = msg;
            this.url = url;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Date date = new Date(System.currentTimeMillis());
            new SimpleDateFormat("yyyy-MM-dd").format(date);
            searchHisUser.setMsg(msg);
            searchHisUser.setCreateDate(date);

            // Removing an existing row with the same text before inserting keeps one entry per
            // query, now stamped with the current time.
            SearchHisUser searchHisUser = myDatabase.searchHistoryDao().searchUser(msg);
            if (searchHisUser != null) {
                myDatabase.searchHistoryDao().deleteHisDao(searchHisUser);
            }
            myDatabase.searchHistoryDao().insertSearchHisDao(this.searchHisUser);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Navigation waits until the insert has finished, and finishing this screen means back
            // returns past the search page.
            WebViewDetailActivity.actionStart(SearchViewActivity.this, url, "search");
            finish();
        }
    }
}
