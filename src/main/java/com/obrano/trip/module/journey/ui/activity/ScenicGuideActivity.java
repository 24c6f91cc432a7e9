/*
 * Builds a NewScenicVO from the "code" and "unix" intent extras and starts NewScenicDetailFragment
 * with it under "scenic_data_key", together with isFromAct set to true.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;

import com.obrano.trip.base.ui.BaseJQBFragmentActivity;
import com.obrano.trip.base.vo.NewScenicVO;
import com.obrano.trip.module.scenic.ui.NewScenicDetailFragment;

/**
 * 景区的语音导览：以 "code" 和 "unix" 认出景区，在本页打开景区详情（NewScenicDetailFragment），
 * 详情页返回时关闭本页。
 */
public class ScenicGuideActivity extends BaseJQBFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewScenicVO scenic = new NewScenicVO();
        // A missing extra gives null, which is stored as is.
        scenic.setCode(getIntent().getStringExtra("code"));
        scenic.setUnix(getIntent().getStringExtra("unix"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("scenic_data_key", scenic);
        bundle.putBoolean("isFromAct", true);
        loaderHelper.startFragment(intentHelper.buildIntent(NewScenicDetailFragment.class, bundle, false), 0);
    }
}
