// Stand-in for BRVAH's paging helper (com.chad.library.adapter.base.module.BaseLoadMoreModule),
// which no registry serves. Once a listener is set, a footer row follows the data; when it is
// bound while idle (and, unless allowed, only when the list overflows the screen) the listener is
// asked for the next page. The app then reports loadMoreComplete, loadMoreEnd or loadMoreFail.
package com.chad.library.adapter.base.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {

    private enum Status { COMPLETE, LOADING, END, FAIL }

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean endGone;
    private Status status = Status.COMPLETE;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        this.enableLoadMoreIfNotFullPage = enable;
    }

    public void loadMoreComplete() {
        status = Status.COMPLETE;
        refreshFooter();
    }

    /** The page failed; the footer asks for a tap to try again instead of loading by itself. */
    public void loadMoreFail() {
        status = Status.FAIL;
        refreshFooter();
    }

    /** No further pages; gone hides the footer instead of showing the end text. */
    public void loadMoreEnd(boolean gone) {
        boolean had = hasLoadMoreView();
        status = Status.END;
        endGone = gone;
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        } else {
            refreshFooter();
        }
    }

    /** Whether the adapter shows a footer row after its data. */
    public boolean hasLoadMoreView() {
        return listener != null && enableLoadMore && !adapter.getData().isEmpty()
                && !(status == Status.END && endGone);
    }

    public BaseViewHolder createFooter(ViewGroup parent) {
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setOnClickListener(v -> {
            if (status == Status.COMPLETE || status == Status.FAIL) {
                load();
            }
        });
        return new BaseViewHolder(footer);
    }

    public void bindFooter(BaseViewHolder holder, RecyclerView recyclerView) {
        ((TextView) holder.itemView).setText(status == Status.LOADING ? "加载中…"
                : status == Status.END ? "没有更多了" : status == Status.FAIL ? "加载失败，点击重试" : "点击加载更多");
        if (!autoLoadMore || status != Status.COMPLETE || recyclerView == null) {
            return;
        }
        // Asked after layout, so that a full page can be told from one that fits the screen.
        recyclerView.post(() -> {
            if (status == Status.COMPLETE && hasLoadMoreView()
                    && (enableLoadMoreIfNotFullPage || recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1))) {
                load();
            }
        });
    }

    private void load() {
        status = Status.LOADING;
        refreshFooter();
        listener.onLoadMore();
    }

    private void refreshFooter() {
        if (hasLoadMoreView()) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
