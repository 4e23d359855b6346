package calsalor.aeroplane.airplanephotoeditor;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * Application object: holds the ad placement switches and the interstitials that the screens
 * create once and reuse.
 */
public class MyApp extends Application {

    public AirPlanePhotoEditorAdClass AirPlanePhotoEditorAdClass = new AirPlanePhotoEditorAdClass();

    /**
     * These stay null until a screen creates them; the Application lives as long as the process,
     * so they outlast screens.
     */
    public InterstitialAd finterstitialAd2;
    public InterstitialAd finterstitialAd3;
    public InterstitialAd finterstitialAd4;
    public InterstitialAd finterstitialAd5;
}
