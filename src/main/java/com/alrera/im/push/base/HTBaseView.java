package com.alrera.im.push.base;

/**
 * What every screen offers its presenter.
 */
public interface HTBaseView {
    void showError(String msg);

    /**
     * Called when a request brought nothing to show.
     */
    default void showNoData() {
    }
}
