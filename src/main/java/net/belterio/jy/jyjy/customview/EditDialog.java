/*
 * A centered confirm dialog on the dialog_edit layout whose title, button labels and button colors
 * all come from the caller. Besides the display values it carries a class-parent id, a grade code,
 * a school name and a class name. Confirm passes these to OnItemClickListener together with a type
 * worked out in onCreate. The type is chosen by comparing the title with the parent_login_out
 * string.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;

public class EditDialog extends CenterPopupView {
    private Context context;
    public  OnItemClickListener onItemClickListener;
    private String type,title,containTv,cancelTv,schoolClassParentId,gradeDcode,schoolName,schoolClassName;
    /**
     * These color ints go straight to setTextColor, so callers must pass resolved colors, not
     * resource ids.
     */
    private int cancelColor;
    private int containColor;

    public EditDialog(Context context,String schoolClassParentId,String gradeDcode,String schoolName,String schoolClassName,String title,int cancelColor,int containColor,String cancelTv,String containTv, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.schoolClassParentId = schoolClassParentId;
        this.gradeDcode = gradeDcode;
        this.schoolName = schoolName;
        this.schoolClassName = schoolClassName;
        this.cancelColor = cancelColor;
        this.containColor = containColor;
        this.cancelTv = cancelTv;
        this.containTv = containTv;
        this.title = title;
        this.onItemClickListener =  onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tipTv = findViewById(R.id.dialog_tv);
        tipTv.setText(title);
        TextView _cancelTv = findViewById(R.id.cancel_tv);
        TextView _containTv = findViewById(R.id.contain_tv);
        _cancelTv.setText(cancelTv);
        _containTv.setText(containTv);
        _cancelTv.setTextColor(cancelColor);
        _containTv.setTextColor(containColor);
        _cancelTv.setOnClickListener(view -> {
            dismiss();
        });
        // The role comes from the displayed title. A title equal to the parent_login_out string
        // gives Constants.type_parent, and any other title gives Constants.type_teacher. title
        // must be non-null here, or equals throws.
        if (title.equals(context.getString(R.string.parent_login_out))){
            type = Constants.type_parent;
        }else {
            type = Constants.type_teacher;
        }
        _containTv.setOnClickListener(view -> {
            onItemClickListener.onClickListenerBtn(schoolClassParentId,type,gradeDcode,schoolName,schoolClassName);
            dismiss();
        });
        _cancelTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit;
    }

    public interface OnItemClickListener{
       public void onClickListenerBtn(String schoolClassParentId, String type, String gradeDcode,String schoolName,String schoolClassName);
    }
}
