/*
 * Shows a back button and a row of tabs over a pager of child list screens, built from a server
 * list fetched the first time the screen becomes visible. A successful response fills three
 * parallel lists (tab titles, child fragments and data-source strings) that share one index per
 * entry. setupTabs then wires the pager and tab row, restyles the tab views through reflection,
 * and installs listeners that pass the data source at a tab's index to the matching child. The tab
 * listeners index into fragments and dataFroms, so those lists must exist and line up before any
 * tab event fires.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.NearbyFromVO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.NearbyFromTask;
import unnamed.SimpleFragment;

/**
 * View fields are filled by the generated NewNearByFragment_ViewBinding, so they are only usable
 * between binding and unbind.
 */
public class NewNearByFragment extends SimpleFragment {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.category_ll)
    LinearLayout mCategoryLl;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Created in setupTabs from the fragments and titles lists; a pager adapter exists only after
     * a non-empty successful response.
     */
    private FragmentListPagerAdapter pagerAdapter;


    /** 标题 集合 */
    private List<String> titles;

    /**
     * Entry i of fragments, titles and dataFroms all describe the same tab i; the listeners in
     * setupTabs depend on this alignment.
     */
    private List<Fragment> fragments;
    /**
     * 数据来源
     */
    private List<String> dataFroms;
    /**
     * 当前选中的标签项
     */
    private TabLayout.Tab selectedTab;
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflates without a parent, so the layout root's own layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.new_nearby_layout, null);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the back button is wired here; the tabs wait for the data loaded in onFirstVisible.
        setupBackButton();
    }



    private void setupBackButton() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to goBack, which does nothing when there is no navigator.
                goBack();
            }
        });
    }

    /**
     * The request is started on first visibility rather than on view creation, so a screen that is
     * never shown never loads its tabs.
     */
    @Override
    public void onFirstVisible() {
        //请求 列表数据
        nearbyTask.execute();
    }

    /**
     * One task instance is created with the fragment, and its callbacks write into the fragment's
     * own lists and views.
     */
    private NearbyFromTask nearbyTask = new NearbyFromTask() {
        @Override
        public void onStart() {
            super.onStart();
        }
        @Override
        public void onSuccess(NearbyFromVO content) {
            super.onSuccess(content);

            // The lists are rebuilt only when the status equals the task's success code and the
            // body is present; otherwise the screen stays without tabs.
            if (getStatusCode()==successCode && content != null){
                // New lists replace any earlier ones, so titles, fragments and dataFroms always
                // start out the same length.
                titles = new ArrayList<>();
                fragments = new ArrayList<>();
                dataFroms = new ArrayList<>();

                // A null or empty list leaves the three lists empty and skips setupTabs, so no
                // adapter or tab listeners are installed.
                if (content.list!=null && content.list.size()>0){
                    for (NearbyFromVO.Data data : content.list) {
                        titles.add(data.title);

                        //创建子界面
                        Fragment childFragment = new NearbyItemFragment();
                        fragments.add(childFragment);
                        dataFroms.add(data.dataFrom);
                    }
                    // Called once all entries have been added, so the adapter sees the full lists.
                    setupTabs();
                }
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode,  String message) {
                    // After the base handling, the user is told about a network error; no tabs are
                    // built.
                    super.onRequestError(error, statusCode, message);
                    //网络错误
                    Toast.makeText(context,getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    };





    /**
     * 设置标签
     */
    private void setupTabs() {

        // 设置事件监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selection enlarges and bolds the new tab's text, records it, and hands that child
            // the data source at the same index.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The unselect callback reverses this styling, so only one tab looks selected at a
                // time.
                updateTabStyle(tab, true);
                selectedTab = tab;

                // selectedTab.getPosition() is used as the index into both fragments and dataFroms, so it
                // must stay within the size of both.
                Fragment fragment = fragments.get(selectedTab.getPosition());
                // Both lookups use the same position; for example tab 2 gives fragments[2] and
                // dataFroms[2].
                String dataFrom = dataFroms.get(selectedTab.getPosition());
                if (fragment instanceof NearbyItemFragment){
                    ((NearbyItemFragment) fragment).setKeyword(dataFrom);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab sends the same data source again, so tapping the current tab
                // reloads its child with the same keyword.
                Fragment fragment = fragments.get(tab.getPosition());
                String dataFrom = dataFroms.get(tab.getPosition());
                if (fragment instanceof NearbyItemFragment){
                    ((NearbyItemFragment) fragment).setKeyword(dataFrom);
                }
            }
        });
        // 设置菜单适配器
        pagerAdapter =
                new FragmentListPagerAdapter(context, getChildFragmentManager(),
                        fragments, titles);
        // The selection listener is added before the pager is attached, so the tab selected during
        // setup is already restyled.
        mViewPager.setAdapter(pagerAdapter);

        // 绑定ViewPage 和 TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
        // 让TabLayout 一直保持再左边对齐
        //setTabMode 0 可以左右滚动   1 平分铺满屏幕
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        // Scrollable mode keeps each tab at its own width instead of sharing the row, which the
        // width changes below rely on.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 为每个标签设置点击监听
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Only tabs that have a custom view get this listener, attached to the custom view's
            // parent so a tap anywhere on the tab resends the data source.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null){
                // The loop index is copied into a final local because the anonymous listener needs
                // a fixed value for each tab.
                final int index = i;
                ((View) tab.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment fragment = fragments.get(index);
                        String dataFrom = dataFroms.get(index);
                        if (fragment instanceof NearbyItemFragment){
                            ((NearbyItemFragment) fragment).setKeyword(dataFrom);
                        }
                    }
                });
            }
        }
        /**
         * 通过Java反射来修改TabLayout的一些属性达到适合我们项目的要求
         */
        mTabLayout.post(new Runnable() {
            // Posting defers this until the tab row has been laid out, so the text widths read
            // below are usually real values.
            @Override
            public void run() {
                // Reads private support-library fields by name; if a name is absent the
                // NoSuchFieldException is caught and the tabs keep their default layout.
                try {
                    //拿到Tablayout 的mTabStrip 属性
                    Field mTabStripFiled = mTabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripFiled.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) mTabStripFiled.get(mTabLayout);
                    // Converts 10 dp to pixels for the margins on both sides of each tab; at
                    // density 3.0 that is 30 px.
                    int dp10 = DensityUtil.dp2px(getContext(),10.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到每一个item 的TextView的mTextView 属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        //去除文字左右两边间隔，
                        tabView.setPadding(0,0,0,0);

                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the view reports its natural unconstrained
                        // width.
                        int width = mTextView.getWidth();
                        if (width == 0){
                            mTextView.measure(0,0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // The cast relies on the tab strip being a LinearLayout, so its children
                        // carry LinearLayout parameters.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        //宽度设置成文字的宽度
                        params.width = width;
                        //设置左右外边距
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        // Each tab becomes exactly as wide as its text, with 10 dp on each side,
                        // so the row scrolls by content width.
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    // Failures are only printed; the loop stops at the first tab that fails and
                    // earlier tabs keep their new sizes.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } }
        });
    }

    /**
     * 修改标签的样式
     * @param tab 标签
     * @param isSelected 标签的状态
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // Both branches reach the tab's private text view the same way and differ only in text
        // size and weight.
        if (isSelected){
            try {

                // Reads the tab's private view field and then that view's text field, so this
                // depends on the support library's internal field names.
                Field mViewField = tab.getClass().getDeclaredField("mView");
                mViewField.setAccessible(true);
                View mView = (View) mViewField.get(tab);

                Field tv = mView.getClass().getDeclaredField("mTextView");
                tv.setAccessible(true);
                TextView textView = (TextView) tv.get(mView);

                //选中tab的文字大小
                textView.setTextSize(20);
                //选中时字体加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Setting the text again after changing size and weight applies the same title
                // with the new style.
                textView.setText(tab.getText());
            } catch (Exception e) {
                // Any failure, including a missing field, is printed and leaves the tab's style
                // unchanged.
                e.printStackTrace();
            }
        } else {
            try {

                Field mViewField = tab.getClass().getDeclaredField("mView");
                mViewField.setAccessible(true);
                View mView = (View) mViewField.get(tab);

                Field tv = mView.getClass().getDeclaredField("mTextView");
                tv.setAccessible(true);
                TextView textView = (TextView) tv.get(mView);

                //正常tab的文字大小
                textView.setTextSize(14);
                //正常tab字体的回复默认状态
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                // Restores the plain 14 sp, normal-weight look that the selected branch replaced.
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes every tab in the given layout share the row equally: each child gets width 0 with
     * weight 1, full height and the given side margins.
     */
    public void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Dip values are converted with the system display metrics and truncated; for example 12
        // dip at density 2.75 gives 33 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Fresh parameters replace any earlier width and margins, including the per-text
            // widths set in setupTabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
    /**
     * Without a navigator the back button has no effect.
     */
    private void goBack() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }

    }
}
