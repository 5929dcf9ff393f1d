/*
 * Declares typed, final references to twenty-two views of the activity_group_setting layout, along
 * with static factories that inflate or bind it. The plain inflate and bind overloads use
 * DataBindingUtil's default component and forward to deprecated overloads taking an explicit
 * component. Those pass R.layout.activity_group_setting to ViewDataBinding, which returns the
 * concrete binding that this class is cast from. Views are only referenced here; this class
 * assigns no text, images or listeners to them.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public abstract class ActivityGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbNotification;

  @NonNull
  public final TextView clearChatHistory;

  @NonNull
  public final TextView deleteGroupChat;

  @NonNull
  public final TextView gmFiveTvnum;

  @NonNull
  public final ImageView gmRightArrow;

  @NonNull
  public final TextView groupChatName;

  @NonNull
  public final RoundedImageView groupIcon;

  @NonNull
  public final RecyclerView groupMembersRv;

  @NonNull
  public final TextView groupNotice;

  @NonNull
  public final TextView groupNoticeShort;

  @NonNull
  public final ImageView imgUpdateName;

  /**
   * manageGroup and manageGroup1 differ in type: a RelativeLayout and a TextView.
   */
  @NonNull
  public final RelativeLayout manageGroup;

  @NonNull
  public final TextView manageGroup1;

  @NonNull
  public final RelativeLayout muteNotific;

  @NonNull
  public final TextView myAlias;

  @NonNull
  public final TextView myAliasNote;

  @NonNull
  public final ImageView rightiv;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvmuteNotific;

  @NonNull
  public final RelativeLayout userAlias;

  /**
   * The twenty-two view parameters are listed in alphabetical order of field name, and each is
   * stored in the field of the same name. Subclasses must keep that exact order. Many neighbours
   * share a type, such as the six TextViews from clearChatHistory to groupNoticeShort, so a
   * swapped argument still compiles but points a field at the wrong view.
   */
  protected ActivityGroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbNotification, TextView clearChatHistory, TextView deleteGroupChat,
      TextView gmFiveTvnum, ImageView gmRightArrow, TextView groupChatName,
      RoundedImageView groupIcon, RecyclerView groupMembersRv, TextView groupNotice,
      TextView groupNoticeShort, ImageView imgUpdateName, RelativeLayout manageGroup,
      TextView manageGroup1, RelativeLayout muteNotific, TextView myAlias, TextView myAliasNote,
      ImageView rightiv, RelativeLayout rlMember, RelativeLayout rlNotice, TextView tvCount,
      TextView tvmuteNotific, RelativeLayout userAlias) {
    // The base constructor runs first and receives the component, root and observable-field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotification = cbNotification;
    this.clearChatHistory = clearChatHistory;
    this.deleteGroupChat = deleteGroupChat;
    this.gmFiveTvnum = gmFiveTvnum;
    this.gmRightArrow = gmRightArrow;
    this.groupChatName = groupChatName;
    this.groupIcon = groupIcon;
    this.groupMembersRv = groupMembersRv;
    this.groupNotice = groupNotice;
    this.groupNoticeShort = groupNoticeShort;
    this.imgUpdateName = imgUpdateName;
    this.manageGroup = manageGroup;
    this.manageGroup1 = manageGroup1;
    this.muteNotific = muteNotific;
    this.myAlias = myAlias;
    this.myAliasNote = myAliasNote;
    this.rightiv = rightiv;
    this.rlMember = rlMember;
    this.rlNotice = rlNotice;
    this.tvCount = tvCount;
    this.tvmuteNotific = tvmuteNotific;
    this.userAlias = userAlias;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and becomes the parent only when attachToRoot is true; the
    // returned binding's getRoot gives the inflated tree.
    return ViewDataBinding.<ActivityGroupSettingBinding>inflateInternal(inflater, R.layout.activity_group_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller is expected to add the root
    // view, such as through an activity's setContentView.
    return ViewDataBinding.<ActivityGroupSettingBinding>inflateInternal(inflater, R.layout.activity_group_setting, null, false, component);
  }

  public static ActivityGroupSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_group_setting layout, as the lookup is keyed
    // by that layout id before the cast to this type.
    return (ActivityGroupSettingBinding)bind(component, view, R.layout.activity_group_setting);
  }
}
