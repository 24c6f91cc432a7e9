/*
 * Shows a merchant detail page with a title bar, name and address fields, and cancel and confirm
 * buttons. onViewCreated calls postInitialization, which sets the title and hooks the back button.
 * It also attaches one shared click listener to both buttons. Cancel goes back one page, and
 * confirm pops the navigation stack back to BasicsFragment.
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

import unnamed.SimpleFragment;

/**
 * 商家详细信息
 */
public class NoSearchShopsFragment extends SimpleFragment {

    @BindView(R.id.baseTopBarView)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.name_et)
    TextView nameEt;
    @BindView(R.id.address_et)
    TextView addressEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.ensure_tv)
    TextView ensureTv;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_search_shops, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }


    private void postInitialization() {
        baseTopBarView.setTitle("商家详细信息");
        baseTopBarView.setButton1(R.drawable.button_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check means a back tap while no navigator is attached simply does
                // nothing.
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // clickListener is a field initializer, so it already exists when this runs after
        // construction.
        cancelTv.setOnClickListener(clickListener);
        ensureTv.setOnClickListener(clickListener);
    }

    /**
     * One listener serves both buttons and tells them apart by view id; a click from any other id
     * falls through with no action.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    if(fragmentNavigator!=null){
                        fragmentNavigator.goBack();
                    }
                    break;
                case R.id.ensure_tv:
                    // Returns to BasicsFragment instead of going back one step, which drops every
                    // page pushed above it, this page included.
                    fragmentNavigator.popUntil(BasicsFragment.class);
                    break;
            }
        }
    };
}
