package app.cache;

import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.e_2;
import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import java.io.File;
import java.util.HashMap;

import target.DownloadTarget;

import util.MemoryLruCache;
import util.ThreadUtil;

/**
 * Implements the loader's cache callback on top of Glide, keeping files in a "TransGlide" folder
 * under the app cache directory and tracking pending fetch listeners by cache key.
 */
public final class GlideCacheManager
		implements loader.CacheCallback {
	public Context context;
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
		b_2 glideRef = b_2.b(context);
		// The memory cache is trimmed here on the main thread, while disk clearing runs on a new
		// thread. Calling from any other thread throws IllegalArgumentException.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			((MemoryLruCache) glideRef.c).trimToSize(0L);
			glideRef.b.b();
			glideRef.f.b();
			(new Thread(
					new Runnable() {
						@Override
						public final void run() {
							b_2 glideCache = b_2.b(context);
							if (ThreadUtil.isOnBackgroundThread()) {
								glideCache.a.f.a().clear();
								// getCacheDir recreates the folder if it is missing, so the
								// directory branch is the usual one.
								File cacheDir = getCacheDir();
								if (cacheDir.isDirectory()) {
									e_2.a(cacheDir);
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
	public final void fetchFile(final String cacheKey, final loader.CacheCallback.Listener listener) {
		// A second fetch with the same key replaces the stored listener. Failure is reported
		// through this map, so only the latest listener hears it, while success goes to the
		// listener captured by each call.
		callbacks.put(cacheKey, listener);
		listener.onStart();
		final String cacheFileKey = cacheKey;
		l_2 glideCache = b_2.e(context);
		final k_2 fileCache = new k_2(glideCache.a, glideCache, File.class, glideCache.b)
				.w(l_2.l)
				.C(cacheKey)
				.B(
						new load.LoadListener<File>
								() {
							@Override
							public final void onFailed() {
								loader.CacheCallback.Listener listener = (loader.CacheCallback.Listener) callbacks.get(cacheFileKey);
								if (listener != null) {
									// A null file with code 0 means failure; success passes the
									// file with code 1.
									listener.onResult(null, 0);
								}
								callbacks.remove(cacheFileKey);
							}

							@Override
							public final void onReady(Object resource) {
								File cacheFile = (File) resource;
								loader.CacheCallback.Listener fileCacheManagerFetchFileListener = listener;
								if (fileCacheManagerFetchFileListener != null) {
									fileCacheManagerFetchFileListener.onResult(cacheFile, 1);
								}
								callbacks.remove(cacheKey);
							}
						}


				);
		fileCache.A(new DownloadTarget<File>(fileCache.B), fileCache);
	}

	@Override
	public final File getCachedFile(final String url) {
		File cacheFile = new File(getCacheDir(), (url.split("/"))[((url.split("/")).length - 1)]);
		return !cacheFile.exists() ? null : cacheFile;
	}


}
