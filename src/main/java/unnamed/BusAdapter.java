/*
 * Feeds a list view with one row per nearby bus stop, each row a single text view showing
 * HTML-styled text. getView reuses rows through a holder kept as the view's plain tag, builds the
 * text with buildBusText and renders it with Html.fromHtml, and also stores the bus under a keyed
 * tag. setBuses swaps the whole list and asks the list to redraw; a null list counts as empty.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrano.trip.base.vo.BusVO;

import java.util.List;

public class BusAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * May be null; getCount then reports 0, so the list asks getView for no rows.
     */
    private List<BusVO> buses;

    public BusAdapter(Context c, List<BusVO> buses) {
        context = c;
        inflater = LayoutInflater.from(context);

        this.buses = buses;
    }

    public void setBuses(List<BusVO> buses) {
        this.buses = buses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return buses == null ? 0 : buses.size();
    }

    @Override
    public Object getItem(int position) {
        return buses == null ? null : buses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class BusViewHolder {
        TextView stopText;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final BusVO item = buses.get(position);
        BusViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_list_item_bus, null);
            viewHolder = new BusViewHolder();
            viewHolder.stopText = (TextView) view.findViewById(R.id.stop_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BusViewHolder) view.getTag();
        }

        String busText = buildBusText(item);
        viewHolder.stopText.setText(Html.fromHtml(busText));

        // Keyed tag, separate from the holder tag, so code holding only the row view can get back
        // its bus.
        view.setTag(R.id.tag_bus, item);

        return view;
    }

    private String buildBusText(BusVO item) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("<font color=\"#3bb129\">");
            sb.append(item.getBusStop());
            sb.append("</font>");
            sb.append("<font color=\"#595959\">：</font>");

            List<String> lineList = item.getLineList();
            if (lineList != null && lineList.size() > 0) {
                int length = lineList.size();
                for (int i = 0; i < length; i++) {
                    String line = lineList.get(i);
                    sb.append("<font color=\"#c12522\">");
                    sb.append(line);
                    sb.append("</font>");

                    sb.append("<font color=\"#595959\">");
                    sb.append("路");
                    if (i != length - 1) {
                        sb.append("、");
                    }
                    sb.append("</font>");
                }
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building threw; the row then shows empty text instead of crashing.
        return "";
    }
}
