/*
 * Shows a merchant article. It reads the serialized model from the "new" extra, sets its title in
 * the header, and loads its HTML body into the WebView. The back arrow closes the screen.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.model.MessageNewModel;

import butterknife.ButterKnife;

/**
 * A merchant's article: extra "new" (MessageNewModel); its title heads the page and its HTML
 * content fills the web view.
 */
public class MerchantH5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        // Expects a MessageNewModel under the key "new".
        MessageNewModel model = (MessageNewModel) getIntent().getSerializableExtra("new");
        ((TextView) findViewById(R.id.title)).setText(model.newsTitle);
        WebView webView = findViewById(R.id.web_view);
        // A null body loads as an empty page; with a null base URL, relative links in the HTML do
        // not resolve.
        webView.loadDataWithBaseURL(null, model.newsContent == null ? "" : model.newsContent, "text/html", "utf-8", null);
    }

    public void onClick(View view) {
        // Only the back arrow is handled; other ids are ignored.
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }
}
