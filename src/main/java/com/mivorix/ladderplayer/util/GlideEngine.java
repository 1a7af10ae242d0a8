/*
 * Implements PictureSelector's ImageEngine with Glide, handing out one shared instance through
 * createGlideEngine. Plain, folder, grid and GIF loads each go straight into the given ImageView,
 * with thumbnails decoded at a fixed square size and center-cropped. The preview load decodes a
 * Bitmap and, once it arrives, shows exactly one of two views: the subsampling view for images
 * MediaUtils judges long, the ImageView otherwise. The optional callback is told to show loading
 * when the request starts and to hide it on failure or on delivery; the four-argument preview
 * overload passes no callback.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done by Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created when the class loads; with the private constructor and no fields, every caller gets
     * this same stateless object.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: a long image goes to the subsampling view, any other into the ImageView. */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is needed so setResource receives a Bitmap whose width and height can be
        // measured; building the target on imageView ties the request to that view.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // super keeps the target's default placeholder handling before the loading
                // indicator is shown.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (callback != null) {
                    // Loading is hidden before the null check, so even a null resource clears the
                    // indicator.
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // Both visibilities are set from this one test, so a reused pair of views switches
                // back; a long image followed by a normal one hides the subsampling view again.
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // The already decoded bitmap is handed over as a cached bitmap, so the
                    // subsampling view displays it without decoding the URL a second time.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180 by 180 pixels and grid cells (below) at 200 by 200, so
        // large photos are not loaded at full size for small thumbnails.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Passing null works because every callback use in the full overload is null-checked.
        loadImage(context, url, imageView, longImageView, null);
    }
}
