/*
 * Shows a single chat file and either downloads it or opens it from local storage. The activity is
 * in one of two modes, held in status: true means the button starts a download, and false means
 * the button opens the file. initInject reads the name and size and fills the header.
 * initEventAndData checks local storage and may switch to open mode at once. During a download,
 * the listener reports progress and posts messages to handler, which updates the text and switches
 * to open mode when the transfer completes.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.BigFileViewContract;
import com.alrera.im.push.activity.chat.persenter.BigFileViewPersenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityBigFileViewBinding;
import com.alrera.im.push.utils.BigFileDownLoad;
import com.alrera.im.push.utils.OpenFileUtil;
import com.alrera.im.push.utils.PathUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Describe: 大文件下载与查看
 */

public class BigFileViewActivity extends HTBaseActivity<BigFileViewPersenter, ActivityBigFileViewBinding> implements BigFileViewContract.View {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back_img)
    public ImageView back_img;

    /**
     * Starts as the name passed in the intent. The server prefix HTConstant.FileUrl is removed
     * from it, and it is later replaced by a path the open button uses.
     */
    public String fileName;
    /**
     * Size in bytes; 0 when the intent carries no "fileSize" extra.
     */
    public long fileSize;
    /**
     * "##0.0" pattern: one decimal place and at least one integer digit, e.g. 5242880 bytes /
     * 1048576 gives "5.0".
     */
    public DecimalFormat decimalFormat;
    /**
     * Size in megabytes. It is exactly 0 only when fileSize is 0, which selects the "K" wording in
     * the labels.
     */
    public double btnFileSize;
    /**
     * True while the button should start a download; set to false once a local copy exists or a
     * download finishes.
     */
    public boolean status = true;
    public BigFileDownLoad bigFileDownLoad;


    @Override
    protected BigFileViewPersenter getPersenter() {
        return new BigFileViewPersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_file_view;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initInject() {
        decimalFormat = new DecimalFormat("##0.0");
        fileName = getIntent().getStringExtra("fileName");
        fileSize = getIntent().getLongExtra("fileSize", 0);
        title.setText(getIntent().getStringExtra("trueName"));

        mBind.progressFile.setMax(100);
        mBind.fileType.setImageResource(mPresenter.getFileIconDrawableId(fileName));
        mBind.fileName.setText(getIntent().getStringExtra("trueName"));
        // Example: fileSize 3145728 gives 3145728 / 1048576 = 3.0, so the tip reads "0.0M/3.0M".
        btnFileSize = fileSize * 1.0 / (1024 * 1024);
        if (btnFileSize == 0) {
            mBind.downloadTip.setText(String.format(getString(R.string.download_start), "0.0K/" + decimalFormat.format(fileSize) + "K"));
        } else {
            mBind.downloadTip.setText(String.format(getString(R.string.download_start), "0.0M/" + decimalFormat.format(fileSize * 1.0 / (1024 * 1024)) + "M"));
        }
    }

    @Override
    protected void initEventAndData() {
        // 检测文件是否已经下载

        File file = new PathUtils("data", HTApp.getContext()).getFilePath();
        // The data directory is created if absent, so the existence check below looks in a real
        // folder.
        if (!file.exists()) {
            file.mkdir();
        }
        // The stored name may still carry the server prefix; only the bare name is looked up under
        // the data directory.
        if (fileName.contains(HTConstant.FileUrl)) {
            fileName = fileName.replace(HTConstant.FileUrl, "");
        }
        if (new File(file, fileName).exists()) {
            // The open button opens this full path, as it does after a download.
            fileName = new File(file, fileName).getAbsolutePath();
            mBind.downloadShow.setVisibility(View.GONE);
            mBind.downloadTip.setVisibility(View.GONE);
            mBind.downloadBtn.setVisibility(View.VISIBLE);
            mBind.downloadBtn.setText(getString(R.string.open));
            // Open mode: a later click on downloadBtn opens the file instead of downloading it
            // again.
            status = false;
        } else {

            if (btnFileSize == 0) {
                mBind.downloadBtn.setText(String.format(getString(R.string.download_start), decimalFormat.format(fileSize) + "K"));
            } else {
                mBind.downloadBtn.setText(String.format(getString(R.string.download_start), decimalFormat.format(fileSize * 1.0 / (1024 * 1024)) + "M"));
            }
        }
    }

    @Override
    protected void setListeners() {

        /**
         * 检测状态 可下载（开始下载）|| 可打开（只要已下载即显示 可打开）
         */
        mBind.downloadBtn.setOnClickListener(v -> {
            // In download mode the progress area replaces the button until the transfer ends or is
            // cancelled.
            if (status) {
                mBind.downloadShow.setVisibility(View.VISIBLE);
                mBind.downloadTip.setVisibility(View.VISIBLE);
                mBind.downloadBtn.setVisibility(View.GONE);

                if (fileName.contains(HTConstant.FileUrl)) {
                    fileName = fileName.replace(HTConstant.FileUrl, "");
                }
                //大文件下载
                bigFileDownLoad = new BigFileDownLoad(fileName, fileSize);
                bigFileDownLoad.setFileUploadListener((total, current, fileName) -> {
                    double x = current;
                    double y = total;
                    // Percentage of bytes received, truncated; e.g. current 512 of total 2048
                    // gives 25.
                    int progress = Double.valueOf(x * 1.0 / y * 100).intValue();
                    mBind.progressFile.setProgress(progress);

                    // The byte count goes through handler so the tip text is rebuilt in
                    // handleMessage with the megabyte format.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = current;
                    handler.sendMessage(message);

                    // When the counts match, a second message carries the name the listener
                    // reports, which becomes the path for the open button.
                    if (total == current) {
                        Message messageFinish = new Message();
                        messageFinish.what = 1;
                        messageFinish.obj = fileName;
                        handler.sendMessage(messageFinish);
                    }
                });
                // The download runs on its own thread, so the UI stays responsive while progress
                // arrives through the listener.
                new Thread(bigFileDownLoad).start();
            } else {
                OpenFileUtil.openFile(BigFileViewActivity.this, fileName);
            }
        });

        // 取消下载按钮监听事件
        mBind.downloadCancel.setOnClickListener(v -> {
            // Stops the transfer started by the download button and restores the button, leaving
            // status true so the next click downloads again.
            bigFileDownLoad.cancelDownLoad();

            mBind.downloadShow.setVisibility(View.GONE);
            mBind.downloadTip.setVisibility(View.GONE);
            mBind.downloadBtn.setVisibility(View.VISIBLE);
        });

        back_img.setOnClickListener(view -> finish());
    }

    /**
     * Created with the activity, so its messages are handled on the thread that built the
     * activity. what 1 means the download finished; what 2 carries the bytes received so far as a
     * long.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    mBind.downloadShow.setVisibility(View.GONE);
                    mBind.downloadTip.setVisibility(View.GONE);
                    mBind.downloadBtn.setVisibility(View.VISIBLE);
                    mBind.downloadBtn.setText(getString(R.string.open));
                    fileName = (String) msg.obj;

                    status = false;
                    break;
                case 2:
                    // Example: 1572864 bytes received of a 3145728-byte file reads "1.5M/3.0M".
                    mBind.downloadTip.setText(String.format(getString(R.string.download_start), decimalFormat.format((long) msg.obj * 1.0 / (1024 * 1024)) + "M" + "/" + decimalFormat.format(fileSize * 1.0 / (1024 * 1024)) + "M"));
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Only a download still running is cancelled; a finished one keeps its file.
        if (bigFileDownLoad != null && status) {
            bigFileDownLoad.cancelDownLoad();
        }
        // Drops queued progress and finish messages so none reach the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void showNoData() {

    }

}
