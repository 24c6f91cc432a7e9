/*
 * Shows the guide search screen: a keyword box, search and back buttons, and a result list that
 * alternates with an empty view. Tapping search checks the keyword, clears the stored results and
 * runs the single GuideSearchTask with that keyword. The task's start shows a progress dialog. Its
 * success and error callbacks dismiss the dialog, store any results and switch which of the list
 * and the empty view is visible. Tapping a result opens its link in a web page.
 */
package com.obrano.trip.module.guide.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.GuideVO;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideDetailAdapter;
import unnamed.GuideSearchTask;
import unnamed.SimpleFragment;

public class GuideSearchFragment extends SimpleFragment {
    @BindView(R.id.back_view)
    View backView;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.tour_lv)
    ListView tourLv;
    @BindView(R.id.empty_view)
    View emptyView;
    
    private GuideDetailAdapter resultAdapter;

    /**
     * Starts as an empty list, so the first visibility check during setup shows the empty view.
     * After a search it holds the list the task returned.
     */
    private List<GuideVO> results = new ArrayList<>();
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_search, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization(){
        resultAdapter = new GuideDetailAdapter(getActivity(), null);
        tourLv.setAdapter(resultAdapter);
        tourLv.setOnItemClickListener(itemClickListener);
        
        backView.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        
        // Runs during setup with no results yet, so it shows the empty view and hides the list.
        dispatchBackground();
    }

    private void dispatchForeground(){
        String keyword = searchEt.getText().toString();
        // An empty keyword stops here with a toast, no request is made, and the old results stay.
        if(TextUtils.isEmpty(keyword)){
            Toast.makeText(getActivity(), R.string.guide_search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        results.clear();
        
        // The keyword is handed to the task before execute runs it.
        searchCallback.setKeyword(keyword);
        searchCallback.execute();
    }
    
    private GuideSearchTask searchCallback = new GuideSearchTask(){
        // Held by the task so the callbacks can dismiss the dialog that onStart showed; both
        // callbacks rely on onStart having run first.
        private MaterialDialog dialog = null;

        @Override
        public void onStart() {
            // The indeterminate progress dialog stays up until one of the callbacks below
            // dismisses it.
            dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading_data).contentGravity(GravityEnum.CENTER).autoDismiss(false)
                    .progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.dialog_progress_color)).show();
        }

        @Override
        public void onSuccess(List<GuideVO> guides) {
            dialog.dismiss();
            
            // The field is replaced by the returned list, so the adapter and later visibility
            // checks use that list.
            results = guides;
            dispatchBackground();
            resultAdapter.setGuides(results);

            int statusCode = getStatusCode();
            // 1000 is the success code of the server
            if(statusCode!=successCode){
                String message = getMessage();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String responseString) {
            dialog.dismiss();
            // The results were cleared when the search started, so the empty view shows after a
            // failed request.
            dispatchBackground();
            Toast.makeText(getActivity(), R.string.load_failed_retry, Toast.LENGTH_SHORT).show();
        }
    };
    
    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if(viewId == R.id.back_view){
                fragmentNavigator.goBack();
                
            }else if(viewId == R.id.search_view){
                dispatchForeground();
                
            }
        }
    };
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // As on the home screen, a view without a list_item tag makes the next line throw,
                // which is caught and printed, so the tap does nothing.
                GuideVO tour = (GuideVO) view.getTag(R.id.list_item);
                String url = tour.getLinkUrl();

                Bundle data = new Bundle();
                data.putString("data_key_title", "金牌导游在线约");
                data.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, data, true), 500L);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void dispatchBackground(){
        // The list and the empty view are never visible together; an empty result hides the list.
        boolean isEmpty = results.size()==0;
        if(isEmpty){
            emptyView.setVisibility(View.VISIBLE);
            tourLv.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            tourLv.setVisibility(View.VISIBLE);
        }
    }

}
