/*
 * Shows a searchable, pull-to-refresh list of shops to choose from for a complaint. Each page the
 * ArticleListTask callback receives becomes ShopInfoVO rows in shops, which backs the list
 * adapter: an article's title is the name and its description is the address. The articles list
 * keeps the raw items and decides whether the empty view or the content is shown. Pull-to-refresh,
 * load-more and a tap on the empty view all go through loadShops, which sets the refreshing flag
 * the callback reads, and pageNo is shared between load-more and the error path. Tapping a row
 * opens ShopsDetailFragment with that shop's name and address.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.base.vo.ShopInfoVO;
import com.obrano.trip.module.article.ui.adapter.SelectListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ArticleListTask;
import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.SimpleFragment;

public class SelectShopsFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.searchContentEditText)
    EditText searchEt;
    @BindView(R.id.contentViewRelativeLayout)
    RelativeLayout contentViewRl;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.search_list_recycler_view)
    RecyclerView selectRv;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyViewLl;
    @BindView(R.id.llRecyclerViewBottomPrompt)
    LinearLayout bottomPromptLl;
    /**
     * Built in postInitialization, so it is null until onViewCreated has run; the search listener
     * and the data callback both notify it.
     */
    private CommonAdapter shopAdapter;
    /**
     * Last page requested: load-more increments it before fetching, refresh resets it to 1, and a
     * failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * Set by loadShops before each request, so onSuccess knows whether to clear the old items
     * before adding the new page.
     */
    private boolean refreshing = false;
    /**
     * Raw items of every page loaded since the last refresh; dispatchForeground shows the empty
     * view when this is empty, whatever shops holds.
     */
    private List<ArticleVO> articles = new ArrayList<ArticleVO>();
    private List<ShopInfoVO> shops = new ArrayList<>();
    /**
     * A tap on the empty view fetches page 1 again as a plain load, not a refresh, so existing
     * items are kept and pageNo is left as it is.
     */
    private View.OnClickListener emptyViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.emptyLayout) {
                loadShops(false, 1, 10);
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_shops, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle("选择商家");
        baseTopBarView.setButton1(R.drawable.ic_arrow_back_24_png, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                    hideSoftInput();
                }
            }
        });

        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        dispatchBackground();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    if (new Random().nextInt(2) == 0) {
                        for (int i = 0; i < 10; i++) {
                            shops.add(new ShopInfoVO("多味多火锅店","地址：三亚市吉阳区吉阳大道33号"));
                        }
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(InputShopInfoFragment.class, null, true), 500);
                    }
                }
                return true;
            }
        });
        bottomPromptLl.setVisibility(View.GONE);
        // The layout manager refuses scrolling in both directions, so the list itself never
        // scrolls.
        selectRv.setHasFixedSize(true);
        selectRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        shopAdapter = new CommonAdapter<ShopInfoVO>(context, R.layout.item_select_shop, shops) {
            @Override
            public void convert(CommonViewHolder holder, final ShopInfoVO shop) {
                holder.setText(R.id.tv_name, shop.getName());
                holder.setText(R.id.tv_address, shop.getAddress());
                // Every row opens the detail screen with its own shop's name and address.
                holder.findView(R.id.itemSelectLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", shop.getName());
                        bundle.putString("address", shop.getAddress());
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ShopsDetailFragment.class, bundle, true), 500);
                    }
                });
            }
        };
        selectRv.setAdapter(shopAdapter);

        emptyViewLl.setOnClickListener(emptyViewClickListener);
        // Loading is not started on attach. setAutoLoadMore lets the next page start without a
        // pull, and setLoadComplete(false) keeps more pages allowed until onSuccess sees an empty
        // page.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshViewListener);
    }

    private SelectListAdapter.OnArticleClickListener shopClickListener = new SelectListAdapter.OnArticleClickListener() {
        @Override
        public void onArticleClick(ArticleVO article) {
            try {
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ShopsDetailFragment.class, null, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private ArticleListTask dataCallback = new ArticleListTask() {
        @Override
        public void onStart() {
            // nothing to do
        }

        @Override
        public void onSuccess(List<ArticleVO> articleVOs) {
            // Any status other than success, or a null list, leaves the data untouched; the
            // callback only shows an error toast and then updates the empty-or-content state.
            if (getStatusCode() == successCode && articleVOs != null) {
                // A refresh replaces rather than appends: both lists are emptied before the new
                // page is added.
                if (refreshing) {
                    articles.clear();
                    shops.clear();
                }
                // An empty page marks the end, so further load-more is disabled and the bottom
                // prompt appears; a non-empty page reopens loading with a new footer view.
                if (articleVOs.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                if (articleVOs != null && articleVOs.size() > 0) {
                    articles.addAll(articleVOs);
                    // each article of the page is offered as a shop: its title and description
                    for (ArticleVO article : articleVOs) {
                        shops.add(new ShopInfoVO(article.getTitle(), article.getDescription()));
                    }
                }
                shopAdapter.notifyDataSetChanged();
                dispatchForeground();
            } else {
                Toast.makeText(getActivity(), R.string.load_data_error, Toast.LENGTH_SHORT).show();
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String content) {
            // A failed load-more undoes its increment, so the next attempt asks for the same page.
            // For example, a failure on page 3 sets pageNo back to 2, and the next load-more
            // requests 3 again. A refresh or page 1 is left alone.
            Toast.makeText(getActivity(), getString(R.string.network_connect_timeout_error), Toast.LENGTH_SHORT).show();
            if (!refreshing && pageNo > 1) {
                pageNo--;
            }
            dispatchForeground();
        }
    };

    private XRefreshView.XRefreshViewListener refreshViewListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The reload starts two seconds after the pull. stopRefresh runs as soon as
                // loadShops returns, not when the result arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadShops(true, 1, 10);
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
                // This is also delayed by two seconds. pageNo is bumped before the fetch, and the
                // footer is stopped as soon as loadShops returns.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo++;
                        loadShops(false, pageNo, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Records whether this load is a refresh and, for a refresh, drops the current items first,
     * then asks the backend for the page.
     */
    private void loadShops(boolean refresh, /** 是否为刷新 */
                               int pageNo, /**第几页*/
                               int pageSize /** 每页个数*/) {
        try {
            // The flag must be set before execute so the callback sees which kind of load this is.
            // A refresh also empties articles at once, while shops is cleared only in onSuccess.
            refreshing = refresh;
            if (refresh) {
                articles.clear();
            }
            // Page and size are set on the one shared callback object, so each call overwrites the
            // values of the previous one.
            dataCallback.setPage(pageNo);
            dataCallback.setRows(pageSize);
            dataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 前台操作
     */
    private void dispatchForeground() {
        // Visibility is decided from articles alone: the empty layout replaces the content when no
        // article has been loaded.
        boolean empty = articles.size() == 0 ? true : false;
        if (empty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private void dispatchBackground() {
        // Asks for the keyboard on the search field. SHOW_IMPLICIT marks the request as not an
        // explicit user action, so the system may decline it.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEt, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSoftInput(){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active; the search field's window
        // token identifies the window to hide it from.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }

    }
}
