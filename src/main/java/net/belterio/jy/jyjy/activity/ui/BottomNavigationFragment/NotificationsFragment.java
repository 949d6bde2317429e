/*
 * Loads the inbox or outbox of the current school from the server, fills the list that backs the
 * matching adapter, and keeps a local copy for offline use. loadList is the single entry point: it
 * is called from onResume, on a tab change, on a filter choice, after marking messages read, and
 * on return from an inbox message. It sends the request for the visible tab and refreshes the
 * unread badge. Successful responses replace the cached tables, and failures read them back. All
 * cache work runs on one background executor and is posted back to the main thread. Every callback
 * that touches views first checks isAdded or that binding is non-null, because binding is cleared
 * in onDestroyView.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity;
import net.belterio.jy.jyjy.activity.ui.view.MsgSearchActivity;
import net.belterio.jy.jyjy.activity.ui.view.OutBoxDetailActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgActivity;
import net.belterio.jy.jyjy.adapter.InboxListAdapter;
import net.belterio.jy.jyjy.adapter.OutBoxListAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.InboxMenuPartShadowPopView;
import net.belterio.jy.jyjy.customview.InboxSelectPartShadowPopView;
import net.belterio.jy.jyjy.customview.OutboxSelectPartShadowPopView;
import net.belterio.jy.jyjy.databinding.FragmentNotificationsBinding;
import net.belterio.jy.jyjy.databinding.TabInboxBinding;
import net.belterio.jy.jyjy.databinding.TabOutboxBinding;
import net.belterio.jy.jyjy.entity.MsgEntity;
import net.belterio.jy.jyjy.entity.MsgUser;
import net.belterio.jy.jyjy.entity.OutBoxEntity;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages tab: an inbox tab (received messages, with the unread count on the tab) and an
 * outbox tab (sent messages) of the current school. Each list can be filtered (all / unread / read
 * / with attachments in the inbox, all / with attachments in the outbox) and searched; a tap opens
 * the message, a long press starts selecting (inbox: selected or all messages can be marked
 * read). The last loaded lists are kept in the msg and outbox tables and shown when the server
 * can't be reached. A sent notice or a reply sets MMKV "outbox", which opens the outbox tab next.
 */
public class NotificationsFragment extends Fragment {

    private NotificationsViewModel notificationsViewModel;
    private FragmentNotificationsBinding binding;
    private TabInboxBinding inboxTab;
    private TabOutboxBinding outboxTab;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView filterTv;
    private TextView searchTv;
    private View menuTv;
    private View selectBar;
    private TextView selectNumberTv;
    private TextView setReadTv;

    /**
     * These are the same list objects the adapters were built with. The show methods clear and
     * refill them in place and then notify the adapter.
     */
    private final List<MsgUser> inboxList = new ArrayList<>();
    private final List<OutBoxUser> outboxList = new ArrayList<>();
    private InboxListAdapter inboxAdapter;
    private OutBoxListAdapter outBoxAdapter;
    /**
     * This flag is true while the inbox tab is selected. Row clicks, the select bar and loadList
     * all read it to decide which list they act on.
     */
    private boolean showInbox = true;
    /**
     * Each filter holds the title text of the chosen popup item. It is compared against string
     * resources: all, un_read, is_read or annex for the inbox, and all or annex for the outbox.
     */
    private String inboxFilter;
    private String outboxFilter;

    private MsgDatabase msgDatabase;
    /**
     * A single thread runs the delete-then-insert cache writes and the cache reads one after
     * another. A later read therefore sees a finished write. The executor is shut down in
     * onDestroy.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    /**
     * This handler hands results from the executor back to the UI thread, which is the only thread
     * where adapters and views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ActivityResultLauncher<Intent> detailLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Coming back from a message (read, confirmed or replied to) reloads the lists.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> loadList());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        msgDatabase = MsgDatabase.getInstance(requireContext());
        // Both filters go back to "all" each time the view is rebuilt.
        inboxFilter = getString(R.string.all);
        outboxFilter = getString(R.string.all);

        tabLayout = root.findViewById(R.id.notifications_tab);
        recyclerView = root.findViewById(R.id.notifications_list);
        filterTv = root.findViewById(R.id.notifications_filter);
        searchTv = root.findViewById(R.id.notifications_search);
        menuTv = root.findViewById(R.id.notifications_menu);
        selectBar = root.findViewById(R.id.notifications_select_bar);
        selectNumberTv = root.findViewById(R.id.notifications_select_number);
        setReadTv = root.findViewById(R.id.notifications_set_read);
        ((TextView) root.findViewById(R.id.notifications_school))
                .setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));

        // The tab listener set up here uses the adapters created on the next line. It only runs on
        // a later tab change, so by then the adapters exist.
        initTabs(inflater);
        initAdapters();
        initClick(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared at once, so a sent notice or reply switches to the outbox only on
        // the next resume.
        if (MMKVTools.getInstance().getBoolean("outbox", false)) {
            MMKVTools.getInstance().setBoolean("outbox", false);
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            // If the outbox tab is already selected, select() would only call the empty
            // onTabReselected. In that case the code falls through to loadList so the list still
            // refreshes.
            if (tab != null && !tab.isSelected()) {
                // Selecting the tab loads the outbox.
                tab.select();
                return;
            }
        }
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After shutdown, the isShutdown check in loadOutbox stops a late response from queueing
        // cache work.
        dbExecutor.shutdown();
    }

    private void initTabs(LayoutInflater inflater) {
        // Each tab view is inflated with tabLayout as its parent for layout params but is not
        // attached to it. It is attached later as the tab's custom view. The outbox binding also
        // names its title view tabInboxTitle.
        inboxTab = TabInboxBinding.inflate(inflater, tabLayout, false);
        inboxTab.tabInboxTitle.setText(getString(R.string.inbox_title));
        // The unread badge stays hidden until showUnreadNumber gets a count above zero.
        inboxTab.tabInboxNumber.setVisibility(View.GONE);
        outboxTab = TabOutboxBinding.inflate(inflater, tabLayout, false);
        outboxTab.tabInboxTitle.setText(getString(R.string.outbox_title));
        showInbox = true;
        // The first tab is added as selected before the listener is registered, so no load starts
        // here. The first load comes from onResume.
        tabLayout.addTab(tabLayout.newTab().setCustomView(inboxTab.getRoot()), true);
        tabLayout.addTab(tabLayout.newTab().setCustomView(outboxTab.getRoot()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showInbox = tab.getPosition() == 0;
                // Leaving a tab ends selection in both adapters, so selection mode never carries
                // over to the other list.
                endSelect();
                filterTv.setText(showInbox ? inboxFilter : outboxFilter);
                searchTv.setText(getString(showInbox ? R.string.inbox_search_hint : R.string.outbox_search_hint));
                menuTv.setVisibility(showInbox ? View.VISIBLE : View.GONE);
                // One RecyclerView is shared and only its adapter is swapped. The row click
                // handler below picks the list to use from showInbox.
                recyclerView.setAdapter(showInbox ? inboxAdapter : outBoxAdapter);
                loadList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapters() {
        inboxAdapter = new InboxListAdapter(requireContext(), inboxList, false, true);
        inboxAdapter.setOnItemLongClickListener(new InboxListAdapter.OnLongItemListener() {
            @Override
            public void onItemLongListener(List<Integer> idList) {
                // A long press opens the select bar with 0 selected. The count then changes
                // through onSetReadListener or onSetNumberListener.
                showSelectBar(0);
            }

            @Override
            public void onSetReadListener(boolean isAllSelect, int number) {
                showSelectBar(number);
            }
        });
        outBoxAdapter = new OutBoxListAdapter(requireContext(), outboxList, false, true);
        outBoxAdapter.setOnItemLongClickListener(new OutBoxListAdapter.OnLongItemListener() {
            @Override
            public void onItemLongListener(List<Integer> idList) {
                showSelectBar(0);
            }

            @Override
            public void onSetNumberListener(int num) {
                showSelectBar(num);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(inboxAdapter);
        // The rows' adapters report long presses only; a tap on a row opens or selects it.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                View row = view.findViewById(R.id.msg_constarinlayout);
                if (row != null) {
                    // The adapter position is looked up at click time rather than at attach time.
                    // This keeps it correct after rows are recycled or the data changes.
                    row.setOnClickListener(v -> onRowClick(recyclerView.getChildAdapterPosition(view)));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void initClick(View root) {
        root.findViewById(R.id.notifications_send).setOnClickListener(v -> SendMsgActivity.actionStart(requireContext()));
        // The search screen receives the current hint text, which differs between the inbox and
        // outbox tabs.
        searchTv.setOnClickListener(v -> MsgSearchActivity.actionStart(requireContext(), searchTv.getText().toString()));
        filterTv.setOnClickListener(v -> {
            if (showInbox) {
                new XPopup.Builder(requireContext()).atView(filterTv)
                        .asCustom(new InboxSelectPartShadowPopView(requireContext(), inboxFilter, title -> {
                            inboxFilter = title;
                            filterTv.setText(title);
                            loadList();
                        })).show();
            } else {
                new XPopup.Builder(requireContext()).atView(filterTv)
                        .asCustom(new OutboxSelectPartShadowPopView(requireContext(), outboxFilter, title -> {
                            outboxFilter = title;
                            filterTv.setText(title);
                            loadList();
                        })).show();
            }
        });
        menuTv.setOnClickListener(v -> new XPopup.Builder(requireContext()).atView(menuTv)
                .asCustom(new InboxMenuPartShadowPopView(requireContext(), title -> {
                    // The menu reports the chosen item's title. "All read" marks every message
                    // with all set to true and an empty id list. "Choose messages" resets the
                    // inbox selection and enters selection mode with 0 selected.
                    if (title.equals(getString(R.string.all_read_text))) {
                        markRead(true, Collections.emptyList());
                    } else if (title.equals(getString(R.string.choose_msg_text))) {
                        inboxAdapter.idList.clear();
                        inboxAdapter.select_number = 0;
                        inboxAdapter.setLongClick(true);
                        showSelectBar(0);
                    }
                })).show());
        setReadTv.setOnClickListener(v -> {
            // A request is sent only when at least one message is selected. It gets a copy of
            // idList because endSelect clears the adapter's list after success.
            if (!inboxAdapter.idList.isEmpty()) {
                markRead(false, new ArrayList<>(inboxAdapter.idList));
            }
        });
        root.findViewById(R.id.notifications_cancel_select).setOnClickListener(v -> endSelect());
    }

    private void onRowClick(int position) {
        // getChildAdapterPosition returns NO_POSITION for a row that is being removed or not yet
        // laid out.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (showInbox) {
            if (inboxList.isEmpty()) {
                return;
            }
            // In selection mode a tap goes to setSelectItem instead of opening the message.
            if (inboxAdapter.isLongClick) {
                inboxAdapter.setSelectItem(position);
                return;
            }
            MsgUser msgUser = inboxList.get(position);
            Intent intent = new Intent(requireContext(), MsgInboxDetailActivity.class);
            intent.putExtra("id", msgUser.getId());
            // "confirm" is true only for a RECEIPT_MESSAGE with no confirmation time yet. For
            // example, an already confirmed receipt or a plain notice gets false.
            intent.putExtra("confirm", "RECEIPT_MESSAGE".equals(msgUser.getMessageType()) && msgUser.getConfirmDt() == null);
            // The message opens through detailLauncher, so the lists reload on return. Outbox
            // details are started directly and trigger no reload.
            detailLauncher.launch(intent);
        } else {
            if (outboxList.isEmpty()) {
                return;
            }
            if (outBoxAdapter.isLongClick) {
                outBoxAdapter.setSelectItem(position);
                return;
            }
            OutBoxDetailActivity.actionStart(requireContext(), outboxList.get(position).getId());
        }
    }

    private void showSelectBar(int number) {
        selectBar.setVisibility(View.VISIBLE);
        // The count fills both format strings. With number 3, the bar shows the selected_number
        // text and the set_read text, each formatted with 3.
        selectNumberTv.setText(String.format(getString(R.string.selected_number), number));
        // Only the inbox can mark messages read, so in the outbox the bar shows just the count.
        setReadTv.setVisibility(showInbox ? View.VISIBLE : View.GONE);
        setReadTv.setText(String.format(getString(R.string.set_read), number));
    }

    private void endSelect() {
        selectBar.setVisibility(View.GONE);
        inboxAdapter.idList.clear();
        // The inbox resets through setAllSelect(false), while the outbox has select_number set
        // directly to 0.
        inboxAdapter.setAllSelect(false);
        inboxAdapter.setLongClick(false);
        outBoxAdapter.idList.clear();
        outBoxAdapter.select_number = 0;
        outBoxAdapter.setLongClick(false);
    }

    private void loadList() {
        // Callbacks from the detail launcher or markRead can arrive after the view is destroyed.
        // Loading is skipped then, which also keeps getViewLifecycleOwner from being called
        // without a view.
        if (binding == null) {
            return;
        }
        if (showInbox) {
            loadInbox();
        } else {
            loadOutbox();
        }
        // The badge is refreshed on every load, including while the outbox is shown.
        loadUnreadNumber();
    }

    private String token() {
        // This is null when no token is stored. The school defaults to an empty string.
        return MMKVTools.getInstance().getString(KeyName.token, null);
    }

    private String school() {
        return MMKVTools.getInstance().getString(KeyName.organization_uid, "");
    }

    /** read = null for all, false for unread, true for read; the attachment filter is local. */
    private Boolean readFilter() {
        // un_read maps to false and is_read maps to true. Both "all" and "annex" map to null, and
        // annex is filtered later in showInbox.
        if (inboxFilter.equals(getString(R.string.un_read))) {
            return false;
        } else if (inboxFilter.equals(getString(R.string.is_read))) {
            return true;
        }
        return null;
    }

    private void loadInbox() {
        final Boolean read = readFilter();
        // One request fetches page 1 with up to 1000 messages, and no further pages are requested.
        // Only the read state is filtered on the server.
        ApiService.create(Api.class).msgEntityList(token(), school(), 1, 1000, read, null, null).enqueue(new Callback<MsgEntity>() {
            @Override
            public void onResponse(Call<MsgEntity> call, Response<MsgEntity> response) {
                // A response that arrives after the fragment is detached is dropped before
                // getString or any view work.
                if (!isAdded()) {
                    return;
                }
                MsgEntity entity = response.body();
                // A null body (for example an HTTP error), a code other than SUCCESS, or missing
                // data all fall back to the cache, the same way a network failure does.
                if (entity == null || !"SUCCESS".equals(entity.getCode()) || entity.getData() == null) {
                    showCachedInbox();
                    return;
                }
                List<MsgUser> list = entity.getData().getDataList() == null ? new ArrayList<>() : entity.getData().getDataList();
                // The cache is replaced only with the result of the "all" filter. The annex view
                // asks for the same unfiltered list but does not overwrite the cache.
                if (read == null && inboxFilter.equals(getString(R.string.all))) {
                    cacheInbox(list);
                }
                showInbox(list);
            }

            @Override
            public void onFailure(Call<MsgEntity> call, Throwable t) {
                showCachedInbox();
            }
        });
    }

    private void showInbox(List<MsgUser> list) {
        if (binding == null) {
            return;
        }
        inboxList.clear();
        // With the annex filter, a message is kept only when attachmentNum is above 0. For
        // example, messages with 0, 2 and 0 attachments leave just the middle one.
        boolean annexOnly = inboxFilter.equals(getString(R.string.annex));
        for (MsgUser msgUser : list) {
            if (!annexOnly || msgUser.getAttachmentNum() > 0) {
                inboxList.add(msgUser);
            }
        }
        inboxAdapter.notifyDataSetChanged();
    }

    private void cacheInbox(List<MsgUser> list) {
        dbExecutor.execute(() -> {
            // Each successful "all" load replaces the whole inbox table: all rows are deleted,
            // then each message is inserted with uid set to 0.
            msgDatabase.msgUserDao().deleteAll();
            for (MsgUser msgUser : list) {
                msgUser.uid = 0;
                msgDatabase.msgUserDao().insertMsgUser(msgUser);
            }
        });
    }

    /** Offline: the list last loaded, filtered here, and its unread count. */
    private void showCachedInbox() {
        if (!isAdded()) {
            return;
        }
        // The read filter is read on the main thread, where getString is available. The background
        // task only uses the captured value.
        final Boolean read = readFilter();
        dbExecutor.execute(() -> {
            List<MsgUser> cached = msgDatabase.msgUserDao().getInBoxMsgList();
            // The badge uses the unread count from the cache, not from the server.
            int unread = msgDatabase.msgUserDao().getInBoxNumber(false);
            List<MsgUser> list = new ArrayList<>();
            for (MsgUser msgUser : cached) {
                // The read state is filtered here in place of the server. For example, with read
                // false only messages whose isRead() is false remain. The annex filter is still
                // applied by showInbox.
                if (read == null || msgUser.isRead() == read) {
                    list.add(msgUser);
                }
            }
            mainHandler.post(() -> {
                // showInbox checks binding again, because the view may be gone by the time this
                // post runs.
                showInbox(list);
                showUnreadNumber(unread);
            });
        });
        // The failure toast appears at once, before the cached list is posted.
        if (isAdded()) {
            CustomUtils.toPushToast(requireContext(), getString(R.string.network_fail));
        }
    }

    private void loadUnreadNumber() {
        // The result is observed with the view's lifecycle owner, so updates stop with the view. A
        // response that is not SUCCESS leaves the badge as it was.
        ApiService.create(Api.class).msgNumberList(token(), false).observe(getViewLifecycleOwner(), entity -> {
            if (entity != null && "SUCCESS".equals(entity.getCode())) {
                showUnreadNumber(entity.getData());
            }
        });
    }

    private void showUnreadNumber(int number) {
        if (binding == null) {
            return;
        }
        inboxTab.tabInboxNumber.setText(String.valueOf(number));
        // A count of 0 hides the badge instead of showing "0".
        inboxTab.tabInboxNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    private void markRead(boolean all, List<Integer> ids) {
        // all=true with an empty list marks every message. all=false sends only the chosen ids.
        ApiService.create(Api.class).readMsg(token(), school(), all, ids).enqueue(new Callback<SmaValidateEntity>() {
            @Override
            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                if (response.body() != null && "SUCCESS".equals(response.body().getCode())) {
                    // On success, selection ends and loadList reloads the visible list and the
                    // badge. Failures keep the selection so the user can retry.
                    endSelect();
                    loadList();
                } else if (isAdded()) {
                    CustomUtils.toPushToast(requireContext(), getString(R.string.network_fail));
                }
            }

            @Override
            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                if (isAdded()) {
                    CustomUtils.toPushToast(requireContext(), getString(R.string.network_fail));
                }
            }
        });
    }

    private void loadOutbox() {
        // The outbox is also page 1 with up to 1000 entries, with no server-side filter. The annex
        // filter is applied locally.
        ApiService.create(Api.class).outbox(token(), school(), 1, 1000, null, null).enqueue(new Callback<OutBoxEntity>() {
            @Override
            public void onResponse(Call<OutBoxEntity> call, Response<OutBoxEntity> response) {
                OutBoxEntity entity = response.body();
                if (entity == null || !"SUCCESS".equals(entity.getCode()) || entity.getData() == null) {
                    showCachedOutbox();
                    return;
                }
                List<OutBoxUser> list = entity.getData().getDataList() == null ? new ArrayList<>() : entity.getData().getDataList();
                // After onDestroy, a late response stops here: it neither caches nor shows the
                // list.
                if (dbExecutor.isShutdown()) {
                    return;
                }
                dbExecutor.execute(() -> {
                    // The outbox table is replaced with every successful result, whatever the
                    // current outbox filter is.
                    msgDatabase.outBoxUserDao().deleteOutBoxAll();
                    for (OutBoxUser outBoxUser : list) {
                        outBoxUser.uid = 0;
                        msgDatabase.outBoxUserDao().insertOutBoxUser(outBoxUser);
                    }
                });
                showOutbox(list);
            }

            @Override
            public void onFailure(Call<OutBoxEntity> call, Throwable t) {
                showCachedOutbox();
            }
        });
    }

    private void showOutbox(List<OutBoxUser> list) {
        if (binding == null) {
            return;
        }
        outboxList.clear();
        boolean annexOnly = outboxFilter.equals(getString(R.string.annex));
        for (OutBoxUser outBoxUser : list) {
            // The annex filter keeps only sent messages whose isAttachment() is true.
            if (!annexOnly || outBoxUser.isAttachment()) {
                outboxList.add(outBoxUser);
            }
        }
        outBoxAdapter.notifyDataSetChanged();
    }

    private void showCachedOutbox() {
        if (!isAdded()) {
            return;
        }
        dbExecutor.execute(() -> {
            List<OutBoxUser> cached = msgDatabase.outBoxUserDao().getOutBoxMsgList();
            // The cached list goes through showOutbox, so the current filter and the binding check
            // still apply.
            mainHandler.post(() -> showOutbox(cached));
        });
        if (isAdded()) {
            CustomUtils.toPushToast(requireContext(), getString(R.string.network_fail));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding is the signal that loadList, showInbox, showOutbox and showUnreadNumber
        // check before touching views.
        binding = null;
    }
}
