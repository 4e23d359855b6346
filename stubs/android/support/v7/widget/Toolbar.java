// Stand-in for android.support.v7.widget.Toolbar (support library v7, not served here): the
// framework Toolbar, so AppCompatActivity can make it the action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support Toolbar is its own ViewGroup; this one is the framework Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
