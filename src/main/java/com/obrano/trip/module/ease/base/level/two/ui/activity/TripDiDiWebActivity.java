/*
 * Restyles the DiDi web page's title bar once the superclass has built its layout. The bar gets a
 * white background. The left text is cleared and shows a back-arrow drawable, 12dp tall with side
 * margins. The right button's text turns blue.
 */
package com.obrano.trip.module.ease.base.level.two.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdu.didi.openapi.DiDiWebActivity;
import com.obrano.trip.R;

import unnamed.DensityUtil;

/**
 * 设置网页的顶部导航栏布局 
 */
public class TripDiDiWebActivity extends DiDiWebActivity{

	
	private LinearLayout titleLayout;
	private TextView leftTv;
	private TextView rightTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first: it sets the layout that the findViewById lookups
		// below search, and before it they would find nothing.
		super.onCreate(savedInstanceState);
		
		titleLayout = (LinearLayout) findViewById(R.id.final_web_activity_title_layout);
		
		leftTv = (TextView) findViewById(R.id.final_web_activity_left_tv);
		rightTv = (TextView) findViewById(R.id.final_web_activity_right_bt);
		
		titleLayout.setBackgroundResource(R.color.trip_color_white);
		// The text is emptied so that only the back-arrow background set below is visible.
		leftTv.setText("");
		
		
		
		// left
		LinearLayout.LayoutParams layoutParamsLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 12));
		layoutParamsLeft.gravity = Gravity.CENTER_VERTICAL;
		// dip2px turns dp into pixels for this screen, so the arrow gets 15dp on the left and 10dp
		// on the right.
		layoutParamsLeft.setMargins(DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 10), 0);
		leftTv.setLayoutParams(layoutParamsLeft);
		leftTv.setBackgroundResource(R.drawable.base_webview_back_ic);
		
		// right
		rightTv.setTextColor(getResources().getColor(R.color.trip_color_blue));
		
		
	}

}
