/*
 * Gives the activity_file_assistant screen typed access to its TextView and Button, which a
 * subclass constructor hands in once and which stay fixed for the life of the binding. The inflate
 * overloads build new views from the layout, while the bind overloads wrap a view tree that
 * already exists. Each short overload adds DataBindingUtil's default component and calls its
 * deprecated sibling, which passes this layout's id to ViewDataBinding. A caller uses one factory
 * per view tree and then reads the fields.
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

import com.alrera.im.push.R;

/**
 * Holds the views of R.layout.activity_file_assistant that the screen reads.
 */
public abstract class ActivityFileAssistantBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so a screen may keep the reference for as long as it
   * keeps the binding.
   */
  @NonNull
  public final TextView fileTranContent;

  @NonNull
  public final Button sendMessage;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityFileAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView fileTranContent
      , Button sendMessage
  ) {
    // ViewDataBinding must be built before the fields are assigned; _localFieldCount sizes its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileTranContent = fileTranContent;
    this.sendMessage = sendMessage;
  }

  @NonNull
  public static ActivityFileAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component the default one set on DataBindingUtil is used, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityFileAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new views are not added to
    // it.
    return ViewDataBinding.<ActivityFileAssistantBinding>inflateInternal(inflater, R.layout.activity_file_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityFileAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityFileAssistantBinding>inflateInternal(inflater, R.layout.activity_file_assistant, null, false, component);
  }

  public static ActivityFileAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityFileAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding, and the layout id decides
    // which binding class is built.
    return (ActivityFileAssistantBinding)bind(component, view, R.layout.activity_file_assistant);
  }
}
