// Stand-in for com.facebook.ads.AdSize (Audience Network SDK, outside code): banner sizes.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
