/*
 * A map search box that looks up points of interest by name in a local map database and shows
 * matches in a drop-down list. Picking a match passes its MapPoi to the caller's listener and
 * hides the list. The constructors build nothing, so init must run first to inflate the layout,
 * store the database path and wire the editor, the watcher and the list. Typing and the keyboard's
 * search action both lead into search, which opens, queries and closes the database on each call.
 */
package com.obrano.trip.module.map.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.R;
import com.qualalia.mapsdk.MapDBHelper;
import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapPoi;

import java.util.ArrayList;

import unnamed.MapPoiAdapter;

public class JMapSearchBar extends FrameLayout {

    private EditText searchEdit;
    private ListView resultList;
    private final String TAG = JMapSearchBar.class.getSimpleName();
    private MapPoiAdapter resultAdapter;
    /**
     * Reference position handed to the adapter with each result set. It stays a default MapLonlat
     * until setLonLat replaces it.
     */
    private MapLonlat lonLat = new MapLonlat();
    private String dbPath;

    public JMapSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JMapSearchBar(Context context) {
        this(context, null);
    }

    public void setLonLat(MapLonlat lonLat) {
        this.lonLat = lonLat;
    }

    public void init(String dbPath, final OnPoiSelectedListener listener) {
        this.dbPath = dbPath;
        View view = View.inflate(getContext(), R.layout.jmap_search_bar, null);
        searchEdit = (EditText) view.findViewById(R.id.jmap_search_edit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank text returns early and leaves the
                // keyboard up; otherwise the query runs and the soft keyboard is toggled away.
                // Returning false in every case lets the platform's default editor handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEdit.getText().toString().trim().length() == 0) {
                        return false;
                    }
                    String f = searchEdit.getText().toString().trim();
                    search(f);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-blank change runs a full search, so typing five letters opens and
                // queries the database five times. A change to blank text returns here without
                // calling search, so the previous results stay as they were.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    return;
                }
                String f = searchEdit.getText().toString().trim();
                search(f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        resultList = (ListView) view.findViewById(R.id.jmap_search_results);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapPoi poi = resultAdapter.getPoi(position);
                if (listener != null) {
                    listener.onPoiSelected(poi);
                }
                resultList.setVisibility(GONE);
            }
        });
        resultAdapter = new MapPoiAdapter(getContext());
        resultList.setAdapter(resultAdapter);
        addView(view);
    }

    public void search(String f) {
        if (TextUtils.isEmpty(f)) {
            resultList.setVisibility(GONE);
            return;
        }
        MapDBHelper mapDBHelper = new MapDBHelper();
        // If the database cannot be opened, the method returns and the list keeps whatever it last
        // showed.
        if (!mapDBHelper.open(dbPath, "i_view_p")) {
            return;
        }
        ArrayList<MapPoi> poi = mapDBHelper.queryPoiWithName(f);
        mapDBHelper.close();
        if (poi.size() == 0) {
            resultList.setVisibility(GONE);
            return;
        }
        resultAdapter.setData(poi, lonLat);
        resultAdapter.notifyDataSetChanged();
        resultList.setVisibility(VISIBLE);
    }

    /**
     * The null check covers calls made before init has created the list.
     */
    public void hideResults() {
        if (resultList != null) {
            resultList.setVisibility(GONE);
        }
    }

    public interface OnPoiSelectedListener {

        void onPoiSelected(MapPoi poi);

    }

}
