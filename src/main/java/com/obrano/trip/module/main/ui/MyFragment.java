/*
 * Hosts a two-page ViewPager under a pair of tab buttons, with a scenic list on page 0 and a guide
 * page on page 1. initViews runs from onViewCreated and builds the page list, installs the adapter
 * on the child fragment manager and wires both listeners. A tab click only moves the pager. The
 * pager's scroll-state callback then repaints both tabs from the current item, so the highlight
 * follows swipes and clicks alike.
 */
package com.obrano.trip.module.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.module.guide.ui.GuideMainFragment;
import com.obrano.trip.module.scenic.ui.ScenicListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MyFragment extends SimpleFragment  {
    @BindView(R.id.content_container)
    ViewPager contentContainer;//内容区域
    @BindView(R.id.shop_btn)
    TextView shop_btn;//景点列表按钮
    @BindView(R.id.speciality_btn)
    TextView speciality_btn;//导览列表按钮
    @BindView(R.id.shop_ll)
    View shopLl;
    @BindView(R.id.speciality_ll)
    View specialityLl;
 /**
  * New page instances are created on each initViews call and held here for the adapter.
  */
 private Fragment scenicFragment,guideFragment;//景点和导览碎片
    /**
     * The order in this list is the page index shared by both listeners: index 0 is the scenic
     * list, index 1 is the guide page.
     */
    private List<Fragment> fragments;//碎片列表
    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);

    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here, after the view hierarchy exists, because it uses the bound views.
        initViews();



    }

    private void initViews() {
        fragments = new ArrayList<>();
        scenicFragment = new ScenicListFragment();
        guideFragment = new GuideMainFragment();
        fragments.add(scenicFragment);
        fragments.add(guideFragment);
        contentContainer.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));//设置viewpager适配器 (pages inside a fragment go to its child manager)
        // Only the scenic tab is highlighted at start. The speciality tab keeps its layout
        // appearance until the first scroll-state change repaints both tabs.
        shop_btn.setSelected(true);
        shopLl.setBackgroundResource(R.drawable.shape_radio_btn_middle_selected);
        contentContainer.addOnPageChangeListener(pageChangeListener);
        // With two pages, a limit of 2 keeps both page fragments alive, so switching tabs does not
        // rebuild them.
        contentContainer.setOffscreenPageLimit(2);
        shop_btn.setOnClickListener(tabClickListener);
        speciality_btn.setOnClickListener(tabClickListener);
    }

    /**
     * Pages come from the list given to the two-argument constructor, and getItem returns the
     * stored instance rather than creating a new one.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {//viewpager适配器
        private List<Fragment> fragments;
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * @param fm fragment管理器
         * @param fragments 子fragment
         */
        public FragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override public int getCount() {
            return fragments.size();
        }
        @Override public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        @Override public Fragment getItem(int position) {
            return fragments.get(position); }
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
        /**
         * POSITION_NONE marks every existing page as stale on notifyDataSetChanged, so the pager
         * destroys the pages and fetches them again through getItem.
         */
        @Override public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
    private View.OnClickListener tabClickListener = new View.OnClickListener() {//tab栏点击事件
        @Override public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_btn://景点列表
                    contentContainer.setCurrentItem(0);
                    break;
                case R.id.speciality_btn://导览列表
                    contentContainer.setCurrentItem(1);
                    break;
            }
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {//vp的改变监听
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override public void onPageSelected(int position) {
        }
        // The tabs are repainted on every scroll-state change (dragging, settling, idle), not in
        // onPageSelected, by reading getCurrentItem at that moment. Example: tapping the guide tab
        // calls setCurrentItem(1), the settle fires this callback with current item 1, and case 1
        // moves the highlight to the guide tab. Any other index leaves the tabs as they are.
        @Override public void onPageScrollStateChanged(int state) {
            switch (contentContainer.getCurrentItem()) {
                case 0:

                    shop_btn.setSelected(true);
                    speciality_btn.setSelected(false);
                    shopLl.setBackgroundResource(R.drawable.shape_radio_btn_middle_selected);
                    specialityLl.setBackgroundResource(R.color.white);
                    break;
                case 1:
                    shop_btn.setSelected(false);
                    speciality_btn.setSelected(true);
                    shopLl.setBackgroundResource(R.color.white);
                    specialityLl.setBackgroundResource(R.drawable.shape_radio_btn_middle_selected);
                    break;
                default:
                    break;
            }
        }

    };



}
