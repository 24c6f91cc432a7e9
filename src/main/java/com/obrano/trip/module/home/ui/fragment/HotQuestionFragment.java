/*
 * Shows the home page's hot-question section as a list that never scrolls by itself. HomeFragment
 * supplies the questions through setQuestions after its home-info request succeeds. Tapping a
 * question opens its community detail, "check all" opens the community home, and the question text
 * starts the ask flow, which first requires a login. The adapter is built in postInitialization,
 * so setQuestions must come after the view is created; earlier calls fail and the exception is
 * only printed.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.article.ui.adapter.InformationAdapter;
import com.obrano.trip.module.community.ui.fragment.CommunityHomeFragment;
import com.obrano.trip.module.community.ui.fragment.QuestionHomeFragment;
import com.obrano.trip.module.community.ui.fragment.QuestionStepOneFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.List;

import unnamed.BaseFragment;

public class HotQuestionFragment extends BaseFragment {


    @BindView(R.id.layout_information_rv)
    RecyclerView informationRv;

    private InformationAdapter questionAdapter;

    @BindView(R.id.fragment_home_question_tv)
    TextView questionTv;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_hot_question, null);
    }

    @BindView(R.id.layout_information_check_all_ll)
    LinearLayout checkAllLl;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // This layout manager turns off scrolling, so the list scrolls only with the home page
        // around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        informationRv.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and receives data only through setQuestions.
        questionAdapter = new InformationAdapter(getContext(), null);
        questionAdapter.setOnItemClickListener(questionClickListener);
        informationRv.setAdapter(questionAdapter);
        checkAllLl.setOnClickListener(viewClickListener);
        questionTv.setOnClickListener(viewClickListener);
    }

    public void setQuestions(List<QuestionVO> questions) {
        try {
            questionAdapter.setQuestions(questions);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

   private InformationAdapter.OnItemClickListener questionClickListener = new InformationAdapter.OnItemClickListener() {
       @Override
       public void onItemClick(QuestionVO question) {
           try {
               Bundle args = new Bundle();
               args.putParcelable("community_question_data_key", question);
               fragmentNavigator.startFragment(IntentHelper.getInstance()
                       .buildIntent(QuestionHomeFragment.class, args, true), 500);
           }catch (Exception e){
               e.printStackTrace();
           }

       }
   };

    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){

                //查看更多
                case R.id.layout_information_check_all_ll:

                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(CommunityHomeFragment.class, null, true), 500);

                    break;
                case R.id.fragment_home_question_tv:
                    dispatchForeground();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A user who is not logged in is sent to LoginActivity with a toast, and the method returns. A
     * logged-in user opens the first step of asking a question, with way 0.
     */
    private void dispatchForeground() {
        try {
            if (!TripApplication.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), R.string.collect_qusetion, Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle args = new Bundle();
            args.putInt("community_question_way", 0);
            fragmentNavigator.startFragment(IntentHelper.getInstance().
                    buildIntent(QuestionStepOneFragment.class, args, true), 500);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
