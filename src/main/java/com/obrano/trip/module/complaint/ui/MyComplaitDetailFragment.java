/*
 * Shows one complaint, fetched by the integer "id" in the fragment arguments, and lets the user
 * rate how it was handled. dispatchForeground wires every view listener and then runs
 * detailCallback, whose onSuccess fills the texts, the status label and the four-column image
 * grid. When the complaint has a recording, onSuccess also binds MusicService and sets up the
 * play/pause control. progressUpdater reposts itself on handler4 to mirror playback on seekBar and
 * mTvPlayTime; onResume starts that loop and onDetach stops it and unbinds the service. The commit
 * button sends the rating through commitCallback, whose onSuccess turns the rating form into a
 * read-only result.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.FeedBackCommitVO;
import com.obrano.trip.base.vo.FeedBackDetailVO;
import com.obrano.trip.module.scenic.ui.MusicService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.CustomToast;
import unnamed.FeedbackDetailTask;
import unnamed.FeedbackSubmitTask;
import unnamed.ImageLoader3;
import unnamed.MediaPlayerManager;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import android.support.annotation.Nullable;

/**
 * View fields are assigned by MyComplaitDetailFragment_ViewBinding, so they must keep package
 * visibility and match the ids listed there.
 */
public class MyComplaitDetailFragment extends SimpleFragment {


    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_deal_time)
    TextView mTvDealTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.btn_radio1)
    RadioButton mBtnRadio1;
    @BindView(R.id.btn_radio2)
    RadioButton mBtnRadio2;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_advice)
    EditText mEtAdvice;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_content2)
    TextView mTvContent2;
    @BindView(R.id.tv_more2)
    TextView mTvMore2;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Holds the URLs of resourceType 0 entries from the latest detail response. It is cleared and
     * refilled on each response, given to the adapter, and sent whole to PicViewerActivity when
     * any cell is tapped.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, so it stays null until
     * the asynchronous bind completes; progressUpdater and onDetach test it for null.
     */
    private MusicService musicService;
    /**
     * The URL of the last resourceType 1 entry. When it is empty the record row is hidden and no
     * playback control is wired.
     */
    private String recordUrl;
    private MediaPlayerManager dataManager;
    /**
     * Tracks only which icon mIvControl shows; it flips on each tap after the first and is not
     * read back from the player.
     */
    private boolean isPlaying = false;
    /**
     * The first tap must call playSong to load recordUrl; later taps only call togglePlayback on
     * what is already loaded.
     */
    private boolean firstPlay = true;
    private CommonAdapter adapter;
    /**
     * Created in onAttach, so it posts to the thread that attaches the fragment; it carries the
     * progressUpdater loop.
     */
    private Handler handler4;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");

    /**
     * Splits whole seconds into minutes and zero-padded seconds with integer division, e.g. 65500
     * ms gives 65 s, 1 minute and 5 seconds, "1:05"; minutes are not capped, so 600000 ms gives
     * "10:00".
     */
    private String formatTime(long millis) {
        long seconds = millis / 1000;
        return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
    }

    /**
     * Read from the "id" argument in dispatchForeground and sent with both the detail request and
     * the rating submission.
     */
    public int complaintId;
    /**
     * Stays null until a radio button is checked; the commit handler shows a toast and returns
     * while MoneyUtils.isZeroValue(satisfaction) is true.
     */
    public String satisfaction;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicServiceBinder binder = (MusicService.MusicServiceBinder) service;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * startService keeps the service running apart from this binding, and bindService with
     * BIND_AUTO_CREATE creates it if needed. musicService is filled in only later, when
     * onServiceConnected runs.
     */
    private void postInitialization() {
        // Start the music service and bind to it
        Intent serviceIntent = new Intent(getActivity(), MusicService.class);
        getActivity().startService(serviceIntent);
        getActivity().bindService(serviceIntent, serviceConnection, getActivity().BIND_AUTO_CREATE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handler4 = new Handler();
        dataManager = MediaPlayerManager.getInstance();
    }

    /**
     * removeCallbacks before post keeps exactly one progressUpdater chain pending; without it each
     * resume would start another 100 ms loop.
     */
    @Override
    public void onResume() {
        seekBar.setProgress(musicService.player.getCurrentPosition());
        seekBar.setMax(musicService.player.getDuration());
        handler4.removeCallbacks(progressUpdater);
        handler4.post(progressUpdater);
        super.onResume();
    }

    /**
     * Playback is stopped and the service unbound only if a connection was made. The pending
     * progressUpdater is removed so it no longer runs after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (musicService != null) {
            musicService.stopPlayback();
            getActivity().unbindService(serviceConnection);
        }
        handler4.removeCallbacks(progressUpdater);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_complaints_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchForeground();
    }

    /**
     * Listeners are set before the detail request runs, so the views respond correctly as soon as
     * the response fills them.
     */
    private void dispatchForeground() {
        mBaseTopBarView.setTitle("投诉详情");
        mBaseTopBarView.setButton1(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        Bundle arguments = getArguments();
        // With no arguments there is no id to load, so the fragment navigates back and returns
        // before reading "id" or wiring anything else.
        if (arguments == null) {
            fragmentNavigator.goBack();
            CustomToast.showToast("数据错误");
            return;
        }
        complaintId = arguments.getInt("id");

        // Grid that never scrolls on its own
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ArrayList<String> strings = new ArrayList<>();
        // Starts empty and is filled by detail onSuccess. Each cell loads its own URL, but a tap
        // opens the viewer with the whole imageUrls list.
        adapter = new CommonAdapter<String>(context, R.layout.item_feedback, strings) {
            @Override
            public void convert(CommonViewHolder holder, String item) {
                ImageLoader3.getInstance().display(context, item, (ImageView) holder.findView(R.id.feedback_item_image));
                holder.setOnClickListener(R.id.attachment_item_frame, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, PicViewerActivity.class);
                        intent.putStringArrayListExtra("urlList", (ArrayList<String>) imageUrls);
                        context.startActivity(intent);
                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
        // Each toggle keeps its own flag. The first tap removes the line limit and switches the
        // label, and the next tap restores three lines ending in an ellipsis.
        mTvMore.setOnClickListener(new View.OnClickListener() {
            boolean expanded = true;

            @Override
            public void onClick(View v) {

                if (expanded) {
                    expanded = false;
                    mTvContent.setEllipsize(null);
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvMore.setText("收起");
                } else {
                    expanded = true;
                    mTvContent.setMaxLines(3);
                    mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                    mTvMore.setText("显示全部");
                }
            }
        });

        // Same expand/collapse toggle as mTvMore, applied to the second text block mTvContent2.
        mTvMore2.setOnClickListener(new View.OnClickListener() {
            boolean expanded = true;

            @Override
            public void onClick(View v) {

                if (expanded) {
                    expanded = false;
                    mTvContent2.setEllipsize(null);
                    mTvContent2.setMaxLines(Integer.MAX_VALUE);
                    mTvMore2.setText("收起");
                } else {
                    expanded = true;
                    mTvContent2.setMaxLines(3);
                    mTvContent2.setEllipsize(TextUtils.TruncateAt.END);
                    mTvMore2.setText("显示全部");
                }
            }
        });
        // Maps each radio id to the rating text that is sent and later shown; any other id leaves
        // satisfaction unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_radio1) {
                    satisfaction = "满意";
                } else if (checkedId == R.id.btn_radio2) {
                    satisfaction = "不满意";
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoneyUtils.isZeroValue(satisfaction)) {
                    CustomToast.showToast("请选择评价");
                    return;
                }
                // The complaint id, the advice text and the rating are all set before execute
                // sends the request.
                commitCallback.setId(complaintId);
                commitCallback.setCommentInfo(mEtAdvice.getText().toString());
                commitCallback.setCommentResult(satisfaction);
                commitCallback.execute();
            }
        });
        // The detail request runs last, after every listener it relies on has been installed.
        detailCallback.setId(complaintId);
        detailCallback.execute();
    }

    private FeedbackDetailTask detailCallback = new FeedbackDetailTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);

        }

        @Override
        public void onSuccess(FeedBackDetailVO vote) {
            super.onSuccess(vote);
            showLoading(false);
            mTvDealTime.setText(vote.operateTime);
            mTvTime.setText(vote.handleProgress);
            mTvNo.setText("投诉编号：" + vote.orderNumber);
            mTvContent.setText(vote.feedback);
            mTvContent2.setText(vote.desc);
            // Text over three lines is cut to three with an ellipsis and gets a visible toggle,
            // e.g. five lines become three ending in "…"; shorter text hides the toggle.
            if (mTvContent.getLineCount() > 3) {
                mTvContent.setMaxLines(3);
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                mTvMore.setVisibility(View.VISIBLE);
            } else {
                mTvMore.setVisibility(View.GONE);
            }
            if (mTvContent2.getLineCount() > 3) {
                mTvContent2.setMaxLines(3);
                mTvContent2.setEllipsize(TextUtils.TruncateAt.END);
                mTvMore2.setVisibility(View.VISIBLE);
            } else {
                mTvMore2.setVisibility(View.GONE);
            }
            // Status codes 0 to 5 each map to a label; any other value leaves mTvStatus with its
            // current text.
            switch (vote.status) {
                case 0:
                    mTvStatus.setText("未受理");
                    break;
                case 1:
                    mTvStatus.setText("已受理");
                    break;
                case 2:
                    mTvStatus.setText("已派单");
                    break;
                case 3:
                    mTvStatus.setText("处理中");
                    break;
                case 4:
                    mTvStatus.setText("已办结");
                    break;
                case 5:
                    mTvStatus.setText("被退回");
                    break;
                default:
                    break;
            }
            // Type 0 is an image, type 1 is a voice recording
            imageUrls.clear();
            for (FeedBackDetailVO.ResourceList list : vote.resourceList) {
                // Images are collected in imageUrls, while recordUrl keeps only the last recording
                // in the list.
                if (list.resourceType == 0) {
                    imageUrls.add(list.resourceUrl);
                } else if (1 == list.resourceType) {
                    recordUrl = list.resourceUrl;
                }
            }
            // Status 4 with no stored rating shows the rating form. Status 4 with a rating shows
            // that rating and the stored advice read-only, without radios or button. Every other
            // status hides the rating layout.
            if (vote.status == 4 && MoneyUtils.isZeroValue(vote.commentResult)) {
                mLlComment.setVisibility(View.VISIBLE);
            } else if (vote.status == 4 && !MoneyUtils.isZeroValue(vote.commentResult)) {
                mBtnRadio1.setVisibility(View.GONE);
                mBtnRadio2.setVisibility(View.GONE);
                mTvResult.setVisibility(View.VISIBLE);
                mTvResult.setText(vote.commentResult);
                mEtAdvice.setText(vote.commentInfo);
                mEtAdvice.setCursorVisible(false);
                mEtAdvice.setFocusable(false);
                mEtAdvice.setFocusableInTouchMode(false);
                mBtnCommit.setVisibility(View.GONE);
            } else {
                mLlComment.setVisibility(View.GONE);
            }
            adapter.setItems(imageUrls);
            // The record row is shown only when a recording URL was found. Otherwise the player is
            // reset, postInitialization starts and binds the service, and the seek bar is seeded
            // from the player's position and duration.
            if (TextUtils.isEmpty(recordUrl)) {
                mLlRecord.setVisibility(View.GONE);
            } else {
                musicService.player.reset();
                musicService = new MusicService();
                postInitialization();

                seekBar.setProgress(musicService.player.getCurrentPosition());
                seekBar.setMax(musicService.player.getDuration());

                // Example sequence: the first tap plays recordUrl and shows the pause icon; the
                // second tap toggles and shows the play icon; the third shows pause again.
                mIvControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (firstPlay) {
                            musicService.playSong(recordUrl);
                            mIvControl.setBackgroundResource(R.drawable.complaint_audio_pause);
                            isPlaying = true;
                            firstPlay = false;
                        } else {
                            musicService.togglePlayback();
                            if (isPlaying) {
                                mIvControl.setBackgroundResource(R.drawable.complaint_audio_play);
                                isPlaying = false;
                            } else {
                                mIvControl.setBackgroundResource(R.drawable.complaint_audio_pause);
                                isPlaying = true;
                            }
                        }
                    }
                });

            }
        }

        // A failed request only hides the loading indicator; the views keep whatever they already
        // showed.
        @Override
        public void onRequestError(Throwable throwable, int i, String desc) {
            super.onRequestError(throwable, i, desc);
            showLoading(false);
        }
    };
    /**
     * Sends the id, advice text and rating that the commit button sets just before execute.
     */
    FeedbackSubmitTask commitCallback = new FeedbackSubmitTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        // On success the form turns into a read-only result, using the locally chosen satisfaction
        // rather than any field of the response.
        @Override
        public void onSuccess(FeedBackCommitVO vote) {
            super.onSuccess(vote);
            showLoading(false);
            mBtnRadio1.setVisibility(View.GONE);
            mBtnRadio2.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(satisfaction);
            mEtAdvice.setText(mEtAdvice.getText().toString());
            mEtAdvice.setCursorVisible(false);
            mEtAdvice.setFocusable(false);
            mBtnCommit.setVisibility(View.GONE);
        }

        @Override
        public void onRequestError(Throwable throwable, int i, String desc) {
            super.onRequestError(throwable, i, desc);
            showLoading(false);
        }
    };
    // Refreshes the play time and seek bar every 100 ms
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Texts and seek bar are updated only while a service is bound and has a song URL, but
            // the runnable reschedules itself either way.
            if (musicService != null && !TextUtils.isEmpty(musicService.getSongUrl())) {
                mTvPlayTime.setText(formatTime(musicService.player.getCurrentPosition()) + "/" + formatTime(musicService.player.getDuration()));
                seekBar.setProgress(musicService.player.getCurrentPosition());
                seekBar.setMax(musicService.player.getDuration());
            }
            // The listener is reinstalled on every tick. Only user drags seek the player, because
            // the programmatic setProgress calls above report fromUser as false.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        musicService.player.seekTo(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The chain ends only when onResume or onDetach calls removeCallbacks.
            handler4.postDelayed(progressUpdater, 100);
        }
    };
}
