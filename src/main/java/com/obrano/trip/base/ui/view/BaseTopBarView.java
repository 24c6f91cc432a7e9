/*
 * Top bar built by inflating R.layout.base_top_bar into this LinearLayout. It holds a title plus
 * image buttons and text labels whose ids place them on the left or right, and every slot starts
 * hidden. Each setButtonN or setTextN call shows its slot with the given image or text and click
 * handler, or hides it when the handler is null. So a slot is shown only by a call with a non-null
 * listener. setBack uses the first left button to finish the hosting Activity.
 */
package com.obrano.trip.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obrano.trip.R;

public class BaseTopBarView extends LinearLayout {
	private Context context;
	/**
	 * Cached on the first back click from the constructor's context.
	 */
	private Activity activity;

	private TextView titleView;
	private ImageButton button1;
	private TextView text1;
	private ImageButton button2;
	private TextView text2;
	private ImageButton button3;
	private ImageButton button4;
	private TextView text3;
	private ImageButton button5;
	private TextView text4;
	private ImageButton button6;
	private TextView text5;

	public BaseTopBarView(Context context) {
		super(context);
		init(context);
	}

	public BaseTopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// Inflating with this as root attaches the layout's views as children, so the lookups
		// below must come after it or they find nothing.
		LayoutInflater.from(context).inflate(R.layout.base_top_bar, this);

		titleView = (TextView) findViewById(R.id.top_bar_title);
		button1 = (ImageButton) findViewById(R.id.top_bar_left_button1);
		text1 = (TextView) findViewById(R.id.top_bar_left_text1);
		button2 = (ImageButton) findViewById(R.id.top_bar_left_button2);
		text2 = (TextView) findViewById(R.id.top_bar_left_text2);
		button3 = (ImageButton) findViewById(R.id.top_bar_left_button3);
		button4 = (ImageButton) findViewById(R.id.top_bar_right_button4);
		text3 = (TextView) findViewById(R.id.top_bar_right_text3);
		button5 = (ImageButton) findViewById(R.id.top_bar_right_button5);
		text4 = (TextView) findViewById(R.id.top_bar_right_text4);
		button6 = (ImageButton) findViewById(R.id.top_bar_right_button6);
		text5 = (TextView) findViewById(R.id.top_bar_right_text5);

		// Every slot but the title starts GONE, so a fresh bar shows just the title until a setter
		// enables a slot.
		button1.setVisibility(GONE);
		text1.setVisibility(GONE);
		button2.setVisibility(GONE);
		text2.setVisibility(GONE);
		button3.setVisibility(GONE);
		button4.setVisibility(GONE);
		text3.setVisibility(GONE);
		button5.setVisibility(GONE);
		text4.setVisibility(GONE);
		button6.setVisibility(GONE);
		text5.setVisibility(GONE);
	}

	public void setTitle(CharSequence str) {
		titleView.setText(str);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	/**
	 * Back navigation occupies button1, so a later setButton1 call replaces it.
	 */
	public void setBack(boolean back) {
		if (back) {
			setButton1(R.drawable.top_bar_back, new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click only finishes when the view was built with an Activity context;
					// with any other context it does nothing.
					if (context instanceof Activity) {
						if (activity == null) {
							activity = (Activity) context;
						}
						activity.finish();
					}
				}
			});
		} else {
			// A null listener makes setButton1 hide the button, so the drawable passed here is not
			// applied.
			setButton1(R.drawable.top_bar_back, null);
		}
	}

	/**
	 * A null listener only hides the button and ignores resId; the earlier image and click
	 * listener stay on the hidden view. Example: setButton1(icon, l) then setButton1(0, null)
	 * leaves the button GONE with l still attached.
	 */
	public void setButton1(int resId, OnClickListener listener) {
		if (listener == null) {
			 button1.setVisibility(GONE);
		} else {
			button1.setVisibility(VISIBLE);
			button1.setImageResource(resId);
			button1.setOnClickListener(listener);
		}
	}

	/**
	 * Same show-or-hide rule as setButton1, for the second left button.
	 */
	public void setButton2(int resId, OnClickListener listener) {
		if (listener == null) {
			 button2.setVisibility(GONE);
		} else {
			button2.setVisibility(VISIBLE);
			button2.setImageResource(resId);
			button2.setOnClickListener(listener);
		}
	}

	/**
	 * Same rule, for the third left button.
	 */
	public void setButton3(int resId, OnClickListener listener) {
		if (listener == null) {
			 button3.setVisibility(GONE);
		} else {
			button3.setVisibility(VISIBLE);
			button3.setImageResource(resId);
			button3.setOnClickListener(listener);
		}
	}

	/**
	 * Same rule, for the first right-side button by its id.
	 */
	public void setButton4(int resId, OnClickListener listener) {
		if (listener == null) {
			 button4.setVisibility(GONE);
		} else {
			button4.setVisibility(VISIBLE);
			button4.setImageResource(resId);
			button4.setOnClickListener(listener);
		}
	}

	/**
	 * Same rule, for the second right-side button.
	 */
	public void setButton5(int resId, OnClickListener listener) {
		if (listener == null) {
			 button5.setVisibility(GONE);
		} else {
			button5.setVisibility(VISIBLE);
			button5.setImageResource(resId);
			button5.setOnClickListener(listener);
		}
	}

	/**
	 * Same rule, for the last right-side button.
	 */
	public void setButton6(int resId, OnClickListener listener) {
		if (listener == null) {
			 button6.setVisibility(GONE);
		} else {
			button6.setVisibility(VISIBLE);
			button6.setImageResource(resId);
			button6.setOnClickListener(listener);
		}
	}

	/**
	 * Text slots follow the button rule: the text is set only with a non-null listener. So a label
	 * cannot be shown through these setters without a click handler.
	 */
	public void setText1(int resId, OnClickListener listener) {
		if (listener == null) {
			 text1.setVisibility(GONE);
		} else {
			text1.setVisibility(VISIBLE);
			text1.setText(resId);
			text1.setOnClickListener(listener);
		}
	}

	/**
	 * Same as the resource overload but takes literal text.
	 */
	public void setText1(CharSequence str, OnClickListener listener) {
		if (listener == null) {
			 text1.setVisibility(GONE);
		} else {
			text1.setVisibility(VISIBLE);
			text1.setText(str);
			text1.setOnClickListener(listener);
		}
	}

	/**
	 * Second left label; both overloads hide it on a null listener.
	 */
	public void setText2(int resId, OnClickListener listener) {
		if (listener == null) {
			 text2.setVisibility(GONE);
		} else {
			text2.setVisibility(VISIBLE);
			text2.setText(resId);
			text2.setOnClickListener(listener);
		}
	}
	
	public void setText2(CharSequence str, OnClickListener listener) {
		if (listener == null) {
			 text2.setVisibility(GONE);
		} else {
			text2.setVisibility(VISIBLE);
			text2.setText(str);
			text2.setOnClickListener(listener);
		}
	}

	/**
	 * First right-side label by its id, with the same rule.
	 */
	public void setText3(int resId, OnClickListener listener) {
		if (listener == null) {
			 text3.setVisibility(GONE);
		} else {
			text3.setVisibility(VISIBLE);
			text3.setText(resId);
			text3.setOnClickListener(listener);
		}
	}
	
	public void setText3(CharSequence str, OnClickListener listener) {
		if (listener == null) {
			 text3.setVisibility(GONE);
		} else {
			text3.setVisibility(VISIBLE);
			text3.setText(str);
			text3.setOnClickListener(listener);
		}
	}

	/**
	 * Second right-side label, with the same rule.
	 */
	public void setText4(int resId, OnClickListener listener) {
		if (listener == null) {
			 text4.setVisibility(GONE);
		} else {
			text4.setVisibility(VISIBLE);
			text4.setText(resId);
			text4.setOnClickListener(listener);
		}
	}
	
	public void setText4(CharSequence str, OnClickListener listener) {
		if (listener == null) {
			 text4.setVisibility(GONE);
		} else {
			text4.setVisibility(VISIBLE);
			text4.setText(str);
			text4.setOnClickListener(listener);
		}
	}

	/**
	 * Last right-side label; like every slot it stays hidden until called with a listener.
	 */
	public void setText5(int resId, OnClickListener listener) {
		if (listener == null) {
			 text5.setVisibility(GONE);
		} else {
			text5.setVisibility(VISIBLE);
			text5.setText(resId);
			text5.setOnClickListener(listener);
		}
	}
	
	public void setText5(CharSequence str, OnClickListener listener) {
		if (listener == null) {
			 text5.setVisibility(GONE);
		} else {
			text5.setVisibility(VISIBLE);
			text5.setText(str);
			text5.setOnClickListener(listener);
		}
	}

}
