/*
 * A VerticalGridView that adds edge spacing, key filtering before the IME, and an optional mode
 * where the whole list is one focus stop. Spacing attributes are scaled through AxisInner and
 * applied either to the GridLayoutManager, for gaps between items, or to an item decoration, above
 * the first row and below the last row. dispatchKeyEventPreIme drops left and right while the list
 * settles, lets the directional delegate consume keys first, and consumes up or down when the
 * target item has no view. In block mode, requestFocus passes focus to the selected item after a
 * short delay, and requestChildFocus records that item's position and closes the list again.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.axis.AxisInner;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.VerticalGridView;

public class DBVerticalRecyclerView extends VerticalGridView implements PalaemonFocusRecyclerView {
    /**
     * The current edge spacing decoration. It is kept so addItemDecoration can remove it before
     * adding a new one, which stops offsets from stacking up.
     */
    private RecyclerView.ItemDecoration decor;

    /**
     * topSpace and bottomSpace hold values already scaled by AxisInner.scaleY. horizontalSpacing
     * and verticalSpacing keep the raw input and are scaled only when handed to the layout
     * manager.
     */
    private int topSpace;
    private int bottomSpace;
    private int horizontalSpacing;
    private int verticalSpacing;
    // 按键操作频率
    private long onKeyInterval = 0;
    private long lastOnKeyTime;

    private PalaemonFocusRecyclerViewSystemDelegate palaemonFocusRecyclerViewSystemDelegate;

    /**
     * This constructor skips initAttributes, so no spacing is applied from here.
     */
    public DBVerticalRecyclerView(Context context) {
        super(context, null);
        init();
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }


    private void init() {
        palaemonFocusRecyclerViewSystemDelegate = new PalaemonFocusRecyclerViewSystemDelegate(this);
    }
    /**
     * 0：当屏幕停止滚动时
     * 1：屏幕在滚动，并且手指仍然在屏幕上
     * 2：当用户手指离开屏幕，屏幕依然在滚动的状态
     */
    @Override
    public void onScrollStateChanged(final int state) {
        super.onScrollStateChanged(state);
    }

    /**
     * A copy of the column count, changed only by the setNumColumns override, with a default of 1.
     * It drives the decoration's first and last row test and the up and down checks in
     * dispatchKeyEventPreIme. It must stay above zero, because the decoration divides by it.
     */
    private int numColumns = 1;

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // 获取间距属性
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        // Read with getInt, so these are plain numbers rather than dimension values, and each
        // defaults to 0.
        try {
            this.topSpace = a.getInt(R.styleable.BaseGridView_pal_space_top, 0);
            this.bottomSpace = a.getInt(R.styleable.BaseGridView_pal_space_bottom, 0);
            this.horizontalSpacing = a.getInt(R.styleable.BaseGridView_pal_space_Horizontal, 0);
            this.verticalSpacing = a.getInt(R.styleable.BaseGridView_pal_space_vertical, 0);
        } finally {
            a.recycle();
        }
        // The decoration is installed only when an edge space is set. The two spacing lines after
        // this block always run, and their casts need the layout manager to be a
        // GridLayoutManager.
        if (this.topSpace != 0 || this.bottomSpace != 0) {
            this.topSpace = AxisInner.scaleY(topSpace);
            this.bottomSpace = AxisInner.scaleY(bottomSpace);
            addItemDecoration();
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }

    /**
     * Replaces any earlier decoration with a new one. The new decoration reads topSpace,
     * bottomSpace and numColumns each time offsets are computed, so a later column change is
     * picked up without rebuilding it.
     */
    public void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }
        decor = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // The first row gets the top space and the last row the bottom space. The last
                    // row starts at (itemCount - 1) / numColumns * numColumns. With 10 items in 3
                    // columns that is 9 / 3 * 3 = 9, so only item 9 gets the bottom space; with 9
                    // items it is 6, covering items 6 to 8. Because of the else, a list that fits
                    // in one row gets only the top space.
                    if (pos < numColumns) {
                        outRect.top = topSpace;
                    } else if (pos >= (adapter.getItemCount() - 1) / numColumns * numColumns) {
                        outRect.bottom = bottomSpace;
                    }
                }
            }
        };
        addItemDecoration(decor);
    }

    /**
     * Returns the scaled value, so passing it back to setBottomSpace or setTopSpace would scale it
     * a second time.
     */
    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    /**
     * Takes a raw value, stores it scaled, and rebuilds the decoration every time, even for 0.
     */
    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = AxisInner.scaleY(bottomSpace);
        addItemDecoration();
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = AxisInner.scaleY(topSpace);
        addItemDecoration();
    }

    /**
     * The single focus stop flag, changed only by setBlockFocus. When true, the list is focusable
     * itself and blocks its items until requestFocus opens it.
     */
    private boolean isBlockFocus = false;

    @Override
    public boolean requestFocus(final int direction, Rect previouslyFocusedRect) {
        if (isBlockFocus) {
            if (this.getAdapter() == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            // Size and position are captured now and passed to correctFocusChild later. The
            // Runnable reads getSelectedPosition again when it runs, so the two can differ if the
            // selection moves during the delay.
            final int itemSize = this.getAdapter().getItemCount();
            final int position = getSelectedPosition();
            if (-1 != position) {
                // The opening and the focus request run 5 ms later, on a Handler tied to the
                // calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opened first so the chosen item, not the list, can take focus.
                        // requestChildFocus closes the list again once it does.
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);
                        View holder = getLayoutManager().findViewByPosition(getSelectedPosition());
                        // An item view that is a group is asked for focus directly. A plain item
                        // that cannot take focus makes correctFocusChild pick a neighbour. If the
                        // selected position has no view, nothing happens.
                        if (holder != null && holder instanceof ViewGroup) {
                            ((ViewGroup) holder).requestFocus();
                        } else if (holder != null && holder instanceof View) {
                            if (holder.isFocusable()) {
                                holder.requestFocus();
                            } else {
                                correctFocusChild(position, itemSize);
                            }
                        }
                    }
                }, 5);
            }
            // Block mode reports true at once, whether or not a request was posted. Focus arrives
            // only when the delayed task runs.
            return true;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    /**
     * Moves the selection to a focusable neighbour: the next item, or the previous one when
     * position is the last. With itemSize 5, position 2 tries 3 and position 4 tries 3. Only the
     * selection changes, and nothing changes if the neighbour has no view or cannot take focus.
     */
    private void correctFocusChild(int position, int itemSize) {
        // With one item there is no neighbour, and this also keeps position - 1 from being tried
        // on a last item at 0.
        if (itemSize == 1) {
            return;
        }
        if ((position + 1) != itemSize) {
            View nextHolder = getLayoutManager().findViewByPosition(position + 1);
            if (nextHolder != null && nextHolder.isFocusable()) {
                setSelectedPosition(position + 1);
            }
        } else {
            View nextHolder = getLayoutManager().findViewByPosition(position - 1);
            if (nextHolder != null && nextHolder.isFocusable()) {
                setSelectedPosition(position - 1);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // In block mode, the child's adapter position is passed to the layout manager's
        // setmFocusPosition before the list closes again.
        if (this.isBlockFocus) {
            int position = getLayoutManager().getPosition(child);
            ((GridLayoutManager) getLayoutManager()).setmFocusPosition(position);
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public int getNumColumns() {
        return numColumns;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void requestPalaemonFocus() {
    }


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Applies to both ACTION_DOWN and ACTION_UP, and runs before the adapter check, so
        // horizontal keys do nothing while the list is settling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) && getScrollState() == SCROLL_STATE_SETTLING) {
            return true;
        }

        RecyclerView.Adapter adapter = this.getAdapter();
        if (adapter == null) {
            return super.dispatchKeyEventPreIme(event);
        } else {
            // On ACTION_DOWN the directional delegate goes first. If it returns true for the key,
            // the event is consumed and neither the checks below nor super run.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_DPAD_UP:
                                if(up()){
                                    return true;
                                }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                if(down()){
                                    return true;
                                }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                if(left()){
                                    return true;
                                }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if(right()){
                                    return true;
                                }
                        break;
                }
            }
            int itemSize = adapter.getItemCount();
            int position = getSelectedPosition();
            // Down from position 4 with 3 columns checks item 7. At the last item the check is
            // skipped and the key goes to super. When no view is returned for the target, the key
            // is consumed instead of being dispatched.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position != itemSize - 1) {
                //下
                View nextHolder = getLayoutManager().findViewByPosition(position + numColumns);
                if (nextHolder == null) {
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position != 0) {
                //上
                int up = position - numColumns;
                // Clamped to 0, so up from position 2 with 3 columns checks item 0 rather than -1.
                // Position 0 skips the check entirely.
                up = up < 0 ? 0 : up;
                View nextHolder = getLayoutManager().findViewByPosition(up);
                if (nextHolder == null) {
                    return true;
                }
            }
            return super.dispatchKeyEventPreIme(event);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (this.isBlockFocus) {
            // Opened before the search so other items in this list are offered as candidates
            // rather than only the list itself.
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            View parent = nextFocus;
            // Walks from the found view to the root, switching each group on the path that blocks
            // descendants to FOCUS_AFTER_DESCENDANTS, and stops at a parent that is not a View.
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    if (viewGroup.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    break;
                }
            }
        }
        // Both branches return a new super.focusSearch. In block mode it runs after the groups
        // above the first result have been reopened, and its result is returned instead of the
        // first one.
        return super.focusSearch(focused, direction);
    }

    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        // Passing false only clears the flag and leaves the focusable and descendant settings
        // where they were.
        if (this.isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public long getOnKeyInterval() {
        return onKeyInterval;
    }

    public void setOnKeyInterval(long onKeyInterval) {
        this.onKeyInterval = onKeyInterval;
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {

    }

    @Override
    public boolean left() {
        return palaemonFocusRecyclerViewSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return palaemonFocusRecyclerViewSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return palaemonFocusRecyclerViewSystemDelegate.right();
    }

    @Override
    public boolean down() {
        return palaemonFocusRecyclerViewSystemDelegate.down();
    }

    @Override
    public void setFocusLeftId(int focusLeftId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener onRecyclerViewPalaomenListener) {
        palaemonFocusRecyclerViewSystemDelegate.setOnPalaemonFocusRecyclerViewSystemDelegateListener(onRecyclerViewPalaomenListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部处理
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public int getHorizontalSpacing() {
        // Returns the raw value last stored, not the scaled spacing given to the layout manager.
        return this.horizontalSpacing;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        // The raw value is stored even when there is no layout manager yet. In that case it is
        // applied only by a later call made once one exists.
        this.horizontalSpacing = horizontalSpacing;
        if (this.getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
    }

    @Override
    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        // The same rule as setHorizontalSpacing, except that the value is scaled with scaleY.
        this.verticalSpacing = verticalSpacing;
        if (this.getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }


    ///////////////////////////////////////////////////////////////////////////
    // 焦点放大相关部分功能
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        // This list reports no focus background and a fixed ratio of 1, and the matching setters
        // keep nothing.
        return null;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
    }

    @Override
    public float getOnFocusRatio() {
        return 1;
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
    }
}
