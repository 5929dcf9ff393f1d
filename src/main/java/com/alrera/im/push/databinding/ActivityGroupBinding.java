/*
 * Gives typed access to the views of the activity_group layout, along with static factories that
 * either inflate that layout or wrap a view already inflated from it. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and then delegate to
 * the deprecated overloads. Those overloads pass R.layout.activity_group to ViewDataBinding's
 * inflateInternal or bind. The concrete subclass locates each view and hands it to the protected
 * constructor, which stores it in a final field, so the fields are set once per binding and never
 * reassigned.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrera.im.push.R;

/**
 * Callers use this abstract type for its fields and factories, while the subclass supplies the
 * actual view instances found in the inflated tree.
 */
public abstract class ActivityGroupBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatMsgEdit;

  @NonNull
  public final SwipeRefreshLayout chatRefresh;

  @NonNull
  public final FrameLayout chattingEditEmoji;

  @NonNull
  public final RecyclerView chattingList;

  @NonNull
  public final ImageView chattingPlusBtn;

  @NonNull
  public final ImageView chattingSendCamera;

  @NonNull
  public final ImageView chattingSendImg;

  @NonNull
  public final ImageView chattingViewSend;

  @NonNull
  public final ImageView chattingVoiceRecordBtn;

  /**
   * Typed as a plain View rather than a specific widget, so code that needs widget-specific
   * methods must cast it first.
   */
  @NonNull
  public final View groupTitle;

  /**
   * The subclass fills this from slot 0 of its bindings array, which is the layout's root view.
   */
  @NonNull
  public final RelativeLayout groupView;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final ImageView ivChatFileChoose;

  @NonNull
  public final ImageView ivChattingEmoji;

  @NonNull
  public final ImageView ivUpward;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final LinearLayout llChatFunction;

  @NonNull
  public final LinearLayout llNewMessage;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvUpward;

  /**
   * The parameter order must match the order of the casts in the subclass. Many parameters share
   * the ImageView type, so swapping two of them would still compile but would store the wrong view
   * in each field.
   */
  protected ActivityGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText chatMsgEdit, SwipeRefreshLayout chatRefresh, FrameLayout chattingEditEmoji,
      RecyclerView chattingList, ImageView chattingPlusBtn, ImageView chattingSendCamera,
      ImageView chattingSendImg, ImageView chattingViewSend, ImageView chattingVoiceRecordBtn,
      View groupTitle, RelativeLayout groupView, LinearLayout inputView,
      ImageView ivChatFileChoose, ImageView ivChattingEmoji, ImageView ivUpward,
      FrameLayout listContent, LinearLayout llChatFunction, LinearLayout llNewMessage,
      ImageView tvClose, TextView tvUpward) {
    // The local field count is forwarded unchanged; the subclass passes 0 because this layout has
    // no observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMsgEdit = chatMsgEdit;
    this.chatRefresh = chatRefresh;
    this.chattingEditEmoji = chattingEditEmoji;
    this.chattingList = chattingList;
    this.chattingPlusBtn = chattingPlusBtn;
    this.chattingSendCamera = chattingSendCamera;
    this.chattingSendImg = chattingSendImg;
    this.chattingViewSend = chattingViewSend;
    this.chattingVoiceRecordBtn = chattingVoiceRecordBtn;
    this.groupTitle = groupTitle;
    this.groupView = groupView;
    this.inputView = inputView;
    this.ivChatFileChoose = ivChatFileChoose;
    this.ivChattingEmoji = ivChattingEmoji;
    this.ivUpward = ivUpward;
    this.listContent = listContent;
    this.llChatFunction = llChatFunction;
    this.llNewMessage = llNewMessage;
    this.tvClose = tvClose;
    this.tvUpward = tvUpward;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component first so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must be the layout these fields describe; a different layout would fail the
    // casts in the subclass.
    return ViewDataBinding.<ActivityGroupBinding>inflateInternal(inflater, R.layout.activity_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<ActivityGroupBinding>inflateInternal(inflater, R.layout.activity_group, null, false, component);
  }

  /**
   * The view must be the root of an activity_group inflation; otherwise the base bind cannot
   * produce a binding of this type.
   */
  public static ActivityGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (ActivityGroupBinding)bind(component, view, R.layout.activity_group);
  }
}
