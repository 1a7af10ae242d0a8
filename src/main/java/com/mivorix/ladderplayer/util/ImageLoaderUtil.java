/*
 * Wraps Glide so that callers can load a URL, resource or other model into an ImageView with one
 * call. Every load method follows the same two steps. It first builds RequestOptions: placeholder
 * and error drawables, plus an optional crop, corner, border or size override. It then starts
 * Glide only if isDestroy reports the Activity alive. Each method casts its Context to Activity
 * before that check, so callers must pass an Activity. getInstance returns one lazily created
 * shared object, but the constructor is also public and the class keeps no other state.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.musiceducation.R;

public class ImageLoaderUtil {
    /**
     * The shared instance, created on the first getInstance call. The methods read no instance
     * fields, so any instance behaves the same.
     */
    private static ImageLoaderUtil mImageLoader;

    public ImageLoaderUtil() {
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static ImageLoaderUtil getInstance() {
        if (mImageLoader == null) {
            synchronized (ImageLoaderUtil.class) {
                if (mImageLoader == null) {
                    mImageLoader = new ImageLoaderUtil();
                }
            }
        }
        return mImageLoader;
    }

    /**
     * Returns true when a load should be skipped: the activity is null, finishing or destroyed.
     * isDestroyed is checked only from API 17, where it first exists, so on older devices only
     * isFinishing decides. Glide refuses to start a load for a destroyed Activity, which is why
     * every load checks this first.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A String url selects this overload rather than the Object one below, so no centerCrop is
     * applied. The shared img_placeholder shows both while loading and on failure.
     */
    public void loadNormalImage(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * animate is a drawable resource id, used both while loading and on error.
     */
    public void loadNormalImage(Context context, String url, int animate, ImageView target) {
        RequestOptions options = new RequestOptions()
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * Chosen for non-String models such as a Uri, File or Integer. centerCrop fills the view;
     * white shows while loading and img_placeholder only on error.
     */
    public void loadNormalImage(Context context, Object model, ImageView target) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(model)
                    .apply(options)
                    .into(target);
        }
    }


    /**
     * Like the previous overload, but the caller's drawable replaces img_placeholder on error. The
     * white loading placeholder stays.
     */
    public void loadNormalImage(Context context, Object model, int animate, ImageView target) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(model)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * Options are left empty, so no placeholder or error drawable is set.
     */
    public void loadNormalImageNoPe(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions();
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * Takes the drawable id last and uses it as both placeholder and error drawable.
     */
    public void loadNormalImageNoPe(Context context, String url, ImageView target, int animate) {
        RequestOptions options = new RequestOptions()
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * RoundedCorners rounds all four corners by radius pixels. bitmapTransform makes it the only
     * transformation, so no centerCrop runs first.
     */
    public void loadRoundImage(Context context, String url, int animate, ImageView target, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * circleCrop crops the image to a centered circle. The caller's drawable fills in while
     * loading and on error.
     */
    public void loadCircleImage(Context context, String url, int animate, ImageView target) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    public void loadCircleImage(Context context, String url, ImageView target) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }


    /**
     * An int resource id picks this overload, so Glide loads the local drawable and crops it to a
     * circle.
     */
    public void loadCircleImage(Context context, int resourceId, ImageView target) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(resourceId)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * The only transformation is RoundCornerTransform, built from context, radius and the fixed
     * flags true, false, true, false.
     */
    public void loadSpecialRoundImage(Context context, String url, ImageView target, int radius) {
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundCornerTransform(context, radius, true, false, true, false))
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * Same transform as the overload above, with a caller-supplied placeholder and error drawable.
     */
    public void loadSpecialRoundImage(Context context, String url, int animate, ImageView target, int radius) {
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundCornerTransform(context, radius, true, false, true, false))
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * Rounds all corners by radius, with the shared img_placeholder for loading and error.
     */
    public void loadRoundImage(Context context, String url, ImageView target, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * Rounded corners with no placeholder or error drawable.
     */
    public void loadRoundImageNo(Context context, String url, ImageView target, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * BoraderTransform receives borderColor first and borderWidth second, the reverse of this
     * method's parameter order.
     */
    public void loadImageWithBorader(Context context, String url, int animate, ImageView target, int borderWidth, int borderColor) {
        RequestOptions options = RequestOptions.bitmapTransform(new BoraderTransform(borderColor, borderWidth))
                .placeholder(animate)
                .error(animate);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    public void loadImageWithBorader(Context context, String url, ImageView target, int borderWidth, int borderColor) {
        RequestOptions options = RequestOptions.bitmapTransform(new BoraderTransform(borderColor, borderWidth))
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * override asks Glide to decode at width by height pixels instead of the ImageView's measured
     * size. No placeholder is set.
     */
    public void loadSpecialSize(Context context, String url, ImageView target, int width, int height) {
        RequestOptions options = new RequestOptions()
                .override(width, height);
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
}
