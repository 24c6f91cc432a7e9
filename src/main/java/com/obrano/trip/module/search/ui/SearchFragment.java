/*
 * Runs a search screen with a grid of hot keywords loaded by a SearchHotTask and a list of past
 * searches kept in shared preferences as one comma-joined string. onViewCreated reads the product
 * type from the arguments, sets up both lists and their listeners, then starts the hot-keyword
 * request and loads the history. An editor search action, a tap on the search view, or a tap on a
 * hot or history item all end in performSearch. That opens the result fragment and then moves the
 * keyword to the front of the stored history, dropping the oldest once four are stored; the clear
 * view wipes the stored history.
 */
package com.obrano.trip.module.search.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.SearchHotVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.SearchHotTask;
import unnamed.SimpleFragment;

public class SearchFragment extends SimpleFragment {

    @BindView(R.id.back_view)
    View backView;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_hot_history_ll)
    LinearLayout searchHotHistoryLl;
    @BindView(R.id.hot_search_rv)
    RecyclerView hotSearchRv;
    @BindView(R.id.hot_search_empty_tv)
    TextView hotSearchEmptyTv;
    @BindView(R.id.search_history_clear_tv)
    TextView searchHistoryClearTv;
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;

    /**
     * Entries shown in the history list, newest first; parseHistory replaces it with a new list,
     * while dispatchForeground empties it in place.
     */
    private List<String> historyList;
    /**
     * Read once from the arguments and passed both to the hot-keyword task and to the result
     * fragment; Bundle.getInt yields 0 if the key is absent.
     */
    private int productTypeId;
    private SearchHistoryListAdapter historyAdapter;
    /**
     * Created on the first non-empty result and reused after that; the adapter is handed this same
     * list, so clearing and refilling it changes what the adapter holds.
     */
    private List<SearchHotVO> hotSearchList;
    private SearchHotListAdapter hotSearchAdapter;
    /**
     * Puts the tapped keyword into the search box before searching, because performSearch and the
     * history update both read the key from searchEt rather than from the item.
     */
    private SearchHotListAdapter.OnHotItemClickListener hotItemClickListener = new SearchHotListAdapter.OnHotItemClickListener() {
        @Override
        public void onItemClick(SearchHotVO searchHotVO) {
            searchEt.setText(searchHotVO.getKeyword());
            performSearch();
        }
    };
    /**
     * Works like the hot listener: the search box text is the one place the search key is taken
     * from.
     */
    private SearchHistoryListAdapter.OnHistoryItemClickListener historyItemClickListener = new SearchHistoryListAdapter.OnHistoryItemClickListener() {
        @Override
        public void onItemClick(String history) {
            searchEt.setText(history);
            performSearch();
        }
    };

    /**
     * Both preference fields are set only in dispatchBackground, after the argument check passes.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dispatchBackground();
    }

    private void dispatchBackground() {
        Bundle bundle = getArguments();
        // Without arguments there is no product type, so an error toast is shown and the screen
        // navigates back before prefs, adapters or listeners are set up.
        if (bundle == null) {
            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        prefs = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        historyList = new ArrayList<>();
        searchHotHistoryLl.setVisibility(View.VISIBLE);
        // Starts with no items, so getItemCount reports 0 until the success callback hands over
        // hotSearchList.
        hotSearchAdapter = new SearchHotListAdapter(getActivity(), null);
        // Three hot keywords per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        hotSearchRv.setLayoutManager(layoutManager);
        hotSearchRv.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(hotItemClickListener);

        // loadData has to run before the history listener is set, because loadHistory is what
        // creates historyAdapter.
        loadData();
        historyAdapter.setOnItemClickListener(historyItemClickListener);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                // Returning true for every action, not only search, consumes all editor actions
                // from this field.
                return true;
            }
        });
        backView.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        searchHistoryClearTv.setOnClickListener(clickListener);
    }

    private void loadData() {
        loadHotSearch();
        loadHistory();
    }

    private void loadHistory() {
        // An empty string means no history yet; parseHistory then leaves historyList as the empty
        // list created in dispatchBackground.
        String historyString = prefs.getString("search_history_key", "");
        parseHistory(historyString);

        historyAdapter = new SearchHistoryListAdapter(getActivity(), historyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        searchHistoryRv.setLayoutManager(layoutManager);
        searchHistoryRv.setAdapter(historyAdapter);
    }

    /**
     * Splits the stored string on commas into a new list, assigns it to historyList and returns
     * it; for empty input it returns null and leaves historyList as it was. Example: "b,a" gives
     * [b, a], and since String.split drops trailing empty strings, "a," gives [a].
     */
    private List<String> parseHistory(String historyString) {
        if (!TextUtils.isEmpty(historyString)) {
            List<String> list = new ArrayList<>();
            String[] historyArray = historyString.split(",");
            for (String s : historyArray) {
                list.add(s);
            }
            historyList = list;
            return historyList;
        }
        return null;
    }

    /**
     * On success with a non-empty list the grid is shown and refilled; a null or empty result and
     * a request error both hide the grid and show the empty text instead.
     */
    private SearchHotTask presenter = new SearchHotTask() {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(List<SearchHotVO> searchHotVOs) {
            showLoading(false);
            if (searchHotVOs != null && searchHotVOs.size() > 0) {
                hotSearchRv.setVisibility(View.VISIBLE);
                hotSearchEmptyTv.setVisibility(View.GONE);
                if (hotSearchList == null) {
                    hotSearchList = new ArrayList<>();
                } else {
                    hotSearchList.clear();
                }
                hotSearchList.addAll(searchHotVOs);
                hotSearchAdapter.setItems(hotSearchList);
            } else { //返回空值时
                hotSearchRv.setVisibility(View.GONE);
                hotSearchEmptyTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String message) {
            showLoading(false);
            hotSearchRv.setVisibility(View.GONE);
            hotSearchEmptyTv.setVisibility(View.VISIBLE);
        }
    };

    private void loadHotSearch() {
        // The product type must be set before execute so the request uses it.
        presenter.setProductType(productTypeId);
        presenter.execute();
    }

    /**
     * Moves the current search box text to the front of the stored history and saves it. If the
     * key is already stored it is taken from its old place and put first (a,b,c plus b gives
     * b,a,c); if it is new and four or more are stored, it is put first and the last entry dropped
     * (a,b,c,d plus e gives e,a,b,c); otherwise it is simply prepended (a,b plus c gives c,a,b).
     */
    public void postInitialization() {
        String historyString;
        String searchKey = searchEt.getText().toString();
        String defaultHistory = prefs.getString("search_history_key", "");
        // This local array shadows the historyList field; the field is reassigned only at the end,
        // through this.historyList.
        String[] historyList = defaultHistory.split(",");
        List<String> tempList;

        if (Arrays.asList(historyList).contains(searchKey)) {  //已存在
            tempList = new LinkedList<>();
            tempList.add(searchKey);
            for (int i = 0; i < historyList.length; i++) {
                if (!searchKey.equals(historyList[i])) {  //剔除已存在项
                    tempList.add(historyList[i]);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (String value : tempList) {
                builder.append(value).append(",");
            }
            // The substring removes the single trailing comma the loop adds after the last value.
            historyString = builder.toString().substring(0, builder.toString().length() - 1);
            prefsEditor.putString("search_history_key", historyString);
        } else { //不存在
            if (historyList.length >= 4) {  //大于先前设定的最大值
                //插入新值于首位，且剔除数组最后一位
                tempList = new LinkedList<>();
                tempList.add(searchKey);
                for (int i = 0; i < historyList.length - 1; i++) {
                    tempList.add(historyList[i]);
                }
                StringBuilder builder = new StringBuilder();
                for (String value : tempList) {
                    builder.append(value).append(",");
                }
                historyString = builder.toString().substring(0, builder.toString().length() - 1);
                prefsEditor.putString("search_history_key", historyString);
            } else { //不存在,且没超过设定最大值
                // With no history yet defaultHistory is empty, so the result ends in a comma, e.g.
                // "tea,"; parseHistory still yields [tea] because split drops the trailing empty
                // part.
                historyString = searchKey + "," + defaultHistory;
                prefsEditor.putString("search_history_key", historyString);
            }
        }
        // commit writes synchronously, so storage already holds historyString when the list is
        // rebuilt from it.
        prefsEditor.commit();
        // The shown list is rebuilt from the string just saved, so its order matches what is
        // stored.
        this.historyList = parseHistory(historyString);
        historyAdapter.setItems(this.historyList);
    }

    /**
     * Removes the stored history key and empties the in-memory list in place; that is the same
     * list the adapter holds, so the refresh calls then show no rows.
     */
    public void dispatchForeground() {
        prefsEditor.remove("search_history_key");
        prefsEditor.commit();
        historyList.clear();
        historyAdapter.setItems(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * One listener serves three views and dispatches on view id; any other id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_view:
                    onBackClicked();
                    break;
                case R.id.search_view:
                    performSearch();
                    break;
                case R.id.search_history_clear_tv:  //清空历史记录
                    dispatchForeground();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Navigation runs before the keyboard is hidden, and an exception from either is printed and
     * not passed on to the caller.
     */
    private void onBackClicked() {
        try {
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
                hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it active, using the
        // search box's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }

    //搜索 分发数据
    private void performSearch() {
        // An empty box shows a prompt and returns, so nothing is added to history. Otherwise the
        // result fragment gets the product type and keyword under two keys and is started with the
        // value 500L, and the history update runs after that call, reading the same box text.
        String key = searchEt.getText().toString();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getActivity(), R.string.client_search_prompt_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
        bundle.putString("community_search_data_key", key);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchResultFragment.class, bundle, true), 500L);
        postInitialization();  //history set
    }

    /**
     * Holds the most recent dialog; each showLoading(true) builds a new one and overwrites this
     * reference.
     */
    private MaterialDialog loadingDialog = null;

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // autoDismiss(false) with an indeterminate progress gives a spinner that stays until
            // dismiss is called.
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        } else {
            if (loadingDialog != null) {
                // Copied to a final local so the thread dismisses the dialog showing now, even if
                // a later showLoading(true) replaces the field.
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The dialog stays up about one more second after loading ends, and
                            // the wait happens off the calling thread.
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
}
