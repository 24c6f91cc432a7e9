/*
 * Hosts a search-results screen for a keyword taken from the fragment arguments, with two tabs,
 * questions and topics, shown as pages of a ViewPager. If the arguments or the keyword are
 * missing, a toast is shown and the screen goes back without building the pager. Both child
 * fragments receive the same argument bundle, so they read the same keyword. Tapping a tab header
 * only changes the page; pageChangeListener then sets the header highlight and underline from the
 * current page.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;

public class SearchHomeFragment extends SimpleFragment {

    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.ques_answer_ll)
    LinearLayout quesAnswerLl;
    @BindView(R.id.ques_answer_btn)
    TextView quesAnswerBtn;
    @BindView(R.id.qa_bottom_v)
    View qaBottomV;
    @BindView(R.id.topic_ll)
    LinearLayout topicLl;
    @BindView(R.id.topic_btn)
    TextView topicBtn;
    @BindView(R.id.t_bottom_v)
    View tBottomV;
    @BindView(R.id.content_container)
    ViewPager contentContainer;

    private String keyword;
    private List<Fragment> fragments;
    private SearchQuestionFragment questionFragment;
    private SearchTopicFragment topicFragment;
    class SearchHomePagerAdapter extends FragmentPagerAdapter {

        public SearchHomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Fixed list of page fragments; only the two-argument constructor sets it, and that is the
         * one used here.
         */
        private List<Fragment> pages;

        public SearchHomePagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE：数据变化时重建页面
            return -2;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // its own layout: fragment_search is the product search's (SearchFragment), with other views
        View contentView = inflater.inflate(R.layout.community_fragment_search, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        try {
            // Without arguments there is no keyword to search for, so the screen shows a toast and
            // goes back.
            Bundle questionDataBundle = getArguments();
            if (questionDataBundle == null) {
                Toast.makeText(getActivity(), R.string.data_error_msg, Toast.LENGTH_SHORT).show();
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
                return;
            }

            // 取得关键字
            keyword = questionDataBundle.getString("community_search_data_key");
            if (keyword == null) {
                Toast.makeText(getActivity(), R.string.data_error_msg, Toast.LENGTH_SHORT).show();
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
                return;
            }

            baseTopBarView.setTitle(R.string.question_search);
            // 设置返回按钮
            baseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (fragmentNavigator != null) {
                            fragmentNavigator.goBack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            quesAnswerLl.setOnClickListener(tabClickListener);
            topicLl.setOnClickListener(tabClickListener);

            fragments = new ArrayList<>();
            questionFragment = new SearchQuestionFragment();
            topicFragment= new SearchTopicFragment();

            // Both pages get the same Bundle instance, which holds the keyword under
            // "community_search_data_key".
            questionFragment.setArguments(questionDataBundle);
            topicFragment.setArguments(questionDataBundle);

            fragments.add(questionFragment);
            fragments.add(topicFragment);

            // Children go through getChildFragmentManager, so the pages belong to this fragment
            // rather than to the activity.
            contentContainer.setAdapter(new SearchHomePagerAdapter(getChildFragmentManager(), fragments));
            // The first page is shown at start, so the question tab begins highlighted with its
            // underline visible.
            quesAnswerBtn.setSelected(true);
            qaBottomV.setSelected(true);
            qaBottomV.setVisibility(View.VISIBLE);
            topicBtn.setSelected(false);
            tBottomV.setSelected(false);
            tBottomV.setVisibility(View.INVISIBLE);
            contentContainer.addOnPageChangeListener(pageChangeListener);
            // A limit of 2 with only two pages keeps both search pages alive while the user
            // switches tabs.
            contentContainer.setOffscreenPageLimit(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The highlight is synced from getCurrentItem on every scroll-state change rather than
            // in onPageSelected. Page 0 highlights the question tab and page 1 the topic tab; the
            // unselected underline is made INVISIBLE, so it still keeps its space.
            switch (contentContainer.getCurrentItem()) {
                case 0:
                    quesAnswerBtn.setSelected(true);
                    topicBtn.setSelected(false);
                    qaBottomV.setSelected(true);
                    tBottomV.setSelected(false);
                    qaBottomV.setVisibility(View.VISIBLE);
                    tBottomV.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    quesAnswerBtn.setSelected(false);
                    topicBtn.setSelected(true);
                    qaBottomV.setSelected(false);
                    tBottomV.setSelected(true);
                    qaBottomV.setVisibility(View.INVISIBLE);
                    tBottomV.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int vId = v.getId();
                // Header taps map ques_answer_ll to page 0 and topic_ll to page 1; the highlight
                // is updated by pageChangeListener, not here.
                switch (vId) {
                    case R.id.ques_answer_ll:
                        contentContainer.setCurrentItem(0);
                        break;
                    case R.id.topic_ll:
                        contentContainer.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
