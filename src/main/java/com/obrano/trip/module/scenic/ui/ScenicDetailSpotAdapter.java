/*
 * Shows a list of spots, each with an image, a name and a play button, and keeps those buttons in
 * step with the shared PlayStateManager. The adapter registers itself as a play-state listener in
 * its constructor. Any state change redraws every row through notifyDataSetChanged, and bindSpot
 * then picks each button's icon from the manager's current state map. setSpots swaps in a new list
 * and also redraws everything.
 */
package com.obrano.trip.module.scenic.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.Spots;
import com.obrano.trip.module.audio.ui.PlayButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader3;
import unnamed.PlayStateManager;

/**
 * Raw RecyclerView.Adapter, so holders are cast to ViewHolder when bound.
 */
public class ScenicDetailSpotAdapter extends RecyclerView.Adapter implements PlayStateManager.PlayStateListener {
    private List<Spots> spots = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private final PlayStateManager audioStateManager;

    public ScenicDetailSpotAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        audioStateManager = PlayStateManager.getInstance();
        // Every adapter built adds itself to the singleton manager; no removal appears in this
        // class.
        audioStateManager.addListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSpotViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSpot((ViewHolder) holder, position);
    }

    public ViewHolder createSpotViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_scenic_detail_spot_item, null);
        return new ViewHolder(view);
    }

    public void bindSpot(ViewHolder holder, int position) {
        Spots spot = spots.get(position);
        ImageLoader3.getInstance()
                .load(context, spot.getPic(), holder.spotImage);
        String audioUrl = null;
        if (spot.getAudio() != null && !spot.getAudio().isEmpty()) {
            // Only the first audio entry's m3u8 address is used; a null or empty audio list leaves
            // audioUrl null.
            audioUrl = spot.getAudio().get(0).getM3u8();
        }
        // The button is bound even without audio, with a null URL in that case.
        holder.spotPlayButton.bind(spot.getSpot_name(), audioUrl, spot.getPic(), audioStateManager);
        // With no audio the button is disabled; this branch never enables it again.
        if (TextUtils.isEmpty(audioUrl)) {
            holder.spotPlayButton.setEnabled(false);
        } else if (audioStateManager.getPlayStates().get(spot.getSpot_name()) == null
                || !audioStateManager.getPlayStates().get(spot.getSpot_name())) {
            holder.spotPlayButton.setImageResource(R.drawable.icon_play_stop_blue);
        } else {
            holder.spotPlayButton.setImageResource(R.drawable.icon_play_start_blue);
        }
        holder.scenicSpotNameText.setText(spot.getSpot_name());
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spot_image)
        ImageView spotImage;

        @BindView(R.id.spot_play_button)
        PlayButton spotPlayButton;

        @BindView(R.id.scenic_spot_name_text)
        TextView scenicSpotNameText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list by reference; a null list would fail in getItemCount.
     */
    public void setSpots(List<Spots> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    @Override
    public void onPlayStateChanged(boolean playing, String mediaKey) {
        notifyDataSetChanged();
    }
}
