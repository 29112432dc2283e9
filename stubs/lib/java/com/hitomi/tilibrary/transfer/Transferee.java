// Stand-in for Transferee's com.hitomi.tilibrary.transfer.Transferee (Hitomis/transferee, JitPack only):
// a full-screen image viewer over the current activity. show() opens the images of the applied
// TransferConfig at its current index; pages swipe sideways, a tap or the back key closes it.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import java.io.File;
import java.util.List;

public class Transferee {
    /** Folder of the library's video cache under the app cache directory; clear() removes it. */
    private static final String VIDEO_CACHE_DIR = "TransExo";

    private final Context context;
    private TransferConfig transConfig;
    private OnTransfereeStateChangeListener transListener;
    private Dialog transDialog;
    private boolean shown;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    /** Takes the config for the next show(); ignored while the viewer is open. */
    public Transferee apply(TransferConfig config) {
        if (!shown) {
            if (config.isSourceEmpty())
                throw new IllegalArgumentException("The parameter sourceUrlList or sourceUriList  can't be empty");
            List<String> urls = config.getSourceUrlList();
            config.setNowThumbnailIndex(Math.min(Math.max(config.getNowThumbnailIndex(), 0), urls.size() - 1));
            if (config.getProgressIndicator() == null) config.setProgressIndicator(new ProgressPieIndicator());
            if (config.getIndexIndicator() == null) config.setIndexIndicator(new NumberIndexIndicator());
            transConfig = config;
        }
        return this;
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        if (shown || transConfig == null) return;
        createDialog().show();
        shown = true;
        if (transListener != null) transListener.onShow();
    }

    public void show(OnTransfereeStateChangeListener listener) {
        transListener = listener;
        show();
    }

    /** Closes the viewer; the state listener hears onDismiss. */
    public void dismiss() {
        if (shown && transDialog != null) transDialog.dismiss();
    }

    /** The cached source file of imageUri, or null. */
    public File getImageFile(String imageUri) {
        ImageLoader loader = transConfig == null ? null : transConfig.getImageLoader();
        return loader == null ? null : loader.getCache(imageUri);
    }

    /** Clears the image loader's cache and, while the viewer is closed, the video cache folder. */
    public void clear() {
        if (transConfig != null && transConfig.getImageLoader() != null) {
            transConfig.getImageLoader().clearCache();
        }
        File cacheDir = new File(context.getCacheDir(), VIDEO_CACHE_DIR);
        if (cacheDir.exists() && !shown) {
            deleteDir(cacheDir);
        }
    }

    /** Closes the viewer without telling the listener, for the owner's onDestroy. */
    public void destroy() {
        if (transDialog != null) {
            transDialog.setOnDismissListener(null);
            if (transDialog.isShowing()) transDialog.dismiss();
            transDialog = null;
        }
        if (transConfig != null) transConfig.getIndexIndicator().onRemove();
        shown = false;
    }

    public void setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        transListener = listener;
    }

    private Dialog createDialog() {
        final TransferConfig config = transConfig;
        final List<String> urls = config.getSourceUrlList();
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.getBackgroundColor());
        final ViewPager viewPager = new ViewPager(context);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                config.getProgressIndicator().attach(position, page);
                container.addView(page);
                bindPage(config, imageView, urls.get(position), position);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                config.getProgressIndicator().hideView(position);
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(config.getNowThumbnailIndex(), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                config.setNowThumbnailIndex(position);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final IIndexIndicator indexIndicator = config.getIndexIndicator();
        indexIndicator.attach(root);
        indexIndicator.onShow(viewPager);

        // The viewer appears and disappears at once in this stub, with no drag-down to close,
        // unlike Transferee, which animates each image from its thumbnail on opening and back to
        // it on closing.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                indexIndicator.onHide();
                indexIndicator.onRemove();
                transDialog = null;
                shown = false;
                if (transListener != null) transListener.onDismiss();
            }
        });
        transDialog = dialog;
        return dialog;
    }

    /** Loads one page: through the config's ImageLoader to a file, or straight through Glide without one. */
    private void bindPage(final TransferConfig config, final ImageView imageView, final String url, final int position) {
        final IProgressIndicator progress = config.getProgressIndicator();
        final Drawable placeholder = thumbnailOf(config, position);
        imageView.setImageDrawable(placeholder);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Transferee.OnTransfereeLongClickListener listener = config.getLongClickListener();
                if (listener == null) return false;
                listener.onLongClick(imageView, url, position);
                return true;
            }
        });
        ImageLoader loader = config.getImageLoader();
        if (loader == null) {
            progress.onStart(position);
            display(config, Glide.with(context).load(url), imageView, placeholder, progress, position);
            return;
        }
        File cache = loader.getCache(url);
        if (cache != null) {
            display(config, Glide.with(context).load(cache), imageView, placeholder, progress, position);
            return;
        }
        loader.loadSource(url, new ImageLoader.SourceCallback() {
            @Override
            public void onStart() {
                progress.onStart(position);
            }

            @Override
            public void onProgress(int value) {
                progress.onProgress(position, value);
            }

            @Override
            public void onDelivered(int status, File source) {
                if (status == ImageLoader.STATUS_DISPLAY_SUCCESS && source != null) {
                    display(config, Glide.with(context).load(source), imageView, placeholder, progress, position);
                } else {
                    progress.onFinish(position);
                    if (config.getErrorPlaceHolder() != 0) imageView.setImageResource(config.getErrorPlaceHolder());
                }
            }
        });
    }

    private void display(TransferConfig config, RequestBuilder<Drawable> request, ImageView imageView,
                         Drawable placeholder, final IProgressIndicator progress, final int position) {
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        } else if (config.getMissPlaceHolder() != 0) {
            request = request.placeholder(config.getMissPlaceHolder());
        }
        if (config.getErrorPlaceHolder() != 0) request = request.error(config.getErrorPlaceHolder());
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.onFinish(position);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.onFinish(position);
                return false;
            }
        }).into(imageView);
    }

    /** The thumbnail the bound list or image view shows for position, if it is on screen. */
    private Drawable thumbnailOf(TransferConfig config, int position) {
        ImageView thumb = null;
        RecyclerView recyclerView = config.getRecyclerView();
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            View item = recyclerView.getLayoutManager().findViewByPosition(position + config.getHeaderSize());
            View image = item == null ? null : item.findViewById(config.getImageId());
            if (image instanceof ImageView) thumb = (ImageView) image;
        } else if (config.getImageView() != null && position == 0) {
            thumb = config.getImageView();
        }
        Drawable drawable = thumb == null ? null : thumb.getDrawable();
        return drawable == null || drawable.getConstantState() == null ? drawable
                : drawable.getConstantState().newDrawable().mutate();
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) deleteDir(file);
                else file.delete();
            }
        }
        dir.delete();
    }

    /**
     * Told when the viewer opens (onShow) and closes (onDismiss).
     */
    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, String imageUri, int pos);
    }
}
