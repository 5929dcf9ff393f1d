/*
 * Splash screen that loops a bundled video full screen behind a start button, then sends the user
 * to login. onCreate prepares the MediaPlayer from a raw resource, and registers the surface
 * callback and the prepared listener. surfaceCreated attaches the player to the surface, and
 * onPrepared resizes the view and starts playback. onCreate also sends a cache-clear request keyed
 * by the device id and ignores its outcome. Tapping the button stores the device id and opens
 * login; if the id is empty, manifest permissions are requested first.
 */
package com.alrera.im.push.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.DeviceIdUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.UIUtil;
import com.alrera.im.push.utils.runtimepermissions.PermissionsManager;
import com.alrera.im.push.utils.runtimepermissions.PermissionsResultAction;
import com.alrera.im.push.widget.AmicoSurfaceView;

import java.io.IOException;

import io.reactivex.functions.Consumer;

public class AppStart extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.sv_Splash)
    AmicoSurfaceView mSurfaceView;

    //视频播放器
    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        UIUtil.hideBottomUIMenu(this);
        setContentView(R.layout.activity_app_start);
        ButterKnife.bind(this);
        // Outside China the start button gets the English selector drawable.
        if (!SystemUtil.isChina(this)) {
            iv_start.setBackground(getDrawable(R.drawable.selector_splash_btn_en));
        }
        mHolder = mSurfaceView.getHolder();
        // Registering the callback lets surfaceCreated attach the player once the surface exists.
        mHolder.addCallback(this);
        mHolder.setKeepScreenOn(true);
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener is registered before prepare() so that onPrepared can size the view and
        // start playback.
        mPlayer.setOnPreparedListener(this);
        AssetFileDescriptor fd = null;
        try {
            // A raw resource lives inside the package file, so the descriptor is passed with its
            // start offset and length, not alone.
            fd = getResources().openRawResourceFd(R.raw.mov_amico);
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(true);
            // An IOException is swallowed here, leaving the splash without video while the button
            // still works.
            mPlayer.prepare();
        } catch (IOException e) {

        } finally {
            // The descriptor is closed once setDataSource has returned, which MediaPlayer permits;
            // it runs on failure too, via finally.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {

                }
            }
        }
        // Fire-and-forget: both result handlers are empty.
        devTokenClearCache();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is first fixed to the screen size; onPrepared may later replace this size.
        holder.setFixedSize(UIUtil.getScreenWidth(this), UIUtil.getScreenHeight(this));
        mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayer is created in onCreate, so it is non-null here; it is stopped only if playing,
        // then always released.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mPlayer.release();
    }

    @TargetApi(23)
    private void requestPermissions() {
        // Only the denial path moves on to login; onGranted does nothing, so after granting, the
        // user must tap the button again.
        PermissionsManager.getInstance()
                .requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                        // Even when a permission is denied, the device id is saved before opening
                        // login.
                        String devToken = DeviceIdUtil.getDeviceId(AppStart.this);
                        SPDao.getInstance().saveData("devToken", devToken);
                        Intent intent = new Intent(AppStart.this, HTLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Scaling is skipped when the video reports height 0.
        if (mp.getVideoHeight() > 0) {
            // Scale is screenHeight / videoHeight applied to the screen width: a 1080x1920 screen
            // and a 960-pixel-high video give 2.0, so the fixed size is 2160x1920.
            float btnWidthToHeight = (float) UIUtil.getScreenHeight(this) / mp.getVideoHeight();
            mSurfaceView.getHolder().setFixedSize((int) (btnWidthToHeight
                    *UIUtil.getScreenWidth(this)), UIUtil.getScreenHeight(this));
        }
        mSurfaceView.setMeasure(UIUtil.getScreenWidth(this),UIUtil.getScreenHeight(this));
        mSurfaceView.requestLayout();
        // Guards against calling start() again if playback is already running.
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results so PermissionsManager can call the pending action's onGranted
        // or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick(R.id.iv_start)
    public void onViewClicked() {
        String devToken = DeviceIdUtil.getDeviceId(this);
        // An empty device id sends the user through the permission request instead of straight to
        // login.
        if (TextUtils.isEmpty(devToken)) {
            requestPermissions();
        } else {
            SPDao.getInstance().saveData("devToken", devToken);
            // Records that the first launch has passed before leaving the splash.
            SPDao.getInstance().saveData("isFirstIn", false);
            Intent intent = new Intent(this, HTLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //clearCache
    public void devTokenClearCache() {
        // Errors are consumed by the empty handler, so a failed request stays silent.
        RetrofitHelper.getNetWorkApis().devTokenClearCache(DeviceIdUtil.getDeviceId(this)).compose(RxUtil.<BaseModel>getScheduler())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseModel baseModel) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                    }
                });
    }
}
