/*
 * Serves a fixed list of fragments to a ViewPager with titles from a parallel list, and can also
 * build a custom tab view showing a page's title.
 */
package unnamed;

import com.obrano.trip.R;

import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.FragmentManager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TabPagerAdapter2 extends FragmentPagerAdapter {
	
	private Context context;
	private List<Fragment> fragments;
	private List<String> titles;

	public TabPagerAdapter2(Context context, FragmentManager fm, List<Fragment> fragments,List<String> titles) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	
	/**
	 * Inflates with a null parent, so the layout root's layout parameters are not applied; the
	 * caller attaches the returned view as a tab. position must be valid in titles.
	 */
	public View createTabView(int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.map_menu_layout, null);
				TextView titleTextView = (TextView) view.findViewById(R.id.title);
		titleTextView.setText(titles.get(position));
		return view;
	}

}
