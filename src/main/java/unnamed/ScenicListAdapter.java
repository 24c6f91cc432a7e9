/*
 * Lists scenic spots by name with their distance from the device, using the fix MapLocationHelper
 * held when the adapter was created; that snapshot is not refreshed later.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.qualalia.mapsdk.util.Utils;
import com.obrano.trip.base.vo.Geo;
import com.obrano.trip.base.vo.Scenic;

import java.text.DecimalFormat;
import java.util.List;

public class ScenicListAdapter extends BaseAdapter {
	private Context context;
	private List<Scenic> scenics;
	private AMapLocation location;
	
	public ScenicListAdapter(Context contex) {
		this.context = contex;
		// May be null if no fix exists yet; then every row shows an empty distance.
		location=MapLocationHelper.getInstance().getLastLocation();
	}
	
	public void setScenics(List<Scenic> scenics) {
		this.scenics = scenics;
		notifyDataSetChanged();
	}
	

	@Override
	public int getCount() {
		return scenics == null ? 0 : scenics.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_scenic_item_list,
					null);
		}
		TextView itemScenicName=(TextView) convertView
				.findViewById(R.id.tv_item_scenic_name);
		TextView itemScenicDis=(TextView) convertView
				.findViewById(R.id.tv_item_scenic_dis);
	
	 Scenic scenic=scenics.get(position) ;
	 itemScenicName.setText(scenic.getSpot_name());
	 if (scenic.getGeo()!=null&&location!=null) {
	 
		 Geo geo=	scenic.getGeo();
         // Arguments go longitude first, matching the order used for Utils.distance in
         // MapPoiAdapter.
         double distance=Utils.distance(geo.getLng(), geo.getLat(), location.getLongitude(), location.getLatitude());
         DecimalFormat decimalFormat = new DecimalFormat("0.00");
         // A distance of 1234.5 becomes 1.2345 and shows as 1.23km; DecimalFormat rounds half-even
         // by default.
         String DisFormat = decimalFormat.format(distance / 1000);
         itemScenicDis.setText(DisFormat+"km");
        
	} else {
		// Clearing is needed because convertView may be a recycled row still showing another
		// spot's distance.
		itemScenicDis.setText("");
	}
		return convertView;
    
		}

	
	
}
