/*
 * Lets the user type a piece of text and returns it to the caller. The caller supplies the top-bar
 * title, the input hint and whether a divider line is shown. The back button finishes without
 * setting a result, while "完成" returns the typed text under the "title" extra with RESULT_OK.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;

public class JourneyTitleEditActivity extends BaseActivity {
	@BindView(R.id.baseTopBarView)
	BaseTopBarView mBaseTopBarView;
	@BindView(R.id.editText_et)
	EditText mEditTextEt;
	@BindView(R.id.line)
	View mLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The white status bar is set only on Lollipop and later, where setStatusBarColor
			// exists.
			getWindow().setStatusBarColor(getResources().getColor(R.color.color_ffffff));
		}
		setContentView(R.layout.activity_journey_title_edit);
		ButterKnife.bind(JourneyTitleEditActivity.this);
		setupTopBar();
	}

	private void setupTopBar() {
		Intent intent = getIntent();
		boolean fromJourneyDetail = intent.getBooleanExtra("fromJourneyDetail", false);
		// The divider shows only when opened with "fromJourneyDetail" true; a missing extra counts
		// as false.
		if(fromJourneyDetail){
			mLine.setVisibility(View.VISIBLE);
		}else{
			mLine.setVisibility(View.GONE);
		}
		final String title = intent.getStringExtra("title");
		String hint = intent.getStringExtra("hint");
		mBaseTopBarView.setTitle(title);
		mEditTextEt.setHint(hint);
		mBaseTopBarView.setButton1(R.drawable.backblack, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JourneyTitleEditActivity.this.finish();
			}
		});
		mBaseTopBarView.setText3("完成", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// The text is returned as typed, including an empty string when nothing was
				// entered.
				String s = mEditTextEt.getText().toString();
				intent.putExtra("title",s);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}
}
