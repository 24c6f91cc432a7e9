/*
 * Loads one common-question entry and shows its title, creation time and content. Once the view
 * exists, setup titles the top bar, wires back navigation, reads the "id" argument and runs a
 * ProblemDetailTask for it. The task's callbacks show the loader on start and hide it on success
 * or error. Only success fills the three text views from vo.dataDetail.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProblemDetailVO;

import android.support.annotation.NonNull;
import unnamed.ProblemDetailTask;
import unnamed.SimpleFragment;

public class ConsultDetailFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("常见问题详情");
        mBaseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        // Arguments must be set by the caller. getInt returns 0 when the key is absent, so a
        // missing id hands 0 to the task.
        int id = getArguments().getInt("id");
        detailTask.setId(id);
        detailTask.execute();
    }

    /**
     * As a field initializer, the task is created with the fragment, so it exists before
     * postInitialization uses it.
     */
    private ProblemDetailTask detailTask = new ProblemDetailTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(ProblemDetailVO vo) {
            super.onSuccess(vo);
            // The loader is hidden before the views are filled. dataDetail is read without null
            // checks, so a successful result must carry it.
            showLoading(false);
            mTvTitle.setText(vo.dataDetail.title);
            mTvTime.setText(vo.dataDetail.createTime);
            mTvContent.setText(vo.dataDetail.content);
        }

        @Override
        public void onRequestError(Throwable error, int code, String message) {
            super.onRequestError(error, code, message);
            // On error only the loader is hidden; the text views keep whatever the layout gave
            // them.
            showLoading(false);
        }
    };
}
