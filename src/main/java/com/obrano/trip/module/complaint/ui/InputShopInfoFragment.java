/*
 * Shows a form for a merchant's name and address inside a fragment with a top bar and two text
 * buttons. Once the view is created, postInitialization sets the title and wires three listeners.
 * The back arrow and the cancel text both return to the previous screen. The confirm text posts
 * the entered name on the default EventBus, where a subscriber can pick it up, and pops the
 * navigation stack back to BasicsFragment.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import org.greenrobot.eventbus.EventBus;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.StateHolder;

public class InputShopInfoFragment extends SimpleFragment {

    @BindView(R.id.base_top_bar)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv1)
    TextView mCancelTv;
    @BindView(R.id.tv2)
    TextView mEnsureTv;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_input_shop_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound view fields must already be set when this runs, because postInitialization
        // uses them straight away.
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("商家详细信息");

        mBaseTopBarView.setButton1(R.mipmap.icon_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null)
                    fragmentNavigator.goBack();
            }
        });
        //取消
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null)
                    fragmentNavigator.goBack();
            }
        });
        //确定
        mEnsureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name text goes into a Bundle under the key "name" and is wrapped in a
                // StateHolder. It is posted before the pop, so the event is sent before the
                // screens in between are removed.
                StateHolder stateHolder = new StateHolder();
                Bundle bundle = new Bundle();
                bundle.putString("name", mEtName.getText().toString());
                stateHolder.setBundle(bundle);
                EventBus.getDefault().post(stateHolder);
                fragmentNavigator.popUntil(BasicsFragment.class);
            }
        });
    }
}
