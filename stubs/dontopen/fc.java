// Stand-in for dontopen.fc, the app's obfuscated colour helper (outside code, like
// ContextCompat.getColor): c(context, id) is the colour int of a colour resource.
package dontopen;

import android.content.Context;

public final class fc {

    private fc() {
    }

    public static int c(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
