/*
 * Turns a horizontal grid of one or more rows into a D-pad focus container. Key presses go through
 * dispatchKeyEventPreIme. It first swallows moves that would land on an item with no visible
 * laid-out view, then offers the press to an optional key listener, then to the focus delegate's
 * up/down/left/right handlers, and only then to the grid's own handling. Left and right edge
 * padding come from a single item decoration that reads leftSpace, rightSpace and numRows at
 * layout time. With focus blocking on, requestFocus, focusSearch and requestChildFocus switch
 * focusability back and forth, so the list acts as one focus target until focus enters it.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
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
import com.dalsaria.palaemon.leanback.HorizontalGridView;

/**
 * description ：横向列表
 */
public class DBHorizontalRecyclerView extends HorizontalGridView implements PalaemonFocusRecyclerView {
    /**
     * When true, the list is focusable itself and blocks its descendants until a focus request
     * reaches it; set from the pal_focus_block attribute or from setBlockFocus.
     */
    private boolean isBlockFocus = false;
    private PalaemonFocusRecyclerViewSystemDelegate mPalaemonFocusRecyclerViewSystemDelegate;
    /**
     * leftSpace and rightSpace hold pixel values already passed through AxisInner.scale; the
     * decoration gives them to the first column and the last column.
     */
    private int leftSpace;
    private int rightSpace;
    //水平间距
    private int horizontalSpacing;
    //垂直间距
    private int verticalSpacing;
    //横向列表专用：支持多行
    private int numRows = 1;
    /**
     * The one decoration owned by this view, kept so addItemDecoration can remove it before adding
     * a replacement.
     */
    private RecyclerView.ItemDecoration decor;


    /**
     * Optional hook that sees each ACTION_DOWN key after the visibility checks; returning true
     * consumes the key before the delegate's direction handlers run.
     */
    private OnPalHorizontalRvKeyListener onPalHorizontalRvKeyListener;

    public void setOnPalHorizontalRvKeyListener(OnPalHorizontalRvKeyListener onPalHorizontalRvKeyListener) {
        this.onPalHorizontalRvKeyListener = onPalHorizontalRvKeyListener;
    }

    /**
     * No attributes are passed and initAttributes is not called, so spacing stays 0 and no edge
     * decoration exists until a setter is called.
     */
    public DBHorizontalRecyclerView(Context context) {
        super(context, null);
        init();
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusRecyclerViewSystemDelegate = new PalaemonFocusRecyclerViewSystemDelegate(this);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // Two styleable arrays are read: the block flag from PalaemonView and the spacing values
        // from BaseGridView; the finally block recycles both even if a read throws.
        TypedArray pal_styleable = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        TypedArray base_grid_styleable_array = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        try {
            boolean isBlock = pal_styleable.getBoolean(R.styleable.PalaemonView_pal_focus_block, isBlockFocus);
            leftSpace = base_grid_styleable_array.getInt(R.styleable.BaseGridView_pal_space_left, 0);
            rightSpace = base_grid_styleable_array.getInt(R.styleable.BaseGridView_pal_space_right, 0);
            horizontalSpacing = base_grid_styleable_array.getInt(R.styleable.BaseGridView_pal_space_Horizontal, 0);
            verticalSpacing = base_grid_styleable_array.getInt(R.styleable.BaseGridView_pal_space_vertical, 0);
            setBlockFocus(isBlock);
        } finally {
            pal_styleable.recycle();
            base_grid_styleable_array.recycle();
        }

        // The decoration is added only when at least one edge padding is set. Spacing goes to the
        // layout manager scaled per axis while the fields keep the raw values; those casts require
        // the current layout manager to be a GridLayoutManager.
        if (leftSpace != 0 || rightSpace != 0) {
            leftSpace = AxisInner.scale(leftSpace);
            rightSpace = AxisInner.scale(rightSpace);
            addItemDecoration();
        }

        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }

    /**
     * Removing the previous decoration first keeps exactly one, so repeated setLeftSpace or
     * setRightSpace calls never stack offsets.
     */
    private void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }
        decor = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // The grid fills columns of numRows items in adapter order, so item i sits in
                // column i / numRows, and positions below numRows form the first column.
                int position = parent.getChildAdapterPosition(view);
                Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                //从零开始的数学是区间闭合的
                if (position < numRows) {
                    //第一列才加左间距
                    outRect.left = leftSpace;
                } else {
                    // Integer division rounds the last index down to the start of its column. With
                    // 7 items and numRows 2, (6 / 2) * 2 = 6, so only item 6 gets the right
                    // padding; with 8 items the result is also 6, so items 6 and 7 get it.
                    int lastRowFirstItem = (adapter.getItemCount() - 1) / numRows * numRows;
                    if (position >= lastRowFirstItem)
                        outRect.right = rightSpace;
                }
            }
        };
        addItemDecoration(decor);
    }

    /**
     * Returns the scaled pixel value, unlike getHorizontalSpacing, which returns the raw value.
     */
    public int getLeftSpace() {
        return leftSpace;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    /**
     * Scales the value and rebuilds the decoration even when the value is 0.
     */
    public void setLeftSpace(int left_space) {
        leftSpace = AxisInner.scale(left_space);
        addItemDecoration();
    }

    public void setRightSpace(int rightSpace) {
        this.rightSpace = AxisInner.scale(rightSpace);
        addItemDecoration();
    }

    /**
     * The local copy is what the decoration and the key checks read, so the row count must change
     * through this method to stay in step with the grid.
     */
    @Override
    public void setNumRows(int numRows) {
        super.setNumRows(numRows);
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }

    /******************************改变GirdView上下左起焦点的移动的位置，自定义移动的行为**********************/
    /**
     * 滚动中拦截上下键；左右移动时目标item不可见则拦截
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Key codes 19 and 20 are DPAD_UP and DPAD_DOWN. While the list is still settling after a
        // scroll, both press and release of these keys are consumed, so vertical moves wait for
        // the scroll to end.
        if (event.getKeyCode() == 20 || event.getKeyCode() == 19)
            //矫正更高效率的上下移动
            if (getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return true;
            }
        Adapter adapter = getAdapter();
        if (adapter != null) {
            int totalSize = adapter.getItemCount();
            int selectPosition = getSelectedPosition();
            // A right press targets the item one column on (selected + numRows); if that item has
            // no visible laid-out view, the key is consumed so focus does not jump elsewhere.
            // Example: with 7 items and numRows 2, selected 4 checks item 6, while selected 5
            // fails 5 < 5 and falls through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                    && selectPosition < totalSize - numRows) {
                View nextView = getLayoutManager().findViewByPosition(selectPosition + numRows);
                if (null == nextView || nextView.getVisibility() != View.VISIBLE)
                    return true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    && selectPosition >= numRows) {
                // The mirror rule for left applies only from the second column on and checks the
                // item numRows positions back.
                View nextView = getLayoutManager().findViewByPosition(selectPosition - numRows);
                if (null == nextView || nextView.getVisibility() != View.VISIBLE)
                    return true;
            }

        }
        // Only presses, not releases, reach the listener and the delegate; a true result from
        // either ends dispatch here.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (onPalHorizontalRvKeyListener != null) {
                if (onPalHorizontalRvKeyListener.onKeyEvent(event,this))
                    return true;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (up())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (down())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (left())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (right())
                        return true;
                    break;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /*****************************面板焦点的处理*********************************/
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In block mode, focus goes straight to the selected item's view after the list opens its
        // descendants and makes itself unfocusable. If nothing is selected or that item has no
        // view, the grid's normal request runs with these settings.
        if (isBlockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
            if (-1 != getSelectedPosition()) {
                View vh = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (vh != null) {
                    vh.requestFocus();
                    return true;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * 想要block该方法，必须block子节点焦点的改变，逆向应用，父节点可以计算焦点的获得问题。
     *
     * @param focused   当前焦点
     * @param direction 焦点方向
     * @return 焦点下一个新对象
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // In block mode the list first reopens its own descendants. It then walks up from the
        // found view through every parent, reopening any ViewGroup that blocks descendants so the
        // target can take focus. The view returned comes from a second search made after that
        // walk.
        if (isBlockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View next = super.focusSearch(focused, direction);
            while (true) {
                if (next == null) {
                    break;
                }
                if (next instanceof ViewGroup && ((ViewGroup) next).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    ((ViewGroup) next).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                if (next.getParent() != null && next.getParent() instanceof View) {
                    next = (View) next.getParent();
                } else {
                    break;
                }

            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Once a child holds focus, the list blocks again, so the next entry goes back through
        // requestFocus and lands on the selected item.
        super.requestChildFocus(child, focused);
        if (isBlockFocus) {
            //焦点被激活
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Passing false only clears the flag; focusable and descendant settings already applied stay
     * as they are.
     */
    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void requestPalaemonFocus() {
        mPalaemonFocusRecyclerViewSystemDelegate.requestPalaemonFocus();
    }


    /**
     * Direction moves are decided by the delegate; a true result makes dispatchKeyEventPreIme
     * consume the key.
     */
    @Override
    public boolean left() {
        return mPalaemonFocusRecyclerViewSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return mPalaemonFocusRecyclerViewSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return mPalaemonFocusRecyclerViewSystemDelegate.right();
    }


    @Override
    public boolean down() {
        return mPalaemonFocusRecyclerViewSystemDelegate.down();
    }

    @Override
    public void setFocusLeftId(int viewId) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View leftView) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusLeftView(leftView);
    }

    @Override
    public void setFocusRightId(int viewId) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View rightView) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusRightView(rightView);
    }

    @Override
    public void setFocusUpId(int viewId) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View upView) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusUpView(upView);
    }

    @Override
    public void setFocusDownId(int viewId) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View downView) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusDownView(downView);
    }

    /**
     * Ignored here; listeners for this list reach the delegate through
     * setOnRecyclerViewPalaomenListener instead.
     */
    @Deprecated
    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {

    }

    @Override
    public void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener listener) {
        mPalaemonFocusRecyclerViewSystemDelegate.setOnPalaemonFocusRecyclerViewSystemDelegateListener(listener);
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Stores the raw value and applies the X-scaled value to the layout manager; with no layout
     * manager, only the field changes.
     */
    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }

    /**
     * Focus background and zoom are not used by this list: the setters do nothing, the background
     * getter returns null, and the ratio is fixed at 1.0.
     */
    @Override
    public void setOnFocusBgRes(FocusedBgResource FocusedBgResource) {
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return null;
    }

    @Override
    public void setOnFocusRatio(float focusInZoomRatio) {
    }

    @Override
    public float getOnFocusRatio() {
        return 1.0f;
    }

    /**
     * Implemented by callers that need to see key presses before the focus delegate handles them.
     */
    public interface OnPalHorizontalRvKeyListener {
        /**
         * 返回true 将拦截事件不继续分发执行
         *
         * @param event 事件对象
         * @param view  接受事件的view
         * @return 是否拦截事件
         */
        boolean onKeyEvent(KeyEvent event, View view);
    }
}
