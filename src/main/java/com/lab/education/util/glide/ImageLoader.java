/*
 * Turns an ImageConfigImpl into one Glide request and starts it on the config's image view.
 * loadImage returns early when the context, config or view is missing, or when the activity is
 * finishing or destroyed. Otherwise it builds RequestOptions from the placeholder, error and
 * fallback pictures, the size and the cache constant. It adds the bitmap transformations in a
 * fixed order, picks the load overload that matches the model, and adds an optional cross-fade and
 * success listener before calling into(). The one shared instance comes from getInstance and keeps
 * no state between loads.
 */
package com.lab.education.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lab.education.util.glide.glide.BlurTransformation;
import com.lab.education.util.glide.glide.ImageConfigImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pictures into image views through Glide, as an {@link ImageConfigImpl} describes.
 */
public class ImageLoader {

    /**
     * Volatile, so a thread that reads instance outside the lock sees a fully built object.
     */
    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without loading anything when context, config or its view is null; otherwise Glide
     * runs the load asynchronously and fills the view later.
     */
    public void loadImage(Context context, ImageConfigImpl config) {
        if (context == null || config == null) {
            return;
        }
        ImageView imageView = config.getImageView();
        if (imageView == null) {
            return;
        }
        // Glide refuses loads for an activity that is already gone.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        // Each RequestOptions call returns the options to keep using, so the result is reassigned
        // at every step.
        RequestOptions options = new RequestOptions().diskCacheStrategy(toDiskCacheStrategy(config.getCacheStrategy()));
        // 0 means not set, because Android never hands out 0 as a resource id.
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.getFallback() != 0) {
            options = options.fallback(config.getFallback());
        }
        // The size is overridden only when both sides are given; for example 300x0 leaves Glide to
        // size the load itself.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        // Order matters: the blur runs on the whole bitmap first, and any crop then shapes the
        // blurred result.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (config.getBlurValue() > 0) {
            transformations.add(new BlurTransformation(config.getBlurValue()));
        }
        // A circle wins over a corner radius, so with isCircle true a radius of 16 is ignored.
        if (config.isCircle()) {
            transformations.add(new CircleCrop());
        } else if (config.getImageRadius() > 0) {
            // CenterCrop comes before RoundedCorners, so the corners are rounded on the bitmap
            // after it has been cropped.
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCorners(config.getImageRadius()));
        }
        // An empty list leaves the options untouched; otherwise Glide applies the transformations
        // in list order.
        if (!transformations.isEmpty()) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] array = transformations.toArray(new Transformation[0]);
            options = options.transforms(array);
        }

        // An Integer goes to Glide's overload for drawable resource ids; a String or any other
        // model goes to load(Object).
        Object url = config.getUrl();
        RequestBuilder<Drawable> request = url instanceof Integer
                ? Glide.with(context).load((Integer) url)
                : Glide.with(context).load(url);
        request = request.apply(options);
        if (config.isCrossFade()) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        final ImageConfig.ILoadImageSuccess success = config.getLoadImageSuccess();
        if (success != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on and show the error picture.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The callback's answer is passed back; true keeps Glide from setting the
                    // drawable on the view.
                    return success.onSuccess(resource, model);
                }
            });
        }
        request.into(imageView);
    }

    /**
     * CACHE_AUTOMATIC and any value outside 0 to 3, for example 9, map to AUTOMATIC.
     */
    private static DiskCacheStrategy toDiskCacheStrategy(int cacheStrategy) {
        switch (cacheStrategy) {
            case ImageConfigImpl.CACHE_ALL:
                return DiskCacheStrategy.ALL;
            case ImageConfigImpl.CACHE_NONE:
                return DiskCacheStrategy.NONE;
            case ImageConfigImpl.CACHE_RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case ImageConfigImpl.CACHE_DATA:
                return DiskCacheStrategy.DATA;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
