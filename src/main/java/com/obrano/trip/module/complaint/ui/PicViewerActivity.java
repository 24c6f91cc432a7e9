/*
 * Displays a swipeable set of images from URLs passed in the launching intent's "urlList" extra,
 * one ProductImageFragment per URL, with a current-of-total counter. onCreate reads the list,
 * finds the pager and counter, attaches PicPagerAdapter and adds a page listener that rewrites the
 * counter. The adapter and the counter read the same imageUrls field, so it must be set before the
 * adapter is attached.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.PhotoViewPager;

import java.util.ArrayList;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.ProductImageFragment;

public class PicViewerActivity extends AppCompatActivity {

    private ArrayList<String> imageUrls;
    private TextView pageCounter;
    private PhotoViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        imageUrls = new ArrayList<>();
        // The caller must supply "urlList"; the line above is replaced by whatever list the intent
        // carries.
        imageUrls = this.getIntent().getStringArrayListExtra("urlList");
        viewPager = (PhotoViewPager) this.findViewById(R.id.image_viewpager);
        pageCounter = (TextView) this.findViewById(R.id.tv_num_counter);
        viewPager.setAdapter(new PicPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so while showing the second of
                // five images the counter reads "2/5".
                pageCounter.setText(String.valueOf(position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A non-static inner class, so getCount and getItem read the activity's imageUrls directly.
     */
    class PicPagerAdapter extends FragmentPagerAdapter {

        public PicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each position creates a ProductImageFragment for the URL at the same index;
            // FragmentPagerAdapter keeps the fragments it has created in the fragment manager.
            return ProductImageFragment.newInstance(imageUrls.get(position));
        }
    }
}
