/*
 * Shows the user's own QR code screen by placing a QrCodeFragment in the base layout's content
 * frame and creating a QrCodePrester for it. The presenter's constructor calls setPresenter on the
 * fragment, which links the two.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

/**
 * Hosts QrCodeFragment, the user's own QR code, with its presenter.
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // When the activity is recreated, the fragment manager restores the fragment, so this
        // lookup finds it and no second copy is added.
        QrCodeFragment fragment = (QrCodeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new QrCodeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }
        // A new presenter is made on every onCreate, including after recreation, so a restored
        // fragment is handed a fresh presenter through setPresenter.
        new QrCodePrester(fragment);
    }
}
