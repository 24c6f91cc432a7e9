/*
 * Supplies a FragmentPagerAdapter from two parallel lists: the fragment shown at each position and
 * its tab title at the same index.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are kept by reference, not copied. titles needs at least as many entries as
     * fragments, or getPageTitle throws IndexOutOfBoundsException for the later pages.
     */
    public FragmentTabAdapter(Context context, FragmentManager fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

   @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
