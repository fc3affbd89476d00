/*
 * Moves a view out of its parent and onto the top of the first child of the window's
 * android.R.id.content frame, then puts it back. Both moves need that content child and the
 * original parent to implement ILayoutAttachDetach, which isInstanceOfILayoutAttachDetach checks.
 * A caller saves the parent, the index and convertLayoutParams output before bringToFront, and
 * passes them to sendToBack to restore the size, margins and position.
 */
package com.dalsaria.hqplayer.scale;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ScaleUtil {

    /**
     * view置顶
     *
     * @param view 置顶的view
     */
    public static void bringToFront(View view) {
        // Returns null when the content frame has no children. The instanceof check then fails and
        // nothing is moved.
        View content = getContentFirstChild(view);
        if (content instanceof ILayoutAttachDetach) {
            ViewParent parent = view.getParent();
            // The index is read before detaching because it names the slot to clear in the old
            // parent.
            int index = ((ViewGroup) parent).indexOfChild(view);

            if (parent instanceof ILayoutAttachDetach) {
                ((ILayoutAttachDetach) parent).detachViewFromParent(index);
            }

            ((ILayoutAttachDetach) content).attachViewToParent(view,
                    ((ViewGroup) content).getChildCount(),
                    view.getLayoutParams());
        }
    }

    private static View getContentFirstChild(View view) {
        ViewGroup content = view.getRootView().findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            return content.getChildAt(0);
        }

        return null;
    }

    /**
     * view恢复到原始父容器
     */
    public static void sendToBack(View view, ViewParent parent, int oldIndex, LayoutParams oldLayoutParams) {
        View content = getContentFirstChild(view);
        if (content != null) {
            // 可能已经删除
            int index = ((ViewGroup) content).indexOfChild(view);
            // indexOfChild gives -1 when the view is no longer under content, and in that case no
            // detach is done.
            if (index >= 0) {
                ((ILayoutAttachDetach) content).detachViewFromParent(index);
            }
            if (parent instanceof ILayoutAttachDetach) {
                // The saved values are written onto the view's current params object, which is
                // then passed when reattaching at oldIndex.
                setLayoutParams(view, oldLayoutParams);
                ((ILayoutAttachDetach) parent)
                        .attachViewToParent(view,
                                oldIndex,
                                view.getLayoutParams());
            }
        }
    }

    /**
     * True only when both the content child and the view's current parent implement the interface,
     * which is what both moves rely on.
     */
    public static boolean isInstanceOfILayoutAttachDetach(View view) {
        View content = getContentFirstChild(view);
        return content instanceof ILayoutAttachDetach && view.getParent() instanceof ILayoutAttachDetach;
    }

    public static LayoutParams convertLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only width, height and the four margins are copied. The margins stay null when the
        // params are not MarginLayoutParams.
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = params.width;
        layoutParams.height = params.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.marginLeft = marginParams.leftMargin;
            layoutParams.marginTop = marginParams.topMargin;
            layoutParams.marginRight = marginParams.rightMargin;
            layoutParams.marginBottom = marginParams.bottomMargin;
        }

        return layoutParams;
    }

    public static void setLayoutParams(View view, LayoutParams layoutParams) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A null field is skipped and the current value is kept. A saved width of -1
        // (MATCH_PARENT) is applied as -1.
        if (layoutParams.width != null) {
            params.width = layoutParams.width;
        }

        if (layoutParams.height != null) {
            params.height = layoutParams.height;
        }

        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (layoutParams.marginLeft != null) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = layoutParams.marginLeft;
            }
            if (layoutParams.marginTop != null) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = layoutParams.marginTop;
            }
            if (layoutParams.marginRight != null) {
                ((ViewGroup.MarginLayoutParams) params).rightMargin = layoutParams.marginRight;
            }
            if (layoutParams.marginBottom != null) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = layoutParams.marginBottom;
            }
        }
    }


    /**
     * Integer fields let null mean "not set", and setLayoutParams leaves those values untouched.
     */
    public static class LayoutParams {
        public Integer width;

        public Integer height;

        public Integer marginLeft;

        public Integer marginTop;

        public Integer marginRight;

        public Integer marginBottom;
    }
}
