/*
 * Binds GeneralSettingActivity's views: the title becomes the tvTitle field, and the back,
 * stranger row, clear-cache and block-list views each get a debouncing listener that calls the
 * activity's onClick(View). Those four views are held here so unbind can remove their listeners
 * once; unbind also clears tvTitle.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
	private GeneralSettingActivity target;

	private View view7f09004d;

	private View view7f0903c0;

	private View view7f09007a;

	private View view7f0903b4;

	@UiThread
	public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target) {
		// The one-argument form searches the activity's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GeneralSettingActivity_ViewBinding(final GeneralSettingActivity target, View source) {
		this.target = target;

		View view;
		// Only the title is a field; the other four ids are bound to the click method alone.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
		view7f09004d = view;
		// The debouncing listener drops further taps until the main thread has handled the first
		// one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_stranger, "method 'onClick'");
		view7f0903c0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onClick'");
		view7f09007a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_block_list, "method 'onClick'");
		view7f0903b4 = view;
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
		GeneralSettingActivity target = this.target;
		// A second unbind throws, since target was nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;

		// Removing the listeners ends each view's hold on the activity.
		view7f09004d.setOnClickListener(null);
		view7f09004d = null;
		view7f0903c0.setOnClickListener(null);
		view7f0903c0 = null;
		view7f09007a.setOnClickListener(null);
		view7f09007a = null;
		view7f0903b4.setOnClickListener(null);
		view7f0903b4 = null;
	}
}
