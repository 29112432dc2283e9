// Stand-in for Transferee's com.hitomi.tilibrary.loader.ImageLoader (Hitomis/transferee, JitPack only):
// the interface through which the viewer fetches the source image file.
package com.hitomi.tilibrary.loader;

import java.io.File;

public interface ImageLoader {
    /** Status code: loading the source image failed. */
    int STATUS_DISPLAY_FAILED = 0;
    /** Status code: the source image was loaded. */
    int STATUS_DISPLAY_SUCCESS = 1;

    /** Loads the source image of imageUrl to a local file and reports it through callback. */
    void loadSource(String imageUrl, SourceCallback callback);

    /** The cached file of url, or null when it has not been fetched. */
    File getCache(String url);

    File getCacheDir();

    /** Clears the loader's memory and disk cache. */
    void clearCache();

    interface SourceCallback {
        void onStart();

        void onProgress(int progress);

        void onDelivered(int status, File source);
    }
}
