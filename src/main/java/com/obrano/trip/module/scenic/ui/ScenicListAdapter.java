/*
 * Shows scenic places in a list with image, name and, when a location fix exists, the distance
 * from the user. Each row's item view carries its Scenic as a tag. The click handler built in
 * ViewHolder reads that tag and passes it to the ScenicClickListener captured when the holder was
 * created. setScenics replaces the data and redraws all rows.
 */
package com.obrano.trip.module.scenic.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.obrano.trip.R;
import com.obrano.trip.base.helper.image.RoundCornerImageView;
import com.obrano.trip.base.vo.Scenic;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoordinateConverter;
import unnamed.ImageLoader3;
import unnamed.MapLocationHelper;

/**
 * Holders are created with whatever click listener is set at that moment, so setItemClickListener
 * should be called before the list is shown.
 */
public class ScenicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Scenic> scenics = new ArrayList<>();

    private LayoutInflater inflater;

    private ScenicClickListener itemClickListener;

    private Context context;

    /**
     * Supplies the last fix at bind time; distances are not recomputed until a row is bound again.
     */
    private MapLocationHelper locationHelper;

    public ScenicListAdapter(Context context, MapLocationHelper locationHelper) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.locationHelper = locationHelper;
    }

    public void setItemClickListener(ScenicClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_scenic_list_item, null);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Scenic scenic = scenics.get(position);
        // The tag is refreshed on every bind, so a recycled holder's click always reports the
        // Scenic it currently shows.
        viewHolder.itemView.setTag(scenic);

        ImageLoader3.getInstance()
                .load(context, scenic.getPic(), viewHolder.scenicListImageView);

        viewHolder.scenicListNameText.setText(scenic.getScenic_name());
        // Without a valid fix the distance text is cleared.
        if (locationHelper.isLocationValid()) {
            // Straight-line distance in meters between the scenic's geo point and the last known
            // position.
            float distanceMeter = AMapUtils.calculateLineDistance(
                    new LatLng(scenic.getGeo().getLat(), scenic.getGeo().getLng()),
                    new LatLng(locationHelper.getLastLocation().getLatitude(), locationHelper.getLastLocation().getLongitude()));
            String distance = CoordinateConverter.formatDistance(distanceMeter);
            // The resource prefix and the formatted distance are joined with no separator.
            viewHolder.scenicListDistanceText.setText(String.format("%s%s", context.getResources().getString(R.string.distance_prefix), distance));
        } else {
            viewHolder.scenicListDistanceText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return scenics.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scenic_list_image_view)
        RoundCornerImageView scenicListImageView;

        @BindView(R.id.scenic_list_name_text)
        TextView scenicListNameText;

        @BindView(R.id.scenic_list_distance_text)
        TextView scenicListDistanceText;

        public ViewHolder(final View itemView, final ScenicClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click reads the tag, not a position, so it relies on onBindViewHolder having set
            // it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes clicks do nothing; it is fixed per holder and not
                    // reread from the adapter.
                    if (listener != null) {
                        listener.onScenicClick((Scenic) itemView.getTag());
                    }
                }
            });
        }
    }

    public void setScenics(List<Scenic> scenics) {
        // Keeps the given list by reference and redraws every row.
        this.scenics = scenics;
        notifyDataSetChanged();
    }

    public interface ScenicClickListener {
        void onScenicClick(Scenic scenic);
    }
}
