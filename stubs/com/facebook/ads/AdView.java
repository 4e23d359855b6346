// Stand-in for com.facebook.ads.AdView (Audience Network SDK, outside code): a banner view. It
// never fills here, so it stays an empty view in its container.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * loadAd does nothing and reports nothing, unlike the SDK, which requests a banner.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Requests a banner; none ever fills, so nothing is added. */
    public void loadAd() {
    }

    /** Releases the banner; nothing is held here. */
    public void destroy() {
    }
}
