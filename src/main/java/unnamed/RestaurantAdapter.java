/*
 * Adapter for the restaurant list nested inside each must-eat row. Each row shows the shop name
 * and a score-and-comment-count line, and carries its RestaurantVO under tag_foodie so the nested
 * list's click listener can read it.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrano.trip.base.vo.RestaurantVO;

import java.util.List;

public class RestaurantAdapter extends BaseAdapter {

    private Context context;

    private List<RestaurantVO> items;

    public RestaurantAdapter(Context context, List<RestaurantVO> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<RestaurantVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return (items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class RestaurantViewHolder {
        TextView nameText;
        TextView commentText;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final RestaurantVO item = items.get(position);
        RestaurantViewHolder viewHolder = null;
        // A new row gets a holder stored as its plain tag; a recycled row reuses it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_item_restaurant, null);
            viewHolder = new RestaurantViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.name_text);
            viewHolder.commentText = (TextView) view.findViewById(R.id.comment_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RestaurantViewHolder) view.getTag();
        }

        viewHolder.nameText.setText(item.getShopName());
        // The score is printed as String.valueOf renders it, followed by fixed text, the comment
        // count and more fixed text.
        String commentText = String.valueOf(item.getScore()) + "/5分，" + item.getComNum() + "条评论";
        viewHolder.commentText.setText(commentText);

        // Set on every bind, so recycled rows always report the restaurant they now show.
        view.setTag(R.id.tag_foodie, item);

        return view;
    }
}
