/*
 * Hosts the community home screen: a ViewPager with three tab pages (questions, topics, concerns)
 * plus header controls for going back, asking a question and searching. postInitialization
 * attaches one click listener to all six header and tab containers. It also builds the three page
 * fragments into a state pager adapter and marks the first tab as selected. Tab taps only change
 * the pager's current item; pageChangeListener then sets the tab labels and their bottom indicator
 * views from the pager's current item. Asking a question needs a logged-in user; otherwise the
 * login activity is started.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CommunityHomeFragment extends SimpleFragment {

    @BindView(R.id.content_container)
    ViewPager contentContainer;
    @BindView(R.id.ques_answer_btn)
    TextView quesAnswerBtn;
    @BindView(R.id.topic_btn)
    TextView topicBtn;
    @BindView(R.id.concern_btn)
    TextView concernBtn;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.question_ll)
    LinearLayout questionLl;
    @BindView(R.id.ques_answer_ll)
    LinearLayout quesAnswerLl;
    @BindView(R.id.topic_ll)
    LinearLayout topicLl;
    @BindView(R.id.concern_ll)
    LinearLayout concernLl;
    @BindView(R.id.qa_bottom_v)
    View qaBottomV;
    @BindView(R.id.t_bottom_v)
    View tBottomV;
    @BindView(R.id.c_bottom_v)
    View cBottomV;

    /**
     * Page order in this list sets the tab indices used everywhere else: 0 questions, 1 topics, 2
     * concerns.
     */
    private List<Fragment> fragments;

    /**
     * These same instances are returned by TabPagerAdapter.getItem, so the pager never builds new
     * page objects itself.
     */
    private QuestionTabFragment questionTabFragment;
    private TopicTabFragment topicTabFragment;
    private ConcernTabFragment concernTabFragment;

    /**
     * Only onPageScrollStateChanged does work; page selection and scroll offsets are ignored.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state argument is ignored. On every scroll state change the current item decides
            // which label and bottom indicator are selected and which single indicator is visible;
            // the other two are made invisible. For example, after a swipe to the topics page
            // getCurrentItem returns 1, so topicBtn and tBottomV are selected and only tBottomV
            // shows.
            switch (contentContainer.getCurrentItem()) {
                case 0:
                    quesAnswerBtn.setSelected(true);
                    topicBtn.setSelected(false);
                    concernBtn.setSelected(false);
                    qaBottomV.setSelected(true);
                    tBottomV.setSelected(false);
                    cBottomV.setSelected(false);
                    qaBottomV.setVisibility(View.VISIBLE);
                    tBottomV.setVisibility(View.INVISIBLE);
                    cBottomV.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    quesAnswerBtn.setSelected(false);
                    topicBtn.setSelected(true);
                    concernBtn.setSelected(false);
                    qaBottomV.setSelected(false);
                    tBottomV.setSelected(true);
                    cBottomV.setSelected(false);
                    qaBottomV.setVisibility(View.INVISIBLE);
                    tBottomV.setVisibility(View.VISIBLE);
                    cBottomV.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    quesAnswerBtn.setSelected(false);
                    topicBtn.setSelected(false);
                    concernBtn.setSelected(true);
                    qaBottomV.setSelected(false);
                    tBottomV.setSelected(false);
                    cBottomV.setSelected(true);
                    qaBottomV.setVisibility(View.INVISIBLE);
                    tBottomV.setVisibility(View.INVISIBLE);
                    cBottomV.setVisibility(View.VISIBLE);
                    break;
                // Any other index leaves the tab views unchanged.
                default:
                    break;
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.community_fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * Wiring listeners, building pages and setting the adapter all sit in one try, so an exception
     * partway through leaves the remaining steps undone and is only printed.
     */
    private void postInitialization() {
        try {
            quesAnswerLl.setOnClickListener(clickListener);
            topicLl.setOnClickListener(clickListener);
            concernLl.setOnClickListener(clickListener);
            backLl.setOnClickListener(clickListener);
            questionLl.setOnClickListener(clickListener);
            searchLl.setOnClickListener(clickListener);

            fragments = new ArrayList<>();
            questionTabFragment = new QuestionTabFragment();
            topicTabFragment = new TopicTabFragment();
            concernTabFragment = new ConcernTabFragment();
            fragments.add(questionTabFragment);
            fragments.add(topicTabFragment);
            fragments.add(concernTabFragment);
            contentContainer.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));

            // The page listener only reacts to scroll state changes, so the first tab's selected
            // state has to be set here for the initial screen.
            quesAnswerBtn.setSelected(true);
            qaBottomV.setSelected(true);
            qaBottomV.setVisibility(View.VISIBLE);
            topicBtn.setSelected(false);
            tBottomV.setSelected(false);
            tBottomV.setVisibility(View.INVISIBLE);
            concernBtn.setSelected(false);
            cBottomV.setSelected(false);
            cBottomV.setVisibility(View.INVISIBLE);

            contentContainer.addOnPageChangeListener(pageChangeListener);
            // With three pages, a limit of 3 keeps every page alive whichever tab is shown, so
            // switching tabs does not tear down page views.
            contentContainer.setOffscreenPageLimit(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab containers map to pager indices 0 to 2, and the header containers go back, start the
     * question flow or open search.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.ques_answer_ll:
                        contentContainer.setCurrentItem(0);
                        break;
                    case R.id.topic_ll:
                        contentContainer.setCurrentItem(1);
                        break;
                    case R.id.concern_ll:
                        contentContainer.setCurrentItem(2);
                        break;
                    case R.id.back_ll:
                        // Pops this page, as the back key does.
                        closeFragment();
                        break;
                    case R.id.question_ll:
                        dispatchForeground();
                        break;
                    case R.id.search_ll:
                        dispatchBackground();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Login state comes from TripApplication. When logged out, the login activity is started and a
     * toast asks the user to log in, and no question page is opened.
     */
    private void dispatchForeground() {
        try {
            if(TripApplication.getInstance().isLoggedIn()) {
                Bundle bundle = new Bundle();
                bundle.putInt("community_question_way", 0);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionStepOneFragment.class, bundle, true),
                        500L );
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class)) ;
                Toast.makeText(getActivity(), R.string.question_login_first, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens CommunitySearchFragment with no arguments; skipped when no navigator is available.
     */
    private void dispatchBackground() {
        if(fragmentNavigator != null) {
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CommunitySearchFragment.class, null, true),
                    500L);
        }
    }

    private void closeFragment() {
        if(fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * Serves the pre-built fragments list in order; getCount is the list size, so the tab count
     * follows that list.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        /**
         * Leaves fragments unset; postInitialization uses the other constructor, which supplies
         * the list.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Both instantiateItem and destroyItem only call the base class, which keeps its
         * save-and-restore handling of page state.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Makes every page be recreated whenever the data set changes
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
