/*
 * A centered confirm dialog that carries three values (id, schoolClassId, uname) and hands them
 * back unchanged to OnItemClickListener when the confirm text is tapped. The constructor only
 * stores its arguments. onCreate fills the dialog_edit layout with the title and confirm label,
 * takes the cancel label from the cancel string resource, colors both actions teal, and wires
 * cancel to dismiss alone. Confirm calls the listener before dismissing.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;

public class CommonDialog extends CenterPopupView {
    private Context context;
    public  OnItemClickListener onItemClickListener;
    private String title,containTv,id,schoolClassId,uname;

    public CommonDialog( Context context,String id,String schoolClassId,String uname, String title, String containTv, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.id = id;
        this.schoolClassId = schoolClassId;
        this.uname = uname;
        this.title = title;
        this.containTv = containTv;
        this.onItemClickListener =  onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tipTv = findViewById(R.id.dialog_tv);
        tipTv.setText(title);
        TextView cancelTv = findViewById(R.id.cancel_tv);
        // The leading underscore separates this TextView from the containTv field, which holds the
        // label text rather than the view.
        TextView _containTv = findViewById(R.id.contain_tv);
        cancelTv.setText(context.getString(R.string.cancel));
        _containTv.setText(containTv);
        cancelTv.setTextColor(context.getColor(R.color.color_17B9C5));
        _containTv.setTextColor(context.getColor(R.color.color_17B9C5));
        cancelTv.setOnClickListener(view -> {
            dismiss();
        });
        _containTv.setOnClickListener(view -> {
            onItemClickListener.onClickListenerBtn(id,schoolClassId,uname);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit;
    }

    public interface OnItemClickListener{
       public void onClickListenerBtn(String id, String schoolClassId, String uname);
    }
}
