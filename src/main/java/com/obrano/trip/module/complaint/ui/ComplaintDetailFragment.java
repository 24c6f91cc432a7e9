/*
 * Runs the complaint detail page: a text field, an ImageSelectUploadView capped at four images, an
 * address row and a next button. The address starts from TripApplication. It is replaced when an
 * ArgumentsHolder event arrives, which ChooseAddressFragment posts with the key "address" after
 * the address row opens it. The fragment stays registered on the default EventBus from onAttach to
 * onDetach, so that event reaches it for as long as it is attached.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;

import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArgumentsHolder;
import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投诉详细信息页面
 */
public class ComplaintDetailFragment extends BaseFragment {

    @BindView(R.id.topBar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.view_select_upload_img_1)
    ImageSelectUploadView mImageSelectUploadView;

    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_next)
    TextView nextTv;

    private String businessId;

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_complaint_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle("投诉详细信息");
        baseTopBarView.setButton1(R.drawable.ic_left_arrow_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fragmentNavigator) {
                    fragmentNavigator.goBack();
                }
            }
        });
        mTvAddress.setText(TripApplication.getInstance().getAddress());
        // A fresh 32-character hex id per view creation: the 36-character UUID string minus its
        // four dashes. It is handed to the upload view, so recreating the view starts a new id.
        businessId = UUID.randomUUID().toString().replaceAll("-", "");
        Logger.e("===businessIdentify:" + businessId);
        mImageSelectUploadView.setBusinessIdentify(businessId);
        mImageSelectUploadView.setMaxCount(4);
        mLlAddress.setOnClickListener(clickListener);
        nextTv.setOnClickListener(clickListener);
    }

    /**
     * Dispatches by view id: the address row opens ChooseAddressFragment, and the next button
     * opens ComplaintFinishFragment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_next:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ComplaintFinishFragment.class,null,true),500L);
                    break;
                case R.id.ll_address:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ChooseAddressFragment.class,null,true),500L);
                    break;

            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArgumentsHolder event) {
        if (event == null) {
            return;
        }
        Bundle extras = event.getBundle();
        if (extras != null) {
            mTvAddress.setText(extras.getString("address"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered for the whole attachment, not just the view's lifetime; onDetach unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
