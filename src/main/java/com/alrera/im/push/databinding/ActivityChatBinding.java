/*
 * Exposes twelve views of the chat screen as public final fields, so the screen code reaches its
 * input box, message list, refresh wrapper and bottom-menu controls without lookups. A subclass
 * fills the fields once, through the protected constructor, from the array of views it collects.
 * The static inflate and bind overloads create or attach a binding for R.layout.activity_chat,
 * falling back to DataBindingUtil's default component when none is given.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrera.im.push.R;

/**
 * Holds the views of R.layout.activity_chat that the screen reads.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatMsgEdit;

  @NonNull
  public final SwipeRefreshLayout chatRefresh;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View chatTitle;

  @NonNull
  public final RecyclerView chattingList;

  @NonNull
  public final ImageView chattingPlusBtn;

  @NonNull
  public final ImageView chattingSendCamera;

  @NonNull
  public final ImageView chattingSendImg;

  @NonNull
  public final ImageView chattingVoiceRecordBtn;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llChatFunction;

  @NonNull
  public final LinearLayout llNewMessage;

  @NonNull
  public final TextView tvUpward;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText chatMsgEdit
      , SwipeRefreshLayout chatRefresh
      , View chatTitle
      , RecyclerView chattingList
      , ImageView chattingPlusBtn
      , ImageView chattingSendCamera
      , ImageView chattingSendImg
      , ImageView chattingVoiceRecordBtn
      , LinearLayout llBottomMenu
      , LinearLayout llChatFunction
      , LinearLayout llNewMessage
      , TextView tvUpward
  ) {
    // Each argument goes straight into the field of the same name; since the fields are final, a
    // binding keeps the same twelve views for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMsgEdit = chatMsgEdit;
    this.chatRefresh = chatRefresh;
    this.chatTitle = chatTitle;
    this.chattingList = chattingList;
    this.chattingPlusBtn = chattingPlusBtn;
    this.chattingSendCamera = chattingSendCamera;
    this.chattingSendImg = chattingSendImg;
    this.chattingVoiceRecordBtn = chattingVoiceRecordBtn;
    this.llBottomMenu = llBottomMenu;
    this.llChatFunction = llChatFunction;
    this.llNewMessage = llNewMessage;
    this.tvUpward = tvUpward;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root, yet the
    // binding returned is still for the activity_chat root, not for root.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back detached, so it shows only once the caller places getRoot() somewhere.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing; it builds a binding over views already under view, which must be the root
    // of an activity_chat layout.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
