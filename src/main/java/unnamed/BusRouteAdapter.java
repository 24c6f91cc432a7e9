/*
 * Lists the bus routes of one route search as rows, each with a title and a detail line built by
 * BusPathFormatter from that route. Tapping a row opens BusRouteDetailActivity. The tapped route
 * and the whole search result are both passed as extras, so the detail screen gets the route along
 * with the result it came from.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.obrano.trip.module.map.ui.activity.BusRouteDetailActivity;

import java.util.List;

public class BusRouteAdapter extends BaseAdapter {

    private Context context;
    private List<BusPath> paths;
    private BusRouteResult routeResult;

    /**
     * The path list is taken from the result here. The result itself is kept only so it can be
     * passed on when a row is tapped.
     */
    public BusRouteAdapter(Context context, BusRouteResult busRouteResult) {
        this.context = context;
        routeResult = busRouteResult;
        paths = busRouteResult.getPaths();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions in the path list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RouteViewHolder viewHolder;
        // A new row inflates the layout and caches its two text views in a holder stored as the
        // view's tag. A recycled row reads that holder back and skips the lookups.
        if (convertView == null) {
            viewHolder = new RouteViewHolder();
            convertView = View.inflate(context, R.layout.item_traffic_result, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.bus_info_title);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.bus_info_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RouteViewHolder) convertView.getTag();
        }
        final BusPath path = paths.get(position);
        viewHolder.titleView.setText(BusPathFormatter.formatTitle(path));
        viewHolder.detailView.setText(BusPathFormatter.formatDetail(path));
        // The listener is replaced on every bind, so a recycled row opens the route it currently
        // shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), BusRouteDetailActivity.class);
                intent.putExtra("bus_path", path);
                intent.putExtra("bus_result", routeResult);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class RouteViewHolder {
        TextView titleView;
        TextView detailView;

        private RouteViewHolder() {
        }
    }
}
