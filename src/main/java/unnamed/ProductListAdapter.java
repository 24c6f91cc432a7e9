/*
 * Binds a list of ProductVO items to rows of an AdapterView. A row is inflated only when no
 * recycled view is offered, and its child views are cached in a ViewHolder stored as the view's
 * tag. The mode value decides which optional parts a row shows: only a ticket price, only a score
 * layout, or a fallback that prefers the ticket and shows the score only when there is no ticket.
 * setData swaps the list and the mode together and asks the view to redraw. Each row also carries
 * its product under the R.id.entity_id tag.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    /**
     * Holds the looked-up child views so that findViewById runs only once per inflated row, not on
     * every bind.
     */
    class ViewHolder {
        ImageView cover;
        TextView title, summary, ticket, distance;
        LinearLayout scoreLayout, ticketLayout;
    }

    /**
     * getView compares mode only with MODE_TICKET and MODE_SCORE. Any other value, including
     * MODE_DEFAULT, takes the fallback branch.
     */
    private final int MODE_TICKET = 2, MODE_SCORE = 3;
    private final int MODE_DEFAULT = 1;

    Context context;
    List<ProductVO> products;
    private int mode;

    @Override
    public Object getItem(int i) {
        return getProduct(i);
    }

    /**
     * The products list may be null; getCount then reports 0 rows.
     */
    public ProductListAdapter(Context context, List<ProductVO> products, int mode) {
        this.context = context;
        this.mode = mode;
        this.products = products;
    }

    /**
     * Takes the caller's list reference, so later changes to that list also show up here after the
     * next notifyDataSetChanged.
     */
    public void setData(List<ProductVO> products, int mode) {
        this.products = products;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Throws if products is null or the position is out of range; only getCount guards against
     * null.
     */
    public ProductVO getProduct(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        ProductVO product = products.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates with a null parent, so layout parameters on the XML root element are not
            // applied to the row.
            view = LayoutInflater.from(context).inflate(R.layout.product_list_item, null);
            holder = new ViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.cover_view);
            holder.title = (TextView) view.findViewById(R.id.title_view);
            holder.summary = (TextView) view.findViewById(R.id.summary_view);
            holder.ticket = (TextView) view.findViewById(R.id.ticket_view);
            holder.distance = (TextView) view.findViewById(R.id.distance_view);
            holder.scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
            holder.ticketLayout = (LinearLayout) view.findViewById(R.id.ticket_layout);
            // The holder goes in the unkeyed tag; the keyed tag set at the end of getView is
            // separate and does not overwrite it.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        String title = product.getTitle();
        String summary = product.getSummary();
        String cover = product.getCoverUrl();
        String distance = product.getDistance();
        String ticket = product.getTicket();
        String score = product.getScore();

        holder.title.setText(title);
        holder.summary.setText(summary);
        ImageLoader3.getInstance().displayImage(context, cover, holder.cover);
        // Hides every optional view first because a recycled row may still show the previous
        // product's ticket, score or distance. Distance and score become INVISIBLE and keep their
        // space, while the ticket parts become GONE and collapse.
        holder.distance.setVisibility(View.INVISIBLE);
        holder.scoreLayout.setVisibility(View.INVISIBLE);
        holder.ticket.setVisibility(View.GONE);
        holder.ticketLayout.setVisibility(View.GONE);

        if (mode == MODE_TICKET) {
            // The literal string "null" is treated the same as an empty value, so it is never
            // displayed.
            if (TextUtils.isEmpty(ticket) || ticket.equals("null")) {
                holder.ticket.setVisibility(View.GONE);
                holder.ticketLayout.setVisibility(View.GONE);
            } else {
                holder.ticket.setText(ticket);
                holder.ticket.setVisibility(View.VISIBLE);
                holder.ticketLayout.setVisibility(View.VISIBLE);
            }
        } else if (mode == MODE_SCORE) {
            if (TextUtils.isEmpty(score) || score.equals("null")) {
                // Only the layout's visibility changes; the score text itself is not written into
                // any view here.
                holder.scoreLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.scoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Fallback order, for example: ticket "" and score "4.5" shows the score layout;
            // ticket "80" shows the ticket and leaves the score hidden whatever its value.
            if (TextUtils.isEmpty(ticket) || ticket.equals("null")) {
                holder.ticket.setVisibility(View.GONE);
                holder.ticketLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(score) || score.equals("null")) {
                    holder.scoreLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.scoreLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ticket.setText(ticket);
                holder.ticket.setVisibility(View.VISIBLE);
                holder.ticketLayout.setVisibility(View.VISIBLE);

            }
        }

        // For example, distance "3.2" is shown as "3.2km", while null, empty or "null" blanks the
        // text and hides it.
        if (TextUtils.isEmpty(distance) || distance.equals("null")) {
            holder.distance.setVisibility(View.INVISIBLE);
            holder.distance.setText("");
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(distance + "km");
        }
        // Lets click handlers get the bound product straight from the row view.
        view.setTag(R.id.entity_id, product);
        return view;
    }

}
