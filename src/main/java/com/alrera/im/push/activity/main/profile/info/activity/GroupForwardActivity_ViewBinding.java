/*
 * Binds GroupForwardActivity's views in the same way as FriendForwardActivity's binding: done,
 * title, searchContent and btnClear are looked up and stored in the activity's public fields.
 * Done, clear and back get debouncing listeners that call the activity's onClick. The clickable
 * views stay referenced here until unbind, which clears fields and listeners and may run only
 * once.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class GroupForwardActivity_ViewBinding implements Unbinder {
	private GroupForwardActivity target;

	private View view7f09015d;

	private View view7f090079;

	private View view7f09004d;

	@UiThread
	public GroupForwardActivity_ViewBinding(GroupForwardActivity target) {
		// Defaults the lookup root to the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GroupForwardActivity_ViewBinding(final GroupForwardActivity target, View source) {
		this.target = target;

		View view;
		// done is both a field and a click target, so it is fetched once, cast to TextView for the
		// field and kept for the listener.
		view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
		target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
		view7f09015d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
		target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
		view7f090079 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// back_img has no field on the activity; its view is stored only so unbind can remove the
		// listener.
		view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
		view7f09004d = view;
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
		GroupForwardActivity target = this.target;
		// Throws on a repeated unbind because target is nulled the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.done = null;
		target.title = null;
		target.searchContent = null;
		target.btnClear = null;

		// Clearing the listeners releases the anonymous listeners' hold on the activity.
		view7f09015d.setOnClickListener(null);
		view7f09015d = null;
		view7f090079.setOnClickListener(null);
		view7f090079 = null;
		view7f09004d.setOnClickListener(null);
		view7f09004d = null;
	}
}
