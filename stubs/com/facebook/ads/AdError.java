// Stand-in for com.facebook.ads.AdError (Audience Network SDK, outside code): why an ad failed.
package com.facebook.ads;

/**
 * Has no code or message, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {

    /** There is no network here, so every request ends unfilled. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
