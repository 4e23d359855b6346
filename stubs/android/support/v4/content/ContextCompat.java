// Stand-in for android.support.v4.content.ContextCompat (support library v4; r7, the release
// served here, lacks it): getColor(context, id) is the colour int of a colour resource.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * This calls Context.getColor, which needs API 23. The real ContextCompat also serves older
     * levels.
     */
    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
