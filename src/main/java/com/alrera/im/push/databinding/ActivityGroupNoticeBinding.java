/*
 * Exposes the nine views of the activity_group_notice layout as final fields and provides static
 * factories for inflating or binding that layout. Non-deprecated factories supply
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads call
 * ViewDataBinding with the activity_group_notice layout id. titleView and viewDevider are typed
 * only as View, so callers needing a specific widget type must cast them.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public abstract class ActivityGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout goupinfo;

  @NonNull
  public final TextView groupChatName;

  @NonNull
  public final RoundedImageView groupIcon;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout isMemberCanEdt;

  @NonNull
  public final EditText noticeContent;

  @NonNull
  public final TextView noticeTime;

  @NonNull
  public final View titleView;

  @NonNull
  public final View viewDevider;

  /**
   * Parameters follow field-name order, not the order of the views in the layout. Subclasses must
   * pass each view in the matching position, because two LinearLayouts, two TextViews and two
   * Views share types and a swap would still compile.
   */
  protected ActivityGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout goupinfo, TextView groupChatName, RoundedImageView groupIcon,
      LinearLayout info, LinearLayout isMemberCanEdt, EditText noticeContent, TextView noticeTime,
      View titleView, View viewDevider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goupinfo = goupinfo;
    this.groupChatName = groupChatName;
    this.groupIcon = groupIcon;
    this.info = info;
    this.isMemberCanEdt = isMemberCanEdt;
    this.noticeContent = noticeContent;
    this.noticeTime = noticeTime;
    this.titleView = titleView;
    this.viewDevider = viewDevider;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent of the inflated tree; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_group_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the returned root keeps no layout parameters from its parent
    // context until it is attached.
    return ViewDataBinding.<ActivityGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_group_notice, null, false, component);
  }

  public static ActivityGroupNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_group_notice layout and casts the binding found for
    // that layout id.
    return (ActivityGroupNoticeBinding)bind(component, view, R.layout.activity_group_notice);
  }
}
