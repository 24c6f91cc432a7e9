/*
 * Lets the user type a community search query, opens the search results screen with it, and keeps
 * a short list of recent queries. The recent queries are kept in the "trip_properties" preferences
 * as one comma-joined string under "community_search_history_key", with the newest first.
 * saveHistory rewrites that string, clearHistory removes it, and parseHistory turns it back into
 * the list that the adapter shows. Pressing the keyboard's search action and tapping a history row
 * both go through submitSearch, which opens the results screen first and then records the query.
 * The cancel row goes back and hides the keyboard.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.module.search.ui.SearchHistoryListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

/**
 * 搜索页
 */
public class CommunitySearchFragment extends SimpleFragment {

    //查询条件
    @BindView(R.id.et_search_content)
    EditText searchEt;
    //取消
    @BindView(R.id.ll_cancle)
    LinearLayout cancelLl;
    //清除历史
    @BindView(R.id.tv_clear_history)
    TextView clearHistoryTv;
    //搜索历史
    @BindView(R.id.rv_search_history)
    RecyclerView searchHistoryRv;
    /**
     * Rows shown by historyAdapter. parseHistory replaces this list with a new one, while
     * clearHistory empties the existing list in place.
     */
    private List<String> historyList;
    private SearchHistoryListAdapter historyAdapter;
    /**
     * Opened in initView, and must be set before initHistory runs, because setupHistoryList reads
     * the stored history through it.
     */
    private SharedPreferences prefs;
    /**
     * A single editor, created once and reused for every write. Each write path ends with commit.
     */
    private SharedPreferences.Editor prefsEditor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against a container here.
        View rootView = inflater.inflate(R.layout.fragment_community_search, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        // All setup happens in initView, once the bound views exist.
        super.onViewCreated(view, savedInstanceState);
        //初始化
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        prefs = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Starts as an empty list, so the adapter still gets a non-null list when nothing is
        // stored yet.
        historyList = new ArrayList<String>();
        //搜索框搜索效果
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action submits. Other editor actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returns true for every action, so the event is consumed even when it is not a
                // search action.
                return true;
            }
        });
        //初始化历史数据
        initHistory();
        // Must come after initHistory, because historyAdapter is only created inside
        // setupHistoryList.
        historyAdapter.setOnItemClickListener(itemClickListener);
        cancelLl.setOnClickListener(clickListener);
        clearHistoryTv.setOnClickListener(clickListener);
    }

    /**
     * 初始化历史数据
     */
    private void initHistory() {
        setupHistoryList();
    }

    /**
     * 初始化列表
     */
    private void setupHistoryList() {
        // The return value is ignored. When nothing is stored, parseHistory leaves historyList as
        // the empty list from initView.
        parseHistory(prefs.getString("community_search_history_key", ""));
        historyAdapter = new SearchHistoryListAdapter(getActivity(), historyList);
        // Both scroll directions are turned off, so the history list never scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        searchHistoryRv.setLayoutManager(manager);
        searchHistoryRv.setAdapter(historyAdapter);
    }

    /**
     * 将历史数据保存到list
     */
    private List<String> parseHistory(String history) {
        // An empty or missing value leaves historyList untouched and makes the method return null.
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<String>();
            // Splits the stored string into entries. For example, "c,a,b" gives three rows, in
            // order.
            String[] tokens = history.split(",");
            for (String s : tokens) {
                list.add(s);
            }
            historyList = list;
            return historyList;
        }
        // Callers that assign this result must first make sure the string is non-empty.
        // saveHistory does, since it always prepends the query.
        return null;
    }

    /**
     * 清除历史数据
     */
    public void clearHistory() {
        //移除历史数据
        prefsEditor.remove("community_search_history_key");
        // commit writes synchronously, so the key is gone before the list is cleared on screen.
        prefsEditor.commit();

        // Clears the same list object the adapter holds, then hands it back and asks for a full
        // redraw.
        historyList.clear();
        historyAdapter.setItems(historyList);
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * 保存历史数据
     */
    public void saveHistory() {
        // Reads the query from the field, so callers must put the text there before calling.
        String value = searchEt.getText().toString();
        String history = prefs.getString("community_search_history_key", "");
        // An empty stored string splits into a single empty token. A non-empty query therefore
        // never matches it, and the add branches below are taken.
        String[] tokens = history.split(",");
        // An existing query moves to the front, and the rest keep their order. For example,
        // "a,b,c,d" with "c" becomes "c,a,b,d".
        if (Arrays.asList(tokens).contains(value)) {
            //放最前
            List<String> list = new LinkedList<String>();
            list.add(value);
            for (int i = 0; i < tokens.length; i++) {
                if (!value.equals(tokens[i])) {
                    list.add(tokens[i]);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                builder.append(s);
                builder.append(",");
            }
            // Drops the trailing comma that the loop leaves after the last entry.
            history = builder.toString().substring(0, builder.toString().length() - 1);
            prefsEditor.putString("community_search_history_key", history);
        } else {
            //添加
            if (tokens.length >= 4) {
                //已满，去掉最后一个
                List<String> list = new LinkedList<String>();
                // History is full at four or more entries. The new query is prepended and only the
                // last entry is dropped. For example, "a,b,c,d" with "e" becomes "e,a,b,c".
                list.add(value);
                // Stops one short of the end, which drops the oldest entry.
                for (int i = 0; i < tokens.length - 1; i++) {
                    list.add(tokens[i]);
                }
                StringBuilder builder = new StringBuilder();
                for (String s : list) {
                    builder.append(s);
                    builder.append(",");
                }
                history = builder.toString().substring(0, builder.toString().length() - 1);
                prefsEditor.putString("community_search_history_key", history);
            } else {
                //不足四个
                history = value + "," + history;
                // Fewer than four entries: the query is simply prepended. For example, "a,b" with
                // "c" becomes "c,a,b". From empty storage this gives "c,", and splitting that
                // drops the trailing empty piece, so it reads back as just "c".
                prefsEditor.putString("community_search_history_key", history);
            }
        }
        // A single commit covers whichever branch ran.
        prefsEditor.commit();
        //显示历史
        historyList = parseHistory(history);
        // history is non-empty at this point, so the parsed list passed to the adapter is never
        // null.
        historyAdapter.setItems(historyList);
    }

    /**
     * 提交
     */
    private void submitSearch() {
        String text = searchEt.getText().toString();
        // A blank query shows a hint toast and neither opens the results screen nor touches the
        // history.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), R.string.community_input_search_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The results screen receives the query under this key.
        bundle.putString("community_search_data_key", text);
        // The results screen is opened with a 500 ms argument. saveHistory runs after this and
        // reads the query from the field again.
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchHomeFragment.class,
                bundle, true), 500L);
        //保存历史
        saveHistory();
    }

    /**
     * 历史项监听事件
     */
    private SearchHistoryListAdapter.OnHistoryItemClickListener itemClickListener = new SearchHistoryListAdapter.OnHistoryItemClickListener() {
        @Override
        public void onItemClick(String value) {
            // The text is put in the field first, because submitSearch and saveHistory both read
            // the query from there. Tapping a row therefore also moves that entry to the front.
            searchEt.setText(value);
            //提交
            submitSearch();
        }
    };
    /**
     * 点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any exception thrown by closing or clearing is printed and swallowed, so a click
            // never crashes the screen.
            try {
                int id = v.getId();
                switch (id) {
                    //取消
                    case R.id.ll_cancle:
                        closeSearch();
                        break;
                    //清除历史
                    case R.id.tv_clear_history:
                        clearHistory();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 关闭当前页面
     */
    private void closeSearch() {
        // Without a navigator, neither going back nor hiding the keyboard happens.
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
            //隐藏键盘
            hideKeyboard();
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        // Uses the context field inherited from the base fragment, not getActivity().
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the search field's window token only when the input
        // method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }
}
