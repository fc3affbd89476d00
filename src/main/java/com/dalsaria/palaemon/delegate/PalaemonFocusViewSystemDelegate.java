/*
 * Routes D-pad focus from one ordinary View to explicitly chosen neighbours. The constructor
 * installs a key listener and a focus-change listener on the view. It also records the hosting
 * Activity's decor view, which later serves to find neighbours by id anywhere in the window.
 * Key-down events are throttled, offered to an optional key listener, and then sent to left(),
 * up(), right() or down(). Each of these moves focus to the configured neighbour after clearing
 * blocked focus on its ancestors. Neighbours come from layout attributes through initAttributes()
 * or from the setters, and a resolvable resource id is preferred over a View reference.
 */
package com.dalsaria.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * 系统自带控件相关的焦点框托代理类
 */
public class PalaemonFocusViewSystemDelegate implements PalaemonFocusView {
    private View mView;
    /**
     * Decor view of the hosting Activity. It is null when the context chain has no Activity, and
     * then only View-reference neighbours can be reached.
     */
    private View mRootView;
    /**
     * -1 means no id is set; initAttributes keeps the current value when an attribute is absent.
     */
    private int mLeftViewId = -1;
    private int mUpViewId = -1;
    private int mRightViewId = -1;
    private int mDownViewId = -1;
    /**
     * Direct neighbour references, used only when the matching id is unset or not found in the
     * window.
     */
    private View mLeftView;
    private View mUpView;
    private View mRightView;
    private View mDownView;

    private float mRatio = 1.0f;
    private PalaemonFocusListener mPalaemonFocusListener;
    private PalaemonKeyListener mPalaemonKeyListener;
    private FocusedBgResource focusedBgResource;
    /**
     * Time of the last accepted key-down in milliseconds, compared against interactKeyDuration for
     * throttling.
     */
    private long lastDownTime;
    private int interactKeyDuration;

    public PalaemonFocusViewSystemDelegate(View view) {
        this.mView = view;
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.d("PalaemonFocusViewSystem", "keyEvent.getKeyCode():" + view + ":" + keyEvent.getKeyCode() + ":" + keyEvent.getAction());
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    long curDownTime = System.currentTimeMillis();

                    // Throttle: a key-down within interactKeyDuration ms of the last accepted one
                    // is swallowed and does not reset the clock. With 300, presses at 1000 and
                    // 1200 give one move, and a press at 1350 is accepted because 350 >= 300. At
                    // the default 0, no press is swallowed.
                    if (curDownTime - lastDownTime < interactKeyDuration) {
                        return true;
                    } else {
                        lastDownTime = curDownTime;
                    }
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // A key listener returning true consumes the press, and up() is never
                            // called. Otherwise up() decides, and a false result lets the system
                            // handle the key. The other three arrows follow the same rule.
                            if ((mPalaemonKeyListener != null ?
                                    !mPalaemonKeyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_UP, keyEvent) : true) &&
                                    !up()) {
                                return false;
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if ((mPalaemonKeyListener != null ?
                                    !mPalaemonKeyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_DOWN, keyEvent) : true) &&
                                    !down()) {
                                return false;
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if ((mPalaemonKeyListener != null ?
                                    !mPalaemonKeyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent) : true) &&
                                    !right()) {
                                return false;
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if ((mPalaemonKeyListener != null ?
                                    !mPalaemonKeyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_LEFT, keyEvent) : true) &&
                                    !left()) {
                                return false;
                            }
                            return true;
                        default:
                            // Non-arrow keys reach only the key listener; without one they go
                            // unhandled.
                            if (mPalaemonKeyListener != null) {
                                return mPalaemonKeyListener.onPalaemonKeyListener(view, keyEvent.getKeyCode(), keyEvent);
                            }
                            break;
                    }
                }
                // Key-up events and unhandled keys fall through here, so the framework processes
                // them.
                return false;
            }
        });

        // The listener field is read at each change, so a listener set after construction still
        // receives events.
        mView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mPalaemonFocusListener != null) {
                    mPalaemonFocusListener.onPalaemonFocusListener(view, hasFocus);
                }
            }
        });
        // mRootView is resolved only here, once, in the constructor.
        Activity activity = getActivityFromView(view);
        if (activity instanceof Activity) {
            mRootView = activity.getWindow().getDecorView();
        }
    }


    /**
     * Attribute values replace the current fields only when present. pal_focus_dimen_ratio is read
     * after pal_focus_ratio, so when both appear the dimen ratio wins. recycle() runs in finally,
     * so the TypedArray is released even if a read throws.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);

        try {
            mLeftViewId = attributes.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, mLeftViewId);

            mRightViewId = attributes.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, mRightViewId);

            mUpViewId = attributes.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, mUpViewId);

            mDownViewId = attributes.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, mDownViewId);

            mRatio = attributes.getFloat(R.styleable.PalaemonView_pal_focus_ratio, mRatio);
            mRatio = attributes.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, mRatio);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Minimum gap in milliseconds between accepted key-down events; 0, the default, disables
     * throttling.
     */
    public void setInteractKeyDuration(int interactKeyDuration) {
        this.interactKeyDuration = interactKeyDuration;
    }

    @Override
    public void requestPalaemonFocus() {
        // The view is made focusable and its blocking ancestors are cleared first, because
        // requestFocus fails on a view that isn't focusable or sits under FOCUS_BLOCK_DESCENDANTS.
        if (mView != null) {
            unLimitBlockOfParents(mView);
            mView.setFocusable(true);
            mView.requestFocus();
        }
    }

    /**
     * 获取View所在的Activity
     *
     * @param view
     */
    private Activity getActivityFromView(View view) {
        // Unwraps ContextWrapper layers until an Activity appears, and returns null when the chain
        // ends without one.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Debug output, written on every direction call when a root view exists.
     */
    private void testLog(String action, View v, int viewId, View view1) {
        Log.d("palaemon_focus", getClass().getName() + "------------------" + "\nthis: " + this + "\naction: " + action + "\nmView: " + mView + "\nmRootView: " + mRootView + "\nactionView: " + v + "\nactionId: " + viewId + "\nfindActionViewById: " + view1);
    }

    /**
     * 修改focusDescendant
     *
     * @param view
     */
    private void unLimitBlockOfParents(View view) {
        // Walks from the view up the hierarchy, switching any FOCUS_BLOCK_DESCENDANTS ancestor to
        // FOCUS_AFTER_DESCENDANTS so focus can reach the view. Other focusability settings are
        // left alone. The loop ends at the first parent that is not a View.
        View v = view;
        while (true) {
            if (v != null) {

                if (v instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) v;
                    if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }

                }
                if (v.getParent() == null) {
                    break;
                } else if (v.getParent() instanceof View) {
                    v = (View) v.getParent();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public boolean left() {
        if (mRootView != null) {
            testLog("left", mLeftView, mLeftViewId, mRootView.findViewById(mLeftViewId));
        }
        // The id is looked up across the whole window, not only near mView, and it wins over
        // mLeftView when it resolves. The target is made focusable and unblocked before
        // requestFocus. True is returned once a target exists, whatever requestFocus reports.
        if (mView != null && mRootView != null && mLeftViewId != -1 && mRootView.findViewById(mLeftViewId) != null) {
            View view = mRootView.findViewById(mLeftViewId);
            view.setFocusable(true);
            unLimitBlockOfParents(view);
            view.requestFocus(View.FOCUS_LEFT);
            view.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        } else if (mView != null && mLeftView != null) {
            mLeftView.setFocusable(true);
            unLimitBlockOfParents(mLeftView);
            mLeftView.requestFocus(View.FOCUS_LEFT);
            mLeftView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        } else {
            // No target: false tells the key listener the press was not handled.
            return false;
        }
    }

    @Override
    public boolean up() {
        if (mRootView != null) {
            testLog("up", mUpView, mUpViewId, mRootView.findViewById(mUpViewId));
        }
        // Same order as left(): the id in the window first, then mUpView, otherwise false.
        if (mView != null && mRootView != null && mUpViewId != -1 && mRootView.findViewById(mUpViewId) != null) {
            View view = mRootView.findViewById(mUpViewId);
            view.setFocusable(true);
            unLimitBlockOfParents(view);
            view.requestFocus(View.FOCUS_UP);
            view.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        } else if (mView != null && mUpView != null) {
            mUpView.setFocusable(true);
            unLimitBlockOfParents(mUpView);
            mUpView.requestFocus(View.FOCUS_UP);
            mUpView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean right() {
        if (mRootView != null) {
            testLog("right", mRightView, mRightViewId, mRootView.findViewById(mRightViewId));
        }
        // Same order as left(): the id in the window first, then mRightView, otherwise false.
        if (mView != null && mRootView != null && mRightViewId != -1 && mRootView.findViewById(mRightViewId) != null) {
            View view = mRootView.findViewById(mRightViewId);
            view.setFocusable(true);
            unLimitBlockOfParents(view);
            view.requestFocus(View.FOCUS_RIGHT);
            view.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        } else if (mView != null && mRightView != null) {
            mRightView.setFocusable(true);
            unLimitBlockOfParents(mRightView);
            mRightView.requestFocus(View.FOCUS_RIGHT);
            mRightView.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean down() {
        if (mRootView != null) {
            testLog("down", mDownView, mDownViewId, mRootView.findViewById(mDownViewId));
        }
        // The id lookup comes first, then mDownView. Either target is unblocked and made focusable
        // before focus is requested.
        if (mView != null && mRootView != null && mDownViewId != 0 && mRootView.findViewById(mDownViewId) != null) {
            View view = mRootView.findViewById(mDownViewId);
            view.setFocusable(true);
            unLimitBlockOfParents(view);
            view.requestFocus(View.FOCUS_DOWN);
            view.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        } else if (mView != null && mDownView != null) {
            mDownView.setFocusable(true);
            unLimitBlockOfParents(mDownView);
            mDownView.requestFocus(View.FOCUS_DOWN);
            mDownView.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Targets can change at runtime. An id set here is still preferred over a View set for the
     * same direction whenever the id resolves in the window.
     */
    @Override
    public void setFocusLeftId(int focusLeftId) {
        if (mView != null) {
            mLeftViewId = focusLeftId;
        }
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        if (mView != null) {
            mLeftView = focusLeftView;
        }
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        if (mView != null) {
            mRightViewId = focusRightId;
        }
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        if (mView != null) {
            mRightView = focusRightView;
        }
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        if (mView != null) {
            mUpViewId = focusUpId;
        }
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        if (mView != null) {
            mUpView = focusUpView;
        }
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        if (mView != null) {
            mDownViewId = focusDownId;
        }
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        if (mView != null) {
            this.mDownView = focusDownView;
        }
    }

    /**
     * This class only stores and returns the background resource and the ratio.
     */
    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        this.focusedBgResource = focusedBgResource;
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
        this.mPalaemonFocusListener = listener;
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener listener) {
        this.mPalaemonKeyListener = listener;
    }

    @Override
    public void setOnFocusRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return focusedBgResource;
    }

    @Override
    public float getOnFocusRatio() {
        return mRatio;
    }

}
