// Stand-in for BRVAH's child-view click callback (com.chad.library.adapter.base.listener), which
// no registry serves. position counts data items only, without header rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
