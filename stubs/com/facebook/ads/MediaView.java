// Stand-in for com.facebook.ads.MediaView (Audience Network SDK, outside code): shows a native
// ad's cover image or video; an unfilled ad has none, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
