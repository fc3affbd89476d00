// Stand-in for the gonzalez GonTextViewDelegate: GonViewDelegate plus text size and compound drawables in design pixels.
package com.dalsaria.gonzalez.delegate;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;

/**
 * The text members act only when the view is a TextView.
 */
public class GonTextViewDelegate extends GonViewDelegate {

    public GonTextViewDelegate(View view) {
        super(view);
    }

    @Override
    void readAttributes(GonAttributes a) {
        int textSize = a.getInt("gon_textSize", UNSET);
        if (textSize != UNSET) {
            setGonTextSize(textSize);
        }
    }

    /** Text is scaled by the smaller of the two screen ratios, so it fits both ways. */
    public void setGonTextSize(int gonTextSize) {
        if (view instanceof TextView) {
            GonScreenAdapter adapter = GonScreenAdapter.getInstance();
            float ratio = Math.min(adapter.getScreenWidth() / (float) adapter.getDefaultWidth(),
                    adapter.getScreenHeight() / (float) adapter.getDefaultHeight());
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, gonTextSize * ratio);
        }
    }

    /** Sets (or, with null, clears) the left drawable at w x h, padding px from the text. */
    public void setGonDrawableLeft(Drawable drawable, int padding, int width, int height) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            GonScreenAdapter adapter = GonScreenAdapter.getInstance();
            setBounds(drawable, width, height);
            textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
            textView.setCompoundDrawablePadding(adapter.scaleX(padding));
        }
    }

    /** Sets (or, with null, clears) the top drawable at w x h, padding px above the text. */
    public void setGonDrawableTop(Drawable drawable, int padding, int width, int height) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            GonScreenAdapter adapter = GonScreenAdapter.getInstance();
            setBounds(drawable, width, height);
            textView.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
            textView.setCompoundDrawablePadding(adapter.scaleY(padding));
        }
    }

    private static void setBounds(Drawable drawable, int width, int height) {
        if (drawable != null) {
            GonScreenAdapter adapter = GonScreenAdapter.getInstance();
            drawable.setBounds(0, 0, adapter.scaleX(width), adapter.scaleY(height));
        }
    }
}
