/*
 * Shows one question, passed in the fragment arguments, above a paged list of its answers, and
 * lets a logged-in user follow the question, write an answer, open an answer's detail page and
 * toggle a like on an answer. postInitialization wires the list, the buttons and the
 * pull-to-refresh view once the view exists. onResume then loads page 1, and the refresh and
 * load-more callbacks call loadAnswers, which configures and runs the shared AnswerListTask. That
 * task's callbacks read the isRefresh, firstLoad and pageNumber fields to decide whether to
 * replace or append answers and whether more pages may be loaded. Follow and like requests run
 * through their own task objects, whose success callbacks change the header count or the tapped
 * answer in place without reloading the list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.obrano.trip.base.vo.AnswerVO;
import com.obrano.trip.base.vo.QuestionHomeHolderVO;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.community.ui.adapter.QuestionHomeAnswerListAdapter;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerDetailFragment;
import unnamed.AnswerListTask;
import unnamed.AssistantLikeTask;
import unnamed.AttentionTask;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import unnamed.GlideApp;
import unnamed.MoneyUtils;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

/**
 * 问题首页页面
 */
public class QuestionHomeFragment extends SimpleFragment {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.ques_title_tv)
    TextView quesTitleTv;
    @BindView(R.id.answer_info_ll)
    LinearLayout answerInfoLl;
    @BindView(R.id.ans_content_tv)
    TextView ansContentTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.question_name_tv)
    TextView questionNameTv;
    @BindView(R.id.concern_numbers_tv)
    TextView concernNumbersTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.question_operation_ll)
    LinearLayout questionOperationLl;
    @BindView(R.id.concern_ques_ll)
    LinearLayout concernQuesLl;
    @BindView(R.id.concern_tv)
    TextView concernTv;
    @BindView(R.id.answer_ques_ll)
    LinearLayout answerQuesLl;
    @BindView(R.id.answer_number_tv)
    TextView answerNumberTv;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.answer_rv)
    RecyclerView answerRv;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    private QuestionHomeAnswerListAdapter answerAdapter;
    /**
     * Current page of the answer list, starting at 1; onLoadMore raises it before each request and
     * a failed load-more lowers it again, while refresh and resume put it back to 1.
     */
    private int pageNumber = 1;
    /**
     * True until the first successful list response. While true, a request opens the blocking
     * progress dialog and the load-more footer stays enabled even if no answers come back. Refresh
     * and load-more clear it before their requests.
     */
    private boolean firstLoad = true;
    /**
     * Whether the request in flight replaces the list (true) or appends a page (false);
     * loadAnswers sets it and the list callbacks read it.
     */
    private boolean isRefresh = false;
    /**
     * Answers gathered across pages; the whole list is handed to the adapter after each successful
     * response.
     */
    private List<AnswerVO> answers = new ArrayList<AnswerVO>();
    /**
     * Starts as the parcel from the arguments and is replaced by the server's copy on each
     * successful list response that carries one.
     */
    private QuestionVO question;
    /**
     * Id of the question the page was opened with; it is written onto each server copy so later
     * requests and the follow and answer actions keep using it.
     */
    private int questionId;

    /**
     * 返回按钮 回答按钮 关注按钮
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any exception thrown by a handler is printed and swallowed, so a failed click leaves
            // the page as it was.
            try {
                switch (v.getId()) {
                    // Back returns through popUntil to CommunityHomeFragment rather than taking a
                    // single goBack step.
                    case R.id.back_ll:
                        // 返回
                        fragmentNavigator.popUntil(CommunityHomeFragment.class);

                        break;
                    case R.id.answer_ques_ll:
                        // 写回答
                        onAnswerClick();

                        break;
                    case R.id.notify_ll:
                        // 通知
                        Toast.makeText(getActivity(), R.string.question_featureing, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.concern_ques_ll:
                        // 关注
                        onConcernClick();

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 回答列表
     */
    private AnswerListTask questionListener = new AnswerListTask() {

        @Override
        public void onStart() {
            // The blocking dialog appears only for the first load; later requests instead ask for
            // any dialog still referenced to be hidden.
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onRequestError(Throwable error, int code, String msg) {
            showLoading(false);
            // 请求错误
            Toast.makeText(getActivity(), R.string.ajax_error, Toast.LENGTH_SHORT).show();
            // A failed load-more undoes the increment made in onLoadMore, so the next pull asks
            // for the same page again. Example: loading page 3 fails, pageNumber drops back to 2
            // and the next load-more requests 3 again.
            if (!isRefresh) QuestionHomeFragment.this.pageNumber = QuestionHomeFragment.this.pageNumber - 1;
        }

        @Override
        public void onSuccess(QuestionHomeHolderVO questionHomeHolderVO) {
            showLoading(false);

            // Only status 1000 with a non-null holder counts as success. Any other result shows
            // the task's message, steps a load-more's page back and leaves the list and firstLoad
            // unchanged.
            if (getStatusCode() == successCode && questionHomeHolderVO != null) {
                // 如果是重刷的话清除数据 如果是上拉刷新的话添加数据
                if (isRefresh) {
                    // A refresh starts again from page 1, so the pages already shown are dropped
                    // before this page is added.
                    answers.clear();
                }
                if (questionHomeHolderVO.getQuestionVO() != null) {
                    question = questionHomeHolderVO.getQuestionVO();
                    // The server copy is given the id from the arguments, which loadAnswers and
                    // onConcernClick then read back through question.getId().
                    question.setId(questionId);
                }
                // 更新问题内容
                if (question != null) {
                    updateQuestionInfo();
                }
                // 更新回答内容
                List<AnswerVO> answerList = questionHomeHolderVO.getAnswerList();
                // On the first load the footer stays active even with no answers; afterwards an
                // empty page marks loading complete and shows the bottom prompt. Example: a
                // load-more of page 4 returns zero answers, so setLoadComplete(true) is called and
                // the prompt appears. A refresh that returns nothing after the first load shows
                // the prompt the same way.
                if (firstLoad || (answerList != null && answerList.size() > 0)) {
                    // 如果说是1.第一次进入 2.有后续内容进入时刷新
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                } else {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                }
                if (answerList != null && answerList.size() > 0) {
                    answers.addAll(answerList);
                }
                // The adapter receives the whole gathered list each time, not only the new page.
                answerAdapter.setAnswers(answers);

                // Cleared only on success, so a failed first load still opens the dialog on the
                // next attempt.
                firstLoad = false;
            } else {
                Toast.makeText(getContext(), this.getMessage(), Toast.LENGTH_SHORT).show();
                if (!isRefresh) QuestionHomeFragment.this.pageNumber = QuestionHomeFragment.this.pageNumber - 1;
            }
        }
    };

    /**
     * 关注
     */
    private AttentionTask concernListener = new AttentionTask() {

        @Override
        public void onRequestError(Throwable error, int code, String msg) {
            Toast.makeText(getActivity(), R.string.ajax_input_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Boolean result) {
            // The response only confirms the toggle; whether this was a follow or an unfollow is
            // worked out from the current label in updateConcernState.
            if (result) {
                // 成功关注
                updateConcernState();
            } else {
                Toast.makeText(getActivity(), R.string.ajax_input_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 回答的赞踩点击事件
     */
    private QuestionHomeAnswerListAdapter.OnLikeClickListener answerItemListener = new QuestionHomeAnswerListAdapter.OnLikeClickListener() {

        @Override
        public void onLikeClick(View view, int position) {
            // The tapped view's tag is read as the row's AnswerVO. Both like views lead to the
            // same toggle, which picks like or unlike from the answer's current state.
            AnswerVO answerVO = (AnswerVO) view.getTag();
            switch (view.getId()) {
                case R.id.ll_like_gray:
                    likeAnswer(answerVO, position);
                    break;
                case R.id.ll_like_blue:
                    likeAnswer(answerVO, position);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 as a refresh and replaces the list. The first load
        // happens here, not in postInitialization, and it repeats when the user comes back from a
        // page opened here, such as the login screen.
        pageNumber = 1;
        loadAnswers(true, 1, 10);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_home_layout, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 需要从上个界面取得问题id
        postInitialization();
    }

    /**
     * Without arguments the page leaves at once. Without a question parcel it stays but hides the
     * follow and answer bar, and it returns before the adapter, listeners or refresh view are set
     * up.
     */
    private void postInitialization() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            goBack();
            return;
        }
        question = arguments.getParcelable("community_question_data_key");
        if (question == null) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            questionOperationLl.setVisibility(View.GONE);
            return;
        }
        questionId = question.getId();
        questionOperationLl.setVisibility(View.VISIBLE);
        bottomPromptLl.setVisibility(View.GONE);
        // 注册回答按钮，返回按钮的监听
        answerAdapter = new QuestionHomeAnswerListAdapter(getActivity(), null);
        // 设置recycleview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false) {

            @Override
            public boolean canScrollVertically() {
                // The layout manager refuses to scroll, which leaves vertical gestures to the
                // surrounding refresh view that holds the list as pinned content.
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        answerRv.setLayoutManager(linearLayoutManager);
        answerRv.setAdapter(answerAdapter);
        // 设置监听回答内容时间
        answerAdapter.setAnswerClickListener(answerLinkListener);

        answerAdapter.setLikeClickListener(answerItemListener);

        concernQuesLl.setOnClickListener(clickListener);
        answerQuesLl.setOnClickListener(clickListener);
        backLl.setOnClickListener(clickListener);

        // Auto-refresh is off because the first load already comes from onResume.
        refreshView.setAutoRefresh(false);
        // 设置是否加载更多
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        // 设置刷新控件监听器
        refreshView.setXRefreshViewListener(refreshListener);
    }

    private boolean isLoggedIn() {
        if (!TripApplication.getInstance().isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * 加载回答 description
     *
     * @param isRefresh
     * @param pageNumber
     * @param pageSize
     */
    private void loadAnswers(boolean isRefresh, int pageNumber, int pageSize) {
        try {
            // The parameters shadow the fields of the same names. isRefresh is copied into the
            // field for the callbacks, but pageNumber is not stored, so the caller keeps the page
            // counter.
            this.isRefresh = isRefresh;

            // A refresh always asks for page 1 with 10 rows, whatever values were passed in.
            if (isRefresh) {
                // 从第1页开始
                pageNumber = 1;
                pageSize = 10;
            }
            // Any exception while setting up or starting the task is printed by the catch below,
            // and no request is sent.
            questionListener.setQuestionId(question.getId());
            questionListener.setPage(pageNumber);
            questionListener.setRows(pageSize);
            questionListener.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新问题相关信息 description
     */
    private void updateQuestionInfo() {
        try {
            if (question == null) {
                // 问题错误
                Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
                return;
            }
            // 问题标题
            String title = question.getTitle();
            // Each text is written only when MoneyUtils.isZeroValue returns false for it;
            // otherwise the view keeps its previous text, except the description view, which is
            // hidden.
            if (!MoneyUtils.isZeroValue(title)) {
                quesTitleTv.setText(title);
            }
            // 内容
            String desc = question.getDesc();
            if (!MoneyUtils.isZeroValue(desc)) {
                ansContentTv.setVisibility(View.VISIBLE);
                ansContentTv.setText(desc);
            } else {
                ansContentTv.setVisibility(View.GONE);
            }
            // //头像姓名
            String icon = "";
            GlideApp.with(getActivity()).load(icon).transform(new CropCircleTransformation()).placeholder(R.drawable.touxiang_default).error(R.drawable.touxiang_default)
                    .into(avatarIv);
            if (!MoneyUtils.isZeroValue(question.getUserName())) {
                questionNameTv.setText(question.getUserName());
            }
            // 被关注数
            concernNumbersTv.setText(String.valueOf(question.getAttentionCounts()));

            if (!MoneyUtils.isZeroValue(question.getCreateTime())) {
                // Only the first ten characters of the creation time are shown. A shorter string
                // makes substring throw; the catch below absorbs it, and the follow label and
                // answer count are then not updated.
                createTimeTv.setText("创建于 " + question.getCreateTime().substring(0, 10));
            }
            // 是否关注
            if (isLoggedIn()) {
                if (question.isAttention()) {
                    concernTv.setText(this.getResources().getString(R.string.concern1));
                } else {
                    concernTv.setText(this.getResources().getString(R.string.concern));
                }
            } else {
                concernTv.setText(this.getResources().getString(R.string.concern));
            }
            // 回答数
            answerNumberTv.setText(String.valueOf(question.getReplyCounts()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注按钮点击事件，登录，提示 description
     */
    private void onConcernClick() {
        if (question == null) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // A logged-out user is sent to LoginActivity and no request is made; coming back runs
        // onResume, which reloads the page.
        if (isLoggedIn()) {
            // Target id 1 marks the relate id as a question; concernListener handles the reply.
            int questionId = question.getId();
            concernListener.setRelateId(questionId);
            // 1问题
            concernListener.setTargetId(1);
            concernListener.execute();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            Toast.makeText(getActivity(), R.string.community_login_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 回答点击，登录，跳转 description
     */
    private void onAnswerClick() {
        if (question == null) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isLoggedIn()) {
            Bundle bundle = new Bundle();
            // The question goes on to AnswerSubmitFragment under the same parcel key this page was
            // opened with.
            bundle.putParcelable("community_question_data_key", question);
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(AnswerSubmitFragment.class, bundle, true), 500);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            Toast.makeText(getActivity(), R.string.community_login_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新关注状态 description
     */
    private void updateConcernState() {
        // The follow state and the count are read back from the views, not from the question. A
        // label equal to R.string.concern means not followed, so the tap follows and adds one; any
        // other label unfollows and subtracts one. Example: count text 5 with the not-followed
        // label becomes 6 with concern1. A count that would fall below zero is left as shown while
        // the label still flips, and count text that is not a number makes parseInt throw.
        int concernNumber = Integer.parseInt(concernNumbersTv.getText().toString());
        // 是否关注
        if (concernTv.getText().toString().trim().equals(this.getResources().getString(R.string.concern))) {
            concernNumber++;
            concernTv.setText(R.string.concern1);
        } else {
            concernNumber--;
            concernTv.setText(R.string.concern);
        }
        if (concernNumber >= 0) {
            concernNumbersTv.setText(String.valueOf(concernNumber));
        }
    }

    /**
     * 回答的点赞和踩事件 description
     *
     * @param answerVO
     * @param position
     */

    private void likeAnswer(AnswerVO answerVO, int position) {
        // 访问网络
        if (!TripApplication.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            Toast.makeText(getActivity(), R.string.community_login_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (answerVO == null) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped answer and its row are kept in fields because the like task's success
        // callback receives only a Boolean. A second tap before the first reply arrives overwrites
        // them.
        selectedPosition = position;
        selectedAnswer = answerVO;

        int answerId = answerVO.getId();
        likeListener.setRelateId(answerId);
        // 取反
        if (answerVO.isLike()) {
            // Asks for the opposite of the answer's current state: 0 to unlike an answer already
            // liked, 1 to like otherwise.
            likeListener.setIsLike(0);
        } else {
            likeListener.setIsLike(1);
        }
        // 回答的赞踩
        likeListener.setType(1);
        likeListener.execute();
    }

    /**
     * 当前点击的赞
     */
    private int selectedPosition;
    /**
     * Written by likeAnswer and read by likeListener.onSuccess to know which answer and which row
     * to update.
     */
    private AnswerVO selectedAnswer;

    /**
     * 成功更新赞踩状态 description
     */
    private void updateLikeState(AnswerVO answerVO, int position) {

        if (question == null) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // 更新数据 更新
        boolean isLike = answerVO.isLike();
        // The like flag flips and the count moves by one in the same direction, with no reload.
        // Example: liked with 7 likes becomes unliked with 6; unliked with 0 becomes liked with 1.
        // A count that would fall below zero is not written, though the flag still flips.
        isLike = !isLike;

        int countLike = answerVO.getLikeCounts();

        if (isLike) {
            countLike++;
        } else {
            countLike--;
        }
        answerVO.setLike(isLike);
        if (countLike >= 0) {
            answerVO.setLikeCounts(countLike);
        }

        // Only the tapped row is rebound, using the position saved in likeAnswer.
        answerAdapter.notifyItemChanged(position);

    }

    /**
     * 赞踩事件
     */
    private AssistantLikeTask likeListener = new AssistantLikeTask() {

        @Override
        public void onRequestError(Throwable error, int code, String msg) {
            Toast.makeText(getActivity(), R.string.ajax_input_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Boolean t) {
            // On true the saved answer and position are updated locally; false leaves the row as
            // it was and shows an error.
            if (t) {
                updateLikeState(selectedAnswer, selectedPosition);
            } else {
                Toast.makeText(getActivity(), R.string.ajax_input_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 回答列表内容跳转事件
     */
    private QuestionHomeAnswerListAdapter.OnAnswerClickListener answerLinkListener = new QuestionHomeAnswerListAdapter.OnAnswerClickListener() {

        @Override
        public void onAnswerClick(AnswerVO answerVO) {
            try {
                // Opens AnswerDetailFragment with the answer's link URL, the detail title, a top
                // bar style of 1 and a question-home entry flag of 1.
                String url = answerVO.getLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", getResources().getString(R.string.community_answer_detail));
                bundle.putString("data_key_url", url);
                bundle.putInt("data_key_top_bar_style", 1);
                bundle.putInt("community_question_home_entry", 1);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(AnswerDetailFragment.class, bundle, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only the most recently created dialog is referenced; a hide dismisses the one referenced
     * when it is asked for.
     */
    private MaterialDialog progressDialog4 = null;

    /**
     * loading状态 description
     *
     * @param isLoading
     */
    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            // Each show builds a new dialog that stays up until dismissed and keeps it in
            // progressDialog4, replacing the reference to any dialog opened before.
            progressDialog4 = new MaterialDialog.Builder(getActivity()).content(R.string.ajax_message)
                    .contentGravity(GravityEnum.CENTER).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.orange)).show();
        } else {
            if (progressDialog4 != null) {
                // The reference is captured before the one-second sleep, so the dialog dismissed
                // is the one stored when the hide was asked for, even if a newer one is created
                // meanwhile.
                final MaterialDialog dialog = progressDialog4;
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
     * 点击返回 description
     */
    private void goBack() {
        // Does nothing when no navigator is attached.
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * 数据刷新监听器 description
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The work runs two seconds later through postDelayed, and stopRefresh is called
                // as soon as the request starts, not when it finishes.
                refreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Paging and the footer are reset first, so a list that had reached its
                        // end can load more again after a refresh.
                        pageNumber = 1;
                        firstLoad = false;
                        // 重置加载状态
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadAnswers(true, pageNumber, 10);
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
                        // The page number advances before the request and is stepped back when
                        // the request fails; it stays advanced when the page returns nothing.
                        pageNumber = pageNumber + 1;
                        // Keeps onStart from opening the blocking dialog for this page.
                        firstLoad = false;
                        loadAnswers(false, pageNumber, 10);
                        // The footer indicator stops as soon as the request is sent; the list
                        // callbacks decide later whether more pages are allowed.
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
