/*
 * WebView set up with JavaScript, DOM storage, database, file access and an app cache under the
 * storage path, that keeps all link navigation inside itself. It reports its vertical scroll
 * position to an optional ScrollListener. Each touch reports the current position. When the finger
 * lifts, a Handler polls getScrollY until it stops changing, so movement that continues after
 * release is reported too.
 */
package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.FileUtils;

public class BaseWebView extends WebView {
	private ScrollListener scrollListener;

	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
	};
	
	private WebViewClient viewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	};

	// Keeps polling the scroll position until it stops changing
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each poll compares against the last stored position and schedules another check 5 ms
			// later only while it changes. Example: stored 300, then polls read 340 and 340; the
			// first stores 340 and reschedules, the second stops, and both report 340.
			int scrollY = BaseWebView.this.getScrollY();
			if (BaseWebView.this.scrollY != scrollY) {
				BaseWebView.this.scrollY = scrollY;
				handler.sendMessageDelayed(
						handler.obtainMessage(), 5);
			}
			if (scrollListener != null) {
				scrollListener.onScroll(scrollY);
			}
		}
	};

	/**
	 * Last position seen, written by onTouchEvent and by the polling handler.
	 */
	private int scrollY;

	public BaseWebView(Context context) {
		this(context, null);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Taking focus at construction lets the page receive key input, such as typing into form
		// fields.
		requestFocus();

		WebSettings settings = this.getSettings();
		settings.setBuiltInZoomControls(false); // 关闭缩放控件
		settings.setJavaScriptEnabled(true); // 设置js可用
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
		settings.setLoadsImagesAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCachePath(FileUtils.getStoragePath()
				+ "obrano/cache/web");
		settings.setAppCacheEnabled(true);
		settings.setBlockNetworkImage(false);
		// Mixed content mode exists only from Lollipop, so older releases skip this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		setWebChromeClient(chromeClient);
		setWebViewClient(viewClient);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The stored position is updated here only when a listener is set.
		if (scrollListener != null) {
			scrollY = getScrollY();
			scrollListener.onScroll(scrollY);
		}
		// Only finger lift starts polling, 20 ms later; other touch actions just report the
		// current position.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			handler.sendMessageDelayed(
					handler.obtainMessage(), 20);
		}
		return super.onTouchEvent(event);
	}

	public interface ScrollListener {
		public void onScroll(int scrollY);
	}

	public void setOnScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

}
