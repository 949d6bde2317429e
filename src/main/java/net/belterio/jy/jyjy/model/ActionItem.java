/*
 * Menu-style entry that pairs an optional drawable with a title, built either from direct values
 * or from resource ids looked up through a Context.
 */
package net.belterio.jy.jyjy.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {

    public Drawable logo;
    public String title;

    public ActionItem(Drawable logo, String title) {
        this.logo = logo;
        this.title = title;
    }

    public ActionItem(String title) {
        this.logo = null;
        this.title = title;
    }

    public ActionItem(Context context, int titleId, int itemId) {
        title = context.getResources().getString(titleId);
        // An itemId of -1 means no icon and leaves logo null; any other value is loaded as a
        // drawable resource and must be a valid id.
        if (itemId != -1) {
            logo = context.getResources().getDrawable(itemId);
        }
    }

    public ActionItem(Context context, String titile, int itemId) {
        title = titile;
        if (itemId != -1) {
            logo = context.getResources().getDrawable(itemId);
        }
    }

    public void setItemTv(String tv) {
        this.title = tv;
    }

}
