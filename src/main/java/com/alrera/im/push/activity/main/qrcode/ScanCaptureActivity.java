/*
 * Camera QR-scanning screen built on CaptureActivity, with a gallery-pick option and a torch
 * toggle. A code read by the camera (onResultCallback) or decoded from a picked image
 * (onActivityResult) goes to ScanUtil.JWTParse, after which the screen closes. Camera and storage
 * permissions are checked before use and otherwise requested through EasyPermissions. Permission
 * results are forwarded in onRequestPermissionsResult.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.scan.DecodeImgCallback;
import com.alrera.im.push.utils.scan.DecodeImgThread;
import com.alrera.im.push.utils.scan.ScanUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanCaptureActivity extends CaptureActivity {

    /**
     * Request code for the gallery picker; onActivityResult acts only on this code.
     */
    public static final int REQUEST_IMAGE = 200;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgbt)
    ImageView imgbt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setText(getString(R.string.titlebar_scan));

        // Without camera permission the capture helper is left unconfigured, and the camera
        // permission is requested with request code 1.
        String[] perms = {Manifest.permission.CAMERA};
        //有权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            // With camera permission: no beep, vibrate on a hit, also read vertical codes, and
            // keep scanning after a result.
            getCaptureHelper().playBeep(false)
                    .vibrate(true)
                    .supportVerticalCode(true)
                    .continuousScan(true);
        } else {//没有权限
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_external_storage),
                    1, perms);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain back_img, title, imgbt and ivFlash for the bindings and the
        // click handler.
        return R.layout.widget_zbar_scan_capture;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Decodes only for the gallery request with a returned intent; a null intent is ignored.
        if (requestCode == REQUEST_IMAGE && data != null) {
            // Resolves the picked content Uri to a file path for the decoder.
            String path = SystemUtil.getImageAbsolutePath19(this, data.getData());
            // run() is invoked directly rather than started separately, so its body executes
            // within this call.
            new DecodeImgThread(path, new DecodeImgCallback() {
                @Override
                public void onImageDecodeSuccess(Result result) {
                    // A decoded code is handed to ScanUtil.JWTParse and the screen closes; a
                    // failure keeps the screen open and shows a toast.
                    ScanUtil.JWTParse(ScanCaptureActivity.this, result.getText());
                    finish();
                }

                @Override
                public void onImageDecodeFailed() {
                    ToastShow.makeText(R.string.failed_to_parse_the_qr_code);
                }
            }).run();
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        // Each camera result is parsed and the activity finishes, then the superclass's return
        // value is passed through.
        ScanUtil.JWTParse(this, result);
        finish();
        return super.onResultCallback(result);
    }

    @OnClick({R.id.back_img, R.id.imgbt, R.id.ivFlash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imgbt:
                // Picking from the gallery needs both storage permissions; without them they are
                // requested with code 1 and the tap does nothing else.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // Opens any app that returns an openable image; the result comes back under
                    // REQUEST_IMAGE.
                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                    innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    innerIntent.setType("image/*");
                    startActivityForResult(innerIntent, REQUEST_IMAGE);
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_external_storage),
                            1, perms);
                }
                break;
            case R.id.ivFlash:
                // With no camera open, for example without the camera permission, there is no torch.
                if (getCameraManager().getOpenCamera() == null) {
                    break;
                }
                // The view's selected state mirrors the torch, with selected meaning on, so each
                // tap flips both together.
                if (view.isSelected()) {
                    //本次点击是要关闭闪光灯
                    offFlash();
                    view.setSelected(false);
                } else {
                    //本次点击是要打开闪光灯
                    openFlash();
                    view.setSelected(true);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions with this activity as receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ScanCaptureActivity.this);
    }

    /**
     * 关闭手电筒
     */
    private void offFlash() {
        // Requires an open camera, which the click handler checks first. Reads the current
        // parameters and writes them back, so only the flash mode changes.
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameter = camera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameter);
    }

    /**
     * 打开手电筒
     */
    public void openFlash() {
        // Torch mode keeps the light on continuously; it requires an open camera and does the same
        // read-modify-write of parameters as offFlash.
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameter = camera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameter);
    }

}
