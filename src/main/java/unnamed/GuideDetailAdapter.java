/*
 * List adapter that shows one row per GuideVO with photo, name, grade text, sex and language. Rows
 * use a view holder: a newly inflated row stores its child views in a ViewHolder under the default
 * tag, and a recycled row takes that holder back instead of searching its layout again. Each row
 * also keeps its GuideVO under the R.id.list_item tag key. Keyed tags and the default tag are
 * separate slots, so the guide and the holder coexist.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.GuideVO;

import java.util.List;

public class GuideDetailAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<GuideVO> guides;
    class ViewHolder {
    	ImageView image;
    	TextView nameView;
    	TextView gradeView;
    	TextView sexView;
    	TextView languageView;
    }
	
    public GuideDetailAdapter(Context context, List<GuideVO> guides) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.guides = guides;
	}
	
	/**
	 * Replaces the backing list and asks attached views to redraw; passing null makes the list
	 * show no rows.
	 */
	public void setGuides(List<GuideVO> guides) {
		this.guides = guides;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return guides == null ? 0 : guides.size();
	}

	@Override
	public Object getItem(int position) {
		return guides == null ? null : guides.get(position);
	}

	/**
	 * The row position itself is returned as the id.
	 */
	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView is only asked for positions below getCount, which is 0 when guides is null, so
		// the list is non-null here.
		GuideVO guide = guides.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guide_detail_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.gradeView = (TextView) convertView.findViewById(R.id.grade);
			holder.sexView = (TextView) convertView.findViewById(R.id.sex);
			holder.languageView = (TextView) convertView.findViewById(R.id.language);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader3.getInstance().display(context, guide.getPicUrl(), holder.image, 1);
		holder.nameView.setText(guide.getName());
		// map the grade key to its display text via the key/value string arrays
		String grade = StringArrayMapper.getInstance().lookupForward(R.array.guide_grades_keys, R.array.guide_grades_vals, "" + guide.getGrade());
		holder.gradeView.setText(grade);
		holder.sexView.setText(guide.getSex());
		holder.languageView.setText(guide.getLanguage());
		convertView.setTag(R.id.list_item, guide);
		return convertView;
	}
	
}
