// Stand-in for android.support.v7.widget.LinearLayoutManager (support library v7, not served
// here): tells RecyclerView to lay its items out in one row or one column.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    @Override
    boolean isReversed() {
        return reverseLayout;
    }
}
