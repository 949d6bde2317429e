package net.belterio.jy.jyjy.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import net.belterio.jy.jyjy.R;

/**
 * The screens' title bar: a back arrow (tv_back), a centred title (tv_title), and on the right an
 * action text (tv_complete) and a scan icon (nav_scan), both hidden until a screen shows them.
 * Screens find the parts by id; back finishes the hosting activity unless a screen sets its own
 * click listener on tv_back.
 */
public class TitleLayout extends RelativeLayout {

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_binding, this, true);
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
