/*
 * Full-screen swipe viewer for a list of image URLs passed in by start, with one page fragment per
 * URL from PhotoFragmentFactory. onCreate reads the URLs, start index, total count, photo type and
 * last loaded page from the intent, and product values from shared preferences. When the user
 * reaches the last loaded image before the total is reached, loadPage asks the shared
 * PhotoListTask for the next page of 10. Its callbacks append the URLs and notify the adapter, or
 * step the page counter back on failure.
 */
package com.obrano.trip.module.category.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.PhotoViewPager;
import com.obrano.trip.base.vo.PhotoUrlVO;
import com.obrano.trip.base.vo.PhotosVO;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import unnamed.PhotoFragmentFactory;
import unnamed.PhotoListTask;
import unnamed.PhotoViewerSettings;

/**
 * 图片浏览界面
 */
public class PhotoPagerActivity extends FragmentActivity {

  private static final String TAG = "ImagePagerActivity";

  public static final String KEY_STATE_POSITION = "STATE_POSITION";
  public static final String KEY_IMAGE_INDEX = "image_index";
  public static final String KEY_IMAGE_URLS = "image_urls";
  public static final String KEY_IMAGE_COUNT = "image_count";

  private PhotoViewPager viewPager;
  private TextView pageIndicator;
  private LinearLayout closeLayout;
  private ArrayList<String> imageUrlList;
  /**
   * Start position from the intent, replaced by the saved pager position after recreation.
   */
  private int currentIndex;
  /**
   * Total number of images; it feeds the indicator and stops paging once that many URLs are
   * loaded.
   */
  private int imageCount;
  private int type;
  /**
   * Last page whose URLs are in imageUrlList; it is raised before each fetch and lowered again on
   * failure.
   */
  private int currentPage;
  /**
   * True while a fetch is in flight, so the many onPageScrolled calls start only one request.
   */
  private boolean loadingPage;

  private PhotoPagerAdapter pagerAdapter;
  private SharedPreferences preferences;
  private int productId;
  private int productType;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The full-screen flags are set before setContentView.
    setFullScreen(true);
    // 初始化本地SharedPreferences
    preferences = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
    productId = preferences.getInt("productid", 0);
    productType = preferences.getInt("producttype", 0);
    currentPage = getIntent().getIntExtra("currentPage", 0);
    imageUrlList = getIntent().getStringArrayListExtra("image_urls");
    setContentView(R.layout.activity_image_pager);

    currentIndex = getIntent().getIntExtra(KEY_IMAGE_INDEX, 0);
    imageCount = getIntent().getIntExtra(KEY_IMAGE_COUNT, 0);
    type = getIntent().getIntExtra("type", 0);
    urls = getIntent().getStringArrayListExtra(KEY_IMAGE_URLS);

    viewPager = (PhotoViewPager) findViewById(R.id.pager);
    // The adapter holds the same list object as imageUrlList, so appended URLs appear once it is
    // notified.
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imageUrlList);
    viewPager.setAdapter(pagerAdapter);

    pageIndicator = (TextView) findViewById(R.id.indicator_text);
    // The indicator starts at 1. The listener is registered before setCurrentItem, so
    // onPageSelected corrects the indicator when the start index is not 0.
    String showText = getString(R.string.view_pager_indicator, 1, imageCount);
    pageIndicator.setText(showText);
    // 关闭按钮
    closeLayout = (LinearLayout) findViewById(R.id.close_layout);
    closeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int pos, float arg1, int arg2) {
        // When the last loaded URL is on screen and fewer than the total are loaded, the next page
        // of 10 is requested. Example: 10 loaded, total 25, pos 9 requests currentPage + 1. This
        // runs on every scroll callback while no page is loading.
        if (!loadingPage && imageUrlList.size() < imageCount && imageUrlList.size() - pos == 1) {
          loadingPage = true;
          currentPage++;
          loadPage(currentPage, 10);
        }
      }

      @Override
      public void onPageSelected(int pos) {
        // 更新页标
        String showText = getString(R.string.view_pager_indicator, pos+1, imageCount);
        pageIndicator.setText(showText);
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    });

    if (savedInstanceState != null) {
      currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
    }

    viewPager.setCurrentItem(currentIndex);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The pager position is saved as well. onCreate reads it back under KEY_STATE_POSITION.
    outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
  }

  ArrayList urls = new ArrayList();
  List<String> loadedUrls = new ArrayList<>();
  /**
   * 图片加载任务
   */
  private PhotoListTask requestCallback = new PhotoListTask() {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(PhotosVO photosVO) {
      loadingPage = false;
      if (getStatusCode() == successCode && photosVO != null) {
        List<PhotoUrlVO> data = photosVO.getPhotoUrlVOList();
        // loadedUrls is cleared first, so only this response's URLs are appended.
        loadedUrls.clear();
        for (PhotoUrlVO photoUrlVO : data) {
          loadedUrls.add(photoUrlVO.getImgUrl());
        }
        imageUrlList.addAll(loadedUrls);
        // setUrls passes the same list back and calls notifyDataSetChanged, so getCount grows and
        // the new images become swipeable.
        pagerAdapter.setUrls(imageUrlList);
      } else {
        // A bad status undoes the raise made before the request, so the next scroll to the end
        // asks for the same page again.
        currentPage--;
        Toast.makeText(PhotoPagerActivity.this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onRequestError(Throwable throwable, int statusCode, String errorMsg) {
      // Clearing the flag and lowering currentPage lets the next scroll to the end retry the same
      // page.
      loadingPage = false;
      currentPage--;
      super.onRequestError(throwable, statusCode, errorMsg);
    }

  };

  /**
   * Sends the stored guid, productId as data type, productType as index, the photo type, the page
   * and the size on the shared task. If setup or execute throws, the flag is cleared so a later
   * scroll can try again.
   */
  private void loadPage(int page, int pageSize) {
    try {
      requestCallback.setGuid(preferences.getString("guid", ""));
      requestCallback.setDataType(productId);
      requestCallback.setIndex(productType);
      requestCallback.setPhotoType(type);
      requestCallback.setPage(page);
      requestCallback.setLimit(pageSize);
      requestCallback.execute();
    } catch (Exception e) {
      loadingPage = false;
      e.printStackTrace();
    }
  }

  /**
   * Creates one page fragment per URL, and getCount is 0 while urls is null.
   */
  class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> urls;

    public PhotoPagerAdapter(FragmentManager fm, List<String> urls) {
      super(fm);
      this.urls = urls;
    }

    public void setUrls(List<String> urls) {
      this.urls = urls;
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return this.urls == null ? 0 : this.urls.size();
    }

    @Override
    public Fragment getItem(int position) {
      return PhotoFragmentFactory.create(urls.get(position).toString());
    }
  }


  /**
   * 设置是否全屏
   */
  private void setFullScreen(boolean isFullScreen) {
    // true sets FLAG_FULLSCREEN in the window attributes and adds FLAG_LAYOUT_NO_LIMITS; false
    // clears both flags again.
    if (isFullScreen) {
      android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.flags |= android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(lp);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else {

      android.view.WindowManager.LayoutParams attr = getWindow().getAttributes();
      attr.flags &= (~android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().setAttributes(attr);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  /**
   * 启动PhotoPagerActivity
   */
  public static void start(Context context, PhotoConfig photoConfig) {

    // Copies the config values into the extras that onCreate reads. The download, placeholder and
    // path options go into static fields instead, so they apply to page fragments created after
    // this call.
    Intent intent = new Intent(context, PhotoPagerActivity.class);
    intent.putExtra(KEY_IMAGE_URLS, PhotoConfig.listData);
    intent.putExtra(KEY_IMAGE_INDEX, PhotoConfig.position);
    intent.putExtra("currentPage", PhotoConfig.page);
    intent.putExtra(KEY_IMAGE_COUNT, PhotoConfig.count);
    intent.putExtra("type", PhotoConfig.type);
    PhotoFragmentFactory.needDownload = PhotoConfig.needDownload;
    PhotoFragmentFactory.placeHolder = PhotoConfig.placeHolder;
    PhotoViewerSettings.downloadPath = PhotoConfig.downloadPath;
    context.startActivity(intent);
  }
}
