/*
 * Load-more footer driven by XRefreshView through IFooterCallBack. Each state method sets which of
 * the arrow, progress bar and success icon is visible and what the hint says. Ready shows the
 * arrow and a pull-up hint, refreshing shows the spinner, finish shows success or failure text,
 * and complete shows the end text. show() collapses or restores the content area by setting its
 * height to 0 or WRAP_CONTENT, and showing records which one is in effect.
 */
package com.obrano.trip.base.ui.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.obrano.trip.R;

public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private View contentLayout;//内容view

    private ImageView arrowImage;//箭头

    private ImageView successImage;//成功

    private ProgressBar progressBar;//进度

    private TextView hintText;//信息提示

    private ViewGroup rootLayout;//根layout

    public XRefreshViewFooter(Context context) {
        super(context);
        initViews(context);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Milliseconds for the downward rotation; the upward rotation has duration 0.
     */
    private final int rotateDuration = 180;

    private void initViews(Context context) {

        // Inflated with this as root, so the layout is attached to the footer and rootLayout
        // refers to this view itself.
        rootLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xrefreshview_v4_footer, this);

        contentLayout = findViewById(R.id.xrefreshview_v4_footer_content);

        arrowImage = (ImageView) findViewById(R.id.xrefreshview_v4_footer_image);

        successImage = (ImageView) findViewById(R.id.xrefreshview_v4_footer_image_ok);

        hintText = (TextView) findViewById(R.id.xrefreshview_v4_footer_hint_textview);

        progressBar = (ProgressBar) findViewById(R.id.xrefreshview_v4_footer_progressbar);


        // Both animations pivot at the arrow's centre and keep their end state through fillAfter.
        // Down turns from 0 to -180 degrees over 180 ms; up turns from -180 back to 0 at once.
        rotateDownAnim = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnim.setDuration(rotateDuration);
        rotateDownAnim.setFillAfter(true);

        rotateUpAnim = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnim.setDuration(0);
        rotateUpAnim.setFillAfter(true);
    }

    private Animation rotateUpAnim;//向上旋转
    private Animation rotateDownAnim;//向下旋转

    /**
     * 普通状态
     * 箭头显示，正在加载进度圈和成功提示图片都隐藏
     */
    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);

        //箭头动画 下->上
        arrowImage.startAnimation(rotateUpAnim);

        hintText.setText("上拉加载更多……");
        show(true);
    }

    /**
     * 正在加载,进度圈出现 箭头隐藏
     */
    @Override
    public void onStateRefreshing() {
        // Drops the kept rotation before the arrow is hidden.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        successImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(R.string.list_footer_loading);
        show(true);
    }

    /**
     * 进度圈，箭头都消失，提示成功或者失败
     * @param success success
     */
    @Override
    public void onStateFinish(boolean success) {
        // successImage is made visible only on success. On failure it keeps its earlier
        // visibility, GONE if onStateRefreshing ran before.
        if (success) {
            hintText.setText(R.string.listview_footer_hint_success);
            successImage.setVisibility(View.VISIBLE);
        } else {
            hintText.setText(R.string.listview_footer_hint_fail);
        }
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
    }

    /**
     * 隐藏箭头，隐藏进度圈，隐藏成功提示图片
     */
    @Override
    public void onStateComplete() {
        hintText.setText(R.string.listview_footer_hint_complete);
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        successImage.setVisibility(View.GONE);
    }

    /**
     * 当前是否显示
     */
    private boolean showing = true;

    /**
     * 显示或者隐藏
     *
     * @param show show
     */
    @Override
    public void show(boolean show) {
        // showing starts true, so a first show(true) changes nothing.
        if (show == showing) return;
        showing = show;
        // LayoutParams resolves to LinearLayout.LayoutParams through the superclass, so the
        // content view's parent must supply that type for the cast to hold.
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        contentLayout.setLayoutParams(lp);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {

    }

    @Override
    public void onReleaseToLoadMore() {

    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // Measured height, which is 0 until the view has been measured.
        return getMeasuredHeight();
    }


}
