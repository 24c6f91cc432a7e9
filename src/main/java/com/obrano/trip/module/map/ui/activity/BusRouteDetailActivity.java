/*
 * Shows one bus plan read from the intent. BusPathFormatter gives the title and summary, and each
 * BusStep of the plan is wrapped in a SchemeBusStep and listed by SegmentAdapter. A missing plan
 * closes the screen before any view is filled. In the list, each row hides its walk line when the
 * step has no walk or a zero distance, and hides its ride line when the step has no bus line.
 */
package com.obrano.trip.module.map.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.obrano.trip.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusPathFormatter;

/**
 * 公交方案详情：方案的线路和概要，以及逐段的步行和乘车说明。由 BusRouteAdapter 打开，
 * extras 里是所选方案 "bus_path" 和整个搜索结果 "bus_result"
 */
public class BusRouteDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_detail);
        findViewById(R.id.bus_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getSerializableExtra gives null when the extra is absent, which the check below handles.
        BusPath path = (BusPath) getIntent().getSerializableExtra("bus_path");
        // finish does not end onCreate, so the return is needed to keep the later calls on path
        // from running on null.
        if (path == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.bus_detail_title)).setText(BusPathFormatter.formatTitle(path));
        ((TextView) findViewById(R.id.bus_detail_summary)).setText(BusPathFormatter.formatDetail(path));

        List<SchemeBusStep> steps = new ArrayList<>();
        // One SchemeBusStep per BusStep, in the plan's order, so a row's position matches its
        // step's order.
        for (BusStep step : path.getSteps()) {
            steps.add(new SchemeBusStep(step));
        }
        ((ListView) findViewById(R.id.bus_detail_segments)).setAdapter(new SegmentAdapter(steps));
    }

    /** One row a step: its walk, then its ride. */
    private class SegmentAdapter extends BaseAdapter {

        private final List<SchemeBusStep> steps;

        SegmentAdapter(List<SchemeBusStep> steps) {
            this.steps = steps;
        }

        @Override
        public int getCount() {
            return steps.size();
        }

        @Override
        public Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the step list is not changed after the adapter is
            // made.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and a recycled convertView keeps its old text and visibility; that
            // is why both branches below set visibility every time.
            if (convertView == null) {
                convertView = View.inflate(BusRouteDetailActivity.this, R.layout.item_bus_segment, null);
            }
            SchemeBusStep step = steps.get(position);
            TextView walkText = (TextView) convertView.findViewById(R.id.segment_walk);
            TextView busText = (TextView) convertView.findViewById(R.id.segment_bus);

            RouteBusWalkItem walk = step.getWalk();
            // A walk of 0 metres hides the line instead of showing a zero walk. Distance and
            // duration are cast to int before formatting, which drops any fraction: a distance of
            // 350.7 is passed as 350.
            if (walk != null && walk.getDistance() > 0) {
                walkText.setVisibility(View.VISIBLE);
                walkText.setText("步行" + BusPathFormatter.formatDistance((int) walk.getDistance())
                        + "，约" + BusPathFormatter.formatDuration((int) walk.getDuration()));
            } else {
                walkText.setVisibility(View.GONE);
            }

            RouteBusLineItem line = step.getBusLine();
            if (line != null) {
                busText.setVisibility(View.VISIBLE);
                // Joins the line name, the boarding station, the count of stations passed and the
                // alighting station into one sentence, e.g. 乘坐<line>，<from>上车，经过3站，<to>下车.
                busText.setText("乘坐" + line.getBusLineName() + "，"
                        + line.getDepartureBusStation().getBusStationName() + "上车，经过"
                        + line.getPassStationNum() + "站，"
                        + line.getArrivalBusStation().getBusStationName() + "下车");
            } else {
                busText.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
