/*
 * Shows a paged list of community questions with pull-to-refresh, automatic load-more and a follow
 * toggle on each row. onResume, a tap on the empty view and pull-to-refresh all request page 1
 * through loadQuestions, while load-more asks for the next page. Every request reuses the single
 * loadCallback task, whose callbacks merge the reply into the questions list, update the footer
 * state and switch between the empty and content views. The page, firstPage and isRefresh fields
 * are shared between these triggers and the callbacks, so they are set before execute. A follow
 * tap goes through requestAttention and attentionCallback, and the row changes on screen only
 * after the server confirms.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.community.ui.adapter.QuestionTabListAdapter;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionTask;
import android.support.annotation.NonNull;
import unnamed.QuestionListTask;
import unnamed.SimpleFragment;

public class QuestionTabFragment extends SimpleFragment {

    private QuestionTabListAdapter adapter;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.questions_result_rv)
    RecyclerView questionsResultRv;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * Page number used by load-more. It is reset to 1 by onResume and pull-to-refresh, raised by
     * each load-more and lowered again when that load-more fails; refresh requests ignore it
     * because loadQuestions forces page 1.
     */
    private int page = 1;
    /**
     * True until the first successful reply and set again only by a tap on the empty view. While
     * it is true, onStart shows the blocking loading dialog and an empty reply still leaves
     * load-more enabled. onResume does not reset it, so later resumes load without the dialog.
     */
    private boolean firstPage = true;
    /**
     * Mode of the request in flight, read by the callbacks: a refresh replaces the list, a
     * load-more appends to it and has its page stepped back on failure.
     */
    private boolean isRefresh = false;

    /**
     * Rows collected across all loaded pages and handed to the adapter after each successful
     * reply; its size alone decides between the empty view and the content view.
     */
    private List<QuestionVO> questions = new ArrayList<>();

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.empty_view_ll) {
                // A tap on the empty view is a retry: it shows the loading dialog again and
                // reloads page 1.
                dispatchForeground();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_question_tab, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {

        bottomPromptLl.setVisibility(View.GONE);

        adapter = new QuestionTabListAdapter(getActivity(), null);
        // Scrolling is disabled in both directions, so the RecyclerView itself never scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        questionsResultRv.setLayoutManager(layoutManager);
        questionsResultRv.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
        adapter.setConcernClickListener(attentionListener);

        emptyViewLl.setOnClickListener(emptyClickListener);

        // Refresh only starts on a pull, and load-more fires automatically near the end;
        // setLoadComplete(false) starts with more pages expected.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads the first 10 questions and replaces the list.
        page = 1;
        loadQuestions(true, 1, 10);
    }

    private void loadQuestions(boolean refresh, int page, int rows) {
        try {
            isRefresh = refresh;
            // A refresh always asks for page 1 with 10 rows, whatever is passed in; for example,
            // loadQuestions(true, 5, 20) still requests page 1, 10 rows. The parameter page
            // shadows the field, so the field is not changed here.
            if (refresh) {
                page = 1;
                rows = 10;
            }
            loadCallback.setPage(page);
            loadCallback.setRows(rows);
            loadCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        firstPage = true;

        loadQuestions(true, 1, 10);
    }

    private MaterialDialog loadingDialog = null;

    @Override
    public void showLoading(boolean show) {
        // Each show builds a new dialog and keeps only the newest one in loadingDialog.
        if (show) {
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
                // The dialog is closed on a new thread after a 1000 ms pause. loadingDialog is not
                // cleared, so a later hide targets the same dialog again.
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
                    public void run() {
                        try {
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

    /**
     * One task object is reused for every page request; page and rows are set on it before each
     * execute.
     */
    private QuestionListTask loadCallback = new QuestionListTask() {
        @Override
        public void onStart() {
            // Only the first load and a retry from the empty view block with the dialog; every
            // other request just hides any dialog still open.
            if (firstPage) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<QuestionVO> questionList) {
            showLoading(false);
            // Only status 1000 with a non-null list changes the data. Any other reply steps a
            // load-more's page back and updates the empty/content visibility.
            if (getStatusCode() == successCode && questionList != null) {
                // A refresh replaces the old rows; a load-more keeps them and appends.
                if (isRefresh) {
                    questions.clear();
                }
                // More pages are expected while results keep coming. For example, if load-more for
                // page 3 returns 0 rows, load-more is switched off and the bottom "no more" prompt
                // appears. A pull-to-refresh sets firstPage false, so an empty refresh also shows
                // that prompt.
                if (firstPage || questionList.size() > 0) {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                } else {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                }
                if (questionList != null && questionList.size() > 0) {
                    questions.addAll(questionList);
                }
                adapter.setQuestions(questions);
                dispatchBackground();
                firstPage = false;
            } else {
                // A failed load-more moves page back so the next load-more asks for the same page
                // again. For example, page goes from 2 to 3, the request fails, page returns to 2,
                // and the next load-more requests 3 again.
                if (!isRefresh) QuestionTabFragment.this.page -= 1;
                dispatchBackground();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String message) {
            showLoading(false);
            if (!isRefresh) QuestionTabFragment.this.page -= 1;
            dispatchBackground();
        }
    };

    private void dispatchBackground() {
        // Shows the empty view when no rows are held and the list otherwise; every reply path,
        // success or failure, ends here.
        boolean emptyData = (questions.size() == 0 ? true : false);
        if (emptyData) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private QuestionTabListAdapter.OnItemClickListener itemClickListener = new QuestionTabListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(QuestionVO questionVO) {
            try {
                Bundle questionData = new Bundle();
                questionData.putParcelable("community_question_data_key", questionVO);
                // Opens the question's home screen and passes the tapped QuestionVO as a
                // parcelable under "community_question_data_key".
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, questionData, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private QuestionTabListAdapter.OnConcernClickListener attentionListener = new QuestionTabListAdapter.OnConcernClickListener() {
        @Override
        public void onConcernClick(View view, int position) {
            // 取得列表项数据
            QuestionVO questionVO = (QuestionVO) view.getTag();
            // Only taps on the row's follow label toggle follow. A user who is not logged in is
            // sent to the login screen instead and no request is made.
            if (view.getId() == R.id.tv_concern_question) {
                if(!TripApplication.getInstance().isLoggedIn()){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), R.string.not_login_error_msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 请求服务器添加/取消关注
                requestAttention(questionVO, position);
            }
        }
    };

    /**
     * position and selectedQuestion hold the row from the last follow request so attentionCallback
     * can find it. A second tap before the reply overwrites both values.
     */
    private int position;

    private QuestionVO selectedQuestion;

    /**
     * A null row tag stops the request with a data error toast. Otherwise the question id is sent
     * as the relate id with a fixed target id of 1, and the single reused attentionCallback is
     * executed.
     */
    private void requestAttention(QuestionVO questionVO, int position) {
        if (questionVO == null) {
            Toast.makeText(getActivity(), R.string.data_error_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        this.position = position;
        this.selectedQuestion = questionVO;
        int id = questionVO.getId();
        attentionCallback.setRelateId(id);
        attentionCallback.setTargetId(1);
        attentionCallback.execute();
    }

    private AttentionTask attentionCallback = new AttentionTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Boolean data) {
            // The row flips only when the server reports true; false and request errors only show
            // a toast.
            if (data) {
                toggleAttention(selectedQuestion, position);
            } else {
                Toast.makeText(getActivity(), "请求失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorMsg) {
            Toast.makeText(getActivity(), R.string.request_default_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Flips the follow flag and moves the count one step with it, then redraws only that row.
     */
    private void toggleAttention(QuestionVO questionVO, int position) {
        if (questionVO == null) {
            Toast.makeText(getActivity(), R.string.data_error_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isAttention = !(questionVO.isAttention());
        int attentionCounts = questionVO.getAttentionCounts();
        questionVO.setAttention(isAttention);
        if (isAttention) {
            attentionCounts += 1;
        } else {
            attentionCounts -= 1;
        }
        // A count that would go negative is not stored. For example, an unfollow with count 0
        // gives -1, so the count stays 0 while the flag still becomes false.
        if (attentionCounts >= 0) {
            questionVO.setAttentionCounts(attentionCounts);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Both pull-to-refresh and load-more wait 2000 ms before requesting. The refresh or load-more
     * indicator is stopped right after the request starts, not when the reply arrives.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // firstPage false keeps the blocking dialog away during a pull; load-more
                        // and the footer are reset so a list that had ended can page again.
                        firstPage = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadQuestions(true, page, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page before the request; onSuccess appends it, and
                        // a failure steps page back.
                        page += 1;
                        firstPage = false;
                        loadQuestions(false, page, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
