/*
 * Holds the Glide options for one load and is created through Builder. The builder gathers values,
 * and build() copies every one of them into a new instance, including the url, view, placeholder
 * and error fields inherited from ImageConfig. ImageLoader then reads the instance through its
 * getters. A zero or false value means the option is off, and the cache strategy defaults to
 * CACHE_AUTOMATIC. Because each build() copies the builder's current values, changing the builder
 * afterwards does not alter a config that has already been built.
 */
package com.lab.education.util.glide.glide;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.lab.education.util.glide.ImageConfig;

/**
 * Glide options of one load; made with {@link #builder()}.
 */
public class ImageConfigImpl extends ImageConfig {

    /**
     * Disk cache strategies for {@link Builder#cacheStrategy(int)}.
     */
    public static final int CACHE_ALL = 0;
    /**
     * ImageLoader.toDiskCacheStrategy maps these values to Glide strategies; an unknown value is
     * treated as automatic.
     */
    public static final int CACHE_NONE = 1;
    public static final int CACHE_RESOURCE = 2;
    public static final int CACHE_DATA = 3;
    public static final int CACHE_AUTOMATIC = 4;

    /**
     * 0 means no fallback picture.
     */
    private int fallback;
    /**
     * When true, imageRadius is ignored.
     */
    private boolean isCircle;
    /**
     * ImageLoader blurs only for values above 0, so a negative value also means no blur.
     */
    private int blurValue;
    private boolean isCrossFade;
    /**
     * Used only when isCircle is false and the value is above 0.
     */
    private int imageRadius;
    private int cacheStrategy = CACHE_AUTOMATIC;
    /**
     * width and height are applied only when both are above 0.
     */
    private int width;
    private int height;
    /**
     * When null, no request listener is attached.
     */
    private ILoadImageSuccess loadImageSuccess;

    /**
     * Only build() calls this, so a config always reflects one builder state.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.fallback = builder.fallback;
        this.isCircle = builder.isCircle;
        this.blurValue = builder.blurValue;
        this.isCrossFade = builder.isCrossFade;
        this.imageRadius = builder.imageRadius;
        this.cacheStrategy = builder.cacheStrategy;
        this.width = builder.width;
        this.height = builder.height;
        this.loadImageSuccess = builder.loadImageSuccess;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getFallback() {
        return fallback;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ILoadImageSuccess getLoadImageSuccess() {
        return loadImageSuccess;
    }

    public static final class Builder {
        private Object url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private int fallback;
        private boolean isCircle;
        private int blurValue;
        private boolean isCrossFade;
        private int imageRadius;
        private int cacheStrategy = CACHE_AUTOMATIC;
        private int width;
        private int height;
        private ILoadImageSuccess loadImageSuccess;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * @param url a URL string or a {@link DrawableRes} id (as an Integer)
         */
        public Builder url(Object url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(@DrawableRes int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        /**
         * Shown when the model is null or empty.
         */
        public Builder fallback(@DrawableRes int fallback) {
            this.fallback = fallback;
            return this;
        }

        /**
         * True gives a circle crop and overrides imageRadius.
         */
        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        /**
         * Blur radius in pixels of the scaled-down picture, 1 to 25; 0 means no blur.
         */
        public Builder blurValue(int blurValue) {
            // BlurTransformation clamps larger values, so 40 blurs as 25.
            this.blurValue = blurValue;
            return this;
        }

        /**
         * Adds Glide's cross-fade transition to the request.
         */
        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        /**
         * Corner radius in pixels; the picture is centre-cropped first.
         */
        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        /**
         * One of the CACHE_* constants.
         */
        public Builder cacheStrategy(int cacheStrategy) {
            // Not checked here; values outside the constants fall back to automatic when the load
            // is made.
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * Width in pixels to load at; used together with {@link #setHeight(int)}.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * A height of 0 or less cancels the size override even when a width is set.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * When set, its return value decides whether Glide sets the drawable on the view.
         */
        public Builder setLoadImageSuccess(ILoadImageSuccess loadImageSuccess) {
            this.loadImageSuccess = loadImageSuccess;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
