// Stand-in for com.facebook.ads.NativeAd (Audience Network SDK, outside code): an ad the app lays
// out itself. It never fills here, so it has no texts or images and binds no views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends UnfilledAd {

    public enum MediaCacheFlag { ALL }

    /** An ad image (icon or cover); an unfilled ad has none. */
    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored; every load ends in onError with NO_FILL.
     */
    public void loadAd(MediaCacheFlag flag) {
        requestAd();
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /** Shows the image in the view; without an image the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    /** Views are bound for clicks only to a loaded ad. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
