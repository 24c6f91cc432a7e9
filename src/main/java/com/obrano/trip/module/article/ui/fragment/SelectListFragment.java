/*
 * Shows a paged list of articles for one category, which it reads from the argument stored under
 * "article_data_key", with a header whose title, logo and description are filled from the first
 * successful response. Every request goes through loadArticles, which sets page, rows and category
 * on one shared task and executes it. The task's callbacks merge results into the accumulated
 * list, pass it to the adapter and switch between the content and empty views. Pull refresh,
 * onResume and a tap on the empty view reload from page 1 in reset mode, while load-more advances
 * page. The fields page, isRefresh, clearOnLoad and needsHeader are shared by these paths and the
 * callbacks, and tapping an article opens a web fragment with its link.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.ArticleHolderVo;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.module.article.ui.adapter.SelectListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleSubjectListTask;
import unnamed.ImageLoader3;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

/**
 * 文章列表页
 */
public class SelectListFragment extends SimpleFragment {

    /**
     * Created in postInitialization with no data; each successful response hands it the whole
     * accumulated list, not just the new page.
     */
    private SelectListAdapter  adapter;

    /**
     * Next page number for load-more. Pull refresh and the onResume reload set it back to 1.
     */
    private int                page            = 1;
    /**
     * While true, onStart shows the loading dialog and an empty result does not mark loading
     * complete. It starts true, only the empty-view tap sets it true again, and it is cleared by a
     * successful response and by both refresh-view callbacks.
     */
    private boolean            isRefresh       = true;
    /**
     * Copied from isReset in loadArticles. When true, the next successful result replaces the
     * accumulated list instead of appending to it. Cleared when a response arrives; load-more
     * waits while it is set.
     */
    private boolean            clearOnLoad     = false;
    /**
     * Makes the header fill once per fragment instance, so later reloads, including those from
     * onResume, leave the title, logo and description as first loaded.
     */
    private boolean            needsHeader     = true;

    /**
     * Pages accumulate here across load-mores; only a successful reset response empties the list.
     */
    private List<ArticleVO>    articles        = new ArrayList<>();

    /**
     * Source of the category sent with every request; if the argument is missing this is null,
     * loadArticles fails inside its try block and nothing loads.
     */
    private ArticleVO             article;

    private View.OnClickListener           clickListener;
    private ArticleSubjectListTask         dataCallback;
    private SelectListAdapter.OnArticleClickListener itemClickListener;
    @BindView(R.id.selectRv)
    RecyclerView                      selectRv;
    @BindView(R.id.backIv)
    ImageView                         backIv;
    @BindView(R.id.emptyViewLl)
    LinearLayout                      emptyViewLl;
    /**
     * Last successful holder. Failures reuse it in updateContentVisibility, so once anything has
     * loaded the content stays shown and only a fragment that never loaded shows the empty view.
     */
    ArticleHolderVo                          articleHolder;
    @BindView(R.id.contentViewRl)
    RelativeLayout                    contentViewRl;
    @BindView(R.id.descriptionTv)
    TextView                          descriptionTv;
    @BindView(R.id.logoIv)
    ImageView                         logoIv;
    @BindView(R.id.titleTv)
    TextView                          titleTv;
    @BindView(R.id.refreshView)
    XRefreshView                      refreshView;
    @BindView(R.id.bottomPromptLl)
    LinearLayout                      bottomPromptLl;

    /**
     * The dialog most recently shown, which a later showLoading(false) dismisses.
     */
    private MaterialDialog                 loadingDialog   = null;

    private XRefreshView.XRefreshViewListener refreshListener;

    /**
     * Listeners are built before the views are bound; they read the view fields only when they are
     * invoked.
     */
    public SelectListFragment() {
        super();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.backIv:
                        try {
                            if (fragmentNavigator != null) {
                                fragmentNavigator.goBack();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Retries from page 1 in reset mode with the loading dialog shown, because
                    // dispatchForeground sets isRefresh first.
                    case R.id.emptyViewLl:
                        dispatchForeground();
                        break;
                    default:
                        break;
                }
            }
        };

        // One task object serves every request. Page, rows and category are set on it just before
        // each execute.
        dataCallback = new ArticleSubjectListTask() {
            @Override
            public void onStart() {
                if (isRefresh) {
                    showLoading(true);
                } else {
                    showLoading(false);
                }
            }

            @Override
            public void onSuccess(ArticleHolderVo holder) {
                showLoading(false);
                // Only status 1000 with a holder counts as success. Anything else leaves the list
                // as it is, steps a load-more's page back and updates which view is shown.
                if (getStatusCode() == successCode && holder != null) {
                    if (clearOnLoad) {
                        articles.clear();
                    }
                    articleHolder = holder;

                    if (holder != null && needsHeader) {
                        titleTv.setText(articleHolder.getArticle().getTitle());
                        ImageLoader3.getInstance().display(getActivity(), articleHolder.getArticle().getLogo(), logoIv, 0);
                        descriptionTv.setText(articleHolder.getArticle().getDescription());
                        needsHeader = false;
                    }

                    List<ArticleVO> resultItems = holder.getArticleList();

                    // Example: a load-more for page 3 that returns no items, with isRefresh false,
                    // marks loading complete and shows the bottom prompt; a non-empty page undoes
                    // both and installs a fresh footer.
                    if (!isRefresh && (resultItems == null || resultItems.size() <= 0)) {
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }

                    if (resultItems != null && resultItems.size() > 0) {
                        articles.addAll(resultItems);
                    }
                    // Called even when nothing was added, so a reset that came back empty shows an
                    // empty list.
                    adapter.setArticles(articles);
                    updateContentVisibility(articleHolder);
                    // After the first success onStart no longer shows the dialog, unless the
                    // empty-view tap sets isRefresh again.
                    isRefresh = false;
                } else {
                    updateContentVisibility(articleHolder);
                    // Example: a load-more that moved page from 2 to 3 and then fails sets page
                    // back to 2, so the next load-more asks for page 3 again; reset requests leave
                    // page at 1.
                    if (!clearOnLoad) {
                        page = page - 1;
                    }
                }
                clearOnLoad = false;
            }

            @Override
            public void onRequestError(Throwable error, int statusCode, String msg) {
                showLoading(false);
                updateContentVisibility(articleHolder);
                // Same page rollback as a failed status in onSuccess, for transport or server
                // errors.
                if (!clearOnLoad) {
                    page = page - 1;
                }
                clearOnLoad = false;
            }

        };

        itemClickListener = new SelectListAdapter.OnArticleClickListener() {

            @Override
            public void onArticleClick(ArticleVO articles) {
                try {
                    // The keys are those the web fragment reads for its link, title, top bar style
                    // and share option.
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url", articles.getLinkUrl());
                    bundle.putString("data_key_title", articles.getTitle());
                    bundle.putInt("data_key_top_bar_style", 1);
                    bundle.putInt("share", 1);
                    fragmentNavigator.startFragment(IntentHelper.getInstance()
                            .buildIntent(TravelWebFragment.class, bundle, true), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        refreshListener = new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // After a 2 s delay this resets paging and turns load-more back on, because an
                    // earlier empty page may have marked loading complete and shown the bottom
                    // prompt.
                    refreshView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            page = 1;
                            isRefresh = false;

                            refreshView.setLoadComplete(false);
                            bottomPromptLl.setVisibility(View.GONE);
                            refreshView.setCustomFooterView(new XRefreshViewFooter(context));

                            loadArticles(true, 1, 10);
                            refreshView.stopRefresh();
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                try {
                    // The page is advanced before the request, so a failure in either callback
                    // steps it back.
                    refreshView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Wait while a reset reload is still pending.
                            if (clearOnLoad) {
                                refreshView.stopLoadMore();
                                return;
                            }
                            page = page + 1;
                            isRefresh = false;
                            loadArticles(false, page, 10);
                            refreshView.stopLoadMore();
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached by the fragment itself.
        View view = inflater.inflate(R.layout.fragment_select_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        article = getArguments().getParcelable("article_data_key");
        bottomPromptLl.setVisibility(View.GONE);
        // Starts with no data; the first response fills it.
        adapter = new SelectListAdapter(getActivity(), null);

        // Both scroll directions are reported off, so the RecyclerView never scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };

        selectRv.setLayoutManager(linearLayoutManager);
        selectRv.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        emptyViewLl.setOnClickListener(clickListener);
        backIv.setOnClickListener(clickListener);

        // 刷新控件使用的属性
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including return from an opened article; reset mode
        // clears the list on success, so the old pages are not added twice.
        page = 1;
        loadArticles(true, 1, 10);
    }

    /**
     * With isReset true the page and size arguments are ignored and 1 and 10 are sent. clearOnLoad
     * is set before execute so the callback sees which kind of request it answers; any exception
     * is printed and no request is sent.
     */
    private void loadArticles(boolean isReset, int pageNumber, int pageSize) {
        try {
            clearOnLoad = isReset;
            if (isReset) {
                pageNumber = 1;
                pageSize = 10;
            }

            dataCallback.setPage(pageNumber);
            dataCallback.setRows(pageSize);
            dataCallback.setCategory(article.getCategory());
            dataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        isRefresh = true;
        loadArticles(true, 1, 10);
    }

    /**
     * 展示加载对话框
     * 
     * @param bool
     */
    @Override
    public void showLoading(boolean bool) {
        // A new dialog is built and shown on every true call.
        if (bool) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.dialog_loading_msg).contentGravity(GravityEnum.CENTER).autoDismiss(false)
                    .progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.theme_primary)).show();
        } else {
            // Dismissal waits 1 s on a separate thread. The local copy keeps that thread on the
            // dialog that was current when the hide was asked for, even if a newer one is shown
            // meanwhile.
            if (loadingDialog != null) {
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }.start();
            }
        }
    }

    /**
     * 更新加载状态
     * 
     * @param data
     */
    private void updateContentVisibility(ArticleHolderVo data) {
        // A null holder means nothing has ever loaded, so only the empty view, which is tappable
        // to retry, is shown.
        if (data != null) {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        }
    }
}
