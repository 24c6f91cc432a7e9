/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with each page title
 * taken from the matching index of a parallel title list.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.FragmentManager;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	private List<String> titles;
	private Context context;

	public FragmentListPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments,
			List<String> titles) {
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

	/**
	 * titles needs at least as many entries as fragments, or this throws for the later pages.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	

}
