/*
 * Reads a keyword and rejects it when it is blank after trimming; otherwise it opens
 * SearchResultActivity with the trimmed keyword and closes itself. The search button and the
 * keyboard's search action both go through search().
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;

/**
 * 选择地点时的搜索：输入关键字后打开搜索结果（SearchResultActivity），在结果中选中的地点
 * 由结果页交给编辑中的行程。
 */
public class SearchActivity extends BaseActivity {

    private EditText keywordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_search);
        keywordEdit = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Trimming first makes input such as "  " count as empty.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.journey_search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("community_search_data_key", keyword);
        startActivity(intent);
        // Finishing here takes this page off the back stack, so going back from the results does
        // not return to the search box.
        finish();
    }
}
