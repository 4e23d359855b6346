/*
 * Tests the share screen, the album, its full view and the more-apps rows through clicks, menu
 * picks and the intents they start. Before each test AsyncTask work is made to run inline on the
 * calling thread, the picture passing statics are cleared, and a 60x40 SAVED picture is set as the
 * one the share screen shows. install registers fake apps with the shadow package manager so share
 * buttons can find their targets, and tap and pick return the screen a click started. Tests that
 * turn on checkActivities make any intent that nothing resolves fail, which drives the "not
 * installed" and "unable to find" branches.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share screen (AirPlane_ShareImage), My Album (AirPlane_FolderActivity), its full view and the
 * more-apps rows, used through their views; then the share menu's links and the album listing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAlbumTest {

    /**
     * Fill colour of the picture handed to the share screen.
     */
    private static final int SAVED = 0xFF1E88E5;
    /**
     * The album folder: a folder named app_name at the root of external storage, where savePicture
     * writes pictures for the album to list.
     */
    private final File album = new File(Environment.getExternalStorageDirectory(), Custom_Variable.app_name);

    @Before
    public void reset() {
        // Runs the background part of each AsyncTask inline on the calling thread; results posted
        // back to the main looper appear after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Custom_Variable.pass_bm = null;
        // The album sets these when a picture is tapped; clearing them means each test only sees
        // values it caused.
        Custom_Variable.pass_st = null;
        Bitmap saved = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        saved.eraseColor(SAVED);
        // Kept at 60x40 so the card and frame sizes on the share screen can be checked against it.
        Custom_Variable.final_dp = saved;
    }

    private static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An app with a launcher activity that also takes image SENDs and, given schemes, VIEWs. */
    private static void install(String pkg, String... viewSchemes) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Each app gets one activity, pkg.Main; addActivityIfNotPresent keeps a repeated install
        // from adding it twice.
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter lets a launch-intent lookup for pkg find the app.
        pm.addIntentFilterForActivity(main, launcher);
        try {
            IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
            send.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(main, send);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        for (String scheme : viewSchemes) {
            IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
            view.addCategory(Intent.CATEGORY_DEFAULT);
            // Each given scheme adds a VIEW filter with the DEFAULT category, which implicit
            // startActivity calls need in order to match.
            view.addDataScheme(scheme);
            pm.addIntentFilterForActivity(main, view);
        }
    }

    private static AirPlane_ShareImage openShare() {
        AirPlane_ShareImage activity = Robolectric.buildActivity(AirPlane_ShareImage.class).setup().get();
        idle();
        return activity;
    }

    /** The toolbar's menu, as the user opens it. */
    private static Menu menu(Activity activity, int toolbar) {
        return ((Toolbar) activity.findViewById(toolbar)).getMenu();
    }

    /** Picks a menu item and returns the screen it started (null if none). */
    private static Intent pick(Activity activity, Menu menu, int item) {
        // performIdentifierAction returns false when no item has that id or nothing handles it, so
        // a missing item fails here.
        assertTrue(menu.performIdentifierAction(item, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a button and returns the one screen it started (null if none). */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        // A single click that starts two screens fails with "started twice".
        assertNull("started twice", shadow.getNextStartedActivity());
        return started;
    }

    @Test
    public void shareButtonsHandThePictureToInstalledApps() {
        for (String app : new String[] {"com.facebook.katana", "com.whatsapp", "com.instagram.android",
                "com.pinterest", "com.twitter.android", "com.linkedin.android"}) {
            // Installing all six apps lets every direct button find its target package.
            install(app);
        }
        AirPlane_ShareImage activity = openShare();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The first image inserted is expected to get id 1; writes to that Uri go into the gallery
        // buffer so the copy can be decoded afterwards.
        Uri inserted = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        resolver.registerOutputStream(inserted, gallery);
        // the card and the frame take the picture's size
        assertEquals(60, activity.findViewById(R.id.CardviewHight).getLayoutParams().width);
        assertEquals(40, activity.findViewById(R.id.SavedFrameLayout).getLayoutParams().height);

        // Eight taps follow, Facebook, four direct buttons and three choosers, each inserting a
        // gallery copy, which the insert count at the end checks.
        Intent facebook = tap(activity, R.id.facebook_floating);
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(inserted, facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap galleryPicture = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(60, galleryPicture.getWidth());
        // The gallery copy is JPEG, so its colour is compared with a tolerance.
        assertClose(SAVED, galleryPicture.getPixel(30, 20));

        // Text expected as Pinterest's description and as the More chooser's subject.
        String text = "AirPlane Photo Editor " + Custom_Variable.share_string + Custom_Variable.package_name;
        // Each row pairs the package the SEND must target with the button that sends it.
        Object[][] direct = {{"com.whatsapp", R.id.whatsapp_floating}, {"com.instagram.android", R.id.ic_instagram},
                {"com.twitter.android", R.id.ic_twitter}, {"com.linkedin.android", R.id.ic_linkedin}};
        for (Object[] button : direct) {
            Intent send = tap(activity, (Integer) button[1]);
            assertNotNull((String) button[0], send);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(button[0], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("AirPlane Photo Editor"));
        }
        // Pinterest, Gmail and More open a chooser over the image
        Intent pinterest = chosen(tap(activity, R.id.ic_pinterest));
        assertEquals(text, pinterest.getStringExtra("com.pinterest.EXTRA_DESCRIPTION"));
        // Gmail's chooser wraps a SEND typed as mail rather than as an image.
        assertEquals("message/rfc822", chosen(tap(activity, R.id.gmail_floating)).getType());
        Intent more = chosen(tap(activity, R.id.ic_more));
        assertEquals("image/*", more.getType());
        assertEquals(text, more.getStringExtra(Intent.EXTRA_SUBJECT));
        // every tap puts a new copy into the gallery
        assertEquals(8, resolver.getInsertStatements().size());
    }

    /** JPEG keeps a colour within a few levels. */
    private static void assertClose(int expected, int actual) {
        // Compares the blue, green and red bytes, at shifts 0, 8 and 16, allowing a difference
        // below 8; alpha is not compared. A channel of 100 against 107 passes, against 108 fails.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
        }
    }

    private static Intent chosen(Intent chooser) {
        // Checks the chooser wraps a SEND with a stream and returns that SEND for further checks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertNotNull(inner.getParcelableExtra(Intent.EXTRA_STREAM));
        return inner;
    }

    @Test
    public void shareButtonsSendToStoreOrWebWhenAppIsAbsent() {
        // Only store.app is installed, handling market and https VIEWs; with checkActivities on,
        // starting an intent nothing resolves throws ActivityNotFoundException instead of being
        // recorded.
        install("store.app", "market", "https");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AirPlane_ShareImage activity = openShare();
        // Each row gives a button, the page expected to open in place of the missing app (null
        // when none opens) and the toast it must show.
        Object[][] absent = {
                {R.id.ic_instagram, "market://details?id=com.instagram.android", "Instagram have not been installed."},
                {R.id.ic_pinterest, "market://details?id=com.pinterest", "Pinterest have not been installed."},
                {R.id.ic_twitter, "market://details?id=com.twitter.android", "Twitter have not been installed."},
                {R.id.facebook_floating, "https://www.facebook.com/sharer/sharer.php?u=" + Custom_Variable.package_name,
                        "Facebook App have not been installed."},
                {R.id.whatsapp_floating, null, "Whatsapp have not been installed."},
                {R.id.ic_linkedin, null, "LinkedIn app not Insatlled in your mobile"}};
        for (Object[] button : absent) {
            // Clearing toasts makes the latest toast the one this button caused.
            ShadowToast.reset();
            Intent page = tap(activity, (Integer) button[0]);
            if (button[1] == null) {
                assertNull(page);
            } else {
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertEquals(button[1], page.getDataString());
            }
            assertEquals(button[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareMenuLinksAndBack() {
        AirPlane_ShareImage activity = openShare();
        Menu menu = menu(activity, R.id.app_bar);
        // The share toolbar carries four menu items.
        assertEquals(4, menu.size());
        Intent tell = pick(activity, menu, R.id.action_tell);
        assertEquals("text/plain", tell.getType());
        assertEquals(Custom_Variable.share_string + Custom_Variable.package_name, tell.getStringExtra(Intent.EXTRA_TEXT));
        // With checkActivities off, the default, these links are recorded even though nothing is
        // installed to open them.
        assertEquals(Custom_Variable.account_string, pick(activity, menu, R.id.action_more).getDataString());
        assertEquals(Custom_Variable.package_name, pick(activity, menu, R.id.action_rate).getDataString());
        // nothing can open the links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once checking is on, both links fail to start and each shows the same toast, leading
        // space included.
        for (int item : new int[] {R.id.action_more, R.id.action_rate}) {
            ShadowToast.reset();
            assertNull(pick(activity, menu, item));
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
        // Turned off again so the home pick is recorded whatever resolves it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Home is expected to open the start screen and finish the share screen.
        assertEquals(AirPlane_StartActivity.class.getName(), pick(activity, menu, R.id.action_home).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        AirPlane_ShareImage again = openShare();
        again.onBackPressed();
        Intent back = shadowOf(again).getNextStartedActivity();
        assertEquals(AirPlane_Editing.class.getName(), back.getComponent().getClassName());
        // Back from the share screen returns to editing with CLEAR_TOP and finishes.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
    }

    private File savePicture(String name, int colour) throws Exception {
        // Creates the album folder when missing; PNG is lossless, so the colours read back
        // exactly.
        album.mkdirs();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        File file = new File(album, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static GridView grid(Activity album) {
        return (GridView) album.findViewById(R.id.gridview);
    }

    @Test
    public void albumListsThePicturesOfItsFolderAndOpensTheTappedOne() throws Exception {
        // b.jpg holds PNG data under a .jpg name, and both files are expected in the listing.
        File a = savePicture("a.png", Color.RED), b = savePicture("b.jpg", Color.GREEN);
        // a picture beside the album folder is not the app's
        assertTrue(savePicture("c.png", Color.BLUE).renameTo(new File(album.getParentFile(), "elsewhere.png")));
        // The picture moved beside the album folder, elsewhere.png, must not appear in the
        // listing.
        AirPlane_FolderActivity activity = Robolectric.buildActivity(AirPlane_FolderActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ivnoimagesaved).getVisibility());
        // The listing order is not relied on: a sorted copy is compared with both absolute paths.
        ArrayList<String> listed = new ArrayList<>(activity.imageList);
        Collections.sort(listed);
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), listed);
        GridView grid = grid(activity);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each cell is tapped in turn; as the order is unknown, the expected colour is chosen
            // from the name in pass_st, and both the passed bitmap and the cell's thumbnail must
            // show it.
            grid.getChildAt(i).performClick();
            Intent full = shadowOf(activity).getNextStartedActivity();
            assertEquals(AirPlane_FullviewActivity.class.getName(), full.getComponent().getClassName());
            int colour = Custom_Variable.pass_st.endsWith("a.png") ? Color.RED : Color.GREEN;
            assertEquals(colour, Custom_Variable.pass_bm.getPixel(5, 5));
            assertEquals(colour, ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap().getPixel(5, 5));
        }
    }

    @Test
    public void fullViewShowsTheTappedPicture() throws Exception {
        File green = savePicture("b.png", Color.GREEN);
        AirPlane_FolderActivity activity = Robolectric.buildActivity(AirPlane_FolderActivity.class).setup().get();
        idle();
        grid(activity).getChildAt(0).performClick();
        Intent tapped = shadowOf(activity).getNextStartedActivity();
        // Tapping a cell stores the picture's path in pass_st before the full view opens.
        assertEquals(green.getAbsolutePath(), Custom_Variable.pass_st);
        Activity full = Robolectric.buildActivity(AirPlane_FullviewActivity.class, tapped).setup().get();
        ViewGroup content = (ViewGroup) full.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        ImageView picture = (ImageView) content.getChildAt(0);
        // The full view must show exactly pass_bm as its only content; (29, 19) is the
        // bottom-right pixel of the 30x20 picture.
        assertEquals(Custom_Variable.pass_bm, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertEquals(Color.GREEN, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(29, 19));
    }

    @Test
    public void emptyAlbumShowsTheMessageMenuAndBack() {
        AirPlane_FolderActivity activity = Robolectric.buildActivity(AirPlane_FolderActivity.class).setup().get();
        idle();
        // With nothing saved, the album screen is expected to create its folder, show an empty
        // grid and the no-image message.
        assertTrue(album.isDirectory());
        assertEquals(0, grid(activity).getAdapter().getCount());
        TextView message = (TextView) activity.findViewById(R.id.ivnoimagesaved);
        assertEquals(View.VISIBLE, message.getVisibility());
        Menu menu = menu(activity, R.id.appbar);
        // The album toolbar carries three menu items, with the same link targets as the share
        // screen.
        assertEquals(3, menu.size());
        assertEquals(Custom_Variable.share_string + Custom_Variable.package_name,
                pick(activity, menu, R.id.action_tell).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Custom_Variable.account_string, pick(activity, menu, R.id.action_more).getDataString());
        assertEquals(Custom_Variable.package_name, pick(activity, menu, R.id.action_rate).getDataString());
        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        // Back from the album is expected to open the start screen and finish.
        assertEquals(AirPlane_StartActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsRowsBindTheirEntries() throws Exception {
        // The same PNG helper writes the logo and banner files the rows load by path.
        File logo = savePicture("logo.png", Color.MAGENTA), banner = savePicture("banner.png", Color.CYAN);
        ArrayList<Actors> apps = new ArrayList<>();
        // Only the name and the logo path, the last argument, are filled in; the other entry
        // fields are null.
        apps.add(new Actors("First", null, null, null, null, null, null, logo.getAbsolutePath()));
        apps.add(new Actors("Second", null, null, null, null, null, null, logo.getAbsolutePath()));
        // A started host activity gives the adapters a context and a parent so their rows can be
        // attached, drawn and animated.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(host);
        parent.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(parent);
        // Position 1 binds the second entry.
        View row = new ActorAdapter(host, R.layout.row_app, apps).getView(1, null, parent);
        TextView name = (TextView) row.findViewById(R.id.appname);
        ImageView appLogo = (ImageView) row.findViewById(R.id.applogo);
        parent.addView(row);
        assertEquals("Second", name.getText().toString());
        assertTrue(name.isSelected());
        // The logo is expected to carry an animation that repeats without end.
        assertEquals(Animation.INFINITE, appLogo.getAnimation().getRepeatCount());
        ArrayList<Actors1> apps1 = new ArrayList<>();
        apps1.add(new Actors1("Third", null, null, null, logo.getAbsolutePath(), banner.getAbsolutePath(), "Makes frames"));
        View row1 = new ActorAdapter1(host, R.layout.row_app_banner, apps1).getView(0, null, parent);
        parent.addView(row1);
        assertEquals("Third", ((TextView) row1.findViewById(R.id.appname1)).getText().toString());
        assertEquals("Makes frames", ((TextView) row1.findViewById(R.id.appdescription)).getText().toString());
        ImageView logo1 = (ImageView) row1.findViewById(R.id.applogo), banner1 = (ImageView) row1.findViewById(R.id.banner);
        // Row images load away from the test thread; this polls up to 100 times, 50 ms apart plus
        // an idle, about 5 s in all, until all three views have drawables.
        for (int i = 0; i < 100 && (logo1.getDrawable() == null || banner1.getDrawable() == null || appLogo.getDrawable() == null); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Color.MAGENTA, shown(appLogo));
        assertEquals(Color.MAGENTA, shown(logo1));
        assertEquals(Color.CYAN, shown(banner1));
    }

    private static int shown(ImageView view) {
        // Draws the drawable into its own 8x8 bitmap and reads the centre pixel, so the result
        // does not depend on the view's size.
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 8, 8);
        view.getDrawable().draw(new Canvas(shown));
        return shown.getPixel(4, 4);
    }
}
