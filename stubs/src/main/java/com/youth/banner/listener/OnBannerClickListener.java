// Stand-in for the banner library (com.youth.banner), written for this project.
package com.youth.banner.listener;

/**
 * Told which page of a {@link com.youth.banner.Banner} was tapped, counting pages from 1.
 */
public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
