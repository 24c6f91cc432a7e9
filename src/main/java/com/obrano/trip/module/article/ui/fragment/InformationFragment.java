/*
 * Shows article titles in a vertical scrolling marquee, plus a "check all" link that opens
 * InformationListFragment. After the view is created, the marquee is set up empty with its style
 * and timing, and the link gets its click handler. showArticles then hides the strip for a null or
 * empty list. Otherwise it refills the titles in article order and routes a tap on title i to
 * article i, which opens in a web fragment. setMarqueeRunning starts or stops the animation once
 * the views are bound.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.VerticalTextview;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class InformationFragment extends SimpleFragment {

    @BindView(R.id.check_all_ll)
    LinearLayout checkAllLl;
    @BindView(R.id.marquee_ll)
    LinearLayout marqueeLl;
    @BindView(R.id.verticalTv)
    VerticalTextview verticalTv;

    /**
     * Reused buffer: showArticles clears and refills this one list each time instead of making a
     * new one.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Starts as an empty ArrayList, and after the first showArticles it refers to the same list as
     * titles; the casts to ArrayList rely on both fields holding ArrayList instances.
     */
    List<String> marqueeTitles = new ArrayList<>();

    private View.OnClickListener checkAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same listener could be attached to other views; only check_all_ll opens the full
            // list.
            if(v.getId() == R.id.check_all_ll){
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                        .buildIntent(InformationListFragment.class, null, true), 500L);
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // The marquee starts with an empty list here, because titles only arrive later through
        // showArticles.
        verticalTv.setTextList((ArrayList<String>) marqueeTitles);
        verticalTv.setTextStyle(14.0F, 1, getResources().getColor(R.color.information_marquee_text));
        verticalTv.setTextStillTime(5000L);
        verticalTv.setAnimTime(300L);
        checkAllLl.setOnClickListener(checkAllClickListener);
    }

    public void showArticles(final List<ArticleVO> articles) {
        try {
            // A null or empty list only hides the strip; the titles and click listener from an
            // earlier call stay in the text view.
            if (null == articles || articles.size() == 0) {
                marqueeLl.setVisibility(View.GONE);
                return;
            }
            marqueeLl.setVisibility(View.VISIBLE);

            titles.clear();
            // One title per article in the same order, so marquee index i matches articles.get(i)
            // in the click listener below.
            for (ArticleVO vo : articles) {
                String title = vo.getTitle();
                titles.add(title);
            }

            marqueeTitles = titles;
            verticalTv.setTextList((ArrayList<String>) titles);
            verticalTv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The listener keeps this call's articles list, so each new showArArticles
                    // call replaces the listener along with the titles.
                    openArticle(articles.get(i));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openArticle(ArticleVO articleVO){
        String url = articleVO.getLinkUrl();
        // The page title is fixed, not the article's own title.
        String title = "旅游资讯";

        // The web fragment receives the article link, the fixed title and two int options, all
        // under these string keys.
        final Bundle data = new Bundle();
        data.putString("data_key_title", title);
        data.putInt("data_key_top_bar_style", 1);
        data.putString("data_key_url", url);
        data.putInt("share", 1);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                TravelWebFragment.class, data, true
        ), 500L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts or stops the marquee.
     */
    public void setMarqueeRunning(boolean b){
        // The view field is null before binding and after InformationFragment_ViewBinding.unbind,
        // so calls then are ignored.
        if(null != verticalTv){
            if(b){
                verticalTv.startAnimation();
            }else{
                verticalTv.stopAnimation();
            }
        }
    }
}
