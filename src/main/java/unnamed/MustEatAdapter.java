/*
 * Lists must-eat dishes, each row showing a rank number, cover, title, tag, unit price, unit and
 * recommendation count, plus a nested list of restaurants built with RestaurantAdapter. Clicks
 * come back through two shared listener objects that read the tapped item from view tags rather
 * than from captured positions: the dish container carries its MustEatVO under tag_last_item and
 * each restaurant row carries its RestaurantVO under tag_foodie. Callers receive them through
 * MustEatClickListener and RestaurantClickListener, which can be set at any time because both are
 * checked at click time.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.base.vo.MustEatVO;
import com.obrano.trip.base.vo.RestaurantVO;

import java.util.List;

public class MustEatAdapter extends BaseAdapter {

    private Context context;

    private List<MustEatVO> items;
    private MustEatClickListener mustEatClickListener = null;
    private RestaurantClickListener restaurantClickListener = null;

    /**
     * One instance shared by every row's nested list; it relies on RestaurantAdapter having tagged
     * each row with its restaurant.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // With no listener set, or a row without a restaurant tag, the tap is ignored.
                if (restaurantClickListener == null) {
                    return;
                }
                RestaurantVO restaurant = (RestaurantVO) view.getTag(R.id.tag_foodie);
                if (restaurant == null) {
                    return;
                }
                restaurantClickListener.onRestaurantClick(restaurant);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by every row's container; only clicks on products_container are forwarded.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int id = v.getId();
                if (id == R.id.products_container) {
                    // The tag is rewritten on every bind, so a recycled row reports the dish it
                    // now shows.
                    MustEatVO item = (MustEatVO) v.getTag(R.id.tag_last_item);
                    if (mustEatClickListener != null) {
                        mustEatClickListener.onMustEatClick(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MustEatAdapter(Context context, List<MustEatVO> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MustEatVO> items) {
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

    class MustEatViewHolder {
        ImageView coverImage;
        TextView indexText;
        TextView titleText;
        TextView tagText;
        TextView priceText;
        TextView unitText;
        TextView peopleText;
        View container;
        ListView restaurantList;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final MustEatVO item = items.get(position);
        MustEatViewHolder viewHolder = null;
        // Views and listeners are wired once when a row is inflated; recycled rows reuse the
        // holder kept as the plain tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_item_must_eat, null);
            viewHolder = new MustEatViewHolder();
            viewHolder.container = view.findViewById(R.id.products_container);
            viewHolder.coverImage = (ImageView) view.findViewById(R.id.head_icon);
            viewHolder.indexText = (TextView) view.findViewById(R.id.index_text);
            viewHolder.titleText = (TextView) view.findViewById(R.id.name);
            viewHolder.tagText = (TextView) view.findViewById(R.id.current_price);
            viewHolder.priceText = (TextView) view.findViewById(R.id.car_price);
            viewHolder.unitText = (TextView) view.findViewById(R.id.car_price_unit);
            viewHolder.peopleText = (TextView) view.findViewById(R.id.praise);
            // the dish's restaurants, each row opening its restaurant through itemClickListener
            viewHolder.restaurantList = (ListView) view.findViewById(R.id.restaurant_list);
            viewHolder.restaurantList.setOnItemClickListener(itemClickListener);

            viewHolder.container.setOnClickListener(buttonClickListener);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MustEatViewHolder) view.getTag();
        }
        ImageLoader3.getInstance().loadImage(context, item.getCoverUrl(), viewHolder.coverImage, 0);

        // Rank is one-based: position 0 shows "1.".
        String indexText = String.valueOf(position + 1);
        viewHolder.indexText.setText(indexText + ".");
        viewHolder.titleText.setText(item.getTitle());

        // Cleared when there is no tag, since a recycled row would otherwise keep the previous
        // dish's tag.
        if (!TextUtils.isEmpty(item.getTag())) {
            viewHolder.tagText.setText(item.getTag());
        } else {
            viewHolder.tagText.setText("");
        }

        // The unit price goes through ChineseNumberFormat.formatTwoDecimals and then gets a fixed
        // currency suffix.
        String unitPrice = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(item.getUnitPrice()));

        viewHolder.priceText.setText(unitPrice + " 元");
        viewHolder.unitText.setText(item.getUnit());
        viewHolder.peopleText.setText(item.getRecNum() + " 人");
        // A new nested adapter is built on every bind so the inner list always shows this dish's
        // restaurants.
        viewHolder.restaurantList.setAdapter(new RestaurantAdapter(context, item.getRestaurantList()));

        // Read back by buttonClickListener when the container is clicked.
        viewHolder.container.setTag(R.id.tag_last_item, item);

        // The whole row carries the same dish too, for code that only has the row view.
        view.setTag(R.id.tag_last_item, item);

        return view;
    }

    public void setMustEatClickListener(MustEatClickListener listener) {
        mustEatClickListener = listener;
    }

    public void setRestaurantClickListener(RestaurantClickListener listener) {
        restaurantClickListener = listener;
    }

    public interface MustEatClickListener {
        public void onMustEatClick(MustEatVO item);
    }

    public interface RestaurantClickListener {
        public void onRestaurantClick(RestaurantVO restaurant);
    }

}
