/*
 * Base fragment that wires a presenter, a data-binding object and ButterKnife bindings into the
 * fragment lifecycle, and offers a shared loading dialog and toast error display. Subclasses
 * supply the layout, presenter and hooks, and the base calls them in a fixed order: getPersenter
 * in onCreate, then initInject and setListeners in onCreateView once the view is bound, then
 * initEventAndData from onActivityCreated. Teardown mirrors this, unbinding views in onDestroyView
 * and detaching the presenter in onDestroy.
 */
package com.alrera.im.push.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrera.im.push.widget.CustomProgressDialog;
import com.alrera.im.push.widget.ToastShow;

/**
 * Description:父类Fragment
 */
public abstract class HTSimpleBaseFragment<T extends BasePresenter, B extends ViewDataBinding> extends Fragment implements HTBaseView {
    protected T mPresenter;
    protected View mView;
    protected B mBind;
    private CustomProgressDialog customProgressDialog;
    public ViewGroup container;
    private Unbinder mUnBinder;

    protected abstract int getLayoutId();

    protected abstract T getPersenter();

    protected abstract void setListeners();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPersenter must return a non-null presenter here, because attachView is called on it
        // at once, before any view exists.
        mPresenter = getPersenter();
        mPresenter.attachView(this);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container is only kept in the field and never used as
        // the layout root.
        View view = inflater.inflate(getLayoutId(), null);
        mView = view;
        mBind = DataBindingUtil.bind(mView);
        mUnBinder = ButterKnife.bind(this, mView);
        this.container = container;
        initInject();
        setListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public void loadData() {
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mView.getParent()).removeView(mView);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mView = null;
    }

    public void showLoading(String msg) {
        if (customProgressDialog == null) {
            // The dialog is built once and then reused, so a msg passed while it already exists is
            // not applied.
            customProgressDialog = new CustomProgressDialog(getActivity(), msg);
        }
        customProgressDialog.show();
    }

    public void showLoading() {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getActivity(), null);
        }
        customProgressDialog.show();
    }

    public void closeLoading() {
        if (customProgressDialog != null) {
            customProgressDialog.stopLoading();
            customProgressDialog = null;
        }
    }

    @Override
    public void showError(String msg) {
        ToastShow.makeText(msg);
    }
}
