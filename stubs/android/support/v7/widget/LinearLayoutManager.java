// Stand-in for android.support.v7.widget.LinearLayoutManager (support library v7, not served
// here): RecyclerView lays its items out in one row.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    /**
     * Orientation and reverseLayout are ignored, unlike the real manager; items here always run in
     * one row.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
