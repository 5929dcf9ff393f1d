/*
 * Screen titled with the generic file label and a back button that closes it. show is the
 * launcher: it puts the given path under the key "path" in the intent's extras and starts the
 * activity.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

public class FileDisplayActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back_img)
    public ImageView backImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        // The views are looked up directly after setContentView, so both fields are set before
        // init attaches the back listener.
        backImg = findViewById(R.id.back_img);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.file));

        init();
    }

    public void init() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void show(Context context, String path) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        // The String is stored with putSerializable, so the receiver reads it back from the extras
        // under "path".
        bundle.putSerializable("path", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
