/*
 * Binds the profile screen's views from an inflated root into fields of a FragmentProfile and
 * routes clicks on thirteen views to that fragment's single onViewClicked method. The constructor
 * does all lookups at once, so any missing id or wrong view type fails at bind time rather than on
 * first use. Each clickable view is also kept in a private field here, so unbind can later remove
 * its listener and clear the fragment's view fields. The constructor and unbind are meant to be
 * called as a pair, with unbind called at most once.
 */
package com.alrera.im.push.activity.main.profile.info.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public class FragmentProfile_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between the constructor and unbind; null marks the bindings as already
     * cleared.
     */
    private FragmentProfile target;
    /**
     * Each of these keeps the exact View that received a listener, because some of them
     * (signature, profile, contact, terms, privacy) have no field on the fragment and would
     * otherwise be unreachable in unbind.
     */
    private View cooperationView;
    private View collectView;
    private View officialView;
    private View settingView;
    private View photoView;
    private View avatarEaseView;
    private View selectBgView;
    private View versionView;
    private View signatureView;
    private View meBtrlProfile;
    private View meBtrlContactCustomer;
    private View meBtrlTermsService;
    private View meBtrlPrivacyPolicy;

    /**
     * Must run on the UI thread with a source view that contains every id below; the quoted
     * strings only serve as the field or method name in the error raised when a view is missing or
     * has the wrong type.
     */
    @UiThread
    public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
        this.target = target;

        target.meIvAvatar = Utils.findRequiredViewAsType(source, R.id.me_iv_avatar, "field 'meIvAvatar'", RoundedImageView.class);
        target.meIvSexLogo = Utils.findRequiredViewAsType(source, R.id.me_iv_sex_logo, "field 'meIvSexLogo'", ImageView.class);
        target.meTvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'meTvName'", TextView.class);
        target.meTvLocation = Utils.findRequiredViewAsType(source, R.id.me_tv_location, "field 'meTvLocation'", TextView.class);
        target.meTvId = Utils.findRequiredViewAsType(source, R.id.me_tv_id, "field 'meTvId'", TextView.class);
        // Lookup and cast are split so the same View can be stored both in the fragment's field
        // and in cooperationView, and can then receive the listener.
        View view = Utils.findRequiredView(source, R.id.me_btrl_cooperation, "field 'meBtrlCooperation' and method 'onViewClicked'");
        target.meBtrlCooperation = Utils.castView(view, R.id.me_btrl_cooperation, "field 'meBtrlCooperation'", RelativeLayout.class);
        cooperationView = view;
        // Every listener forwards to the same onViewClicked, so that method must tell the sources
        // apart by view id; the debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btrl_collect, "field 'meBtrlCollect' and method 'onViewClicked'");
        target.meBtrlCollect = Utils.castView(view, R.id.me_btrl_collect, "field 'meBtrlCollect'", RelativeLayout.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btrl_official, "field 'meBtrlOfficial' and method 'onViewClicked'");
        target.meBtrlOfficial = Utils.castView(view, R.id.me_btrl_official, "field 'meBtrlOfficial'", RelativeLayout.class);
        officialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btrl_setting, "field 'meBtrlSetting' and method 'onViewClicked'");
        target.meBtrlSetting = Utils.castView(view, R.id.me_btrl_setting, "field 'meBtrlSetting'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as this one get a field but no listener, so unbind only nulls
        // them.
        target.meTvDesc = Utils.findRequiredViewAsType(source, R.id.me_tv_desc, "field 'meTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_bttv_photo, "field 'meBttvPhoto' and method 'onViewClicked'");
        target.meBttvPhoto = Utils.castView(view, R.id.me_bttv_photo, "field 'meBttvPhoto'", RelativeLayout.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_avatar_ease, "field 'meAvatarEase' and method 'onViewClicked'");
        target.meAvatarEase = Utils.castView(view, R.id.me_avatar_ease, "field 'meAvatarEase'", FrameLayout.class);
        avatarEaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.meIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.me_iv_avatar_bg, "field 'meIvAvatarBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.me_select_bg, "field 'meSelectBg' and method 'onViewClicked'");
        target.meSelectBg = Utils.castView(view, R.id.me_select_bg, "field 'meSelectBg'", TextView.class);
        selectBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.icPhoto = Utils.findRequiredViewAsType(source, R.id.ic_photo, "field 'icPhoto'", ImageView.class);
        target.icCooperation = Utils.findRequiredViewAsType(source, R.id.ic_cooperation, "field 'icCooperation'", ImageView.class);
        target.meIvIcCollect = Utils.findRequiredViewAsType(source, R.id.me_iv_ic_collect, "field 'meIvIcCollect'", ImageView.class);
        target.meIvIcOfficial = Utils.findRequiredViewAsType(source, R.id.me_iv_ic_official, "field 'meIvIcOfficial'", ImageView.class);
        target.meIvIcSetting = Utils.findRequiredViewAsType(source, R.id.me_iv_ic_setting, "field 'meIvIcSetting'", ImageView.class);
        target.meTvVersion = Utils.findRequiredViewAsType(source, R.id.me_tv_version, "field 'meTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_btrl_version, "field 'meBtrlVersion' and method 'onViewClicked'");
        target.meBtrlVersion = Utils.castView(view, R.id.me_btrl_version, "field 'meBtrlVersion'", RelativeLayout.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The signature row is only clickable: it gets no field on the fragment, so signatureView
        // is its only reference.
        view = Utils.findRequiredView(source, R.id.me_btrl_signature, "method 'onViewClicked'");
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These four rows are stored directly in fields named after their ids, with no typed field
        // on the fragment.
        meBtrlProfile = Utils.findRequiredView(source, R.id.me_btrl_profile, "method 'onViewClicked'");
        meBtrlProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        meBtrlContactCustomer = Utils.findRequiredView(source, R.id.me_btrl_contact_customer, "method 'onViewClicked'");
        meBtrlContactCustomer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        meBtrlTermsService = Utils.findRequiredView(source, R.id.me_btrl_terms_service, "method 'onViewClicked'");
        meBtrlTermsService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        meBtrlPrivacyPolicy = Utils.findRequiredView(source, R.id.me_btrl_privacy_policy, "method 'onViewClicked'");
        meBtrlPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling unbind twice throws, because this.target is set to null before any other clearing is
     * done.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentProfile target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields keeps the fragment from holding views of a layout that is no
        // longer shown.
        target.meIvAvatar = null;
        target.meIvSexLogo = null;
        target.meTvName = null;
        target.meTvLocation = null;
        target.meTvId = null;
        target.meBtrlCooperation = null;
        target.meBtrlCollect = null;
        target.meBtrlOfficial = null;
        target.meBtrlSetting = null;
        target.meTvDesc = null;
        target.meBttvPhoto = null;
        target.meAvatarEase = null;
        target.meIvAvatarBg = null;
        target.meSelectBg = null;
        target.icPhoto = null;
        target.icCooperation = null;
        target.meIvIcCollect = null;
        target.meIvIcOfficial = null;
        target.meIvIcSetting = null;
        target.meTvVersion = null;
        target.meBtrlVersion = null;

        // Listeners capture the fragment, so each one is removed before its view reference is
        // dropped; every view here was set in the constructor, so none is null at this point.
        cooperationView.setOnClickListener(null);
        cooperationView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        officialView.setOnClickListener(null);
        officialView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        avatarEaseView.setOnClickListener(null);
        avatarEaseView = null;
        selectBgView.setOnClickListener(null);
        selectBgView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        // The last four rows follow the same remove-then-clear pattern, using the fields that hold
        // them directly.
        meBtrlProfile.setOnClickListener(null);
        meBtrlProfile = null;
        meBtrlContactCustomer.setOnClickListener(null);
        meBtrlContactCustomer = null;
        meBtrlTermsService.setOnClickListener(null);
        meBtrlTermsService = null;
        meBtrlPrivacyPolicy.setOnClickListener(null);
        meBtrlPrivacyPolicy = null;

    }
}
