/*
 * Robolectric tests of how MyApp's interstitial fields behave when the album screen
 * (AirPlane_FolderActivity) and the editing screen are opened. Before each test the app reports a
 * connected Wi-Fi network. Each test then builds a screen and checks the app's placement field:
 * whether it is set, whether a preset ad is loaded or shown, and whether a new screen or a
 * dismissal replaces or clears it. The checks read the public fields directly, either by name or
 * through reflection.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The per-placement gate on MyApp's interstitials, through the album screen (placement 5). */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /** Counts what the screen asks of its interstitial. */
    static class CountingAd extends InterstitialAd {
        /**
         * Call counters, raised by the overrides before they hand on to the real ad's behaviour.
         */
        int loads, shows;

        CountingAd(Context context) {
            // A fixed placement id is enough, because only the counts are checked.
            super(context, "test");
        }

        @Override
        public void loadAd() {
            loads++;
            super.loadAd();
        }

        @Override
        public boolean show() {
            shows++;
            return super.show();
        }
    }

    private MyApp app;

    @Before
    public void online() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network as the active network, so the screens see the device as
        // online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void defaultFlagsCreateTheInterstitial() {
        Robolectric.buildActivity(AirPlane_FolderActivity.class).setup();
        // With no flag changed, opening the album screen leaves a placement 5 ad on the app.
        assertNotNull(app.finterstitialAd5);
    }

    @Test
    public void placementOffCreatesNone() {
        // Switched off before the screen is built, so the screen sees the flag when it is created.
        app.AirPlanePhotoEditorAdClass.isFifth = false;
        Robolectric.buildActivity(AirPlane_FolderActivity.class).setup();
        assertNull(app.finterstitialAd5);
    }

    @Test
    public void interstitialIsLoadedButNotShownWhileUnfilled() {
        CountingAd ad = new CountingAd(app);
        // Preset before setup. The asserts expect the screen to use this same instance, loading it
        // once and never showing it.
        app.finterstitialAd5 = ad;
        ActivityController<AirPlane_FolderActivity> controller = Robolectric.buildActivity(AirPlane_FolderActivity.class).setup();
        // Runs the work the screen posted to the main looper before back is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.get().onBackPressed();
        assertEquals(1, ad.loads);
        assertEquals(0, ad.shows);
    }

    @Test
    public void aDestroyedOrDismissedInterstitialIsMadeAnewOnTheNextOpen() throws Exception {
        // Both placements are checked, 5 on the album screen and 4 on the editing screen; getField
        // finds only public fields.
        assertMadeAnew(AirPlane_FolderActivity.class, MyApp.class.getField("finterstitialAd5"));
        assertMadeAnew(AirPlane_Editing.class, MyApp.class.getField("finterstitialAd4"));
    }

    /**
     * The screen type must also be an InterstitialAdListener, so the test can call its dismissal
     * callback directly.
     */
    private <A extends Activity & InterstitialAdListener> void assertMadeAnew(Class<A> screen, Field placement) throws Exception {
        ActivityController<A> first = Robolectric.buildActivity(screen).setup();
        // Keeps the first screen's ad, to compare with the one the next screen holds.
        Object ad = placement.get(app);
        first.destroy();
        A again = Robolectric.buildActivity(screen).setup().get();
        // After the first screen is destroyed, a new one must hold a different ad object; the
        // message names the screen.
        assertNotSame(screen.getSimpleName(), ad, placement.get(app));
        // Dismissing the current ad must leave the field null.
        again.onInterstitialDismissed((Ad) placement.get(app));
        assertNull(screen.getSimpleName(), placement.get(app));
    }
}
