/*
 * Shows the confirmation step after a complaint form, with a back button and a finishing button.
 * The "isInAct" argument decides how finishing leaves. When it is true, the hosting activity,
 * taken to be a ComplaintActivity, is finished; otherwise the navigator goes back. In both cases a
 * ComplaintSubmitEvent is then posted on the default EventBus.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.module.journey.ui.activity.ComplaintActivity;

import unnamed.ComplaintSubmitEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.SimpleFragment;

public class EditComplaintCompletFragment extends SimpleFragment{
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private boolean fromActivity;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complaint_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // getBoolean yields false when the key is absent, so without the flag the fragment leaves
        // through the navigator. The arguments bundle itself must not be null.
        fromActivity = getArguments().getBoolean("isInAct");
        mBaseTopBarView.setTitle("投诉填写");
        mBaseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the flag is true, the cast throws ClassCastException if any other activity
                // hosts this fragment.
                if(fromActivity){
                    ((ComplaintActivity)getActivity()).finish();
                }else if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
                // The event is posted after leaving has started, including when no navigator was
                // present and nothing closed.
                EventBus.getDefault().post(new ComplaintSubmitEvent());
            }
        });

    }
}
