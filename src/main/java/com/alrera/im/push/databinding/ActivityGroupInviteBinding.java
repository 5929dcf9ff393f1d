/*
 * Gives typed access to the views of the activity_group_invite layout, along with static factories
 * that create or attach such a binding. Each factory without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated sibling. That sibling hands
 * the layout id to ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for an existing
 * view. The five view fields are final and set once by the constructor, so callers read them
 * directly after inflation.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public abstract class ActivityGroupInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RoundedImageView imgInvite;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvInvitationInfo;

  @NonNull
  public final TextView tvInvite;

  /**
   * Subclasses pass the views they have already found, in this fixed parameter order.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ActivityGroupInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, RoundedImageView imgInvite, RecyclerView rvMemberList,
      TextView tvInvitationInfo, TextView tvInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.imgInvite = imgInvite;
    this.rvMemberList = rvMemberList;
    this.tvInvitationInfo = tvInvitationInfo;
    this.tvInvite = tvInvite;
  }

  @NonNull
  public static ActivityGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree, and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityGroupInviteBinding>inflateInternal(inflater, R.layout.activity_group_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so LayoutInflater drops the root element's
    // layout parameters until the view is added to a parent.
    return ViewDataBinding.<ActivityGroupInviteBinding>inflateInternal(inflater, R.layout.activity_group_invite, null, false, component);
  }

  public static ActivityGroupInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_group_invite layout. The base bind looks up
    // the binding for this layout id, and the result is cast down to this type.
    return (ActivityGroupInviteBinding)bind(component, view, R.layout.activity_group_invite);
  }
}
