/*
 * Second step of posting a community question: it takes the QuestionVO from the fragment
 * arguments, lets the user search for topics, pick them from the results or create one by name,
 * and then submits the question with the chosen topics. A search goes through searchCallback,
 * whose results fill recommendTopics and the recommend adapter. A tap on a result, or a confirmed
 * create dialog, adds to selectedTopics, which refreshSelectedTags mirrors into the tags array and
 * the flow layout. Tapping a tag removes the topics with that title. Submitting puts the
 * comma-joined titles on submitCallback; on success it stores the returned id on the question and
 * opens QuestionHomeFragment with it.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.TopicVO;
import com.obrano.trip.module.community.ui.adapter.QuesStepTwoRecommendTopicAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.SimpleFragment;
import unnamed.TextValidator;
import unnamed.TopicSearchTask;
import unnamed.AssistantQuestionSubmitTask;

public class QuestionStepTwoFragment extends SimpleFragment {

    @BindView(R.id.ll_back)
    LinearLayout backLl;

    @BindView(R.id.ll_complete)
    LinearLayout completeLl;

    @BindView(R.id.et_search)
    EditText searchEt;

    @BindView(R.id.iv_search)
    ImageView searchIv;

    @BindView(R.id.ll_select_topic)
    LinearLayout selectedTopicLl;

    @BindView(R.id.fl)
    TagFlowLayout flowLayout;

    @BindView(R.id.ll_recommend_topic)
    LinearLayout recommendTopicLl;

    @BindView(R.id.rv_recommend_topic)
    RecyclerView recommendTopicRv;

    private QuestionVO question; // 从上一步传递过来的对象

    private String[] tags = null; // flowlayout 中的标签

    private List<TopicVO> selectedTopics; // 用户选中的所有话题

    /**
     * Created with no topics in postInitialization; it only gets data from a successful, non-empty
     * search.
     */
    private QuesStepTwoRecommendTopicAdapter recommendTopicAdapter;

    /**
     * Holds the latest non-empty search result. It is cleared and refilled on each such search
     * rather than replaced, and then handed to the adapter.
     */
    private List<TopicVO> recommendTopics;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_ attributes are not resolved
        // against container.
        View root = inflater.inflate(R.layout.community_fragment_question_step_two, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // postInitialization reads the views and attaches their listeners, so it has to run once
        // the view exists.
        postInitialization();
    }

    // 初始化点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any exception from a handler is caught and printed, so a failing action leaves the
            // screen as it was.
            try {
                switch (view.getId()) {
                    case R.id.ll_back: // 返回上一页
                        dispatchBackground();
                        break;
                    case R.id.ll_complete: // 提交问题
                        dispatchForeground();
                        break;
                    case R.id.iv_search: // 搜索话题
                        searchTopic();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void postInitialization() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing question show a toast and go back. Returning here leaves
        // every listener unset, so no search or submit can start.
        if (bundle == null) {
            Toast.makeText(getActivity(), R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
            dispatchBackground();
            return;
        }
        question = bundle.getParcelable("community_question_data_key");
        if (question == null) {
            Toast.makeText(getActivity(), R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
            dispatchBackground();
            return;
        }
        recommendTopicAdapter = new QuesStepTwoRecommendTopicAdapter(getActivity(), null);
        // Scrolling is turned off in both directions, so the list never scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recommendTopicRv.setLayoutManager(manager);
        recommendTopicRv.setAdapter(recommendTopicAdapter);
        recommendTopicAdapter.setListener(topicSelectListener);
        flowLayout.setOnTagClickListener(tagClickListener);
        // 初始化已选话题
        if (this.selectedTopics == null) {
            this.selectedTopics = new ArrayList<>();
        } else {
            this.selectedTopics.clear();
        }
        // 设置事件监听
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTopic();
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
        backLl.setOnClickListener(clickListener);
        completeLl.setOnClickListener(clickListener);
        searchIv.setOnClickListener(clickListener);
    }

    private void dispatchForeground() {
        try {
            // An empty selection blocks submission with a toast.
            if (selectedTopics == null || selectedTopics.size() <= 0) {
                Toast.makeText(getActivity(), R.string.topic_none_selected, Toast.LENGTH_SHORT).show();
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (TopicVO topic : selectedTopics) {
                stringBuilder.append(topic.getTitle());
                stringBuilder.append(",");
            }
            String names = stringBuilder.toString();
            // Drops the trailing comma; for example, topics "Rome" and "Food" give "Rome,Food,"
            // and then "Rome,Food". The check above guarantees at least one character.
            names = names.substring(0, names.length() - 1);
            // All request values are set on the shared task before execute(): the question title
            // through setTitle, the description, and the comma-joined topic titles as words.
            submitCallback.setTitle(question.getTitle());
            submitCallback.setDesc(question.getDesc());
            submitCallback.setWords(names);
            submitCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchBackground() {
        // With no navigator, going back does nothing.
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    // 搜索话题
    private void searchTopic() {
        String word = searchEt.getText().toString();
        // Only a truly empty field is rejected here. Whitespace-only text still searches, and
        // showCreateTopicDialog trims it later.
        if (TextUtils.isEmpty(word)) {
            Toast.makeText(getActivity(), R.string.topic_search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        searchCallback.setKeyword(word);
        searchCallback.execute();
    }

    // 软键盘回收
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }

    private TopicSearchTask searchCallback = new TopicSearchTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(List<TopicVO> res) {
            showLoading(false);
            // A non-success status shows the server message and leaves the current results
            // untouched.
            if (getStatusCode() != successCode) {
                Toast.makeText(getContext(), getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // No results opens the create dialog instead of clearing the list, so earlier results
            // stay visible.
            if (res.size() <= 0) {
                showCreateTopicDialog();
                return;
            }
            recommendTopicLl.setVisibility(View.VISIBLE);
            if (recommendTopics == null) {
                recommendTopics = new ArrayList<>();
            } else {
                recommendTopics.clear();
            }
            recommendTopics.addAll(res);
            recommendTopicAdapter.setTopics(recommendTopics);
        }

        @Override
        public void onRequestError(Throwable e, int errorCode, String message) {
            showLoading(false);
            Toast.makeText(getActivity(), R.string.request_failed_retry, Toast.LENGTH_SHORT).show();
        }
    };

    // 未搜索到任何话题时，弹出的对话框
    private void showCreateTopicDialog() {
        // The keyword is read again from the field and trimmed, so it may differ from the searched
        // word if the text was edited in the meantime.
        final String keyword = searchEt.getText().toString().trim();
        // 名字中不允许包含特殊符号
        if (!TextValidator.isValid(keyword)) {
            Toast.makeText(getActivity(), "标签不能包含特殊字符！", Toast.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .title("未检索到该标签")
                .content("系统未检测到「" + keyword + "」标签，是否创建新的标签？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The new topic carries only a title. Unlike topicSelectListener, there is
                        // no duplicate check, so creating a title that is already selected adds a
                        // second entry.
                        TopicVO topicVO = new TopicVO();
                        topicVO.setTitle(keyword);
                        selectedTopicLl.setVisibility(View.VISIBLE);
                        selectedTopics.add(topicVO);
                        refreshSelectedTags();
                    }
                })
                .positiveText(R.string.create_topic_string)
                .negativeText(R.string.cancel_string)
                .show();
    }

    /**
     * The most recently shown loading dialog.
     */
    private MaterialDialog progressDialog5 = null;

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // Each show builds a new indeterminate dialog that does not close by itself and
            // overwrites the previous reference.
            progressDialog5 = new MaterialDialog.Builder(getActivity()).content(R.string.login_on).contentGravity(GravityEnum.CENTER).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false).widgetColor(getResources().getColor(R.color.colorAccent)).show();
        } else {
            if (progressDialog5 != null) {
                // Dismissal waits about one second on a separate thread before closing the dialog
                // that progressDialog5 held when this call was made.
                final MaterialDialog dialogToDismiss = progressDialog5;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialogToDismiss.dismiss();

                    }
                }.start();
            }
        }
    }

    private QuesStepTwoRecommendTopicAdapter.OnTopicClickListener topicSelectListener = new QuesStepTwoRecommendTopicAdapter.OnTopicClickListener() {
        @Override
        public void onTopicClick(TopicVO topicVO) {
            try {
                // A null topic or one with an empty title is ignored.
                if (topicVO == null || TextUtils.isEmpty(topicVO.getTitle())) {
                    return;
                }
                selectedTopicLl.setVisibility(View.VISIBLE);

                // Duplicates are detected by title equality. A match shows a toast and nothing is
                // added.
                for (TopicVO topic: selectedTopics) {
                    if (topic.getTitle().equals(topicVO.getTitle())) {
                        Toast.makeText(getActivity(), R.string.topic_already_selected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                selectedTopics.add(topicVO);
                refreshSelectedTags();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 设置已经选中的标签
    private void refreshSelectedTags() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // tags is rebuilt in selection order, so a tag's position in the flow layout is its index
        // here; tagClickListener depends on that. For example, selected [A, B] gives tags ["A",
        // "B"].
        tags = new String[selectedTopics.size()];
        for (int index = 0; index < selectedTopics.size(); index++) {
            tags[index] = selectedTopics.get(index).getTitle();
        }
        // A new adapter is set each time, so the flow layout redraws every tag.
        flowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.community_flowlayout_item_topic, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    // 删除已选中标签的回调
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // The title comes from tags at the tapped position. Every selected topic with that
            // title is removed, so two "Food" entries both go.
            String topicName = tags[position];
            Iterator iterator = selectedTopics.iterator();
            while (iterator.hasNext()) {
                TopicVO topic = (TopicVO) iterator.next();
                if (topicName.equals(topic.getTitle())) {
                    iterator.remove();
                }
            }
            // After the last topic is removed, the area is hidden instead of refreshed, and the
            // flow layout keeps its old adapter.
            if (selectedTopics != null && selectedTopics.size() > 0) {
                refreshSelectedTags();
            } else {
                selectedTopicLl.setVisibility(View.GONE);
            }
            return false;
        }
    };

    private AssistantQuestionSubmitTask submitCallback = new AssistantQuestionSubmitTask() {

        // One dialog per task object, replaced on each onStart.
        MaterialDialog dialog = null;

        @Override
        public void onStart() {
            dialog = new MaterialDialog.Builder(getActivity()).content(R.string.lo_communication_string).contentGravity(GravityEnum.CENTER).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false).widgetColor(getResources().getColor(R.color.colorAccent)).show();
        }

        @Override
        public void onSuccess(String res) {
            onSubmitResult(res);
        }

        // Success needs both the success status and a non-empty response. The response is parsed
        // as the new question id, for example "42" gives id 42, and the updated question is passed
        // under the same key that postInitialization reads.
        public void  onSubmitResult(String res) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (getStatusCode() == successCode && !TextUtils.isEmpty(res)) {
                // 问题提交成功，将id值回填至问题对象
                int queId = Integer.parseInt(res);
                Bundle bundle = new Bundle();
                question.setId(queId);
                bundle.putParcelable("community_question_data_key", question);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, bundle, true), 500L);
            } else {
                // Any other outcome shows the server message and stays on this step.
                Toast.makeText(getContext(), getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable e, int errorCode, String message) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // A request failure shows a fixed network message instead of the server's.
            Toast.makeText(getActivity(), R.string.submit_network_error, Toast.LENGTH_SHORT).show();
        }
    };
}
