/*
 * A centered verification-code dialog: the user types into a PhoneCode field, and the confirm
 * button passes the stored userId and the typed code to OnItemClickListener. The PhoneCode
 * callbacks keep vCode, code_length and CanClick current and recolor the button: teal with white
 * text when it is enabled, grey otherwise. The button's click handler acts only when CanClick is
 * true. The close icon dismisses without calling the listener.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.longer.verifyedittext.IPhoneCode;
import com.longer.verifyedittext.PhoneCode;
import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;

public class CodeDialog extends CenterPopupView {
    private Context context;
    public  OnItemClickListener onItemClickListener;
    private String userId;
    private String vCode;
    private int code_length;
    /**
     * This starts false, so the confirm button does nothing until a complete code has been
     * entered.
     */
    private  boolean CanClick = false;

    public CodeDialog( Context context, String userId, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.onItemClickListener =  onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MaterialButton contain_btn = findViewById(R.id.true_btn);
        PhoneCode code = findViewById(R.id.phone_code);
        ImageView close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(view -> {
            dismiss();
        });
        code.setOnVCodeCompleteListener(new IPhoneCode.OnVCodeInputListener() {
            /**当输入数等于设置的位数时,回调此方法*/
            @Override public void vCodeComplete(String code) {
                vCode = code;
                code_length = code.length();
                // Enabling needs exactly four characters. For example, vCodeComplete("1234") gives
                // length 4, sets CanClick and turns the button teal; any other length reported
                // here leaves the button disabled and grey.
                if (code_length == 4){
                    CanClick = true;
                    contain_btn.setBackgroundColor(context.getColor(R.color.color_17B9C5));
                    contain_btn.setTextColor(context.getColor(R.color.white));
                }else {
                    CanClick = false;
                    contain_btn.setBackgroundColor(context.getColor(R.color.color_F0F3F5));
                    contain_btn.setTextColor(context.getColor(R.color.color_949494));
                }
            }

            /**当输入的内容不足设置的位数时,回调此方法*/
            @Override public void vCodeIncomplete(String code) {
                // Any partial input disables the button again. For example, deleting back to "12"
                // means a code that was complete and then shortened cannot be submitted.
                vCode = code;
                code_length = code.length();
                CanClick = false;
                contain_btn.setBackgroundColor(context.getColor(R.color.color_F0F3F5));
                contain_btn.setTextColor(context.getColor(R.color.color_949494));
            }
        });
        contain_btn.setOnClickListener(view -> {
            if (CanClick){
                onItemClickListener.onClickListenerBtn(userId,vCode);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_code;
    }

    public interface OnItemClickListener{
       public void onClickListenerBtn(String id, String sCode);
    }
}
