/*
 * Shows the user's classes as cards in a RecyclerView, or one placeholder row when the list is
 * empty. onBindViewHolder builds each card from one ClassListEntity.DataDTO. A card with parent
 * info gets a parent label, a remark popup and a leave dialog. Any other card is handled as a
 * teacher card, and its labels, buttons and passcode text depend on the teacher job type and
 * course list. Popup and dialog results pass through the two private listener fields, which
 * forward to the public listeners, so onBtnClickListener must be set before any row binds and
 * onLoginOutListener before a leave dialog is confirmed.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassEditCodeActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassGuideActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassModClassActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassQrCodeActivity;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.EditDialog;
import net.belterio.jy.jyjy.customview.EditNotesPopUpWindow;
import net.belterio.jy.jyjy.databinding.ItemClassCardBinding;
import net.belterio.jy.jyjy.databinding.ItemClassEmptyBinding;
import net.belterio.jy.jyjy.entity.ClassListEntity;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class MyClassAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept as the caller's list object, not copied, so edits to it appear after the caller
     * notifies the adapter.
     */
    private List<ClassListEntity.DataDTO> dataList;

    /**
     * View types returned by getItemViewType; VIEW_TYPE_EMPTY is used only when dataList has no
     * entries.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private String type;

    /**
     * Public field with no setter in this class, so callers assign it directly; it receives
     * leave-class confirmations forwarded by the default editDialogClickListener.
     */
    public OnLoginOutListener onLoginOutListener;
    public OnBtnClickListener onBtnClickListener;

    public interface OnLoginOutListener {
        /**
         * The logoutText argument is always the logout_class string added by
         * editDialogClickListener; the other values come from the dialog.
         */
        void onLoginOutListener(String classParentId, String logoutText, String type, String gradeDcode, String schoolName, String schoolClassName);
    }

    public interface OnBtnClickListener {
        /**
         * Receives remark edits together with the mod_remark string as logoutText.
         */
        void onBtnClickListener(String classParentId, String remark, String logoutText);

        /**
         * Called on every bind: false when the placeholder binds and true for each card that
         * binds, so the host may hear true several times.
         */
        void toBindListener(boolean isBind);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Replacing this listener means later leave dialogs report to the new listener, and
     * onLoginOutListener no longer receives them.
     */
    public void setEditDialogClickListener(EditDialog.OnItemClickListener editDialogClickListener) {
        this.editDialogClickListener = editDialogClickListener;
    }

    /**
     * Handed to every EditNotesPopUpWindow; when the popup is confirmed it adds the mod_remark
     * label and calls onBtnClickListener.
     */
    private EditNotesPopUpWindow.OnItemClickListener onItemClickListener = new EditNotesPopUpWindow.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(String classParentId, String remark) {
            onBtnClickListener.onBtnClickListener(classParentId, remark, context.getString(R.string.mod_remark));
        }
    };
    /**
     * The default dialog listener adds the logout_class label and forwards everything else
     * unchanged to onLoginOutListener.
     */
    private EditDialog.OnItemClickListener editDialogClickListener = new EditDialog.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(String classParentId, String type, String gradeDcode, String schoolName, String schoolClassName) {
            onLoginOutListener.onLoginOutListener(classParentId, context.getString(R.string.logout_class), type, gradeDcode, schoolName, schoolClassName);
        }
    };

    public MyClassAdapter(Context context, List<ClassListEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own data-bound layout: the placeholder uses item_class_empty and
        // the class cards use item_class_card.
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemClassEmptyBinding itemClassEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_empty, parent, false);
            viewHolder = new EmptyViewHolder(itemClassEmptyBinding);
        } else {
            ItemClassCardBinding itemClassCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_card, parent, false);
            viewHolder = new ItemViewHolder(itemClassCardBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from getItemViewType, so an empty list always binds the placeholder
        // case at position 0.
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case VIEW_TYPE_EMPTY:
                ((EmptyViewHolder) holder).itemClassEmptyBinding.emptyJoinBtn.setOnClickListener(v -> {
                    // The placeholder's join button opens JoinClassGuideActivity directly, without
                    // going through any listener.
                    context.startActivity(new Intent(context, JoinClassGuideActivity.class));
                });
                onBtnClickListener.toBindListener(false);
                break;
            case VIEW_TYPE_ITEM:
                onBtnClickListener.toBindListener(true);
                // Safe to index because getItemViewType returns VIEW_TYPE_ITEM only when dataList
                // is non-empty.
                ClassListEntity.DataDTO data = dataList.get(position);
                ((ItemViewHolder) holder).itemClassCardBinding.setDataList(data);
                // The title is the string stored in MMKV under the grade code, or nothing if
                // absent, then the class name, with the alias added in parentheses when it is not
                // empty; for example the alias "A" gives "<grade><name>(A)".
                if (TextUtils.isEmpty(data.getSchoolClassAlias())) {
                    ((ItemViewHolder) holder).itemClassCardBinding.classTv.setText(MMKVTools.getInstance().getString(data.getGradeDcode(), "") + data.getSchoolClassName());
                } else {
                    ((ItemViewHolder) holder).itemClassCardBinding.classTv.setText(MMKVTools.getInstance().getString(data.getGradeDcode(), "") + data.getSchoolClassName() + "(" + data.getSchoolClassAlias() + ")");
                }

                // A card with parentInfo is handled as a parent card; any other card is handled as
                // a teacher card, which expects getTeacherInfo() to be non-null.
                if (dataList.get(position).getParentInfo() != null) {
                    //家长身份
                    TextView textView = new TextView(context);
                    // Margins and padding on these labels are raw pixels, while setTextSize(11) is
                    // in sp, so only the text follows the user's font scale.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                    //设置控件的外边距
                    params.setMargins(0, 0, 10, 0);
                    //为控件设置布局参数
                    textView.setLayoutParams(params);
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable4));
                    textView.setPadding(16, 1, 16, 1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(11);
                    textView.setText(context.getString(R.string.parent_ide));
                    textView.setTextColor(context.getColor(R.color.color_52C41A));
                    ((ItemViewHolder) holder).itemClassCardBinding.labelTv.addView(textView);
                    ((ItemViewHolder) holder).itemClassCardBinding.remarksTv.setText(String.format(context.getString(R.string.parent_msg), dataList.get(position).getParentInfo().getParentInfo()));
                    ((ItemViewHolder) holder).itemClassCardBinding.logoutClassBtn.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).itemClassCardBinding.modRemarkBtn.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).itemClassCardBinding.modRemarkBtn.setOnClickListener(v -> {
                        // The popup receives the parent link id and the current remark; when
                        // confirmed, it reports through onItemClickListener.
                        EditNotesPopUpWindow editNotesPopUpWindow = new EditNotesPopUpWindow(context,
                                String.valueOf(dataList.get(position).getParentInfo().getSchoolClassParentId()),
                                onItemClickListener,
                                dataList.get(position).getParentInfo().getParentInfo());
                        new XPopup.Builder(context).asCustom(editNotesPopUpWindow).show();
                    });
                    ((ItemViewHolder) holder).itemClassCardBinding.logoutClassBtn.setOnClickListener(v -> {
                        // The parent leave dialog passes schoolClassParentId as its id, while the
                        // teacher dialog below passes schoolClassId.
                        EditDialog dialog1 = new EditDialog(context,
                                String.valueOf(dataList.get(position).getParentInfo().getSchoolClassParentId()),
                                dataList.get(position).getGradeDcode(),
                                dataList.get(position).getSchoolName(),
                                dataList.get(position).getSchoolClassName(),
                                context.getString(R.string.parent_login_out),
                                context.getColor(R.color.color_17B9C5),
                                context.getColor(R.color.color_17B9C5),
                                context.getString(R.string.cancel),
                                context.getString(R.string.logout_class),
                                editDialogClickListener);
                        new XPopup.Builder(context).asCustom(dialog1).show();
                    });
                } else {
                    //老师身份
                    ((ItemViewHolder) holder).itemClassCardBinding.qrcodeImg.setVisibility(View.VISIBLE);
                    // Both class_main_type and class_second_type teachers get the leave,
                    // passcode-edit and modify-class buttons.
                    if (dataList.get(position).getTeacherInfo().getJobType().equals(Constants.class_main_type) ||
                            dataList.get(position).getTeacherInfo().getJobType().equals(Constants.class_second_type)) {
                        ((ItemViewHolder) holder).itemClassCardBinding.logoutClassBtn.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).itemClassCardBinding.editPsdBtn.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).itemClassCardBinding.editPsdBtn.setOnClickListener(v -> {
                            // Logs an analytics event to the MobclickAgent library before opening
                            // the passcode editor.
                            MobclickAgent.onEvent(context, "Mine_MyClass_Passcode");
                            // Passes the title shown in classTv, so the editor sees the grade
                            // prefix and alias built above.
                            JoinClassEditCodeActivity.actionStart(
                                    context,
                                    String.valueOf(dataList.get(position).getSchoolClassId()),
                                    dataList.get(position).getSchoolName(),
                                    ((ItemViewHolder) holder).itemClassCardBinding.classTv.getText().toString(),
                                    dataList.get(position).getSchoolClassInfo().getPasscode());
                        });
                        ((ItemViewHolder) holder).itemClassCardBinding.modClassBtn.setVisibility(View.VISIBLE);
                    }
                    // A teacher with class_main_type gets an extra label using couese_drawable2
                    // and color_F5222D.
                    if (dataList.get(position).getTeacherInfo().getJobType().equals(Constants.class_main_type)) {
                        TextView maintextView = new TextView(context);
                        LinearLayout.LayoutParams mainparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                        //设置控件的外边距
                        mainparams.setMargins(6, 0, 10, 0);
                        //为控件设置布局参数
                        maintextView.setLayoutParams(mainparams);
                        maintextView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable2));
                        maintextView.setPadding(16, 1, 16, 1);
                        maintextView.setGravity(Gravity.CENTER);
                        maintextView.setTextSize(11);
                        maintextView.setTextColor(context.getColor(R.color.color_F5222D));
                        maintextView.setText("班主任");
                        ((ItemViewHolder) holder).itemClassCardBinding.labelTv.addView(maintextView);
                    }
                    // A teacher with class_second_type gets an extra label using couese_drawable3
                    // and color_FA8C16.
                    if (dataList.get(position).getTeacherInfo().getJobType().equals(Constants.class_second_type)) {
                        TextView secondtextView = new TextView(context);
                        LinearLayout.LayoutParams secondparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                        //设置控件的外边距
                        secondparams.setMargins(6, 0, 10, 0);
                        //为控件设置布局参数
                        secondtextView.setLayoutParams(secondparams);
                        secondtextView.setTextSize(11);
                        secondtextView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable3));
                        secondtextView.setPadding(16, 1, 16, 1);
                        secondtextView.setGravity(Gravity.CENTER);
                        secondtextView.setTextColor(context.getColor(R.color.color_FA8C16));
                        secondtextView.setText("副班主任");
                        ((ItemViewHolder) holder).itemClassCardBinding.labelTv.addView(secondtextView);
                    }

                    // Adds one blue label per course, each formatted with teacher_course, after
                    // any role label.
                    if (!dataList.get(position).getTeacherInfo().getTeacherCourseVOList().isEmpty()) {
                        dataList.get(position).getTeacherInfo().getTeacherCourseVOList().forEach(teacherCourseVOListDTO -> {
                            TextView textView = new TextView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                            params.setMargins(6, 0, 5, 0);
                            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable));
                            textView.setPadding(16, 1, 16, 1);
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(String.format(context.getString(R.string.teacher_course), teacherCourseVOListDTO.getCourseName()));
                            textView.setTextSize(11);
                            textView.setLayoutParams(params);
                            textView.setTextColor(context.getColor(R.color.color_1890FF));
                            ((ItemViewHolder) holder).itemClassCardBinding.labelTv.addView(textView);
                        });
                    }

                    // A class_teacher with at least one course gets the modify and leave buttons
                    // and has the QR code hidden again; a class_teacher with no courses keeps only
                    // the QR code, which was made visible above.
                    if (dataList.get(position).getTeacherInfo().getJobType().equals(Constants.class_teacher) && !dataList.get(position).getTeacherInfo().getTeacherCourseVOList().isEmpty()) {
                        ((ItemViewHolder) holder).itemClassCardBinding.modClassBtn.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).itemClassCardBinding.logoutClassBtn.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).itemClassCardBinding.qrcodeImg.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder) holder).itemClassCardBinding.remarksTv.setText(String.format(context.getString(R.string.class_code), dataList.get(position).getSchoolClassInfo().getPasscode()));
                    // When passcodes are off, the passcode is replaced by a fixed literal inside
                    // the same class_code format, and visibility stays as the layout set it.
                    if (dataList.get(position).getSchoolClassInfo().isUsePasscode()) {
                        ((ItemViewHolder) holder).itemClassCardBinding.remarksTv.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).itemClassCardBinding.remarksTv.setText(String.format(context.getString(R.string.class_code), "未开启"));
                    }
                    ((ItemViewHolder) holder).itemClassCardBinding.qrcodeImg.setOnClickListener(v -> {
                        // Logs an analytics event, then opens the QR screen with the class id,
                        // school name and QR URL.
                        MobclickAgent.onEvent(context, "Mine_MyClass_QRCode");
                        //加入邀请二维码
                        JoinClassQrCodeActivity.actionStart(context,
                                String.valueOf(dataList.get(position).getSchoolClassId()),
                                dataList.get(position).getSchoolName(),
                                dataList.get(position).getSchoolClassInfo().getQrcodeUrl()
                        );
                    });
                    ((ItemViewHolder) holder).itemClassCardBinding.modClassBtn.setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "Mine_MyClass_Course");
                        // Collects the teacher's course names in list order so the modify-class
                        // screen receives the current courses.
                        ArrayList<String> course = new ArrayList<>();
                        dataList.get(position).getTeacherInfo().getTeacherCourseVOList().forEach(teacherCourseVOListDTO -> {
                            course.add(teacherCourseVOListDTO.getCourseName());
                        });

                        JoinClassModClassActivity.actionStart(
                                context,
                                String.valueOf(dataList.get(position).getSchoolId()),
                                dataList.get(position).getGradeDcode(),
                                String.valueOf(dataList.get(position).getTeacherInfo().getSchoolClassTeacherId()),
                                course);
                    });
                    ((ItemViewHolder) holder).itemClassCardBinding.logoutClassBtn.setOnClickListener(v -> {
                        // Same dialog as the parent case, but keyed by schoolClassId and shown
                        // with the teacher_login_out message.
                        EditDialog dialog1 = new EditDialog(context,
                                String.valueOf(dataList.get(position).getSchoolClassId()),
                                dataList.get(position).getGradeDcode(),
                                dataList.get(position).getSchoolName(),
                                dataList.get(position).getSchoolClassName(),
                                context.getString(R.string.teacher_login_out),
                                context.getColor(R.color.color_17B9C5),
                                context.getColor(R.color.color_17B9C5),
                                context.getString(R.string.cancel),
                                context.getString(R.string.logout_class),
                                editDialogClickListener);
                        new XPopup.Builder(context).asCustom(dialog1).show();
                    });
                }
                // Cards are made non-recyclable, so the labels added with addView during this bind
                // are never carried over to another position; placeholder holders stay recyclable.
                holder.setIsRecyclable(false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears: size 0 gives 1, and size
        // 3 gives 3.
        if (dataList.size() == 0) return 1;
        return dataList.size();
    }

    /**
     * Holds the card binding so onBindViewHolder can reach its views and bound data.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemClassCardBinding itemClassCardBinding;

        public ItemViewHolder(ItemClassCardBinding itemView) {
            super(itemView.getRoot());
            itemClassCardBinding = itemView;
        }
    }

    /**
     * Holds the placeholder binding so its join button can get a listener.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemClassEmptyBinding itemClassEmptyBinding;

        public EmptyViewHolder(ItemClassEmptyBinding itemView) {
            super(itemView.getRoot());
            itemClassEmptyBinding = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends only on whether the list is empty, so every position of a non-empty
        // list is a card.
        if (dataList.size() == 0) return VIEW_TYPE_EMPTY;
        return VIEW_TYPE_ITEM;
    }

}
