// Stand-in for android.support.v7.widget.RecyclerView (support library v7, not served here): a
// scrolling row holding one bound ViewHolder per adapter item,
// with item-touch listeners offered every touch before the items get it.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a horizontal scroll row in setLayoutManager, then creates and binds a new holder for
 * every item on each change; unlike the library, no views are recycled.
 */
public class RecyclerView extends FrameLayout {

    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private FrameLayout scroller;
    private LinearLayout items;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The manager is ignored and the row is always horizontal, unlike the library, which lays
     * items out through the manager.
     */
    public void setLayoutManager(LayoutManager layout) {
        removeAllViews();
        Context context = getContext();
        scroller = new HorizontalScrollView(context);
        items = new LinearLayout(context);
        scroller.addView(items, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bindAll();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bindAll();
    }

    /** Creates and binds a holder for every item; nothing is laid out without a layout manager. */
    private void bindAll() {
        holders.clear();
        if (items == null) {
            return;
        }
        items.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.createAndBind(items, i);
            holders.add(holder);
            items.addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    /** The topmost item view under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        if (items == null) {
            return null;
        }
        float left = scroller.getLeft() - scroller.getScrollX() + items.getLeft();
        float top = scroller.getTop() - scroller.getScrollY() + items.getTop();
        for (int i = items.getChildCount() - 1; i >= 0; i--) {
            View child = items.getChildAt(i);
            float childLeft = left + child.getLeft() + child.getTranslationX();
            float childTop = top + child.getTop() + child.getTranslationY();
            if (x >= childLeft && x <= childLeft + child.getWidth()
                    && y >= childTop && y <= childTop + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of an item view, or -1 (NO_POSITION) for any other view. */
    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : itemTouchListeners) {
            // Return values are ignored, so no listener takes over the gesture, unlike the
            // library, where returning true intercepts it.
            listener.onInterceptTouchEvent(this, e);
        }
        return super.onInterceptTouchEvent(e);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        final VH createAndBind(ViewGroup parent, int position) {
            // The view type passed is always 0 here, whereas the library asks getItemViewType for
            // it.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
    }
}
