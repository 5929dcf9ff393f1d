/*
 * Connects HTChatActivity to its layout. The constructor stores the unread-count TextView in the
 * activity's field and puts a debouncing click listener on each of fifteen controls, all calling
 * target.onClick(View). Every bound view is kept in a field so that unbind() can remove its
 * listener and drop the reference. The constructors must run on the UI thread after the layout is
 * inflated. unbind() may be called only once.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the unread counter and hands the title-bar and input-bar clicks to HTChatActivity.onClick.
 */
public class HTChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null marks the binding as cleared.
   */
  private HTChatActivity target;

  /**
   * Kept only so unbind() can remove this listener; the fields below serve the same purpose for
   * their controls.
   */
  private View chatVideoView;

  private View backImgView;

  private View addFriendBtnView;

  private View chattingPlusBtnView;

  private View ivChattingEmojiView;

  private View chattingViewSendView;

  private View ivChatFileChooseView;

  private View chattingSendImgView;

  private View chattingSendCameraView;

  private View chatPhoneView;

  private View chattingVoiceRecordBtnView;

  private View tvCloseView;

  private View ivUpwardView;

  private View tvUpwardView;

  private View doneView;

  @UiThread
  public HTChatActivity_ViewBinding(HTChatActivity target) {
    // Resolves views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HTChatActivity_ViewBinding(final HTChatActivity target, View source) {
    // Stored first, because the listeners below capture target, and unbind() reads it back.
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.allUnReadText = Utils.findRequiredViewAsType(source, R.id.all_un_read, "field 'allUnReadText'", TextView.class);
    // findRequiredView throws if the layout lacks chat_video, so the layout must contain every id
    // bound here.
    view = Utils.findRequiredView(source, R.id.chat_video, "method 'onClick'");
    chatVideoView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // frame has passed, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control uses the same onClick, which tells them apart with the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend_btn, "method 'onClick'");
    addFriendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_plusBtn, "method 'onClick'");
    chattingPlusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatting_emoji, "method 'onClick'");
    ivChattingEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_view_send, "method 'onClick'");
    chattingViewSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_file_choose, "method 'onClick'");
    ivChatFileChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_send_img, "method 'onClick'");
    chattingSendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_send_camera, "method 'onClick'");
    chattingSendCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_phone, "method 'onClick'");
    chatPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_voice_recordBtn, "method 'onClick'");
    chattingVoiceRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upward, "method 'onClick'");
    ivUpwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upward, "method 'onClick'");
    tvUpwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the fifteen bindings; any control added here also needs a field and a matching reset
    // in unbind().
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HTChatActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so the binding no longer holds the activity.
    this.target = null;

    // Cleared so the activity stops holding the unread view after unbinding.
    target.allUnReadText = null;

    // Each listener is removed before its view is dropped, because the listener holds the activity
    // through target.
    chatVideoView.setOnClickListener(null);
    chatVideoView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    addFriendBtnView.setOnClickListener(null);
    addFriendBtnView = null;
    chattingPlusBtnView.setOnClickListener(null);
    chattingPlusBtnView = null;
    ivChattingEmojiView.setOnClickListener(null);
    ivChattingEmojiView = null;
    chattingViewSendView.setOnClickListener(null);
    chattingViewSendView = null;
    ivChatFileChooseView.setOnClickListener(null);
    ivChatFileChooseView = null;
    chattingSendImgView.setOnClickListener(null);
    chattingSendImgView = null;
    chattingSendCameraView.setOnClickListener(null);
    chattingSendCameraView = null;
    chatPhoneView.setOnClickListener(null);
    chatPhoneView = null;
    chattingVoiceRecordBtnView.setOnClickListener(null);
    chattingVoiceRecordBtnView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivUpwardView.setOnClickListener(null);
    ivUpwardView = null;
    tvUpwardView.setOnClickListener(null);
    tvUpwardView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
