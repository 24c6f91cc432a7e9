/*
 * Shows one weather warning as an icon plus text and, when tapped, opens the warning's link in a
 * web page. Callers push data in with setWarning, which stores the VO and writes it into the views
 * bound by ButterKnife. A tap on the warning row goes through clickListener to dispatchBackground,
 * which reads the same stored VO. The click listener is attached in onViewCreated, so taps only
 * work once the view exists.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.WeatherWarningVO;
import com.obrano.trip.module.web.ui.WebFragment;

import unnamed.SimpleFragment;

public class WeatherWarningFragment extends SimpleFragment {

    @BindView(R.id.rl_warning)
    RelativeLayout waringRl;
    @BindView(R.id.tv_weather_desc)
    TextView weatherDescTv;
    @BindView(R.id.iv_warning_icon)
    ImageView weatherIconIv;

    private WeatherWarningVO warning;

    /**
     * Routes clicks by view id; only the warning row is handled, and any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_warning:
                    dispatchBackground();
                    break;
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warning, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {

        waringRl.setOnClickListener(clickListener);

    }

    public void setWarning(WeatherWarningVO data) {
        try {
            // The VO is stored before the views are touched. If updating the views throws, for
            // example when called before the layout is bound, the exception is only printed and a
            // later tap can still open the link.
            this.warning = data;
            dispatchForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        weatherIconIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning));
        weatherDescTv.setText(warning.getContent());
    }

    private void dispatchBackground() {
        try {
            if (warning == null) {
                return;
            }
            String url = warning.getLinkUrl();
            // A missing, empty or literal "null" link makes the warning inert, so the tap does
            // nothing.
            if (url == null || TextUtils.isEmpty(url) || url.equals("null"))
                return;
            Bundle bundle = new Bundle();
            bundle.putString("data_key_title", getString(R.string.weather_warning_fragment_title));
            bundle.putString("data_key_url", url);

            // The bundle becomes the intent for WebFragment, which is started through the
            // inherited fragmentNavigator with a 500L argument; any exception is printed and
            // swallowed.
            this.fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, bundle, true), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
