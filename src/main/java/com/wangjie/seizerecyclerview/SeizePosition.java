package com.wangjie.seizerecyclerview;

/**
 * Where one position of a BaseRecyclerAdapter falls: which seize adapter holds it, the position
 * inside that adapter (header included) and the position in that adapter's own items (-1 for the
 * header).
 */
public class SeizePosition {
    private final int seizeAdapterIndex;
    private final int subPosition;
    private final int subSourcePosition;

    SeizePosition(int seizeAdapterIndex, int subPosition, int subSourcePosition) {
        this.seizeAdapterIndex = seizeAdapterIndex;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSeizeAdapterIndex() {
        return seizeAdapterIndex;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
