/*
 * Shows one feedback entry passed in the launching intent: its title, its description, and its
 * attachments split by type into an audio grid and an image grid. A tap on an image opens a
 * preview dialog. A tap on a clip drives the one MediaPlayer the activity holds: toggleAudio
 * creates it for a new clip, prepareAudio loads the remote source in the background, and the
 * prepared, completion and error listeners change the shared playing flag and playingPosition and
 * tell the audio adapter to redraw that row. The player is released when another clip is tapped,
 * on an error, and in onDestroy.
 */
package com.obrano.trip.module.feedback.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridSpacingItemDecoration;
import unnamed.ImagePreviewDialog;

/**
 * 意见反馈详情.
 */

public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.audio_ll)
    LinearLayout audioLl;
    @BindView(R.id.audio_rv)
    RecyclerView audioRv;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.image_rv)
    RecyclerView imageRv;
    /**
     * Both lists are filled as a side effect of filterImages and filterAudios, and each call
     * replaces the list.
     */
    private List<AttachmentInfo> imageAttachments;
    private List<AttachmentInfo> audioAttachments;
    private FeedbackImageAdapter imageAdapter;
    private FeedbackAudioAdapter audioAdapter;
    private FeedBackVO feedback;
    /**
     * The same count is also the column count given to each spacing decoration, so the grids and
     * their spacing stay in step.
     */
    private int spanCount = 4; // 一行显示4条照片
    /**
     * Set true by the tap that asks for playback and false by a pause, a completion or an error.
     * preparedListener reads it to decide whether to start once loading ends.
     */
    private boolean playing = false;
    private MediaPlayer mediaPlayer;
    private int playingPosition;//当前播放的音频位置

    private FeedbackImageAdapter.ImageClickListener imageClickListener = new FeedbackImageAdapter.ImageClickListener() {
        @Override
        public void onImageClick(AttachmentInfo attachmentInfo) {
            try {
                // A null attachment is ignored instead of opening an empty preview.
                if (attachmentInfo == null) {
                    return;
                }
                previewImage(attachmentInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private FeedbackAudioAdapter.AudioClickListener audioClickListener = new FeedbackAudioAdapter.AudioClickListener() {
        @Override
        public void onAudioClick(AttachmentInfo attachmentInfo, int position) {
            try {
                toggleAudio(attachmentInfo, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Completion keeps the player. A later tap on the same clip finds mediaPlayer set and calls
     * start, and a completed MediaPlayer then plays again from the beginning.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                playing = false;
                audioAdapter.updatePlayingState(playing, playingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // The views must be bound before loadFeedback writes to them.
        ButterKnife.bind(this);

        loadFeedback();
    }

    //加载反馈内容,
    private void loadFeedback() {
        try {
            // A missing intent, extras bundle or parcel each shows the same failure toast and
            // closes the screen.
            Intent intent = getIntent();
            if (intent == null) {
                Toast.makeText(this, R.string.tip_load_feedback_fail, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                Toast.makeText(this, R.string.tip_load_feedback_fail, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The key must match the one FeedbackListActivity uses when it puts the item in the
            // bundle.
            feedback = bundle.getParcelable("feedback_data_key");
            if (feedback == null) {
                Toast.makeText(this, R.string.tip_load_feedback_fail, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            baseTopBarView.setBack(true);
            baseTopBarView.setTitle(R.string.activity_title_feedback_detail);
            titleTv.setText(feedback.getTitle());
            descTv.setText(feedback.getDesc());
            List<AttachmentInfo> attachmentList = feedback.getAttachmentList();

            // filterAudios returns null for a null or empty attachment list, and an empty list
            // when no attachment is audio. Both cases hide the audio section.
            if (filterAudios(attachmentList) != null && filterAudios(attachmentList).size() > 0) {
                //音频
                audioLl.setVisibility(View.VISIBLE);
                // Both scroll directions return false, so the grid lays out every clip in rows of
                // spanCount and never scrolls by itself.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // This call builds a fresh list, and audioAttachments now points to that same
                // list.
                audioAdapter = new FeedbackAudioAdapter(this, filterAudios(attachmentList));
                audioRv.setAdapter(audioAdapter);
                audioRv.setLayoutManager(gridLayoutManager);
                int spanSpacing = 15;
                audioRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spanSpacing, false));
                audioAdapter.setListener(audioClickListener);
            } else {
                audioLl.setVisibility(View.GONE);
            }

            // The image section uses the same rules as the audio section above, with filterImages.
            if (filterImages(attachmentList) != null && filterImages(attachmentList).size() > 0) {
                //图片
                imageLl.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                imageAdapter = new FeedbackImageAdapter(this, filterImages(attachmentList));
                imageRv.setAdapter(imageAdapter);
                imageRv.setLayoutManager(gridLayoutManager);
                int spanSpacing = 15;
                imageRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spanSpacing, false));
                imageAdapter.setListener(imageClickListener);
            } else {
                imageLl.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.tip_load_feedback_fail, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void previewImage(AttachmentInfo attachment) {
        // The dialog shows only the tapped attachment.
        ImagePreviewDialog imageViewDialog = new ImagePreviewDialog(this);
        imageViewDialog.setAttachment(attachment);
        imageViewDialog.show();
    }

    /**
     * The remote source loads in the background, and the clip starts once it is prepared if it is
     * still wanted then. A source that fails to open or to load goes to errorListener.
     */
    private void prepareAudio(AttachmentInfo attachment, int position) {
        try {
            // This runs only when mediaPlayer is null, because toggleAudio releases the old player
            // before a new clip gets here, so no live player is overwritten.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            // The stream type has to be set before preparing for MediaPlayer to apply it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String dataSource = attachment.getRemoteUrl();
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in setDataSource or prepareAsync goes through the same cleanup as a
            // playback error, so the row shows stopped and the next tap starts over.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            // playing is false here when a pause or an error came while the clip was loading. The
            // clip is then not started.
            if (playing) {
                player.start();
            }
        }
    };

    /** Frees the failed player, so that the next tap tries again, and shows the clip stopped. */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            player.release();
            mediaPlayer = null;
            playing = false;
            audioAdapter.updatePlayingState(playing, playingPosition);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private void toggleAudio(AttachmentInfo attachment, int position) {
        try {
            // A clip with no remote URL is ignored, and its icon stays as it is.
            if (attachment == null || TextUtils.isEmpty(attachment.getRemoteUrl())) {
                return;
            }
            // A tap on another clip frees the player of the last one and shows that one stopped,
            // so that the tapped clip is loaded and started.
            if (mediaPlayer != null && position != playingPosition) {
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
                audioAdapter.updatePlayingState(playing, playingPosition);
            }
            // This is set before the null check, so the prepared, completion and error listeners
            // redraw the tapped row.
            playingPosition = position;
            // The player is created on the first tap on a clip and reused for its later taps. A
            // new one shows as playing while its clip loads.
            if (mediaPlayer == null) {
                playing = true;
                audioAdapter.updatePlayingState(playing, position);
                prepareAudio(attachment, position);
                return;
            }
            // On a loaded clip, taps alternate. The first tap pauses it and shows it stopped, and
            // the next tap starts it and shows it playing.
            if (playing) {
                pausePlayback();
                playing = false;
                audioAdapter.updatePlayingState(playing, position);
            } else {
                startPlayback();
                playing = true;
                audioAdapter.updatePlayingState(playing, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from start or pause is printed and swallowed, and toggleAudio flips playing
     * and redraws the icon either way.
     */
    private void startPlayback() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pausePlayback() {
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 附件类型 1 为图片
    private List<AttachmentInfo> filterImages(List<AttachmentInfo> attachments) {
        // Returns null for a null or empty input. Otherwise it returns a new, possibly empty list
        // of the matching attachments in their original order.
        try {
            if (attachments == null || attachments.size() == 0) {
                return null;
            }
            imageAttachments = new ArrayList<AttachmentInfo>();
            for (AttachmentInfo attachment : attachments) {
                if (attachment.getType() == 1) {
                    imageAttachments.add(attachment);
                }
            }
            return imageAttachments;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 附件类型 2 为音频
    private List<AttachmentInfo> filterAudios(List<AttachmentInfo> attachments) {
        // The same rules as filterImages apply here. For example, attachments typed 1, 2, 2 give a
        // list of the two type-2 items.
        try {
            if (attachments == null || attachments.size() == 0) {
                return null;
            }
            audioAttachments = new ArrayList<AttachmentInfo>();
            for (AttachmentInfo attachment : attachments) {
                if (attachment.getType() == 2) {
                    audioAttachments.add(attachment);
                }
            }
            return audioAttachments;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The player is released even while it is still loading. The flag and the adapter are
            // left as they are.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
