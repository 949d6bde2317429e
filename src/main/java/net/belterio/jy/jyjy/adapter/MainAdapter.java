/*
 * Fills each home-page message row from a MainUser. The title, brief description and editor go
 * straight into their text views, and the publish time is passed through CustomUtils.NewsData
 * before display. BaseQuickAdapter handles the list and calls convert for each item, and
 * LoadMoreModule adds its load-more support.
 */
package net.belterio.jy.jyjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MainUser;
import net.belterio.jy.jyjy.tools.CustomUtils;

/**
 * 首页消息列表
 */
public class MainAdapter extends BaseQuickAdapter<MainUser, BaseViewHolder> implements LoadMoreModule {

    public MainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MainUser dataList) {
        viewHolder
                .setText(R.id.title_tv, dataList.getTitle())
                .setText(R.id.msg_tv, dataList.getBriefDescription())
                .setText(R.id.person_tv, dataList.getEditor())
                .setText(R.id.date_time, CustomUtils.NewsData(dataList.getPublishDt()));
    }

}
