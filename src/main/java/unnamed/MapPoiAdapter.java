/*
 * Lists points of interest by name, each with its distance from an origin point, for a ListView;
 * setData supplies both the points and the origin.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapPoi;
import com.qualalia.mapsdk.util.Utils;

import java.util.ArrayList;

public class MapPoiAdapter extends BaseAdapter {

    private MapLonlat origin;
    private ArrayList<MapPoi> pois;
    private Context context;

    public MapPoiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the list shows new data only after the caller
     * triggers a refresh.
     */
    public void setData(ArrayList<MapPoi> pois, MapLonlat origin){
        this.pois = pois;
        this.origin = origin;
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }
    
    public MapPoi getPoi(int position){
    	return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(context, R.layout.adapter_poi_item_layout,null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvDist = (TextView) convertView.findViewById(R.id.tv_distance);
        MapPoi poi = pois.get(position);
        tvTitle.setText(poi.Name);
        // The distance is divided by 100 and rounded, then divided by 10 below, giving one decimal
        // place: 12345 becomes 123 and is shown as 12.3km. origin must be set whenever pois has
        // entries.
        long distance = Math.round((Utils.distance(origin.getLongitude(),origin.getLatitude(),poi.Lonlat.getLongitude(),poi.Lonlat.getLatitude()) / 100));
        tvDist.setText((double)distance / 10 + "km");
        return convertView;
    }
}
