/*
 * Shows the current user's QR card: name, ID, avatar, sex icon and a location label, with the QR
 * bitmap delivered later through showQrCode. onCreateView binds the views, fills them from the
 * cached user JSON, starts a location request, and then asks the presenter to create the code. The
 * presenter must be injected through setPresenter before the view is created. onDestroy releases
 * the presenter and the location helper.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.bean.LocationModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.location.GaoDeLocation;
import com.alrera.im.push.utils.location.LocationCallBackListener;
import com.alrera.im.push.utils.location.LocationHelper;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

import pub.devrel.easypermissions.EasyPermissions;

public class QrCodeFragment extends Fragment implements QrCodeView {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qrinfo_name)
    TextView qrinfoName;
    @BindView(R.id.qrinfo_location)
    TextView qrinfoLocation;
    @BindView(R.id.qrinfo_id)
    TextView qrinfoId;
    @BindView(R.id.qrinfo_erweima)
    ImageView qrinfoErweima;
    @BindView(R.id.qrinfo_tip)
    TextView qrinfoTip;
    @BindView(R.id.qrinfo_avatar)
    RoundedImageView qrinfoAvatar;
    @BindView(R.id.qrinfo_sex)
    ImageView qrinfoSex;

    /**
     * Must be assigned via setPresenter before onCreateView, since getData and onDestroy both call
     * it.
     */
    private QrCodePrester prester;
    /**
     * Created in initView and destroyed in onDestroy.
     */
    private LocationHelper locationHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_qrcode_generate, container, false);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    private void getData() {
        prester.CreateQrCode();
    }

    private void initView() {
        // Cached profile JSON; userSex must be present, because it is unboxed to int below.
        JSONObject userJson = HTApp.getInstance().getUserJson();


        //获取定位
        locationHelper = new LocationHelper(new GaoDeLocation(), new LocationCallBackListener() {
            @Override
            public void locationSuccessful(LocationModel locationModel) {
                String countryCode = CountryCodeUtil.getCountryCode(getContext(), locationModel.getCountry());
                // Shows the country code text up to its first "(", e.g. "Name(+00)" becomes
                // "Name"; the text must contain "(" or substring throws.
                qrinfoLocation.setText(countryCode.substring(0, countryCode.indexOf("(")));
            }

            @Override
            public void locationFailure(String errorMsg) {

            }
        });
        // Starts the request with the host activity; the result arrives in the listener above, and
        // a failure leaves the location text unchanged.
        locationHelper.startLocation(getActivity());


        title.setText(R.string.my_qrcode);
        // The avatar field is a relative path joined to the file server URL.
        String url = HTConstant.FileUrl + userJson.getString("userAvatar");
        ImageLoad.load(getActivity(), url, qrinfoAvatar, R.drawable.default_avatar);
        qrinfoName.setText(userJson.getString("userNickName"));
        qrinfoId.setText("ID:" + userJson.getString("innerAccount"));
        int sex = userJson.getInteger("userSex");
        // Sex values 2 and 1 pick different icons; any other value leaves the image as set in the
        // layout.
        if (sex == 2) {
            qrinfoSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_logo));
        } else if (sex == 1) {
            qrinfoSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_men_logo));
        }
    }

    @Override
    public void showQrCode(Bitmap mBitmap) {
        qrinfoErweima.setImageBitmap(mBitmap);
    }

    @Override
    public void showError(String msg) {
        ToastShow.makeText(msg);
    }

    @Override
    public void setPresenter(QrCodePrester presenter) {
        this.prester = presenter;
    }

    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        // The presenter and location are torn down before super.onDestroy.
        prester.onDestory();
        /*
          销毁定位
         * */
        locationHelper.destroyLocation();
        super.onDestroy();
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions with this fragment as receiver, so it can dispatch
        // the outcome to this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, QrCodeFragment.this);
    }
}
