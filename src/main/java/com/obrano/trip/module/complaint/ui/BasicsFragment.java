/*
 * Drives the first complaint page: it titles the top bar and wires three tappable areas to open
 * the detail, shop-selection and type-selection pages. It also shows picks that arrive as EventBus
 * events. An ExtrasHolder event fills sortTv from its "type" key, and a StateHolder event fills
 * shopsTv from its "name" key. The fragment is registered on the default bus from onAttach to
 * onDetach, so these events reach it for as long as it stays attached. The name, phone and reason
 * fields are bound but not read here.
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
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExtrasHolder;
import unnamed.StateHolder;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投诉基础信息页面
 */
public class BasicsFragment extends BaseFragment {

    @BindView(R.id.topBar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.et_reason)
    EditText reasonEt;
    @BindView(R.id.tv_shop)
    TextView shopsTv;
    @BindView(R.id.tv_reason)
    TextView sortTv;

    @BindView(R.id.tv_next)
    TextView nextTv;

    @BindView(R.id.ll_shops)
    LinearLayout shopsLl;
    @BindView(R.id.ll_sort)
    LinearLayout sortLl;

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_complaint_basics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // postInitialization dereferences the bound views, so it must run after
        // super.onViewCreated and not before the views are bound.
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle("投诉基础信息");
        baseTopBarView.setButton1(R.drawable.ic_left_arrow_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fragmentNavigator) {
                    fragmentNavigator.goBack();
                }
            }
        });
        nextTv.setOnClickListener(clickListener);
        shopsLl.setOnClickListener(clickListener);
        sortLl.setOnClickListener(clickListener);
    }

    /**
     * One listener is shared by the three tappable views and dispatches on view id. Each branch
     * pushes a page of a different fragment class through IntentHelper and fragmentNavigator.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_next:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ComplaintDetailFragment.class,null,true),500L);
                    break;
                case R.id.ll_shops:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SelectShopsFragment.class,null,true),500L);
                    break;
                case R.id.ll_sort:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SelectTypeFragment.class,null,true),500L);
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread, so it may touch views; EventBus picks this overload or the
     * next one by the posted event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtrasHolder event) {
        if (event == null) {
            return;
        }
        Bundle extras = event.getBundle();
        if (extras != null) {
            // getString returns null when the bundle has no "type" key.
            sortTv.setText(extras.getString("type"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateHolder event) {
        if (event == null) {
            return;
        }
        Bundle extras = event.getBundle();
        if (extras != null) {
            shopsTv.setText(extras.getString("name"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here rather than in onViewCreated keeps the fragment subscribed for its
        // whole attachment, independent of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register call in onAttach; without it the default bus would keep holding
        // this fragment as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
