/*
 * Shows the progress history of one complaint as a list of schedule entries. postInitialization
 * sets up the title bar and an empty ScheduleListAdapter, then reads the int "id" argument and
 * runs a FeedbackProgressTask for it. The task's callbacks show and hide the loading state. On
 * success they mark only the first entry as in progress before handing the list to the adapter.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProgressDetailVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackProgressTask;
import unnamed.ScheduleListAdapter;
import unnamed.SimpleFragment;

public class ProgressDetailFragment extends SimpleFragment {
    @BindView(R.id.baseTopBarView)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ScheduleListAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("投诉进度详情");
        mBaseTopBarView.setButton1(R.drawable.button_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // The adapter starts over an empty list so the page renders before the request returns.
        List<ProgressDetailVO.ScheduleList> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScheduleListAdapter(context, list, true);
        mRecyclerView.setAdapter(adapter);

        // The fragment must be opened with arguments; getInt returns 0 when the "id" key is
        // absent.
        int id = getArguments().getInt("id");
        presenter.setId(id);
        presenter.execute();
    }

    /**
     * presenter is a field initializer, so it exists before postInitialization calls setId and
     * execute on it.
     */
    FeedbackProgressTask presenter = new FeedbackProgressTask() {

        @Override
        public void onStart() {
            super.onStart();
            // The loading indicator shown here is hidden in both onSuccess and onRequestError, so
            // it clears whichever way the request ends.
            showLoading(true);
        }

        @Override
        public void onSuccess(ProgressDetailVO progressDetailVO) {
            super.onSuccess(progressDetailVO);
            showLoading(false);
            List<ProgressDetailVO.ScheduleList> list = progressDetailVO.scheduleList;
            // Only index 0 is flagged as being dealt with: three entries become true, false,
            // false. An empty list leaves nothing flagged and gives the adapter an empty list.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setDealing(true);
                } else {
                    list.get(i).setDealing(false);
                }
            }
            // setItems receives the same list object the loop just updated, so the flags reach the
            // rows.
            adapter.setItems(list);
        }

        @Override
        public void onRequestError(Throwable e, int code, String message) {
            super.onRequestError(e, code, message);
            showLoading(false);
        }
    };
}
