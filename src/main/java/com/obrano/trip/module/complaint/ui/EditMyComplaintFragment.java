/*
 * A complaint form screen that collects the complaint text, phone, name and complaint target, plus
 * up to four images and one MP3 clip, and hands them to a FeedbackSubmitTask. Four text watchers
 * keep one flag per field and colour the commit button. The commit click checks the fields again
 * itself. Picked images go into the attachments grid after two placeholder entries. A picked MP3
 * is uploaded and then posted on EventBus, and this fragment receives that post in onEvent to show
 * the player bar and bind MusicService. A Handler reruns progressRunnable every 100 ms to copy the
 * playback position into the seek bar and time label, from onResume until onDetach.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackCommitVO;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.scenic.ui.MusicService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttachmentHolder;
import unnamed.AttachmentSelectDialog;
import unnamed.AttachmentUploadLauncher;
import unnamed.CommonAdapter;
import unnamed.CustomToast;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedbackSubmitTask;
import unnamed.MediaPlayerManager;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public class EditMyComplaintFragment extends SimpleFragment {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_object)
    EditText mEtObject;
    @BindView(R.id.ll_seekBarRl)
    RelativeLayout seekBarRl;

    /**
     * Backs the grid adapter. dispatchForeground adds two placeholder entries first, addImage
     * appends picked images after them, and the commit click joins the MD5 of every entry in list
     * order.
     */
    List<AttachmentInfo> attachments = new ArrayList<>();
    CommonAdapter<AttachmentInfo> attachmentAdapter;
    /**
     * addImage compares the list size with this value plus 2, because the two placeholders also
     * sit in the list; with 4, the list stops growing at 6 entries.
     */
    private int maxImageCount = 4;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    //    音频播放相关
    private MediaPlayerManager fileManager;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; onEvent also assigns a new
     * MusicService here just before binding again.
     */
    private MusicService musicService;
    private boolean isPlaying = false;
    private String audioUrl;//音频保存地址
    /**
     * Set from an AttachmentHolder event and cleared when the audio is deleted. While it is null, no audio hash is appended on
     * submit.
     */
    private AttachmentInfo audioAttachment;//音频为空就不上传
    /**
     * While true, the next tap on the control button loads audioUrl with playSong; after that,
     * taps only toggle playback. onEvent sets it back to true so a newly picked clip is loaded on
     * its next tap.
     */
    private boolean firstPlay = true;
    /**
     * Created in onAttach and used only to post, repost and remove progressRunnable.
     */
    private Handler handler3;

    /**
     * Formats a millisecond position as minutes and seconds; the UTC zone set just below keeps the
     * local offset out of the result, so 83000 ms prints as "1:23".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    //    绑定服务
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            musicService = ((MusicService.MusicServiceBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    /**
     * Runs only while the service has a song URL, and writes "position/duration", for example
     * "1:05/3:00" for 65000 of 180000 ms. It sets a new seek listener on each run, so the latest
     * listener replaces the one before, and only user drags seek the player. It then posts itself
     * again after 100 ms, so the loop lasts until removeCallbacks is called.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (musicService != null && !TextUtils.isEmpty(musicService.getSongUrl())) {
                mTvTime.setText("" + timeFormat.format(musicService.player.getCurrentPosition()) + "/" + timeFormat.format(musicService.player.getDuration()));
                seekBar.setProgress(musicService.player.getCurrentPosition());
                seekBar.setMax(musicService.player.getDuration());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        musicService.player.seekTo(seekBar.getProgress());
                    }
                }
            });
            handler3.postDelayed(progressRunnable, 100);
        }
    };

    /**
     * Starts MusicService as a started service and also binds it with BIND_AUTO_CREATE;
     * musicService receives the bound instance later, in onServiceConnected.
     */
    private void postInitialization() {
        Intent intent = new Intent(getActivity(), MusicService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 注册 EventBus
    @Override
    public void onAttach(Context context) {
        // Registering here lets onEvent receive the AttachmentHolder that onAudioPicked posts;
        // onDetach undoes the registration.
        super.onAttach(context);
        EventBus.getDefault().register(this);
        handler3 = new Handler();
        fileManager = MediaPlayerManager.getInstance();
    }

    /**
     * Copies the player state into the seek bar at once, then restarts the progress loop. Removing
     * any pending run first keeps the loop to a single copy when the fragment resumes more than
     * once.
     */
    @Override
    public void onResume() {
        seekBar.setProgress(musicService.player.getCurrentPosition());
        seekBar.setMax(musicService.player.getDuration());
        handler3.removeCallbacks(progressRunnable);
        handler3.post(progressRunnable);
        super.onResume();
    }

    /**
     * Stops playback and unbinds only while a service is held, then stops the progress loop so it
     * no longer writes to the views.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (musicService != null) {
            musicService.stopPlayback();
            getActivity().unbindService(serviceConnection);
        }
        handler3.removeCallbacks(progressRunnable);
    }

    /**
     * Delivered on the main thread. It stores the picked clip and its local path, and shows the
     * player bar. It resets the current player and then binds the service again; until
     * onServiceConnected runs, the seek bar reads from the MusicService object created here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttachmentHolder holder) {
        if (holder != null) {
            firstPlay = true;
            audioAttachment = holder.getAttachment();
            seekBarRl.setVisibility(View.VISIBLE);
            audioUrl = audioAttachment.getLocalUrl();
            musicService.player.reset();
            musicService = new MusicService();
            postInitialization();
            seekBar.setProgress(musicService.player.getCurrentPosition());
            seekBar.setMax(musicService.player.getDuration());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fg_edit_my_complant, viewGroup, false);
    }

    /**
     * Listeners and form values are set up only after the base class has set up the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchForeground();
    }

    /**
     * Each flag records whether its field is non-empty right now; the four watchers below keep
     * them in step.
     */
    boolean objectFilled = false;
    boolean phoneFilled = false;
    boolean nameFilled = false;
    boolean contentFilled = false;

    private void dispatchForeground() {
        //监听评论是否为空
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule holds in all four watchers. A non-empty field sets its flag, and
                // the button turns teal with white text only when all four flags are true.
                // Emptying any field turns it grey at once. For example, typing into the content
                // field while phone, name and target are filled turns it teal.
                if (s.length() > 0) {
                    contentFilled = true;
                    if (contentFilled && phoneFilled && objectFilled && nameFilled) {
                        mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
                        mBtnCommit.setTextColor(Color.WHITE);
                    }
                } else {
                    contentFilled = false;
                    mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    mBtnCommit.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听电话是否为空
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    phoneFilled = true;
                    if (contentFilled && phoneFilled && objectFilled && nameFilled) {
                        mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
                        mBtnCommit.setTextColor(Color.WHITE);
                    }
                } else {
                    phoneFilled = false;
                    mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    mBtnCommit.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听姓名是否为空
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    nameFilled = true;
                    if (contentFilled && phoneFilled && objectFilled && nameFilled) {
                        mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
                        mBtnCommit.setTextColor(Color.WHITE);
                    }
                } else {
                    nameFilled = false;
                    mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    mBtnCommit.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听投诉对象是否为空
        mEtObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    objectFilled = true;
                    if (contentFilled && phoneFilled && objectFilled && nameFilled) {
                        mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
                        mBtnCommit.setTextColor(Color.WHITE);
                    }
                } else {
                    objectFilled = false;
                    mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    mBtnCommit.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

//        赋值
        UserVO user = TripApplication.getInstance().getLoginUser();
        // A username or mobile that MoneyUtils.isZeroValue reports as zero leaves its field empty.
        // Because setText fires the watchers, a prefilled name or phone already sets its flag.
        if (user != null) {
            String normalValue = "";
            if (!MoneyUtils.isZeroValue(user.getUsername())) {
                normalValue = user.getUsername();
            }
            String normalValue2 = "";
            if (!MoneyUtils.isZeroValue(user.getMobile())) {
                normalValue2 = user.getMobile();
            }
            mEtName.setText(normalValue);
            mEtPhone.setText(normalValue2);
        }

//        隐藏音频
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing audioAttachment keeps the audio MD5 out of the next submit, and the bar
                // is hidden until a new clip arrives through onEvent.
                seekBarRl.setVisibility(View.GONE);
                audioAttachment = null;
                musicService.player.stop();
                if (musicService != null) {
                    musicService.stopPlayback();
                }
            }
        });

        // Four columns, with scrolling turned off in both directions, so the grid itself never
        // scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // These two empty entries take positions 0 and 1 before any image is added, and count
        // toward the limit in addImage.
        AttachmentInfo placeholder1 = new AttachmentInfo();
        AttachmentInfo placeholder2 = new AttachmentInfo();
        attachments.add(placeholder1);
        attachments.add(placeholder2);

        // The adapter gets this fragment as well as the list, and draws each entry with the
        // item_header_image layout.
        attachmentAdapter = new AttachmentAdapter(this, context, R.layout.item_header_image, attachments);
        mRecyclerView.setAdapter(attachmentAdapter);
//播放音频
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying changes only on taps here, so the icon shows what the last tap asked
                // for. The first tap always shows the pause icon because it has just started
                // playSong.
                if (firstPlay) {
                    musicService.playSong(audioUrl);
                    mIvControl.setBackgroundResource(R.drawable.shape_cricle_bg_pause);
                    isPlaying = true;
                    firstPlay = false;
                } else {
                    musicService.togglePlayback();
                    if (isPlaying) {
                        mIvControl.setBackgroundResource(R.drawable.shape_cricle_bg_play);
                        isPlaying = false;
                    } else {
                        mIvControl.setBackgroundResource(R.drawable.shape_cricle_bg_pause);
                        isPlaying = true;
                    }
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks all four fields again here instead of trusting the button colour, and
                // stops with a toast if any field is empty.
                String content = mEtContent.getText().toString();
                String phone = mEtPhone.getText().toString();
                String name = mEtName.getText().toString();
                String object = mEtObject.getText().toString();
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(object)) {
                    CustomToast.showToast("请将信息填写完整");
                    return;
                }
                presenter.setDesc(content);
                presenter.setContact(phone);
                presenter.setUserName(name);
                presenter.setTarget(object);
                // Joins the MD5 values with commas in list order and adds the audio MD5 last. For
                // example, entries with a, b and c plus audio d give "a,b,c,d"; with no audio the
                // string ends at "a,b,c".
                String md5Hash = "";
                if (attachments != null && attachments.size() > 0) {
                    int i = 0;
                    for (AttachmentInfo attachment : attachments) {
                        String attachHash = attachment.getMd5();
                        if (i != 0) {
                            md5Hash += ",";
                        }
                        md5Hash += attachHash;
                        i++;
                    }
                }
                if (audioAttachment != null) {
                    md5Hash += ",";
                    md5Hash += audioAttachment.getMd5();
                }
                // All five setters run before execute, so the task sends this form's values; its
                // callbacks are defined in the presenter field below.
                presenter.setMd5Hash(md5Hash);
                presenter.execute();
            }
        });
    }

    /**
     * Accepts only names that end in "mp3", compared case-sensitively by endsWith, and sizes below
     * 1024 × 1024 = 1,048,576 bytes. A file of exactly 1,048,576 bytes is rejected. An accepted
     * file is uploaded under a fresh key and then posted on EventBus, so onEvent shows it in the
     * player bar.
     */
    private void onAudioPicked(AttachmentInfo attachment) {
        if (attachment == null) {
            return;
        }
        String name = attachment.getName();
        if (!name.endsWith("mp3")) {
            ToastUtils.showToast(context, "请选择MP3格式文件");
            return;
        }
        long localSize = attachment.getLocalSize();
        if (localSize >= 1024 * 1024) {
            ToastUtils.showToast(context, "文件内容过大");
            return;
        }
        // Removing the hyphens leaves the random UUID as 32 hexadecimal characters.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        AttachmentUploadLauncher.upload(attachment, uuid);
        AttachmentHolder attachmentHolder = new AttachmentHolder();
        attachmentHolder.setAttachment(attachment);
        EventBus.getDefault().post(attachmentHolder);
    }

    /**
     * Opens the attachment picker; pickerListener sends gallery and camera results to addImage and
     * file results to onAudioPicked.
     */
    final void dispatchBackground() {
        AttachmentSelectDialog dialog = new AttachmentSelectDialog(context, 17);
        dialog.setListener(pickerListener);
        dialog.show();
    }

    /**
     * Local paths of the added images in the order they were added; it holds no entries for the
     * placeholders.
     */
    List<String> imageUrls = new ArrayList<>();
    //	Fragment presenter
    FeedbackSubmitTask presenter = new FeedbackSubmitTask() {
        @Override
        public void onStart() {
            super.onStart();
            EditMyComplaintFragment.this.showLoading(true);
        }

        @Override
        public void onSuccess(FeedBackCommitVO vo) {
            super.onSuccess(vo);
            EditMyComplaintFragment.this.showLoading(false);
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            //完成提交之后
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EditComplaintCompletFragment.class, null, true), 500L);
        }

        @Override
        public void onRequestError(Throwable requestError, int statusCode, String msg) {
            super.onRequestError(requestError, statusCode, msg);
            EditMyComplaintFragment.this.showLoading(false);
        }
    };
    //	Listeners
    AttachmentSelectDialog.OnAttachmentSelectListener pickerListener = new AttachmentSelectDialog.OnAttachmentSelectListener() {

        @Override
        public void onImageSelected(AttachmentInfo attachment) {
            addImage(attachment);
        }

        @Override
        public void onCameraSelected(AttachmentInfo attachment) {
            addImage(attachment);
        }

        @Override
        public void onFileSelected(AttachmentInfo attachment) {
            onAudioPicked(attachment);
        }
    };

    /**
     * Rejects a new image when the list already holds the placeholders plus maxImageCount images;
     * with a limit of 4, a list of 6 shows the toast. Otherwise it appends the image, records its
     * path, starts the upload under a random key, and tells the adapter that the last position is
     * new.
     */
    private void addImage(AttachmentInfo attachment) {
        if (attachment == null) {
            return;
        }
        if (attachments.size() >= maxImageCount + 2) {
            Toast.makeText(context, "最多只能选择 " + maxImageCount + " 张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        attachments.add(attachment);
        imageUrls.add(attachment.getLocalUrl());
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        AttachmentUploadLauncher.upload(attachment, uuid);
        attachmentAdapter.notifyItemInserted(attachments.size() - 1);
    }
}
