/*
 * Pager adapter for a tab bar whose fragments and titles can be replaced as a whole with setData.
 * Item ids are offset by baseId and getItemPosition always reports POSITION_NONE, so after a swap
 * every page is rebuilt and FragmentPagerAdapter looks up fragments under new ids instead of
 * reattaching the old instances.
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

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    private List<Fragment> fragments;

    private List<String> titles;

    private List<Integer> tabIds;

    /**
     * Grows by the old page count on each setData: with three tabs the ids are 0 to 2, and after
     * one swap 3 to 5.
     */
    private long baseId = 0;

    public TabPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Titles must hold at least as many entries as fragments, since both are indexed by the same
     * position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Builds a custom tab view from layout_tab carrying the title for this position.
     */
    public View getTabView(int position) {
        View tabLayout = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
        TextView tabText = (TextView)tabLayout.findViewById(R.id.tab_text);
        tabText.setText(titles.get(position));
        return tabLayout;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        baseId += getCount();
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }
}
