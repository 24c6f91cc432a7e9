/*
 * Shows spots in a RecyclerView, one row each with a picture, a name and a play button. The
 * button's background follows the spot's ifplay flag. A tap on the button goes to an
 * OnSpotPlayListener along with the row position. clearOtherPlayStates sets ifplay to false on
 * every other spot and redraws, so only the chosen spot can stay marked as playing. The playing
 * flag is only stored and returned; binding never reads it.
 */
package com.obrano.trip.module.scenic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.Spots;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader3;

public class NewScenicDetailSpotAdapter extends RecyclerView.Adapter<NewScenicDetailSpotAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setSpots. setSpots stores the caller's list
     * itself, so play-state changes alter those same Spots objects.
     */
    private List<Spots> spots = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnSpotPlayListener listener;
    private boolean playing;

    public NewScenicDetailSpotAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root gets no layout params from the
        // RecyclerView.
        View view_layout = inflater.inflate(R.layout.item_new_scenic_spot, null);
        return new ViewHolder(view_layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Spots spot = spots.get(position);
        // The picture URL is kept as the frame's tag, and the picture is loaded into spotImage
        // through ImageLoader3.
        holder.flSpotImage.setTag(spot.getPic());
        if (spot.getPic().equals(holder.flSpotImage.getTag())) {
            ImageLoader3.getInstance().loadImage(context, spot.getPic(), holder.spotImage);
        }
        // ifplay true shows the playbackon background; false shows playbackoff.
        if (spot.isIfplay()) {
            holder.spotPlayButton.setBackgroundResource(R.drawable.playbackon);
        } else {
            holder.spotPlayButton.setBackgroundResource(R.drawable.playbackoff);
        }
        holder.scenicSpotNameText.setText(spot.getSpot_name());
        // The click handler is attached only if a listener exists at bind time, so setListener
        // should come before the rows are bound.
        if (listener != null) {
            holder.spotPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    listener.onPlayClick(holder.spotPlayButton, position);
                }
            });
            // The spot itself is tagged onto the button, so the listener can read it from the view
            // it is given.
            holder.spotPlayButton.setTag(spot);
        }
        holder.itemView.setTag(spot);
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    public void setSpots(List<Spots> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    public void clearOtherPlayStates(Spots currentSpot) {
        for (Spots spot : spots) {
            // Spots are matched by name. For names A, B and C with B as current, A and C are set
            // to false and B is left as it was.
            if (!spot.getSpot_name().equals(currentSpot.getSpot_name())) {
                spot.setIfplay(false);
            }
        }
        // A full refresh redraws every button with its new background.
        notifyDataSetChanged();
    }

    public void setListener(OnSpotPlayListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_spot_image)
        FrameLayout flSpotImage;
        @BindView(R.id.spot_image)
        ImageView spotImage;
        @BindView(R.id.spot_play_button)
        ImageButton spotPlayButton;
        @BindView(R.id.scenic_spot_name_text)
        TextView scenicSpotNameText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSpotPlayListener {
        void onPlayClick(View view, int position);

    }
}
