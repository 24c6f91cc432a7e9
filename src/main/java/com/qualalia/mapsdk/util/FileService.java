/*
 * downloadFile checks the URL, then lets OkHttp fetch it on a background thread and copies the
 * body to the target file in 8 KB chunks. Each callback is posted to the main thread through
 * mainHandler. onLength comes once before copying. onProgress comes after each chunk with the
 * total bytes so far. onResult comes at the end.
 */
package com.qualalia.mapsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件：在后台下载到 dir 目录，文件名为地址的 MD5 加扩展名。长度、进度和结果在主线程回调，
 * 结果 1 为成功（带文件路径），0 为失败（路径为 null）
 */
public class FileService {

	private static final OkHttpClient CLIENT = new OkHttpClient();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface ResultCallBack {
		void onResult(int type, String path);

		void onLength(int length);

		void onProgress(int progress);
	}

	public void downloadFile(String url, String dir, String ext, final ResultCallBack callBack) {
		// A null or empty URL fails at once, still through the main thread, without touching the
		// network.
		if (url == null || url.length() == 0) {
			deliverResult(callBack, 0, null);
			return;
		}
		// The name depends only on the URL, e.g. the URL's MD5 plus ".zip" for ext "zip", so
		// downloading the same URL again writes over the same file.
		final File target = new File(dir, Utils.getMd5(url) + "." + ext);
		Request request;
		try {
			// url throws IllegalArgumentException for a URL OkHttp cannot parse, which becomes a 0
			// result.
			request = new Request.Builder().url(url).build();
		} catch (IllegalArgumentException e) {
			deliverResult(callBack, 0, null);
			return;
		}
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				L.e("FileService", "download failed: " + e);
				deliverResult(callBack, 0, null);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						deliverResult(callBack, 0, null);
						return;
					}
					// contentLength is -1 when the server sends no length, so onLength can receive
					// -1.
					final int length = (int) response.body().contentLength();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onLength(length);
						}
					});
					// The directory is made before the file is opened, so a missing dir does not
					// make FileOutputStream fail.
					target.getParentFile().mkdirs();
					InputStream in = response.body().byteStream();
					OutputStream out = new FileOutputStream(target);
					try {
						byte[] buffer = new byte[8192];
						int read = 0;
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							read += len;
							// A final copy of read for the posted Runnable; each post carries the
							// total at that moment, e.g. 8192, then 16384, then the rest.
							final int progress = read;
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									callBack.onProgress(progress);
								}
							});
						}
					} finally {
						out.close();
						in.close();
					}
					deliverResult(callBack, 1, target.getAbsolutePath());
				} catch (IOException e) {
					L.e("FileService", "download failed: " + e);
					// A failed copy deletes the partial file so no half download stays under the
					// target name.
					target.delete();
					deliverResult(callBack, 0, null);
				} finally {
					response.close();
				}
			}
		});
	}

	private void deliverResult(final ResultCallBack callBack, final int type, final String path) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onResult(type, path);
			}
		});
	}
}
