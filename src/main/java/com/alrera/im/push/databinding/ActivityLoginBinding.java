/*
 * Gives typed access to the twenty-three views of the login layout through public final fields.
 * The fields are assigned once in the constructor from arguments a subclass supplies. Static
 * methods inflate activity_login or attach to a view already inflated from it and cast the result
 * to this type. The inflate and bind forms that take no component pass DataBindingUtil's default
 * component, and the deprecated ones accept a component as a plain Object.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnClearLoginPwd;
    @NonNull
    public final android.widget.ImageButton btnClearLoginVcode;
    @NonNull
    public final android.widget.ImageButton btnClearPhone;
    @NonNull
    public final android.widget.TextView btnLogin;
    @NonNull
    public final android.widget.TextView btnQtlogin;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.EditText etUsertel;
    @NonNull
    public final android.widget.EditText etVcode;
    /**
     * This field and the next three are LinearLayout containers, so their layout children are
     * reached through these fields rather than by separate ids.
     */
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.LinearLayout llLogin;
    @NonNull
    public final android.widget.LinearLayout llLoginPwd;
    @NonNull
    public final android.widget.LinearLayout llLoginVcode;
    /**
     * Typed as CheckBox, so its checked state can be read or set directly without a cast.
     */
    @NonNull
    public final android.widget.CheckBox passwordShow;
    @NonNull
    public final android.widget.RelativeLayout rlPwd;
    @NonNull
    public final android.widget.RelativeLayout rlVcode;
    /**
     * A framework ScrollView, unlike the app widget types used in other layouts here.
     */
    @NonNull
    public final android.widget.ScrollView svLogin;
    @NonNull
    public final android.widget.TextView tvCountryCode;
    @NonNull
    public final android.widget.TextView tvFindPassword;
    @NonNull
    public final android.widget.TextView tvLoginPwd;
    @NonNull
    public final android.widget.TextView tvLoginVcode;
    @NonNull
    public final android.widget.TextView tvPwdLine;
    @NonNull
    public final android.widget.TextView tvSendVcode;
    @NonNull
    public final android.widget.TextView tvVcodeLine;

    /**
     * Parameters come in field order; a subclass must pass each view in this order, or the fields
     * end up with the wrong views, or a cast fails if the types differ.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnClearLoginPwd
        , android.widget.ImageButton btnClearLoginVcode
        , android.widget.ImageButton btnClearPhone
        , android.widget.TextView btnLogin
        , android.widget.TextView btnQtlogin
        , android.widget.EditText etPassword
        , android.widget.EditText etUsertel
        , android.widget.EditText etVcode
        , android.widget.LinearLayout llCode
        , android.widget.LinearLayout llLogin
        , android.widget.LinearLayout llLoginPwd
        , android.widget.LinearLayout llLoginVcode
        , android.widget.CheckBox passwordShow
        , android.widget.RelativeLayout rlPwd
        , android.widget.RelativeLayout rlVcode
        , android.widget.ScrollView svLogin
        , android.widget.TextView tvCountryCode
        , android.widget.TextView tvFindPassword
        , android.widget.TextView tvLoginPwd
        , android.widget.TextView tvLoginVcode
        , android.widget.TextView tvPwdLine
        , android.widget.TextView tvSendVcode
        , android.widget.TextView tvVcodeLine
    ) {
        // The library's constructor runs before the fields are assigned, and the fields are final,
        // so they are set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearLoginPwd = btnClearLoginPwd;
        this.btnClearLoginVcode = btnClearLoginVcode;
        this.btnClearPhone = btnClearPhone;
        this.btnLogin = btnLogin;
        this.btnQtlogin = btnQtlogin;
        this.etPassword = etPassword;
        this.etUsertel = etUsertel;
        this.etVcode = etVcode;
        this.llCode = llCode;
        this.llLogin = llLogin;
        this.llLoginPwd = llLoginPwd;
        this.llLoginVcode = llLoginVcode;
        this.passwordShow = passwordShow;
        this.rlPwd = rlPwd;
        this.rlVcode = rlVcode;
        this.svLogin = svLogin;
        this.tvCountryCode = tvCountryCode;
        this.tvFindPassword = tvFindPassword;
        this.tvLoginPwd = tvLoginPwd;
        this.tvLoginVcode = tvLoginVcode;
        this.tvPwdLine = tvPwdLine;
        this.tvSendVcode = tvSendVcode;
        this.tvVcodeLine = tvVcodeLine;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; whether the new view is added to root follows attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is found by its resource id, and the cast relies on the library creating the
        // subclass that matches activity_login.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parentless form with a component, but with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attach set to false mean the caller must add the returned root to a
        // hierarchy.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Binds to a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_login.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
