/*
 * Callback returning the chosen country together with its country code.
 */
package com.alrera.im.push.base.interfaces;

/**
 * Description:选择国家码
 */
public interface OnSelectCountryListener {
    void onSelectCountry(String country, String countryCode);
}
