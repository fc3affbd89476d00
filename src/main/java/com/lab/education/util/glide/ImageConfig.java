package com.lab.education.util.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * What to load and where: the model (a URL string or a drawable resource id), the target view
 * and the pictures shown while loading and on failure.
 */
public abstract class ImageConfig {

    protected Object url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public Object getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    /**
     * Told when the picture is ready, before it is set on the view.
     */
    public interface ILoadImageSuccess {
        /**
         * @return true when the callee has used the drawable itself, so it is not set on the view
         */
        boolean onSuccess(Drawable drawable, Object model);
    }
}
