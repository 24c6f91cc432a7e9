/*
 * Shows one shop's details and lets the user confirm or cancel the choice. When the view is
 * created, postInitialization sets the top bar title and back button, copies the shop's name and
 * address from the fragment arguments, and gives both buttons one listener. Cancel only goes back.
 * Confirm sends the name held in nameTv's hint to EventBus subscribers of StateHolder, then pops
 * the back stack to BasicsFragment.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.StateHolder;

public class ShopsDetailFragment extends BaseFragment {

    /**
     * ShopsDetailFragment_ViewBinding assigns these fields directly, so they must stay non-private
     * for that class to compile.
     */
    @BindView(R.id.baseTopBarView) BaseTopBarView baseTopBarView;
    @BindView(R.id.nameTv) TextView nameTv;
    @BindView(R.id.registerTv) TextView registerTv;
    @BindView(R.id.sortrTv) TextView sortrTv;
    @BindView(R.id.typesTv) TextView typesTv;
    @BindView(R.id.institutionTv) TextView institutionTv;
    @BindView(R.id.addressTv) TextView addressTv;
    @BindView(R.id.scopeTv) TextView scopeTv;
    @BindView(R.id.cancelTv) TextView cancelTv;
    @BindView(R.id.ensureTv) TextView ensureTv;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (attachToRoot is false); container only supplies the
        // layout parameters for the root.
        View contentView = inflater.inflate(R.layout.complaint_my_shops_detail, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup reads the bound view fields, so it runs only after the content view exists.
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle("商家详细信息");
        // The back arrow does nothing when no navigator is set.
        baseTopBarView.setButton1(R.drawable.top_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });


        // The chosen shop's name and address replace the layout's sample shop. The name goes in
        // the hint, where confirm reads it.
        Bundle shop = getArguments();
        if (shop != null) {
            nameTv.setHint(shop.getString("name"));
            addressTv.setText(shop.getString("address"));
        }

        cancelTv.setOnClickListener(buttonClickListener);
        ensureTv.setOnClickListener(buttonClickListener);
    }

    /**
     * Cancel and confirm share this listener and are told apart by view id. Clicks from any other
     * view fall through the switch and do nothing.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancelTv:
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                    break;
                case R.id.ensureTv:
                    // Confirm puts the name under the key "name" in a StateHolder bundle and posts
                    // it on the default EventBus. It then removes screens until BasicsFragment is
                    // on top.
                    StateHolder stateHolder2 = new StateHolder();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", nameTv.getHint().toString());
                    stateHolder2.setBundle(bundle2);
                    EventBus.getDefault().post(stateHolder2);
                    fragmentNavigator.popUntil(BasicsFragment.class);

                    break;
            }
        }
    };

}
