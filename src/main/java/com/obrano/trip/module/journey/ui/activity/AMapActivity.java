/*
 * Checks the latitude and longitude passed as string extras. If both are usable, it hosts an
 * AMapFragment that receives them as doubles, together with the title, URL and product type id
 * from the same intent. When either coordinate is judged zero, the activity closes with a short
 * error toast instead of showing the map.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.module.map.ui.activity.AMapFragment;

import android.support.v4.app.FragmentTransaction;
import unnamed.MoneyUtils;

public class AMapActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);

        boolean latitudeZero = MoneyUtils.isZeroValue(getIntent().getStringExtra("latitude"));
        boolean longitudeZero = MoneyUtils.isZeroValue(getIntent().getStringExtra("longitude"));
        if (latitudeZero || longitudeZero){
            finish();
            // finish() only schedules the close, so the toast made with this activity as context
            // is still shown.
            Toast.makeText(AMapActivity.this, "数据错误！", Toast.LENGTH_SHORT).show();
        }else {
            // The strings are parsed only on this branch, after the zero check; the product type
            // id below falls back to 0 when the extra is absent.
            double latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
            double longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));

            AMapFragment gaodeMapFragment = new AMapFragment();
            //要传的值放入Bundle对象
            Bundle bundle = new Bundle();
            bundle.putString("data_key_title", getIntent().getStringExtra("data_key_title"));
            bundle.putString("data_key_url", getIntent().getStringExtra("data_key_url"));
            bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", getIntent().getIntExtra("PRODUCT_TYPE_ID_DATA_KEY",0));
            bundle.putDouble("latitude",latitude);
            bundle.putDouble("longitude",longitude);

            //赋值给fragment
            gaodeMapFragment.setArguments(bundle);

            // The transaction swaps the fragment into the R.id.fragment container of the layout
            // set above; it is kept in a field but only used here.
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, gaodeMapFragment);
            transaction.commit();

        }

    }

    private FragmentTransaction transaction;

}
