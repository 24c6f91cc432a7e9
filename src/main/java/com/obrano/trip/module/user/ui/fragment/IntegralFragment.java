/*
 * Points screen: shows the current score and a row that opens the mall page, and splits point
 * entries into income and outlay pages of a ViewPager, with pull-to-refresh. onResume always calls
 * loadData(true), which runs the shared ScoreTask with the current token. onSuccess sorts the
 * returned entries into incomeList (type 0) and outlayList (every other type) and passes both to
 * the two child fragments; a null result or a request error shows the empty view instead. The
 * fields firstLoad and forceRefresh are shared between the listeners and the callback: firstLoad
 * decides whether onStart shows the loading dialog, and forceRefresh whether old entries are
 * cleared before new ones are added.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.IntegralHolderVo;
import com.obrano.trip.base.vo.IntegralVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.TravelWebFragment;
import unnamed.BaseFragment;
import unnamed.ScoreTask;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 积分
 */
public class IntegralFragment extends BaseFragment {
    @BindView(R.id.integral_xr)
    XRefreshView refreshView;
    // BindView
    @BindView(R.id.integral_content)
    RelativeLayout contentViewRl; // 正常显示的界面
    @BindView(R.id.integral_empty_ll)
    LinearLayout emptyViewLl; // 提示界面
    @BindView(R.id.integral_top_bar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.user_center_integral_rl)
    RelativeLayout integralLl;
    @BindView(R.id.integral_tv)
    TextView intergtalTv;
    @BindView(R.id.user_center_income)
    LinearLayout incomeLntegralLl;
    @BindView(R.id.tv_incomeIntegral_btn)
    TextView incomeIntegralBtn;
    @BindView(R.id.iBottomV)
    View iBottomV;
    @BindView(R.id.user_center_outlay)
    LinearLayout outlayIntegralLl;
    @BindView(R.id.tv_outlayIntegral_btn)
    TextView outlayIntegral_btnBtn;
    @BindView(R.id.oBottomV)
    View oBottomV;
    @BindView(R.id.user_center_integral_viewPager)
    ViewPager contentContainer; // ViewPager

    /**
     * Starts true and is set false after a successful load with data, and also by a retry tap or a
     * pull refresh, so onStart shows the dialog only for the first load.
     */
    private boolean firstLoad = true; // 是否为第一次显示界面
    /**
     * Set by loadData and read in onSuccess; when false, new entries are added after the ones
     * already held.
     */
    private boolean forceRefresh = false; // 是否强制请求
    /**
     * Holds the last result, or null until one arrives; updateEmptyView uses it to choose between
     * the content and the empty view.
     */
    IntegralHolderVo holderVo;
    /**
     * Default mall address, replaced by the server's link when that link is non-empty and not the
     * text "null".
     */
    private String mallUrl = "http://m.mall.example/shop/jifeninfo.aspx";
    /**
     * instantiateItem in the adapter replaces these entries with the instances the FragmentManager
     * actually attaches.
     */
    private List<Fragment> fragments;
    private IncomeIntegralFragment incomeFragment;
    private OutlayIntegralFragment outlayFragment;
    /**
     * These lists build up across loads and are handed to the child fragments by reference, not
     * copied.
     */
    private List<IntegralVo> incomeList = new ArrayList<>();
    private List<IntegralVo> outlayList = new ArrayList<>();


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_integral, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        try {
            // 初始化baseTopBarView
            baseTopBarView.setTitle(R.string.user_center_integral_txt);
            baseTopBarView.setButton1(R.mipmap.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (null != fragmentNavigator) {
                            fragmentNavigator.goBack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 监听
            emptyViewLl.setOnClickListener(tabClickListener);
            integralLl.setOnClickListener(tabClickListener);
            incomeLntegralLl.setOnClickListener(tabClickListener);
            outlayIntegralLl.setOnClickListener(tabClickListener);

            initViewPager();


            // RefreshView
            refreshView.setAutoRefresh(false);
            refreshView.setPullLoadEnable(false);
            // Auto refresh and pull-up load-more are off, so the only way into refreshListener is
            // a manual pull down.
            refreshView.setPinnedContent(true);
            refreshView.setAutoLoadMore(false);
            refreshView.setMoveFootWhenDisablePullLoadMore(false);
            refreshView.setMoveForHorizontal(true);
            refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
            refreshView.setXRefreshViewListener(refreshListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // ViewPager
        fragments = new ArrayList<>();
        incomeFragment = new IncomeIntegralFragment();
        outlayFragment = new OutlayIntegralFragment();
        fragments.add(incomeFragment); // 0
        fragments.add(outlayFragment);
        // Position 0 is the income page and position 1 the outlay page; the tab listener and the
        // page listener both depend on this order.
        contentContainer.setAdapter(new IntegralPagerAdapter(getChildFragmentManager(), fragments));

        // The income tab starts selected; oBottomV's visibility is not set here, so it keeps the
        // layout's value until the first page scroll.
        incomeIntegralBtn.setSelected(true);
        iBottomV.setSelected(true);
        iBottomV.setVisibility(View.VISIBLE);
        outlayIntegral_btnBtn.setSelected(false);
        oBottomV.setSelected(false);

        contentContainer.addOnPageChangeListener(pageChangeListener);
        // With only two pages, a limit of 2 keeps both pages alive, so showIntegralLists can reach
        // both children whichever page is shown.
        contentContainer.setOffscreenPageLimit(2);//设置成2页预加载
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume forces a reload, which clears both lists before the new entries are added.
        loadData(true);
    }

    // 加载数据
    private void loadData(boolean force) {
        try {
            // forceRefresh must be set before execute, because onSuccess reads it when the result
            // arrives.
            forceRefresh = force; // 是否强制请求
            String token = TripApplication.getInstance().getToken();
            dataCallback.setToken(token);
            dataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 显示积分列表
    private void showIntegralLists(List<IntegralVo> incomeList, List<IntegralVo> outlayList) {
        try {
            incomeFragment.showIncome(incomeList);
            outlayFragment.showIntegrals(outlayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示或隐藏加载对话框
    private MaterialDialog loadingDialog = null;

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // Any open dialog is closed before a new one is made, so only one is shown at a time.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // autoDismiss(false) with progress(true, 0) gives an indeterminate spinner that stays
            // until showLoading(false) closes it.
            loadingDialog = new MaterialDialog.Builder(getActivity()).content(R.string.loading_text)
                    .contentGravity(GravityEnum.CENTER).autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.app_theme_color)).show();
        } else {
            if (loadingDialog != null) {
                // 延迟1秒关闭
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadingDialog.dismiss();
                    }
                }.start();
            }
        }
    }

    // 打开商城
    private void openMall(String mailUrl) {
        // The URL goes to TravelWebFragment under the "data_key_url" key.
        Bundle bundle = new Bundle();
        bundle.putString("data_key_url", mailUrl);
        // Opens the web screen after a 500 ms delay passed to the navigator.
        fragmentNavigator.startFragment(
                IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle,
                        true), 500L);
    }

    // 更新空界面
    private void updateEmptyView(IntegralHolderVo vo) {
        // 更新给定区块界面
        boolean successed = vo != null; // 是否请求到数据
        if (successed) {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        }
    }

    // 数据请求结果回调
    private ScoreTask dataCallback = new ScoreTask() {
        @Override
        public void onStart() {
            // Only the first load shows the dialog; later loads such as a pull refresh or a retry
            // close any open dialog instead.
            if (firstLoad) {
                // 强制显示加载对话框
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(IntegralHolderVo result) {
            showLoading(false);
            // For example, a load started from onResume clears both lists first, while a retry
            // from the empty view adds to the entries already there.
            if (forceRefresh) {
                incomeList.clear();
                outlayList.clear();
            }
            holderVo = result;
            // A null result leaves the score and lists unchanged and keeps firstLoad as it was, so
            // the next onStart may show the dialog again.
            if (result == null) {
                // 更新界面
                updateEmptyView(holderVo);
                return;
            }
            int currentIntegral = result.getCurrentScore(); // 当前积分
            intergtalTv.setText(String.valueOf(currentIntegral));
            String mailUrl = result.getMallLinkUrl(); // 商城地址
            // The link is also skipped when the server sends the literal text "null".
            if (!TextUtils.isEmpty(mailUrl) && !"null".equals(mailUrl)) {
                mallUrl = mailUrl;
            }

            // Entries with type 0 go to income and any other type goes to outlay; types 0, 1 and 2
            // give one income entry and two outlay entries.
            for (IntegralVo intergralVo : result.getIntegralList()) {
                if (intergralVo.getType() == 0) {
                    incomeList.add(intergralVo);
                } else {
                    outlayList.add(intergralVo);
                }
            }

            showIntegralLists(incomeList, outlayList);
            // firstLoad becomes false only here, after a result with data has been shown.
            firstLoad = false;

            // 更新界面
            updateEmptyView(holderVo);
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            showLoading(false);
            // 更新界面
            updateEmptyView(holderVo);
            Toast.makeText(getActivity(), R.string.request_failed_retry, Toast.LENGTH_SHORT).show();
        }
    };

    // TabClickListener
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int id = v.getId();
                // Tapping the empty view retries with force false and with firstLoad cleared, so
                // no dialog is shown and old entries are kept.
                if (id == R.id.integral_empty_ll) {
                    // 提示界面
                    firstLoad = false; // 设置为非第一次显示
                    loadData(false);
                }
                if (id == R.id.user_center_integral_rl) {
                    // 跳转到商城页
                    openMall(mallUrl);
                }
                if (id == R.id.user_center_income) {
                    // 设置显示IncomeFragment
                    contentContainer.setCurrentItem(0);
                }
                if (id == R.id.user_center_outlay) {
                    // 设置显示OutlayFragment
                    contentContainer.setCurrentItem(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // RefreshListener
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The load starts 2000 ms after the pull, and stopRefresh runs right after the
                // request starts, not when it finishes.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstLoad = false; // 设置为非第一次显示
                        loadData(true);
                        // 停止下拉
                        refreshView.stopRefresh();
                    }
                }, 2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // ViewPager
    class IntegralPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * This is the same list object as the outer fragments field, so set() in instantiateItem
         * changes both.
         */
        private List<Fragment> fragments;

        public IntegralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public IntegralPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                int position) {
            Object item = super.instantiateItem(container,position);
            // The FragmentManager may return a restored fragment rather than the one made in
            // initViewPager; storing it here, and in incomeFragment or outlayFragment, makes
            // showIntegralLists update the fragments actually attached.
            fragments.set(position, (Fragment) item);
            if (position == 0) {
                incomeFragment = (IncomeIntegralFragment) item;
            } else {
                outlayFragment = (OutlayIntegralFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager rebuild every page whenever the
            // adapter's data changes.
            return POSITION_NONE;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Uses the current item rather than a position argument, so both swipes and
            // setCurrentItem from the tab rows update the highlights.
            switch (contentContainer.getCurrentItem()) {
                case 0:
                    incomeIntegralBtn.setSelected(true);
                    outlayIntegral_btnBtn.setSelected(false);
                    iBottomV.setSelected(true);
                    oBottomV.setSelected(false);
                    iBottomV.setVisibility(View.VISIBLE);
                    oBottomV.setVisibility(View.INVISIBLE);
                    break;

                case 1:
                    incomeIntegralBtn.setSelected(false);
                    outlayIntegral_btnBtn.setSelected(true);
                    iBottomV.setSelected(false);
                    oBottomV.setSelected(true);
                    iBottomV.setVisibility(View.INVISIBLE);
                    oBottomV.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    };
}
