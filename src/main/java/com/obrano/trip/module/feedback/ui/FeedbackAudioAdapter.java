/*
 * Shows audio attachments as a grid of cover images, each with a play button. The owner passes in
 * the list and a click listener, and a tap on a button reports that row's attachment and position
 * back. The owner answers through updatePlayingState, which stores one playing flag and redraws
 * only the given row. When a row is bound, it takes its pause or play icon from that flag.
 */
package com.obrano.trip.module.feedback.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.audio.ui.PlayButton;

import java.util.List;

import unnamed.ImageLoader3;

public class FeedbackAudioAdapter extends RecyclerView.Adapter {
    private List<AttachmentInfo> attachments;
    private Context context;
    private LayoutInflater inflater;
    private FeedbackAudioAdapter.AudioClickListener listener;
    /**
     * There is one flag for the whole adapter, not one per row, so any row bound next takes its
     * icon from it. This is why updatePlayingState is given the position to redraw along with the
     * value.
     */
    private boolean playing = false;

    public FeedbackAudioAdapter(Context context, List<AttachmentInfo> list) {
        this.context = context;
        this.attachments = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void updatePlayingState(boolean z, int i) {
        this.playing = z;
        notifyItemChanged(i);
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_iv)
        ImageView audioIv;
        @BindView(R.id.play_spot_pb)
        PlayButton spotPlayButton;

        public AudioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * There is only one view type, so every holder is an AudioViewHolder and onBindViewHolder can
     * cast without a check.
     */
    public AudioViewHolder createAudioViewHolder(ViewGroup viewGroup, int i) {
        return new AudioViewHolder(this.inflater.inflate(R.layout.item_audio_cover, null));
    }

    public void bindAudioViewHolder(AudioViewHolder audioViewHolder, final int i) {
        final AttachmentInfo attachmentInfo = this.attachments.get(i);
        ImageLoader3.getInstance().displayImage(this.context, attachmentInfo.getRemoteThumbnailUrl(), audioViewHolder.audioIv);
        // True selects the pause icon and false the play icon.
        if (this.playing) {
            audioViewHolder.spotPlayButton.setImageResource(R.drawable.play_pause_bottom_bar);
        } else {
            audioViewHolder.spotPlayButton.setImageResource(R.drawable.play_btn_bottom_bar);
        }
        // A click handler is attached only if a listener is already set when the row binds. Rows
        // bound before setListener get none until they are bound again.
        if (this.listener != null) {
            audioViewHolder.spotPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedbackAudioAdapter.this.listener.onAudioClick(attachmentInfo, i);
                }
            });
            audioViewHolder.spotPlayButton.setTag(attachmentInfo);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return this.attachments == null ? 0 : this.attachments.size();
    }

    public void setListener(FeedbackAudioAdapter.AudioClickListener audioClickListener) {
        this.listener = audioClickListener;
    }

    public interface AudioClickListener {
        void onAudioClick(AttachmentInfo attachmentInfo, int i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAudioViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindAudioViewHolder((AudioViewHolder) viewHolder, i);
    }
}
