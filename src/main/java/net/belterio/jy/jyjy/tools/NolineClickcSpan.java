package net.belterio.jy.jyjy.tools;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn without the underline a ClickableSpan gets by default; the text keeps
 * its colour. Subclasses say what a tap does.
 */
public abstract class NolineClickcSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
