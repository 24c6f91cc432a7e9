/*
 * Shows one journey's details. It reads a journey id and an add-mode flag from the launching
 * intent, loads the journey through detailLoader, and bindJourney fills the collapsing header,
 * author, like count and day list. Tapping a day opens JourneyDayDetailActivity with the whole day
 * list and the tapped position. The tv_add button behaves in one of two ways. Outside edit mode it
 * runs addLoader for the journey id, and on success it rebinds and switches to edit mode. In edit
 * mode it opens MyJourneyDetailActivity for a result, and an edited journey that comes back is
 * rebound and passed on to this screen's caller.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseAppCompatActivity;
import com.obrano.trip.base.vo.DayJourneyListVO;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.module.journey.ui.adapter.JourneyDetailAdapter;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;

import unnamed.DayDividerDecoration;
import unnamed.GlideApp;
import unnamed.MyRouteTask;
import unnamed.RouteDetailTask;

/**
 * 旅程的详情界面
 */

public class JourneyDetailActivity extends BaseAppCompatActivity {
	@BindView(R.id.iv_bg)
	ImageView mIvBg;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_layout)
	CollapsingToolbarLayout mToolbarLayout;
	@BindView(R.id.app_bar)
	AppBarLayout mAppBar;
	@BindView(R.id.contentRv)
	RecyclerView mContentRv;
    @BindView(R.id.scrollview_nested)
    NestedScrollView mScrollviewNested;
    @BindView(R.id.layout_coordinator)
    CoordinatorLayout mLayoutCoordinator;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_fav_count)
    TextView mTvfacCount;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	/**
	 * When true, tv_add opens the editor instead of running addLoader. It starts from the "isAdd"
	 * extra (default false) and becomes true after addLoader succeeds.
	 */
	private boolean addMode;
	private JourneyDetailAdapter adapter;
	/**
	 * Journey id from the "id" extra, or -1 when the extra is missing; that value is still handed
	 * to the loaders.
	 */
	private int journeyId;
	/**
	 * Day list from the last bound journey, forwarded whole to the day-detail screen on item
	 * click; null until the first bind.
	 */
	private ArrayList<DayJourneyVO> days;
	private String journeyTitle;
	/**
	 * Last bound journey; in edit mode it is sent to the editor.
	 */
	private DayJourneyListVO dayJourneyList;
	/**
	 * Kept so bindJourney can detach the previous header listener before attaching a new one.
	 */
	private AppBarLayout.OnOffsetChangedListener offsetListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_detail);
		ButterKnife.bind(JourneyDetailActivity.this);
		// On Lollipop and later, content is laid out behind a transparent status bar so the header
		// image reaches the top edge of the screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		initViews();
	}

	private void initViews() {
		addMode = getIntent().getBooleanExtra("isAdd", false); //若是添加模式则显示编辑
		// In add mode the button starts out as the edit button, with the same icon and label that
		// addLoader sets after a successful add.
		if(addMode){
            Drawable drawable= getResources().getDrawable(R.drawable.journey_edit);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvAdd.setCompoundDrawables(drawable,null,null,null);
            mTvAdd.setText("编辑");
        }
		journeyId = getIntent().getIntExtra("id", -1);
		adapter = new JourneyDetailAdapter(this);
		mContentRv.setLayoutManager(new LinearLayoutManager(this));
		DayDividerDecoration dividerItemDecoration = new DayDividerDecoration(this,1);
		dividerItemDecoration.setDividerSize(20);
		mContentRv.addItemDecoration(dividerItemDecoration);
		mContentRv.setAdapter(adapter);
		adapter.setOnItemClickListener(new JourneyDetailAdapter.JourneyItemClickListener() {
			@Override
			public void onItemClick(final JourneyDetailAdapter.ViewHolder holder, final int position) {
				Intent intent = new Intent(JourneyDetailActivity.this, JourneyDayDetailActivity.class);
				intent.putExtra("id", journeyId);
				intent.putExtra("position", position);
				intent.putParcelableArrayListExtra("days", days);
				intent.putExtra("title", journeyTitle);
				startActivity(intent);
			}
		});
		// Loading starts only after the adapter and click listener are in place.
		loadDetail(journeyId);
	}
    /**
     * Loads the journey for the id set in loadDetail. A successful response is bound straight into
     * the screen, while start and error fall through to the task's own handling.
     */
    RouteDetailTask detailLoader = new RouteDetailTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(DayJourneyListVO dayJourneyList) {
            bindJourney(dayJourneyList);
        }

        @Override
        public void onRequestError(Throwable throwable, int i, String s) {
            super.onRequestError(throwable, i, s);
        }
    };
	private void loadDetail(int id) {
		detailLoader.setId(id);
		detailLoader.execute();
	}

    /**
     * 绑定数据
     */
    private void bindJourney(final DayJourneyListVO journey) {
        // Called from the initial load, after a successful add and after an edit result, so every
        // step here must tolerate running more than once.
        dayJourneyList = journey;
        // The toolbar title is blanked; the collapsed title is shown through mTvTitle instead.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The old listener is removed first; otherwise each rebind would stack another one on
        // mAppBar.
        if (offsetListener != null) {
            mAppBar.removeOnOffsetChangedListener(offsetListener);
        }
        // The listener captures this call's journey, so the collapsed title follows the latest
        // bind. Expanded shows the white back icon and no title, collapsed shows the title with
        // the black icon, and any in-between state hides the back area.
        offsetListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTvTitle.setText("");
	                mRlBack.setVisibility(View.VISIBLE);
	                mIvBack.setImageResource(R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
                    mTvTitle.setText(journey.getTitle());
	                mRlBack.setVisibility(View.VISIBLE);
	                mIvBack.setImageResource(R.drawable.backblack);
                }else{
	                mTvTitle.setText("");
	                mRlBack.setVisibility(View.INVISIBLE);
                }
            }
        };
        mAppBar.addOnOffsetChangedListener(offsetListener);
        GlideApp.with(this).load(journey.getImgUrl()).centerCrop().into(mIvBg);
        mTvName.setText(journey.getTitle());
        mTvUsername.setText(journey.getUserName());
        // Appending an empty string turns the count into text, so a numeric count is not taken as
        // a string resource id by setText(int).
        mTvfacCount.setText(journey.getLikeCount()+"");
        // days and journeyTitle are what the item click hands to the day-detail screen.
        days = journey.getList();
        journeyTitle = journey.getTitle();
        adapter.setJourneys(journey.getList());
    }
//添加旅程 loader
	MyRouteTask addLoader = new MyRouteTask() {
		// Shows the progress indicator while the add request runs; success and error both hide it
		// again.
		@Override
		public void onStart() {
			toggleProgress(true);
		}
		@Override
		public void onSuccess(DayJourneyListVO dayJourneyList) {
			toggleProgress(false);
			bindJourney(dayJourneyList);
			Drawable drawable= getResources().getDrawable(R.drawable.journey_edit);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvAdd.setCompoundDrawables(drawable,null,null,null);
			mTvAdd.setText("编辑");
			addMode = true;
		}
		@Override
		public void onRequestError(Throwable throwable, int i, String s) {
			toggleProgress(false);
		}
	};
	@OnClick({R.id.tv_add,R.id.rl_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_add:
				if(addMode){
					Intent intent = new Intent(this, MyJourneyDetailActivity.class);
					intent.putExtra("dayJourneyListVO", dayJourneyList);
					// Started for a result under REQUEST_CODE_EDIT, which onActivityResult
					// handles.
					startActivityForResult(intent,REQUEST_CODE_EDIT);
				}else{
					// Adding needs a signed-in user. Otherwise the login screen opens with a
					// prompt and nothing is added, so the user must tap again after logging in.
					if (TripApplication.getInstance().isLoggedIn()) {
						addLoader.setId(journeyId);
						addLoader.execute();
					} else {
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
						Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				break;
			case R.id.rl_back:
				finish();
				break;
		}
	}
	public static final int REQUEST_CODE_EDIT = 10086;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the editor is handled. The edited journey is rebound, and
		// the same result intent is passed on so the screen that opened this one also receives it.
		if(RESULT_OK == resultCode && REQUEST_CODE_EDIT == requestCode ){
			DayJourneyListVO parcelableExtra = data.getParcelableExtra("dayJourneyListVO");
			bindJourney(parcelableExtra);
			setResult(RESULT_OK,data);
		}
	}
}
