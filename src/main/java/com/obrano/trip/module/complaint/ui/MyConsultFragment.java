/*
 * Shows a consulting page with three action icons and a numbered list of problem entries loaded by
 * a ProblemListTask. createContentView inflates the layout, then onViewCreated marks the view as
 * ready and calls initViews. initViews wires the icon clicks, builds the list adapter over an
 * empty list and ends by calling lazyLoad. lazyLoad runs the task only when the view exists and
 * the inherited userVisible flag is true. The task's onSuccess then replaces the adapter's items,
 * so the adapter must be assigned before the request can complete.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProblemListVO;
import com.obrano.trip.module.category.ui.SortWebFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.voice.ui.fragment.VoiceFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.LazyFragment;
import android.support.annotation.NonNull;
import unnamed.ProblemListTask;
import unnamed.ToastUtils;

public class MyConsultFragment extends LazyFragment {

    /**
     * Set in onViewCreated; it is one half of the gate in lazyLoad, so a lazyLoad call that comes
     * before view creation does nothing.
     */
    private boolean isViewCreated; //布局是否已经ok
    /**
     * Checked in lazyLoad just before the task runs; it starts true and the shown code never
     * changes it.
     */
    private boolean shouldLoad = true; //数据是否需要加载的标志
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_ask)
    ImageView mIvAsk;
    @BindView(R.id.iv_online)
    ImageView mIvOnline;
    private CommonAdapter adapter;
    /**
     * Request callbacks for the problem list: onSuccess feeds the adapter, while the start and
     * error overrides only defer to the base task.
     */
    private ProblemListTask problemTask = new ProblemListTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(ProblemListVO problemListVO) {
            super.onSuccess(problemListVO);
            // Replaces the whole adapter contents with the returned list; this relies on initViews
            // having already assigned adapter.
            adapter.setItems(problemListVO.dataList);
        }

        @Override
        public void onRequestError(Throwable e, int code, String message) {
            super.onRequestError(e, code, message);
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_consult, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initViews();
    }

    private void initViews() {
        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
        mIvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to the login screen with a prompt and the voice page is not
                // opened; a logged-in user gets VoiceFragment pushed through the navigator.
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, R.string.please_login_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                        .buildIntent(VoiceFragment.class, null, true), 500L);
            }
        });
        mIvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online icon only shows a toast saying the feature is still under
                // development.
                ToastUtils.showToast(context, "正在开发中。。。");
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // The layout manager is overridden so the list scrolls vertically and never horizontally.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        List<ProblemListVO.DataList> recomList = new ArrayList<>();
        // The adapter starts over an empty list and binds rows through convert; the task fills it
        // later.
        adapter = new CommonAdapter<ProblemListVO.DataList>(context, R.layout.item_recommend, recomList) {
            @Override
            public void convert(CommonViewHolder holder, final ProblemListVO.DataList item) {
                // Rows are numbered from the holder position plus one, so the first row reads "1、"
                // followed by its title.
                holder.setText(R.id.tv_title, (holder.getPosition() + 1) + "、" + item.title);
                holder.setText(R.id.tv_summary, item.summary);
                holder.setOnClickListener(R.id.iv_forward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only entries with isStatic equal to 1 respond to the forward icon,
                        // opening SortWebFragment with the entry's linkUrl and a fixed detail
                        // title; taps on any other entry do nothing.
                        if (1 == item.isStatic) {
                            Bundle args = new Bundle();
                            args.putString("data_key_url", item.linkUrl);
                            args.putString("data_key_title", "常见问题详情");
                            fragmentNavigator.startFragment(IntentHelper.getInstance()
                                    .buildIntent(SortWebFragment.class, args, true), 500L);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);


        // Calling lazyLoad here means that, if the fragment is already visible, the list is
        // requested as soon as the adapter exists.
        lazyLoad();
    }


    @Override
    public void lazyLoad() {
        // Both conditions are needed: before onViewCreated the adapter is still null, and while
        // the fragment is hidden the request waits for a later lazyLoad call.
        if (!(isViewCreated && userVisible)) {
            return;
        }
        if (shouldLoad) {
            problemTask.execute();
        }
    }
}
