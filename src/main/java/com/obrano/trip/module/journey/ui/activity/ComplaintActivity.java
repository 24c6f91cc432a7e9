/*
 * Hosts the complaint screens in the R.id.fl_complaint container. onCreate shows the edit
 * fragment, passing the intent's "title" as its "target" argument. showCompleteFragment replaces
 * the edit fragment with the completion fragment. Both screens receive isInAct set to true.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.module.complaint.ui.EditComplaintCompletFragment;
import com.obrano.trip.module.complaint.ui.EditComplaintFragment;

import android.support.v4.app.FragmentTransaction;

public class ComplaintActivity extends BaseFragmentActivity {

    private FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        EditComplaintFragment editComplaintFragment = new EditComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target", getIntent().getStringExtra("title"));
        bundle.putBoolean("isInAct", true);
        editComplaintFragment.setArguments(bundle);

        // A FragmentTransaction can be committed only once, so each screen change begins a new one
        // and reuses the field.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_complaint, editComplaintFragment);
        transaction.commit();
    }


    public void showCompleteFragment() {
        EditComplaintCompletFragment completFragment = new EditComplaintCompletFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInAct", true);
        completFragment.setArguments(bundle);

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_complaint, completFragment);
        transaction.commit();
    }
}
