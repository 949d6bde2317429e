/*
 * Opens an alert dialog with a transparent background whose window shows a layout holding two
 * RecyclerViews.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;

public class RecyclerMenuDialog {
    /**
     * Returns a new object on each call rather than a shared one.
     */
    public static RecyclerMenuDialog getInstance() {
        return new RecyclerMenuDialog();
    }

    public void showRecyclerMenuDialog(Context mContext) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_recyclerview_menu, null);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content is set only after show(), because AlertDialog installs its own layout on
        // first show and would otherwise replace it.
        dialog.getWindow().setContentView(dialogView);
        RecyclerView menuRecycler1 = dialogView.findViewById(R.id.menu_recycler_1);
        RecyclerView menuRecycler2 = dialogView.findViewById(R.id.menu_recycler_2);
        // A one-column grid lays out the first list's items in a single vertical column.
        menuRecycler1.setLayoutManager(new GridLayoutManager(mContext, 1));

    }
}
