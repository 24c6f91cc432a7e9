// Stand-in for the banner library (com.youth.banner), written for this project.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page animations a banner can turn its pages with.
 */
public class Transformer {

    /** Pages slide side by side, as a ViewPager moves them without a transformer. */
    public static Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** Leaves each page where the pager puts it. */
    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
        }
    }
}
