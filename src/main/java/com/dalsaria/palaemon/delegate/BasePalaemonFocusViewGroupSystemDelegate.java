/*
 * Drives D-pad focus for one ViewGroup. The constructor installs a key listener and a focus-change
 * listener on the group and finds the hosting Activity's decor view, which later id lookups
 * search. On an arrow key-down, a PalaemonKeyListener, if set, gets the first chance to handle it;
 * if it returns false, left, right, up or down moves focus to a target found first by stored id
 * and then by stored View. Before focus is requested, the target is made focusable and any
 * blocking ancestor is opened. A focus ratio and a background resource are also stored and
 * returned, but not used here.
 */
package com.dalsaria.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

public class BasePalaemonFocusViewGroupSystemDelegate implements PalaemonFocusViewGroup {
    private ViewGroup mViewGroup;
    /**
     * Decor view of the hosting Activity, used as the search root for target ids; it stays null
     * when no Activity is found, and then id targets are never used.
     */
    private View mRootView;
    private PalaemonKeyListener palaemonKeyListener;
    /**
     * Target ids start as View.NO_ID, meaning no id target; they are set from XML by
     * initAttributes or by the setFocus*Id methods.
     */
    private int mLeftViewId = View.NO_ID;
    private int mUpViewId = View.NO_ID;
    private int mRightViewId = View.NO_ID;
    private int mDownViewId = View.NO_ID;
    /**
     * Direct View targets, used only when the matching id does not resolve to a view.
     */
    private View mLeftView;
    private View mRightView;
    private View mUpView;
    private View mDownView;
    /**
     * Starts at 1f and is only stored and returned by this class.
     */
    private float mRatio = 1f;
    private FocusedBgResource focusedBgResource;

    private PalaemonFocusListener mPalaemonFocusListener;

    /**
     * 构造.
     *  @param viewGroup 目标
     */
    public BasePalaemonFocusViewGroupSystemDelegate(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        // The viewGroup must be non-null, since it is used at once; this call replaces any key
        // listener already set on the group.
        mViewGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so ACTION_UP events always return false and go on
                // to normal dispatch.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Short-circuit: if the custom listener returns true, left() is
                            // skipped; otherwise left() decides whether the event is consumed. The
                            // other three arrows follow the same pattern.
                            return (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_LEFT, event)) || left();
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_RIGHT, event)) || right();
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_UP, event)) || up();
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_DOWN, event)) || down();
                        default:
                            // Non-arrow keys go only to the custom listener; with no listener set,
                            // the event is not consumed.
                            if (palaemonKeyListener != null) {
                                return palaemonKeyListener.onPalaemonKeyListener(v, event.getKeyCode(), event);
                            }
                            break;
                    }
                }
                return false;
            }
        });

        // Replaces any existing focus-change listener and forwards every change to the
        // PalaemonFocusListener, if one is set.
        mViewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPalaemonFocusListener != null) {
                    mPalaemonFocusListener.onPalaemonFocusListener(v, hasFocus);
                }
            }
        });

        //初始化 rootView
        Activity activity = getActivityFromView(mViewGroup);
        // instanceof also rejects null, so a group that is not inside an Activity keeps mRootView
        // null and can only move focus to stored View targets.
        if (activity instanceof Activity) {
            mRootView = activity.getWindow().getDecorView();
        }
    }

    public void setPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        this.palaemonKeyListener = palaemonKeyListener;
    }

    /**
     * Reads the four target ids and the ratio from the PalaemonView styleable; an attribute that
     * is absent keeps the field's current value as its default.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            mLeftViewId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, mLeftViewId);
            mRightViewId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, mRightViewId);
            mUpViewId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, mUpViewId);
            mDownViewId = typedArray.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, mDownViewId);
            mRatio = typedArray.getFloat(R.styleable.PalaemonView_pal_focus_ratio, mRatio);
            // pal_focus_dimen_ratio is read second, so it wins when both ratio attributes are set.
            mRatio = typedArray.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, mRatio);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener palaemonFocusListener) {
        mPalaemonFocusListener = palaemonFocusListener;
    }

    /**
     * 获取焦点
     */
    @Override
    public void requestPalaemonFocus() {
        if (mViewGroup != null) {
            mViewGroup.requestFocus();
        }
    }

    /**
     * 向左移动焦点
     */
    @Override
    public boolean left() {
        // Logging only; it does not affect which target is chosen.
        if (mRootView != null) {
            View view = mRootView.findViewById(mLeftViewId);
            testLog("left", mLeftView, mLeftViewId, view);
        }

        // The id target takes precedence over mLeftView whenever the id resolves under the decor
        // view; NO_ID or an id that is not found falls through to the View target.
        if (mViewGroup != null && mRootView != null && mLeftViewId != View.NO_ID && mRootView.findViewById(mLeftViewId) != null) {
            View focusLeftView = mRootView.findViewById(mLeftViewId);
            // Forcing focusable and lifting ancestor blocks lets requestFocus reach views that
            // were not focusable. The method returns true even if requestFocus itself fails.
            focusLeftView.setFocusable(true);
            unLimitBlockOfParents(focusLeftView);
            focusLeftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }

        // The fallback View is not checked against the decor view, so it can be any view the
        // caller stored.
        if (mViewGroup != null && mLeftView != null) {
            mLeftView.setFocusable(true);
            unLimitBlockOfParents(mLeftView);
            mLeftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }
        // Returning false leaves the key event unconsumed, so normal dispatch continues.
        return false;
    }

    /**
     * 向上移动焦点
     */
    @Override
    public boolean up() {
        if (mRootView != null) {
            View view = mRootView.findViewById(mUpViewId);
            testLog("up", mUpView, mUpViewId, view);
        }

        // Same order as left(): the resolved id target first, with FOCUS_UP as the direction hint.
        if (mViewGroup != null && mRootView != null && mUpViewId != View.NO_ID && mRootView.findViewById(mUpViewId) != null) {
            View focusUpView = mRootView.findViewById(mUpViewId);
            focusUpView.setFocusable(true);
            unLimitBlockOfParents(focusUpView);
            focusUpView.requestFocus(View.FOCUS_UP);
            return true;
        }

        // Reached only when mUpViewId is NO_ID or not found, or when there is no decor view.
        if (mViewGroup != null && mUpView != null) {
            mUpView.setFocusable(true);
            unLimitBlockOfParents(mUpView);
            mUpView.requestFocus(View.FOCUS_UP);
            return true;
        }

        return false;
    }

    /**
     * 向右移动焦点
     */
    @Override
    public boolean right() {
        if (mRootView != null) {
            View view = mRootView.findViewById(mRightViewId);
            testLog("right", mRightView, mRightViewId, view);
        }

        // Resolved id target first, with FOCUS_RIGHT as the direction hint.
        if (mViewGroup != null && mRootView != null && mRightViewId != View.NO_ID && mRootView.findViewById(mRightViewId) != null) {
            View focusRightView = mRootView.findViewById(mRightViewId);
            focusRightView.setFocusable(true);
            unLimitBlockOfParents(focusRightView);
            focusRightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }

        if (mViewGroup != null && mRightView != null) {
            mRightView.setFocusable(true);
            unLimitBlockOfParents(mRightView);
            mRightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }

        // No right target is available, so the key listener reports the event as not consumed.
        return false;
    }

    /**
     * 向下移动焦点
     */
    @Override
    public boolean down() {
        if (mRootView != null) {
            View view = mRootView.findViewById(mDownViewId);
            testLog("down", mDownView, mDownViewId, view);
        }

        // Resolved id target first, with FOCUS_DOWN as the direction hint.
        if (mViewGroup != null && mRootView != null && mDownViewId != View.NO_ID && mRootView.findViewById(mDownViewId) != null) {
            View focusDownView = mRootView.findViewById(mDownViewId);
            focusDownView.setFocusable(true);
            unLimitBlockOfParents(focusDownView);
            focusDownView.requestFocus(View.FOCUS_DOWN);
            return true;
        }

        if (mViewGroup != null && mDownView != null) {
            mDownView.setFocusable(true);
            unLimitBlockOfParents(mDownView);
            mDownView.requestFocus(View.FOCUS_DOWN);
            return true;
        }

        // No down target is available, so the event is left unconsumed.
        return false;
    }

    /**
     * 设置左方向焦点
     */
    @Override
    public void setFocusLeftId(int focusId) {
        // The constructor has already used mViewGroup, so this check passes for any constructed
        // instance. Setting an id does not clear mLeftView; the id still takes precedence whenever
        // it resolves.
        if (mViewGroup != null) {
            mLeftViewId = focusId;
        }
    }

    /**
     * 设置左方向焦点
     */
    @Override
    public void setFocusLeftView(View view) {
        // Stored as a fallback and reached only when the left id is NO_ID or does not resolve.
        if (mViewGroup != null) {
            mLeftView = view;
        }
    }

    /**
     * 设置右方向焦点
     */
    @Override
    public void setFocusRightId(int focusId) {
        if (mViewGroup != null) {
            mRightViewId = focusId;
        }
    }

    /**
     * 设置右方向焦点
     */
    @Override
    public void setFocusRightView(View view) {
        if (mViewGroup != null) {
            mRightView = view;
        }
    }

    /**
     * 设置上方向焦点.
     */
    @Override
    public void setFocusUpId(int focusId) {
        if (mViewGroup != null) {
            mUpViewId = focusId;
        }
    }

    /**
     * 设置上方向焦点.
     */
    @Override
    public void setFocusUpView(View view) {
        if (mViewGroup != null) {
            mUpView = view;
        }
    }

    /**
     * 设置下方向焦点id
     */
    @Override
    public void setFocusDownId(int focusId) {
        if (mViewGroup != null) {
            mDownViewId = focusId;
        }
    }

    /**
     * 设置下方向焦点
     */
    @Override
    public void setFocusDownView(View view) {
        if (mViewGroup != null) {
            mDownView = view;
        }
    }

    /**
     * 设置焦点放大倍率.
     *
     * @param ratio 倍率
     */
    @Override
    public void setOnFocusRatio(float ratio) {
        // No range check is made, so zero or negative ratios are stored as given.
        mRatio = ratio;
    }

    /**
     * 获取焦点背景资源
     */
    @Override
    public FocusedBgResource getOnFocusBgRes() {
        // Null until setOnFocusBgRes is called, because initAttributes does not set it.
        return focusedBgResource;
    }

    /**
     * 设置焦点背景资源
     */
    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        this.focusedBgResource = focusedBgResource;
    }

    /**
     * 获取焦点放大倍率.
     *
     * @return 倍率
     */
    @Override
    public float getOnFocusRatio() {
        return mRatio;
    }


    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an Activity
     * is found. Returns null once it reaches a context that is not a ContextWrapper.
     */
    private Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) { //判断context是否为activity的实例，不是，通过ContextWrapper类型把base值赋给context。(ContextWrapper为Activity的父类)
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Builds a multi-line debug dump of this delegate, the direction, the stored View and id, and
     * the view found for that id, and writes it to logcat at debug level under the tag
     * palaemon_focus.
     */
    private void testLog(String method, View actionView, int actionViewId, View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("------------------");
        sb.append("\n");
        sb.append("this: ");
        sb.append(this);
        sb.append("\n");
        sb.append("action: ");
        sb.append(method);
        sb.append("\n");
        sb.append("mViewGroup: ");
        sb.append(mViewGroup);
        sb.append("\n");
        sb.append("mRootView: ");
        sb.append(mRootView);
        sb.append("\n");
        sb.append("actionView: ");
        sb.append(actionView);
        sb.append("\n");
        sb.append("actionId: ");
        sb.append(actionViewId);
        sb.append("\n");
        sb.append("findActionViewById: ");
        sb.append(view);

        Log.d("palaemon_focus", sb.toString());
    }


    /**
     * Walks from the target itself up through its ancestors, switching each
     * FOCUS_BLOCK_DESCENDANTS group to FOCUS_AFTER_DESCENDANTS so the group does not refuse the
     * focus request. Other focusability settings are left alone, and the change stays after focus
     * moves.
     */
    private void unLimitBlockOfParents(View view) {
        while (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            // Stops at the first parent that is not a View, such as the view root above the decor
            // view, or when the view has no parent.
            if (view.getParent() != null && view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                break;
            }
        }
    }
}
