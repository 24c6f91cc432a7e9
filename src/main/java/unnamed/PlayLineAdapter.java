/*
 * Shows play lines in a list, each row with a picture, a title and a usage count; setLines swaps
 * the list and redraws.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrano.trip.module.map.vo.PlayLine;

import java.util.List;

public class PlayLineAdapter extends BaseAdapter {

    private Context context;
    private List<PlayLine> lines;

    public PlayLineAdapter(Context context) {
        this.context = context;
    }

    public void setLines(List<PlayLine> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows have no backing item through this method, so getItemAtPosition on the list yields
        // null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as is; every field is set again below, so no stale values
        // remain.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.paly_line_layout,null);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_play_img);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvCnt = (TextView) convertView.findViewById(R.id.tv_view_cnt);

        PlayLine line = lines.get(position);

        // Image loading is handed to ImageLoader3 with the context, the line's picture value and
        // the target view.
        ImageLoader3.getInstance().loadImage(context, line.getPic(),ivImg);
        tvTitle.setText(line.getTitle());
        tvCnt.setText(String.valueOf(line.getUsed_count()));
        return convertView;
    }
}
