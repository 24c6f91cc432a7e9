/*
 * Complaint form fragment in which four text fields, a four-column attachment grid and an audio
 * player feed a FeedbackSubmitTask. Picked images go into attachments and imageUrls and are handed
 * to AttachmentUploadLauncher right away. A picked MP3 is handed to the uploader too, then
 * announced through EventBus, so onEvent shows the player and binds MusicService again.
 * progressRunnable refreshes the time label and seek bar every 100 ms while attached. On commit,
 * the field values and the comma-joined md5 values of the images and the audio are set on
 * commitCallback before execute.
 */
package com.obrano.trip.module.complaint.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackCommitVO;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.journey.ui.activity.ComplaintActivity;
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
import unnamed.FeedbackSubmitTask;
import unnamed.MediaPlayerManager;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditComplaintFragment extends SimpleFragment {

  @BindView(R.id.btn_complaint_commit) Button mBtnCommit;
  @BindView(R.id.tv_complaint_control_time) TextView mTvTime;
  @BindView(R.id.complaint_edit_et_phone) EditText mEtPhone;
  @BindView(R.id.complaint_edit_et_name) EditText mEtName;
  @BindView(R.id.complaint_edit_et_content) EditText mEtContent;
  @BindView(R.id.complaint_edit_et_object) EditText mEtObject;
  @BindView(R.id.complaint_edit_grid_voice) RecyclerView mRecyclerView;
  @BindView(R.id.complaint_edit_iv_audio_delete) ImageView mIvDelete;
  @BindView(R.id.complaint_edit_iv_audio_control) ImageView mIvControl;
  @BindView(R.id.complaint_edit_iv_phone) ImageView mIvPhone;

  @BindView(R.id.base_top_bar_view) BaseTopBarView mBaseTopBarView;

  /**
   * Last MP3 accepted by selectAudio. The delete button sets it to null, which drops its md5 from
   * the next commit.
   */
  private AttachmentInfo selectedAudio;
  @BindView(R.id.seek_Audio_bar_rl) RelativeLayout seekBarRl;
  @BindView(R.id.seek_Audio_bar_sb) SeekBar seekBar;
  @BindView(R.id.complaint_edit_item_include) View mView;

  /**
   * Backing list of the grid: the two placeholder entries added in dispatchForeground fill
   * positions 0 and 1 and picked images follow, so its size is the image count plus 2.
   */
  List<AttachmentInfo> attachments = new ArrayList<>();

  CommonAdapter<AttachmentInfo> attachmentAdapter;
  /**
   * Cap on images, checked in addImage against the list size with the two tiles added.
   */
  private int maxImageCount = 4;
  private String audioUrl;

  private MediaPlayerManager attachmentManager;
  /**
   * Set asynchronously by musicConnection once bindService connects, and cleared on disconnect.
   */
  private MusicService musicService;
  /**
   * Handler created in onAttach, through which progressRunnable is posted and removed.
   */
  private Handler handler2;
  /**
   * isPlaying tracks which icon mIvControl shows. isAudioIdle stays true until the selected audio
   * has been started with playSong; after that, taps toggle playback.
   */
  private boolean isPlaying = false;
  private boolean isAudioIdle = true;
  /**
   * Formats millisecond positions as elapsed minutes and seconds. UTC keeps the device's zone
   * offset out of the result, so 75000 ms prints 1:15.
   */
  private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
  {
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }
  /**
   * Receives the binder after bindService and keeps the MusicService it exposes.
   */
  private ServiceConnection musicConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder ibinder) {
      musicService =
          ((MusicService.MusicServiceBinder) ibinder).getService();    //get service
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      musicService = null;
    }
  };
  /**
   * Read from the isInAct argument. onSuccess uses it to choose between handing off to
   * ComplaintActivity and navigating with fragmentNavigator.
   */
  private boolean fromActivity;

  /**
   * Writes position/duration into the label and updates the seek bar, then posts itself again
   * after 100 ms. It keeps running until removeCallbacks in onResume or onDetach. The seek
   * listener is set anew on each run, and only drags made by the user seek the player.
   */
  public Runnable progressRunnable = new Runnable() {

    @Override public void run() {

      if (musicService != null && !TextUtils.isEmpty(musicService.getSongUrl())) {
        mTvTime.setText(
            timeFormat.format(musicService.player.getCurrentPosition()) + "/" + timeFormat.format(
                musicService.player.getDuration()));
        seekBar.setProgress(musicService.player.getCurrentPosition());
        seekBar.setMax(musicService.player.getDuration());
      }
      seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          if (fromUser) {
            musicService.player.seekTo(seekBar.getProgress());
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {

        }
      });
      handler2.postDelayed(progressRunnable, 100);
    }
  };

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_compaint_edit, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dispatchForeground();
  }

  /**
   * Starts MusicService so it keeps running apart from the binding, then binds with
   * BIND_AUTO_CREATE. musicService is replaced only later, when onServiceConnected fires.
   */
  private void postInitialization() {
    Intent intent = new Intent(getActivity(), MusicService.class);
    getActivity().startService(intent);
    getActivity().bindService(intent, musicConnection,    //bind the service
        Context.BIND_AUTO_CREATE);
  }

  /**
   * Registers for AttachmentHolder events and creates handler2 here, before onResume posts
   * progressRunnable through it.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    EventBus.getDefault().register(this);
    handler2 = new Handler();
    attachmentManager = MediaPlayerManager.getInstance();
  }

  /**
   * Removes any pending progressRunnable before posting, so returning to the fragment does not
   * leave two refresh loops running.
   */
  @Override public void onResume() {
    seekBar.setProgress(musicService.player.getCurrentPosition());
    seekBar.setMax(musicService.player.getDuration());
    handler2.removeCallbacks(progressRunnable);
    handler2.post(progressRunnable);
    super.onResume();
  }

  /**
   * Undoes onAttach: stops EventBus delivery, stops playback and unbinds when a service is held,
   * and cancels the refresh loop.
   */
  @Override public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
    if (musicService != null) {
      musicService.stopPlayback();
      getActivity().unbindService(musicConnection);
    }
    handler2.removeCallbacks(progressRunnable);
  }

  /**
   * Runs on the main thread for each event posted by selectAudio. Setting isAudioIdle makes the
   * next tap on mIvControl call playSong with the new audioUrl instead of toggling the old track.
   * The player is reset, and the service is started and bound again through postInitialization.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(AttachmentHolder holder) {
    if (null != holder) {
      isAudioIdle = true;
      selectedAudio = holder.getAttachment();
      seekBarRl.setVisibility(View.VISIBLE);
      audioUrl = selectedAudio.getLocalUrl();
      musicService.player.reset();
      musicService = new MusicService();
      postInitialization();
      seekBar.setProgress(musicService.player.getCurrentPosition());
      seekBar.setMax(musicService.player.getDuration());
    }
  }

  /**
   * Wires the form: fill-state watchers, values prefilled from the user and the arguments, audio
   * controls, the attachment grid and the commit button.
   */
  private void dispatchForeground() {

    // Each of the four watchers sets its own filled flag. The button turns highlighted only when
    // all four flags are true, and any field becoming empty turns it grey again. The colour is
    // only a hint, because the commit click checks the fields itself.
    mEtContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          isContentFilled = true;
          if (isContentFilled && isPhoneFilled && isObjectFilled && isNameFilled) {
            mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
            mBtnCommit.setTextColor(0xFFFFFFFF);
          }
        } else {
          isContentFilled = false;
          mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
          mBtnCommit.setTextColor(0xFF000000);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    mEtPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          isPhoneFilled = true;
          if (isContentFilled && isPhoneFilled && isObjectFilled && isNameFilled) {
            mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
            mBtnCommit.setTextColor(0xFFFFFFFF);
          }
        } else {
          isPhoneFilled = false;
          mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
          mBtnCommit.setTextColor(0xFF000000);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    mEtName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          isNameFilled = true;
          if (isContentFilled && isPhoneFilled && isObjectFilled && isNameFilled) {
            mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
            mBtnCommit.setTextColor(0xFFFFFFFF);
          }
        } else {
          isNameFilled = false;
          mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
          mBtnCommit.setTextColor(0xFF000000);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    mEtObject.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          isObjectFilled = true;
          if (isContentFilled && isPhoneFilled && isObjectFilled && isNameFilled) {
            mBtnCommit.setBackgroundColor(Color.parseColor("#55E9CB"));
            mBtnCommit.setTextColor(0xFFFFFFFF);
          }
        } else {
          isObjectFilled = false;
          mBtnCommit.setBackgroundColor(Color.parseColor("#C6C6C6"));
          mBtnCommit.setTextColor(0xFF000000);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    // Name and phone start from the logged-in user and are left empty when MoneyUtils.isZeroValue
    // accepts the stored value.
    UserVO userVO = TripApplication.getInstance().getLoginUser();
    mEtName.setText(MoneyUtils.isZeroValue(userVO.getUsername()) ? "" : userVO.getUsername());
    mEtPhone.setText(MoneyUtils.isZeroValue(userVO.getMobile()) ? "" : userVO.getMobile());
    // isInAct chooses the completion path in commitCallback, and a target argument prefills the
    // complaint object field.
    Bundle bundle = getArguments();
    fromActivity = bundle.getBoolean("isInAct");
    String target = bundle.getString("target");
    if (!MoneyUtils.isZeroValue(target)) {
      mEtObject.setText(target);
    }
    // Hides the player and forgets the audio, so a later commit no longer appends its md5.
    mIvDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        seekBarRl.setVisibility(View.GONE);
        selectedAudio = null;
        musicService.player.stop();
        if (musicService != null) {
          musicService.stopPlayback();
        }
      }
    });
    mBaseTopBarView.setTitle("投诉填写");
    // The back button returns through fragmentNavigator when one is set.
    mBaseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != fragmentNavigator) {
          fragmentNavigator.goBack();
        }
      }
    });
    // Four columns, with scrolling turned off in both directions so the grid never scrolls on its
    // own.
    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4) {
      @Override public boolean canScrollHorizontally() {
        return false;
      }

      @Override public boolean canScrollVertically() {
        return false;
      }
    });
    // These two placeholder entries become the add-image and add-audio tiles at positions 0 and 1
    // in AttachmentAdapter.bindItem.
    attachments.add(new AttachmentInfo());
    attachments.add(new AttachmentInfo());
    attachmentAdapter = new AttachmentAdapter(this, context, R.layout.item_repair_image, attachments);
    mRecyclerView.setAdapter(attachmentAdapter);
    // The first tap after an audio is selected starts it with playSong. Later taps call
    // togglePlayback and swap the icon according to isPlaying.
    mIvControl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (isAudioIdle) {
          musicService.playSong(audioUrl);
          mIvControl.setBackgroundResource(R.drawable.ic_attachment_eq_stop_audio);
          isPlaying = true;
          isAudioIdle = false;
        } else {
          musicService.togglePlayback();
          if (isPlaying) {
            mIvControl.setBackgroundResource(R.drawable.ic_attachment_eq_play_audio);
            isPlaying = false;
          } else {
            mIvControl.setBackgroundResource(R.drawable.ic_attachment_eq_stop_audio);
            isPlaying = true;
          }
        }
      }
    });
    // Rejects the commit with a toast if any of the four fields is empty, then copies the values
    // into commitCallback.
    mBtnCommit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String content = mEtContent.getText().toString();
        String phoneNum = mEtPhone.getText().toString();
        String userName = mEtName.getText().toString();
        String target = mEtObject.getText().toString();
        if (TextUtils.isEmpty(content)
            || TextUtils.isEmpty(phoneNum)
            || TextUtils.isEmpty(userName)
            || TextUtils.isEmpty(target)) {
          CustomToast.showToast("请将信息填写完整");
          return;
        }
        commitCallback.setDesc(content);
        commitCallback.setContact(phoneNum);
        commitCallback.setUserName(userName);
        commitCallback.setTarget(target);
        // Joins md5 values with commas. Entries whose md5 MoneyUtils.isZeroValue accepts are
        // skipped, and flag puts a comma before every kept value after the first. With images a
        // and b and audio c the result is a,b,c; with audio c alone it is c.
        String md5Hash = "";
        if (attachments != null && attachments.size() > 0) {
          int flag = 0;

          for (AttachmentInfo fileInfo : attachments) {

            String md5 = fileInfo.getMd5();

            if (MoneyUtils.isZeroValue(md5)){
              continue;
            }
            if (flag != 0) {
              md5Hash += ",";
            }
            md5Hash += md5;
            flag++;
          }
        }
        if (selectedAudio != null) {
          if (!TextUtils.isEmpty(md5Hash)) {
            md5Hash += ",";
          }
          md5Hash += selectedAudio.getMd5();
        }
        commitCallback.setMd5Hash(md5Hash);
        commitCallback.execute();
      }
    });
  }

  /**
   * A single submit task that every commit reuses; the commit click fills its setters before
   * execute. Loading is shown on start and hidden on success or error.
   */
  FeedbackSubmitTask commitCallback = new FeedbackSubmitTask() {

    @Override public void onStart() {
      super.onStart();
      showLoading(true);
    }

    // Inside ComplaintActivity, the activity shows the completion screen. Otherwise the form is
    // popped and EditComplaintCompletFragment is started through fragmentNavigator.
    @Override public void onSuccess(FeedBackCommitVO feedBackCommitVO) {
      super.onSuccess(feedBackCommitVO);
      showLoading(false);
      if (fromActivity) {
        ((ComplaintActivity) getActivity()).showCompleteFragment();
        return;
      } else if (null != fragmentNavigator) {
        fragmentNavigator.goBack();
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EditComplaintCompletFragment.class, null, true), 500L);
      }
    }

    @Override public void onRequestError(Throwable exception, int code, String message) {
      super.onRequestError(exception, code, message);
      showLoading(false);
    }
  };

  /**
   * Opened by the grid's position 0 tile; the dialog, built with code 17, reports to
   * attachmentPickListener.
   */
  final void dispatchBackground() {

    AttachmentSelectDialog select = new AttachmentSelectDialog(context, 17);

    select.setListener(attachmentPickListener);
    select.show();
  }

  /**
   * Shared by both tile dialogs: gallery and camera picks go to addImage, and file picks go to
   * selectAudio.
   */
  AttachmentSelectDialog.OnAttachmentSelectListener attachmentPickListener = new AttachmentSelectDialog.OnAttachmentSelectListener() {
    @Override public void onImageSelected(AttachmentInfo attachmentInfo) {
      addImage(attachmentInfo);
    }

    @Override public void onCameraSelected(AttachmentInfo attachmentInfo) {
      addImage(attachmentInfo);
    }

    @Override public void onFileSelected(AttachmentInfo attachmentInfo) {
      selectAudio(attachmentInfo);
    }
  };

  /**
   * Accepts only names ending in mp3 (case-sensitive, so .MP3 is refused) and local sizes below
   * 1048576. The upload gets a 32-character hex task id made from a UUID with its dashes removed.
   * The posted AttachmentHolder then reaches onEvent, which shows the player.
   */
  private void selectAudio(AttachmentInfo info) {

    if (null == info) {
      return;
    }
    if (!info.getName().endsWith("mp3")) {
      ToastUtils.showToast(context, "请选择MP3格式文件");
      return;
    }
    if (info.getLocalSize() >= 1048576L) {
      ToastUtils.showToast(context, "文件内容过大");
      return;
    }

    String taskId = UUID.randomUUID().toString().replaceAll("-", "");

    AttachmentUploadLauncher.upload(info, taskId);
    AttachmentHolder event = new AttachmentHolder();
    event.setAttachment(info);
    EventBus.getDefault().post(event);
  }

  /**
   * Local urls of picked images in pick order, passed to PicViewerActivity as urlList.
   */
  List<String> imageUrls = new ArrayList<>();

  /**
   * Adds at most maxImageCount images: with the two tiles, size 6 means four images, so a fifth
   * pick is refused with a toast. An accepted image is appended to both lists, handed to the
   * uploader, and inserted at the last grid index.
   */
  private void addImage(AttachmentInfo image) {
    if (null == image) {
      return;
    }

    // 已经达到最大值
    if (attachments.size() >= maxImageCount + 2) {

      Toast.makeText(context, "最多只能选择 " + maxImageCount + " 张图片", Toast.LENGTH_SHORT).show();
      return;
    }

    attachments.add(image);
    imageUrls.add(image.getLocalUrl());
    String taskId = UUID.randomUUID().toString().replaceAll("-", "");

    AttachmentUploadLauncher.upload(image, taskId);
    attachmentAdapter.notifyItemInserted(attachments.size() - 1);
  }

  /**
   * Fill flags kept by the four text watchers in dispatchForeground.
   */
  boolean isObjectFilled;
  boolean isNameFilled;
  boolean isPhoneFilled;
  boolean isContentFilled;

  /**
   * Shows or hides the top bar and the phone icon together; takes a View visibility constant.
   */
  public void setHeaderVisible(int visible) {
    mBaseTopBarView.setVisibility(visible);
    mIvPhone.setVisibility(visible);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Reads the MediaStore DATA column of the first row for the uri. Returns null when the query
   * gives no cursor or no rows, and closes any cursor it got.
   */
  public String getFilePathFromUri(Uri uri) {
    String filePath = null;
    String[] projection = {MediaStore.Images.Media.DATA};

    Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        filePath = cursor.getString(columnIndex);
      }
      cursor.close();
    }

    return filePath;
  }

}
