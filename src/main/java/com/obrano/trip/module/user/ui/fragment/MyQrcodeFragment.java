/*
 * Shows the logged-in user's display name and a QR code image built from content fetched by
 * UserQrTask. View setup fills in the name and wires the back button. onFirstVisible starts the
 * request, whose success callback encodes vo.qrContent into a 400 by 400 bitmap. The loading
 * dialog opens in onStart and is closed in the success callback and in both error callbacks.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UserQrVO;
import com.obrano.trip.base.vo.UserVO;

import unnamed.MoneyUtils;
import android.support.annotation.NonNull;
import unnamed.QrCodeEncoder;
import unnamed.SimpleFragment;
import unnamed.UserQrTask;

/**
 * 我的二维码
 */
public class MyQrcodeFragment extends SimpleFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_username)
    TextView mTvName;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_qrcode_layout, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null){
                    fragmentNavigator.goBack();
                }
            }
        });
        // The name is the username unless MoneyUtils.isZeroValue holds for it. In that case the
        // mobile number is used under the same test, and otherwise the text is empty. With no
        // logged-in user, the text view keeps its layout value.
        UserVO user = TripApplication.getInstance().getLoginUser();
        if (user != null){
            if (MoneyUtils.isZeroValue(user.getUsername())){
                if (MoneyUtils.isZeroValue(user.getMobile())){
                    mTvName.setText("");
                }else{
                    mTvName.setText(user.getMobile());
                }
            }else{
                mTvName.setText(user.getUsername());
            }
        }
    }

    @Override
    public void onFirstVisible() {
        // The QR request is made from onFirstVisible rather than during view setup.
        qrCallback.execute();
    }

    private UserQrTask qrCallback = new UserQrTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(UserQrVO vo) {
            super.onSuccess(vo);
            showLoading(false);
            // Encodes the fetched content at 400 by 400 pixels, passing null as the last argument,
            // and shows the resulting bitmap.
            Bitmap qrcode = QrCodeEncoder.encode(vo.qrContent, 400, 400, null);
            mIvQrcode.setImageBitmap(qrcode);
        }

        @Override
        public void onErrorMessage(String message) {
            // Both error paths only close the loading dialog, so the QR image stays as the layout
            // defines it.
            super.onErrorMessage(message);
            showLoading(false);
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            super.onRequestError(e, statusCode, message);
            showLoading(false);
        }
    };
}
