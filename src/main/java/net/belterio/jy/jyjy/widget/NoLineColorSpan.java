package net.belterio.jy.jyjy.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span (a name in a blog comment) drawn in the link colour without the underline.
 */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
