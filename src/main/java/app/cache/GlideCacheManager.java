/*
 * Adapts Glide to the ImageLoader contract. loadSource starts a Glide download for a key and
 * reports the result to the caller's SourceCallback. getCache looks for a URL's file name in the
 * cache folder. clearCache wipes Glide's memory and disk caches and deletes that folder. Pending
 * callbacks are shared through the callbacks map, keyed by the same string that Glide receives as
 * the download model.
 */
package app.cache;

import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.HashMap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.util.Util;
import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Implements Transferee's ImageLoader on top of Glide, keeping files in a "TransGlide" folder
 * under the app cache directory and tracking pending fetch listeners by cache key.
 */
public final class GlideCacheManager
		implements ImageLoader {
	public Context context;
	/**
	 * Raw map from cache key to its pending SourceCallback; a second loadSource with the same key
	 * replaces the earlier entry.
	 */
	public HashMap callbacks;


	public GlideCacheManager( Context context1) {
		context = context1;
		callbacks = new HashMap();
	}


	/**
	 * 清空当前应用缓存。
	 */
	@Override
	public final void clearCache() {
		Glide glideRef = Glide.get(context);
		// Must run on the main thread: memory is cleared here and the disk work goes to a new
		// thread, while a call from any other thread throws instead.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			glideRef.clearMemory();
			(new Thread(
					new Runnable() {
						@Override
						public final void run() {
							Glide glideCache = Glide.get(context);
							// This check passes because run executes on the freshly started
							// thread, not on the main one.
							if (Util.isOnBackgroundThread()) {
								glideCache.clearDiskCache();
								File cacheDir = getCacheDir();
								if (cacheDir.isDirectory()) {
									FileUtils.delete(cacheDir);
								} else if (cacheDir.exists() && cacheDir.isFile()) {
									cacheDir.delete();
								}

							} else {
								throw new IllegalArgumentException("You must call this method on a background thread");
							}
						}
					}
			)).start();
		} else {
			throw new IllegalArgumentException("You must call this method on the main thread");
		}
	}

	/**
	 * 获取当前应用缓存文件路径。
	 */
	@Override
	public final File getCacheDir() {
		File cacheDir = new File(context.getCacheDir(), "TransGlide");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}


	/**
	 * 根据cacheKey缓存文件至缓存目录。
	 */
	@Override
	public final void loadSource(final String cacheKey, final ImageLoader.SourceCallback listener) {
		// The listener is registered before the download starts, so the failure path can find it
		// by key.
		callbacks.put(cacheKey, listener);
		listener.onStart();
		final String cacheFileKey = cacheKey;
		Glide.with(context).download(cacheKey)
				.listener(
						new RequestListener<File>
								() {
							@Override
							public final boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
								ImageLoader.SourceCallback listener = (ImageLoader.SourceCallback) callbacks.get(cacheFileKey);
								if (listener != null) {
									// Status 0 with a null file reports failure, and the entry is
									// removed whether or not a listener was found.
									listener.onDelivered(0, null);
								}
								callbacks.remove(cacheFileKey);
								return false;
							}

							@Override
							public final boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
								File cacheFile = (File) resource;
								// Success notifies the listener captured by this call rather than
								// the map entry, so it is reached even if another call replaced
								// the entry.
								ImageLoader.SourceCallback fileCacheManagerFetchFileListener = listener;
								if (fileCacheManagerFetchFileListener != null) {
									fileCacheManagerFetchFileListener.onDelivered(1, cacheFile);
								}
								callbacks.remove(cacheKey);
								return false;
							}
						}


				).preload();
	}

	@Override
	public final File getCache(final String url) {
		// The file name is the last '/'-separated segment: "img/a/b.png" gives "b.png", and since
		// split drops trailing empty strings, "img/a/" gives "a".
		File cacheFile = new File(getCacheDir(), (url.split("/"))[((url.split("/")).length - 1)]);
		return !cacheFile.exists() ? null : cacheFile;
	}


}
