/*
 * Binds the activity_out_box_detail layout and exposes twenty-four views as final fields, among
 * them two RecyclerViews, a TabLayout, a TitleLayout and twelve TextViews. Three bindable
 * variables, a MsgOutboxEntity.DataBean, a String and a Boolean, are held in protected fields.
 * Their setters are abstract, so what each one changes on screen is decided by the subclass, while
 * the getters only return the stored values. Static inflate and bind overloads create or attach
 * the binding, all keyed to the same layout id and filling in the default binding component when
 * none is given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;
import net.belterio.jy.jyjy.entity.MsgOutboxEntity;

public abstract class ActivityOutBoxDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView annexRecyclerView;

  @NonNull
  public final ImageView appendixImg;

  @NonNull
  public final MaterialButton checkDetailBtn;

  @NonNull
  public final ConstraintLayout checkDetailConstrainLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ShapeableImageView headImg;

  @NonNull
  public final TextView msgTextTv;

  @NonNull
  public final TextView notMsgReplyTv;

  @NonNull
  public final TextView notRead;

  @NonNull
  public final TextView numberTips;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView read;

  @NonNull
  public final TextView readAlreadyNotTv;

  @NonNull
  public final TextView readAlreadyTv;

  @NonNull
  public final TabLayout readNotesTab;

  @NonNull
  public final ConstraintLayout readStatusConstrainlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView senderDescriptionTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final TextView withdrawMsgTv;

  /**
   * Null until setMsgOutboxEntity is called. getMsgOutboxEntity returns it unchanged.
   */
  @Bindable
  protected MsgOutboxEntity.DataBean mMsgOutboxEntity;

  /**
   * Held as a single String, null until set and returned unchanged by getStringList.
   */
  @Bindable
  protected String mStringList;

  /**
   * A boxed Boolean, so it has three states: null until set, then true or false. A caller that
   * unboxes getGradeMessage must first handle null.
   */
  @Bindable
  protected Boolean mGradeMessage;

  /**
   * Views are matched purely by parameter position. With twelve TextView parameters, a swapped
   * argument would put, say, the date label into numberTv without any cast error.
   */
  protected ActivityOutBoxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView annexRecyclerView, ImageView appendixImg, MaterialButton checkDetailBtn,
      ConstraintLayout checkDetailConstrainLayout, TextView dateTv, ShapeableImageView headImg,
      TextView msgTextTv, TextView notMsgReplyTv, TextView notRead, TextView numberTips,
      TextView numberTv, TextView read, TextView readAlreadyNotTv, TextView readAlreadyTv,
      TabLayout readNotesTab, ConstraintLayout readStatusConstrainlayout,
      RecyclerView recyclerView, TextView schoolName, TextView senderDescriptionTv,
      TitleLayout titleLayout, View v1, View v2, View v3, TextView withdrawMsgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annexRecyclerView = annexRecyclerView;
    this.appendixImg = appendixImg;
    this.checkDetailBtn = checkDetailBtn;
    this.checkDetailConstrainLayout = checkDetailConstrainLayout;
    this.dateTv = dateTv;
    this.headImg = headImg;
    this.msgTextTv = msgTextTv;
    this.notMsgReplyTv = notMsgReplyTv;
    this.notRead = notRead;
    this.numberTips = numberTips;
    this.numberTv = numberTv;
    this.read = read;
    this.readAlreadyNotTv = readAlreadyNotTv;
    this.readAlreadyTv = readAlreadyTv;
    this.readNotesTab = readNotesTab;
    this.readStatusConstrainlayout = readStatusConstrainlayout;
    this.recyclerView = recyclerView;
    this.schoolName = schoolName;
    this.senderDescriptionTv = senderDescriptionTv;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.withdrawMsgTv = withdrawMsgTv;
  }

  /**
   * An implementation must store the value in mMsgOutboxEntity, because getMsgOutboxEntity reads
   * only that field.
   */
  public abstract void setMsgOutboxEntity(@Nullable MsgOutboxEntity.DataBean msgOutboxEntity);

  @Nullable
  public MsgOutboxEntity.DataBean getMsgOutboxEntity() {
    return mMsgOutboxEntity;
  }

  /**
   * An implementation must store the value in mStringList, because getStringList reads only that
   * field.
   */
  public abstract void setStringList(@Nullable String stringList);

  public String getStringList() {
    return mStringList;
  }

  /**
   * Accepts null as well as true or false, and an implementation must store it in mGradeMessage
   * for getGradeMessage to return it.
   */
  public abstract void setGradeMessage(@Nullable Boolean gradeMessage);

  @Nullable
  public Boolean getGradeMessage() {
    return mGradeMessage;
  }

  @NonNull
  public static ActivityOutBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the four-argument form inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated activity_out_box_detail view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityOutBoxDetailBinding>inflateInternal(inflater, R.layout.activity_out_box_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutBoxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the inflated view detached, with no parent layout params
    // applied.
    return ViewDataBinding.<ActivityOutBoxDetailBinding>inflateInternal(inflater, R.layout.activity_out_box_detail, null, false, component);
  }

  public static ActivityOutBoxDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutBoxDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_out_box_detail.
    return (ActivityOutBoxDetailBinding)bind(component, view, R.layout.activity_out_box_detail);
  }
}
