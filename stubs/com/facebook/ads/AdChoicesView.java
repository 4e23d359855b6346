// Stand-in for com.facebook.ads.AdChoicesView (Audience Network SDK, outside code): the "AdChoices"
// badge of a native ad; an unfilled ad has nothing to badge, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
