// Stand-in for android.support.v7.widget.CardView (support library v7, not served here): a plain
// frame around its content.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    /**
     * Card attributes such as corner radius and elevation are ignored, which the real CardView
     * draws.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
