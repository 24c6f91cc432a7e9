/*
 * Shows topics in a three-column grid and, on a tap, opens SelectListFragment for that topic,
 * passing the whole ArticleVO under "article_data_key", the key SelectListFragment reads its
 * category from. Topic data arrives only through setArticles, called from outside. The adapter is
 * created in onViewCreated, so a call before then finds it null and the exception is only printed.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.module.article.ui.adapter.SelectTopicAdapter;

import java.util.List;

import unnamed.SimpleFragment;

/**
 * 选题页
 */
public class SelectTopicFragment extends SimpleFragment {

    @BindView(R.id.selectTopicRv)
    RecyclerView                       selectTopicRv;
    private SelectTopicAdapter            topicAdapter;
    private SelectTopicAdapter.OnTopicClickListener itemClickListener;

    public SelectTopicFragment() {
        super();

        itemClickListener = new SelectTopicAdapter.OnTopicClickListener() {

            @Override
            public void onTopicClick(ArticleVO articles) {
                try {
                    Bundle bundle = new Bundle();
                    // The key must match the one SelectListFragment reads, or that screen has no
                    // category and loads nothing.
                    bundle.putParcelable("article_data_key", articles);
                    fragmentNavigator.startFragment(IntentHelper.getInstance()
                            .buildIntent(SelectListFragment.class, bundle, true), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_topic, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // Three columns, with scrolling reported off in both directions, so the grid does not
        // scroll on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        selectTopicRv.setLayoutManager(gridLayoutManager);

        // Starts with no data until setArticles is called.
        topicAdapter = new SelectTopicAdapter(getContext(), null);
        topicAdapter.setOnItemClickListener(itemClickListener);
        selectTopicRv.setAdapter(topicAdapter);
    }

    /**
     * 设置列表数据
     * 
     * @param articles
     */
    public void setArticles(List<ArticleVO> articles) {
        try {
            topicAdapter.setArticles(articles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
