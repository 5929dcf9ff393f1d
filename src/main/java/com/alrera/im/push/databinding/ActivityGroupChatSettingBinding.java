/*
 * Gives typed access to the views of the activity_group_chat_setting layout, along with static
 * factories that inflate that layout or wrap an existing view. The overloads without a component
 * look up DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_group_chat_setting. The concrete subclass finds each view in the inflated tree
 * and passes it to the protected constructor, which stores it once in a final field.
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

public abstract class ActivityGroupChatSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbNotification;

  @NonNull
  public final TextView chatMembers;

  @NonNull
  public final ImageView chgGroupName;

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

  /**
   * Uses the app's RoundedImageView widget, so the view with this id in the layout must be of that
   * class or the subclass cast fails.
   */
  @NonNull
  public final RoundedImageView groupIcon;

  @NonNull
  public final RelativeLayout groupMemberList;

  @NonNull
  public final RelativeLayout groupMembers;

  @NonNull
  public final RecyclerView groupMembersRv;

  /**
   * This is the row container whose id is R.id.groupNotice. It is distinct from groupNotice1,
   * which is the TextView with id R.id.group_notice.
   */
  @NonNull
  public final RelativeLayout groupNotice;

  /**
   * Named with a trailing 1 because the id group_notice converts to the same name as groupNotice.
   * The subclass fills this from slot 11.
   */
  @NonNull
  public final TextView groupNotice1;

  @NonNull
  public final TextView groupNoticeShort;

  /**
   * The container with id R.id.manageGroup. Its sibling manageGroup1 is the TextView with id
   * R.id.manage_group, so the two fields must not be confused when wiring click handlers.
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
  public final TextView tvmuteNotific;

  @NonNull
  public final RelativeLayout userAlias;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of slots in the
   * layout. The subclass must cast its array entries in exactly this order; for example, the first
   * argument comes from bindings[21], the check box.
   */
  protected ActivityGroupChatSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbNotification, TextView chatMembers, ImageView chgGroupName,
      TextView clearChatHistory, TextView deleteGroupChat, TextView gmFiveTvnum,
      ImageView gmRightArrow, TextView groupChatName, RoundedImageView groupIcon,
      RelativeLayout groupMemberList, RelativeLayout groupMembers, RecyclerView groupMembersRv,
      RelativeLayout groupNotice, TextView groupNotice1, TextView groupNoticeShort,
      RelativeLayout manageGroup, TextView manageGroup1, RelativeLayout muteNotific,
      TextView myAlias, TextView myAliasNote, ImageView rightiv, TextView tvmuteNotific,
      RelativeLayout userAlias) {
    // The local field count is passed through; the subclass supplies 0 because no observables are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotification = cbNotification;
    this.chatMembers = chatMembers;
    this.chgGroupName = chgGroupName;
    this.clearChatHistory = clearChatHistory;
    this.deleteGroupChat = deleteGroupChat;
    this.gmFiveTvnum = gmFiveTvnum;
    this.gmRightArrow = gmRightArrow;
    this.groupChatName = groupChatName;
    this.groupIcon = groupIcon;
    this.groupMemberList = groupMemberList;
    this.groupMembers = groupMembers;
    this.groupMembersRv = groupMembersRv;
    this.groupNotice = groupNotice;
    this.groupNotice1 = groupNotice1;
    this.groupNoticeShort = groupNoticeShort;
    this.manageGroup = manageGroup;
    this.manageGroup1 = manageGroup1;
    this.muteNotific = muteNotific;
    this.myAlias = myAlias;
    this.myAliasNote = myAliasNote;
    this.rightiv = rightiv;
    this.tvmuteNotific = tvmuteNotific;
    this.userAlias = userAlias;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then reuses the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root; the
    // binding is returned either way.
    return ViewDataBinding.<ActivityGroupChatSettingBinding>inflateInternal(inflater, R.layout.activity_group_chat_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with only the default component, which leads to the detached-inflation overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree, which the caller must place into a container
    // itself.
    return ViewDataBinding.<ActivityGroupChatSettingBinding>inflateInternal(inflater, R.layout.activity_group_chat_setting, null, false, component);
  }

  public static ActivityGroupChatSettingBinding bind(@NonNull View view) {
    // Intended for a view that was inflated from activity_group_chat_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the generic result of the base bind to this layout's binding type.
    return (ActivityGroupChatSettingBinding)bind(component, view, R.layout.activity_group_chat_setting);
  }
}
