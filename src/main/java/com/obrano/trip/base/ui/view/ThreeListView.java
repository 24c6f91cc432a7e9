package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obrano.trip.R;

/**
 * Three lists side by side, one per level of a choice (the complaint type picker's kind,
 * category and item): each level's list gets its adapter and its tap listener from the screen.
 * A new first or second level choice empties the lists to its right.
 */
public class ThreeListView extends LinearLayout {

    private final ListView listView1;
    private final ListView listView2;
    private final ListView listView3;

    public ThreeListView(Context context) {
        this(context, null);
    }

    public ThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        listView1 = addList(R.color.complaint_type_level1_bg);
        listView2 = addList(R.color.complaint_type_level2_bg);
        listView3 = addList(R.color.complaint_type_level3_bg);
    }

    private ListView addList(int colorId) {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        list.setDividerHeight(0);
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    public ListView getListView1() {
        return listView1;
    }

    public ListView getListView2() {
        return listView2;
    }

    public ListView getListView3() {
        return listView3;
    }

    public void setList1Adapter(ListAdapter adapter) {
        listView1.setAdapter(adapter);
        listView2.setAdapter(null);
        listView3.setAdapter(null);
    }

    public void setList2Adapter(ListAdapter adapter) {
        listView2.setAdapter(adapter);
        listView3.setAdapter(null);
    }

    public void setList3Adapter(ListAdapter adapter) {
        listView3.setAdapter(adapter);
    }

    public void setListView1OnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView1.setOnItemClickListener(listener);
    }

    public void setListView2OnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView2.setOnItemClickListener(listener);
    }

    public void setListView3OnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView3.setOnItemClickListener(listener);
    }
}
