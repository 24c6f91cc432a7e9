/*
 * Shows the guide home screen: a top bar with a back button, a search entry, a grid of guides and
 * their total count, all inside a pull-to-refresh layout. One GuideIndexTask instance does the
 * loading. It runs when the view is created, on every pull-to-refresh and when the empty view is
 * tapped. Its callbacks toggle the spinner and hand the list to the grid adapter and the count to
 * its label, or show a retry toast. Tapping a grid item opens its link in a web page.
 */
package com.obrano.trip.module.guide.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseScrollGridView;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.GuideVO;
import com.obrano.trip.base.vo.TourHolderVO;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.List;

import unnamed.GuideImageAdapter;
import unnamed.GuideIndexTask;
import unnamed.SimpleFragment;

public class GuideMainFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.tour_count_tv)
    TextView tourCountTv;
    @BindView(R.id.tour_gv)
    BaseScrollGridView tourGv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.base_refresh_view)
    BaseSwipeRefreshLayout baseRefreshView;
    
    private GuideImageAdapter tourAdapter;
    
    private TourHolderVO tourHolder;
    
    /**
     * One listener serves two views, told apart by id: the search box opens the search fragment,
     * and the empty view retries the load.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if(viewId == R.id.search_tv){
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(GuideSearchFragment.class, null, true), 500L);
                
            }else if(viewId == R.id.empty_view){
                dispatchForeground();
                
            }
        }
    };
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_main, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization(){
        baseTopBarView.setTitle("导游搜索");
        baseTopBarView.setButton1(R.drawable.top_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // The adapter starts with no data; the first successful load supplies the list.
        tourAdapter = new GuideImageAdapter(getActivity(), null);
        tourGv.setAdapter(tourAdapter);
        
        searchTv.setOnClickListener(searchClickListener);
        emptyView.setOnClickListener(searchClickListener);
        baseRefreshView.setOnBaseRefreshListener(refreshListener);
        tourGv.setOnItemClickListener(itemClickListener);
        
        // The first load starts last, after the adapter and listeners are set, because its
        // callbacks write into them.
        dispatchForeground();
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Reads the guide from the item view's list_item tag. A missing tag makes the next
                // line throw, which the catch only prints, so the tap does nothing.
                GuideVO tour = (GuideVO) view.getTag(R.id.list_item);
                String url = tour.getLinkUrl();

                Bundle data = new Bundle();
                // The title and the link travel to the web fragment in a Bundle under these two
                // string keys.
                data.putString("data_key_title", "金牌导游在线约");
                data.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, data, true), 500L);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    private BaseSwipeRefreshLayout.BaseRefreshListener refreshListener = new BaseSwipeRefreshLayout.BaseRefreshListener(){
        @Override
        public void onBaseRefresh() {
            dispatchForeground();
        }
    };

    private GuideIndexTask loadCallback = new GuideIndexTask(){
        @Override
        public void onStart() {
            baseRefreshView.setBaseRefreshing(true);
        }

        @Override
        public void onSuccess(TourHolderVO tourHolder) {
            baseRefreshView.setBaseRefreshing(false);
            // The holder is stored even when it is null, and a null result leaves the grid and the
            // count as they were.
            GuideMainFragment.this.tourHolder = tourHolder;
            if(tourHolder==null){
                return;
            }
            List<GuideVO> tourList = GuideMainFragment.this.tourHolder.getTourList();
            tourAdapter.setGuides(tourList);
            
            // Prefixing an empty string turns the count into a string, so setText shows it as
            // text.
            tourCountTv.setText(""+tourHolder.getCount());
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String responseString) {
            // Stops the spinner before the toast and leaves the previous grid contents in place.
            baseRefreshView.setBaseRefreshing(false);
            Toast.makeText(getActivity(), R.string.load_failed_retry, Toast.LENGTH_SHORT).show();
        }
    };

    private void dispatchForeground(){
        // Every load reuses the one task object held in loadCallback.
        loadCallback.execute();
    }

}
