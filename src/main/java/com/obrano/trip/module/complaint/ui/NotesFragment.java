/*
 * Shows the complaint notice with its opening characters coloured, plus an agree button that opens
 * BasicsFragment. onViewCreated calls postInitialization, which sets the title bar and back
 * button. It then styles the notice text and wires the agree button.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import unnamed.SimpleFragment;

/**
 * 投诉
 */
public class NotesFragment extends SimpleFragment {
    @BindView(R.id.baseTopBarView)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle("投诉须知");
        baseTopBarView.setButton1(R.drawable.button_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        SpannableStringBuilder sp;
        // getText keeps any styling already in the notes_content resource, and the builder lets a
        // further span be added on top.
        sp = new SpannableStringBuilder(getText(R.string.notes_content));
        // Colours the first two characters, indices 0 up to 2 with the end excluded, opaque black.
        // The resource must hold at least two characters or setSpan throws. With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start would also take the colour.
        sp.setSpan(new ForegroundColorSpan(0xFF000000), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvNotes.setText(sp);
        //跳转下个页面
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes BasicsFragment onto the stack; NoSearchShopsFragment's confirm later pops
                // back to this same fragment.
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                        .buildIntent(BasicsFragment.class, null, true), 500L);
            }
        });
    }

}
