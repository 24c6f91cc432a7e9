/*
 * Loads the journey passed in the intent, shows its name and its days in a list, and lets each day
 * be opened, edited, deleted or dragged to a new place. The activity owns the days list, and each
 * add, remove, swap or replace in it is followed by a notify call on the adapter. Edits go out
 * through startActivityForResult and come back in onActivityResult, where the two request codes
 * tell them apart. A delete reaches the server at once, but the name and the order are sent only
 * when save runs.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.SwipeItemLayout;
import com.obrano.trip.base.vo.DayJourneyListVO;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.journey.ui.adapter.MyJourneyDetailAdapter;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DailyRouteDeleteTask;
import unnamed.RouteUpdateTask;

/**
 * 编辑我的行程：改行程名，逐日增加、编辑、删除、拖动排序，"完成"时保存名称和各天顺序，
 * 并把改过的行程以 "dayJourneyListVO" 交回上一页。
 */
public class MyJourneyDetailActivity extends BaseActivity {

    /**
     * Request code for the name editor; onActivityResult reads a "title" extra back only for this
     * code.
     */
    public static final int REQUEST_CODE_TITLE = 201;
    /**
     * Request code shared by adding and editing a day; the result's own "isAdd" extra, not the
     * code, decides between appending and replacing.
     */
    public static final int REQUEST_CODE_DAY = 202;

    private BaseTopBarView topBarView;
    private TextView titleText;
    private RecyclerView recyclerView;
    private MyJourneyDetailAdapter adapter;
    /**
     * Built near the end of onCreate; the long-click listener set earlier reads it only when a
     * press happens, and by then it is assigned.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * The journey from the intent; on a successful save its title and list are overwritten and it
     * is sent back as the result.
     */
    private DayJourneyListVO journey;
    /**
     * The days in display order; the handlers below use adapter positions directly as indexes into
     * this list.
     */
    private ArrayList<DayJourneyVO> days;
    /** The day being edited, its index in days. */
    private int editPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey_detail);
        topBarView = (BaseTopBarView) findViewById(R.id.base_top_bar_view);
        titleText = (TextView) findViewById(R.id.tv_journey_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        journey = getIntent().getParcelableExtra("dayJourneyListVO");
        // Without a journey there is nothing to edit, so the activity closes and returns before
        // any listener is wired up.
        if (journey == null) {
            finish();
            return;
        }
        // A null list is replaced by a fresh empty one, which becomes part of journey only through
        // setList on a successful save.
        days = journey.getList() == null ? new ArrayList<DayJourneyVO>() : journey.getList();
        titleText.setText(journey.getTitle());

        topBarView.setTitle(R.string.journey_edit_title);
        topBarView.setButton1(R.drawable.backblack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBarView.setText3("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done only sends the request; the page closes when the server reports success.
                save();
            }
        });
        findViewById(R.id.ll_journey_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyJourneyDetailActivity.this, JourneyTitleEditActivity.class);
                intent.putExtra("title", "编辑行程名称");
                // The name currently shown, including one already changed on this page, is passed
                // as the hint.
                intent.putExtra("hint", titleText.getText().toString());
                intent.putExtra("fromJourneyDetail", true);
                startActivityForResult(intent, REQUEST_CODE_TITLE);
            }
        });

        adapter = new MyJourneyDetailAdapter(this, days);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_my_journey_add_day, null);
        footer.findViewById(R.id.add_day_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a new day comes after the last one: its number is the day count + 1
                Intent intent = new Intent(MyJourneyDetailActivity.this, JourneyDayDetailEditActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("routeId", journey.getRouteId());
                intent.putExtra("title", days.size());
                startActivityForResult(intent, REQUEST_CODE_DAY);
            }
        });
        adapter.addFooterView(footer);
        adapter.setItemClickListener(new MyJourneyDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MyJourneyDetailAdapter.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(MyJourneyDetailActivity.this, JourneyDayDetailActivity.class);
                intent.putExtra("id", journey.getRouteId());
                intent.putExtra("position", position);
                // The whole list and the tapped position are sent; this is a plain startActivity,
                // so nothing comes back from that page.
                intent.putParcelableArrayListExtra("days", days);
                intent.putExtra("title", titleText.getText().toString());
                startActivity(intent);
            }
        });
        adapter.setEditClickListener(new MyJourneyDetailAdapter.EditClickListener() {
            @Override
            public void onEditClick(RecyclerView.ViewHolder holder, int position) {
                // Remembered so that the result, which arrives later in onActivityResult, can be
                // written back into the same slot.
                editPosition = position;
                Intent intent = new Intent(MyJourneyDetailActivity.this, JourneyDayDetailEditActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("routeId", journey.getRouteId());
                intent.putExtra("id", days.get(position).getId());
                intent.putExtra("position", position);
                intent.putExtra("title", position);
                startActivityForResult(intent, REQUEST_CODE_DAY);
            }
        });
        adapter.setDeleteClickListener(new MyJourneyDetailAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(RecyclerView.ViewHolder holder, int position) {
                // The id and the position are set just before execute; deletePosition keeps this
                // value until the next delete, and onSuccess removes that index.
                deleteTask.setId(days.get(position).getId());
                deleteTask.setRouteId(journey.getRouteId());
                deletePosition = position;
                deleteTask.execute();
            }
        });
        adapter.setItemLongClickListener(new MyJourneyDetailAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                // Dragging starts only from here, since isLongPressDragEnabled returns false.
                itemTouchHelper.startDrag(holder);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(adapter);

        // long press drags a day up or down; the footer stays last
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Holders of any other type get no movement flags and so cannot be dragged.
                if (!(viewHolder instanceof MyJourneyDetailAdapter.ViewHolder)) {
                    return 0;
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Both positions are adapter positions; with three days (0 to 2) a drop onto
                // position 3 or beyond is refused, so no day is swapped past the last one.
                if (to < 0 || to >= days.size()) {
                    return false;
                }
                // Called once for each neighbour passed, so dragging A from 0 to 2 in A, B, C
                // swaps twice and leaves B, C, A.
                Collections.swap(days, from, to);
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On ACTION_STATE_IDLE the holder passed is null, so this check also keeps
                // setBackgroundColor off a null; the gray marks the held row until clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Color 0 is fully transparent, which removes the gray.
                viewHolder.itemView.setBackgroundColor(0);
                // the day numbers follow the new order
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /** Saves the name and the order of the days, then hands the journey back. */
    private void save() {
        // A blank or all-space name is rejected before any request is made.
        String title = titleText.getText().toString();
        if (TextUtils.isEmpty(title.trim())) {
            Toast.makeText(this, R.string.journey_title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Numbers the days from 1 by their current place, e.g. after dragging C to the top of A,
        // B, C the ids become C=1, A=2, B=3.
        for (int i = 0; i < days.size(); i++) {
            days.get(i).setDayId(i + 1);
        }
        updateTask.setJourneyId(journey.getRouteId());
        updateTask.setTitle(title);
        updateTask.setCoverHash("");
        updateTask.setDayJourneys(days);
        updateTask.execute();
    }

    /**
     * Sends the name and the days; onSuccess counts only successCode as success.
     */
    private final RouteUpdateTask updateTask = new RouteUpdateTask() {
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(BaseVO data) {
            toggleProgress(false);
            // Any other status shows the server's message and keeps the page open with the edits
            // in place.
            if (getStatusCode() != successCode) {
                Toast.makeText(MyJourneyDetailActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The title and the list are written onto journey only here, after the server has
            // accepted them.
            journey.setTitle(titleText.getText().toString());
            journey.setList(days);
            Intent intent = new Intent();
            intent.putExtra("dayJourneyListVO", journey);
            // setResult has to come before finish for the caller to receive the journey.
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onRequestError(Throwable ex, int code, String message) {
            toggleProgress(false);
            // Transport errors show a generic no-connection message; the code and message passed
            // in are not shown.
            Toast.makeText(MyJourneyDetailActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Index of the day whose delete request is in flight; read in deleteTask.onSuccess.
     */
    private int deletePosition;

    private final DailyRouteDeleteTask deleteTask = new DailyRouteDeleteTask() {
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(BaseVO data) {
            toggleProgress(false);
            if (getStatusCode() != successCode) {
                Toast.makeText(MyJourneyDetailActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The row is removed only after the server confirms; on a failure the list stays as it
            // was.
            days.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestError(Throwable ex, int code, String message) {
            toggleProgress(false);
            Toast.makeText(MyJourneyDetailActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or a missing result intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_TITLE) {
            String title = data.getStringExtra("title");
            // An empty name from the editor is ignored, so the name shown stays.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        } else if (requestCode == REQUEST_CODE_DAY) {
            DayJourneyVO day = data.getParcelableExtra("dayJourneyVO");
            if (day == null) {
                return;
            }
            // The result's own isAdd extra decides; a new day is appended at the end.
            if (data.getBooleanExtra("isAdd", false)) {
                days.add(day);
            } else if (editPosition < days.size()) {
                days.set(editPosition, day);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
