/*
 * Runs the start, camera or gallery, crop, cut-out and compose flow as a user would, catching each
 * started intent and feeding its result back by hand. Further tests isolate the crop box's limits,
 * the erase offset bar, pinch zoom, auto-erase thresholds, undo and redo, a failing save and
 * scaleToFitWidth. Imageselection and Custom_Variable keep their state in statics, so reset puts
 * them back before each test and installs LegacyMediaStore to catch the media insert. Test photos
 * have a RED left half and a BLUE right half; synthetic touches take their times from the time
 * field, 50 ms apart.
 */
package calsalor.aeroplane.airplanephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import calsalor.aeroplane.airplanephotoeditor.simplecropimage.CropImage;

/** Start screen, crop and cut-out, run as a user would, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartCropCutoutTest {
    /**
     * RED and BLUE differ only in blue, 60 against 100, so they are 40 apart, which the auto-erase
     * thresholds of 20 and 45 fall either side of.
     */
    private static final int RED = Color.rgb(200, 60, 60), BLUE = Color.rgb(200, 60, 100);
    /**
     * Event time of the last synthetic touch; every touch adds 50 ms to it, so events of one test
     * keep increasing.
     */
    private long time;

    /**
     * The media store as the app's target level (28) has it: an insert may name its file in _data
     * (Robolectric's own stand-in follows later levels and refuses that).
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Static so the test can read what the activity inserted; reset clears it before each
         * test.
         */
        static ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Answers each insert with the table Uri plus id 1, as if a row had been added.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void reset() {
        // Registers the provider under MediaStore.AUTHORITY so the app's media inserts reach it.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        LegacyMediaStore.inserted = null;
        // Imageselection's flags are static: zoom and erase on, auto erase off, before each test.
        Imageselection.flag_zoom = true;
        Imageselection.flag_erase = true;
        Imageselection.Auto_Erase = false;
        Custom_Variable.cut_out_mode = 0;
        Custom_Variable.crop_bmp = null;
        // A fresh list, so counts of returned cut-outs start from zero.
        Custom_Variable.bitmapArray = new ArrayList<>();
    }

    @Test
    public void takePhotoCropAndCutOutOpensCompose() throws Exception {
        AirPlane_StartActivity start = Robolectric.buildActivity(AirPlane_StartActivity.class).setup().get();
        start.findViewById(R.id.start_pick).performClick();
        // The pick dialog's item 0 is expected to start the camera and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes the photo to the EXTRA_OUTPUT Uri, as a camera app would, then returns RESULT_OK
        // without data.
        try (OutputStream out = start.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            image(200, 160).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Crop: the top-left corner dragged right keeps just the blue part, 70x128
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        // The crop screen works on the file named in image-path and overwrites it on save.
        File shot = new File(crop.intent.getStringExtra("image-path"));
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        // On the 200x160 photo the box starts as 160x128 at (20, 16); dragging that corner from x
        // 20 to 110 leaves 110..180, 70 wide and 128 high, all on the blue half, which starts at x
        // 100.
        drag(cropImage.findViewById(R.id.crop_view), 200, 160, 20, 16, 110, 16);
        cropImage.findViewById(R.id.crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropImage).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shot.getPath());
        assertEquals(70, cropped.getWidth());
        assertEquals(128, cropped.getHeight());
        assertColor(BLUE, cropped.getPixel(0, 0));
        assertColor(BLUE, cropped.getPixel(69, 127));
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());

        // Cut-out: erase a stroke, undo and redo it, zoom, save
        Intent cut = shadowOf(start).getNextStartedActivity();
        assertEquals(Imageselection.class.getName(), cut.getComponent().getClassName());
        // Mode 0 marks a cut-out started from the start screen, whose result goes on to compose.
        assertEquals(0, Custom_Variable.cut_out_mode);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class, cut).setup().get();
        View view = paintView(sel);
        sel.findViewById(R.id.erase).performClick();
        // Erases along y 200 from x 20 to 150; undo then redo must leave the stroke erased.
        stroke(view, 20, 200, 150, 200);
        sel.findViewById(R.id.undo).performClick();
        sel.findViewById(R.id.redo).performClick();
        sel.findViewById(R.id.zoom).performClick();
        sel.findViewById(R.id.save).performClick();
        // Saving completes within 1100 ms of looper time, after which compose has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent compose = shadowOf(sel).getNextStartedActivity();
        assertEquals(AirPlane_EditActivity.class.getName(), compose.getComponent().getClassName());
        // The compose intent names the saved file by Uri; it must sit in Temp, match
        // cut_out_<digits>.png, and be the _data path given to the media insert.
        File out = new File(Uri.parse(compose.getStringExtra("imageToShare-uri")).getPath());
        assertEquals("Temp", out.getParentFile().getName());
        assertTrue(out.getName().matches("cut_out_\\d+\\.png"));
        assertEquals(out.getAbsolutePath(), LegacyMediaStore.inserted.getAsString(MediaStore.Images.Media.DATA));
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        assertEquals(Imageselection.OriginalImages.getWidth(), saved.getWidth());
        // The saved picture keeps the original width, with the erased point transparent and an
        // untouched point still blue.
        assertEquals(0, Color.alpha(saved.getPixel(100, 100)));
        assertColor(BLUE, saved.getPixel(100, 250));
        assertTrue(sel.isFinishing());
    }

    @Test
    public void galleryPhotoGoesToCropAndCancelLeavesStartAsItWas() throws Exception {
        AirPlane_StartActivity start = Robolectric.buildActivity(AirPlane_StartActivity.class).setup().get();
        start.findViewById(R.id.start_pick).performClick();
        // Item 1 is expected to open the gallery; the picked file Uri points at a 120x90 photo
        // whose copy goes to crop.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = photo(new File(start.getCacheDir(), "picked.png"), 120, 90);
        shadowOf(start).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(120, BitmapFactory.decodeFile(crop.intent.getStringExtra("image-path")).getWidth());
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropImage.findViewById(R.id.crop_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropImage).getResultCode());
        // Clearing earlier starts means only what the cancelled result causes is checked: nothing
        // starts and crop_bmp stays null.
        shadowOf(start).clearNextStartedActivities();
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(Custom_Variable.crop_bmp);
    }

    @Test
    public void albumButtonOpensAlbum() {
        AirPlane_StartActivity start = Robolectric.buildActivity(AirPlane_StartActivity.class).setup().get();
        start.findViewById(R.id.start_album).performClick();
        assertEquals(AirPlane_FolderActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cutOutForComposeReturnsZoomedCutOutAndBackAsksFirst() {
        // Mode 1 is a cut-out for compose, fed crop_bmp directly rather than through an intent.
        Custom_Variable.cut_out_mode = 1;
        Custom_Variable.crop_bmp = image(320, 200);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class).setup().get();
        // Back only shows the confirm dialog; the screen stays open.
        sel.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(sel.isFinishing());
        View view = paintView(sel);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        // With 50 ms per event and the added 100, the two taps land close enough to count as a
        // double tap; 500 ms of looper time lets the zoom settle at 8x.
        time += 100;
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(8f, ((ScaleImageView) view).currentScale, 0.01f);

        sel.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Mode 1 returns RESULT_OK and adds cut_out_bmp to bitmapArray, sized within 1 px of the
        // 320x200 input.
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertTrue(sel.isFinishing());
        assertEquals(1, Custom_Variable.bitmapArray.size());
        assertEquals(Custom_Variable.cut_out_bmp, Custom_Variable.bitmapArray.get(0));
        assertEquals(320, Custom_Variable.cut_out_bmp.getWidth(), 1);
        assertEquals(200, Custom_Variable.cut_out_bmp.getHeight(), 1);
    }

    @Test
    public void cropBoxStaysInsideTheImage() {
        File file = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png"), 200, 100);
        Intent intent = new Intent().putExtra("image-path", file.getPath());
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        View box = cropImage.findViewById(R.id.crop_view);
        // it starts as 160x80 at (20,10); its bottom-right corner pulled far out stops at the image's edges
        drag(box, 200, 100, 180, 90, 400, 300);
        // moved far up-left it stops at the corner of the image
        drag(box, 200, 100, 100, 50, -300, -300);
        cropImage.findViewById(R.id.crop_save).performClick();
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        // The box starts at (20, 10) to (180, 90); its corner pulled to (400, 300) stops at (200,
        // 100), making it 180x90, and a move by (-400, -350) stops at (0, 0), so the crop runs
        // from red at (0, 0) to blue at (179, 89).
        assertEquals(180, cropped.getWidth());
        assertEquals(90, cropped.getHeight());
        assertColor(RED, cropped.getPixel(0, 0));
        assertColor(BLUE, cropped.getPixel(179, 89));
    }

    @Test
    public void eraseOffsetBarMovesTheBrush() {
        Custom_Variable.crop_bmp = image(320, 200);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class).setup().get();
        View view = paintView(sel);
        sel.findViewById(R.id.erase).performClick();
        // offset bar at 0 puts the brush 50 px above the finger
        ((SeekBar) sel.findViewById(R.id.seek_distance)).setProgress(0);
        // Finger at y 190 with the bar at 0 erases at y 140, so (80, 140) is cleared while (80,
        // 100) keeps its red.
        stroke(view, 20, 190, 140, 190);
        assertEquals(0, Color.alpha(pixel(view, 80, 140)));
        assertColor(RED, pixel(view, 80, 100));
    }

    @Test
    public void liftingOneFingerOfAPinchKeepsItsZoom() {
        Custom_Variable.crop_bmp = image(320, 200);
        ScaleImageView view = (ScaleImageView) paintView(Robolectric.buildActivity(Imageselection.class).setup().get());
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // ACTION_POINTER_DOWN with index 1 shifted into the action adds a second finger; the span
        // grows from 100 (100 to 200) to 200 (50 to 250), a 2x zoom that must survive lifting that
        // finger and moving the other.
        pinch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 200);
        pinch(view, MotionEvent.ACTION_MOVE, 50, 250);
        pinch(view, MotionEvent.ACTION_POINTER_UP | 1 << 8, 50, 250);
        touch(view, MotionEvent.ACTION_MOVE, 60, 100);
        assertEquals(2f, view.currentScale, 0.01f);
    }

    @Test
    public void unwritableTempFolderKeepsTheCutOutOnUndoAndSaveSaysSo() throws Exception {
        // A plain file named Temp keeps the app from using a Temp folder there, so saving the
        // cut-out fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp").createNewFile());
        Custom_Variable.crop_bmp = image(320, 200);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class).setup().get();
        View view = paintView(sel);
        sel.findViewById(R.id.auto_erase).performClick();
        tap(view, 80, 150);
        sel.findViewById(R.id.undo).performClick();
        // With the folder unusable, undo is expected to leave the erased red half transparent.
        assertEquals(0, Color.alpha(pixel(view, 80, 50)));
        sel.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Image Not Done Try Again", ShadowToast.getTextOfLatestToast());
        // The failed save shows its toast, inserts nothing and leaves the screen open.
        assertNull(LegacyMediaStore.inserted);
        assertFalse(sel.isFinishing());
    }

    @Test
    public void autoEraseClearsColoursWithinTheThreshold() {
        Custom_Variable.crop_bmp = image(320, 200);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class).setup().get();
        View view = paintView(sel);
        sel.findViewById(R.id.auto_erase).performClick();
        assertEquals(View.VISIBLE, sel.findViewById(R.id.Threshold_layout).getVisibility());
        // threshold 20: the red half goes, the blue half (40 away in blue) stays
        tap(view, 80, 150);
        // The tap at (80, 150) is on the red half; at threshold 20 only red is cleared.
        assertEquals(0, Color.alpha(pixel(view, 80, 50)));
        assertColor(BLUE, pixel(view, 240, 50));
        sel.findViewById(R.id.undo).performClick();
        // Undo restores red, redo clears it again, and the final undo restores it before the next
        // threshold.
        assertColor(RED, pixel(view, 80, 50));
        sel.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(pixel(view, 80, 50)));
        sel.findViewById(R.id.undo).performClick();
        // threshold 45 takes both halves
        ((SeekBar) sel.findViewById(R.id.seek_thresold)).setProgress(45);
        // Threshold 45 exceeds the 40 between the halves, so one tap clears both.
        tap(view, 80, 150);
        assertEquals(0, Color.alpha(pixel(view, 80, 50)));
        assertEquals(0, Color.alpha(pixel(view, 240, 50)));
    }

    @Test
    public void scaleToFitWidthFitsTheLongerSide() {
        // 100x200 into 108x180: height limits first, 180/200 = 0.9, giving 90x180; 200x100 is
        // width-limited, 108/200 = 0.54, giving 108x54.
        assertSize(90, 180, Imageselection.scaleToFitWidth(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 108, 180));
        assertSize(108, 54, Imageselection.scaleToFitWidth(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 108, 180));
    }

    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
    }

    private static void assertColor(int expected, int actual) {
        // The pixel must be opaque, with each channel within 6 to allow for resampling.
        assertEquals(255, Color.alpha(actual));
        assertEquals(Color.red(expected), Color.red(actual), 6);
        assertEquals(Color.green(expected), Color.green(actual), 6);
        assertEquals(Color.blue(expected), Color.blue(actual), 6);
    }

    /** A photo whose left half is RED and right half BLUE. */
    private static Bitmap image(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        Canvas c = new Canvas(b);
        // The right half starts at w / 2, rounded down, so an odd width makes the blue half one
        // pixel wider.
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(BLUE);
        return b;
    }

    private static File photo(File file, int w, int h) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            image(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static View paintView(Imageselection sel) {
        // The paint view is the first child of paintlayout.
        return ((ViewGroup) sel.findViewById(R.id.paintlayout)).getChildAt(0);
    }

    private static int pixel(View view, int x, int y) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private void touch(View view, int action, float x, float y) {
        // Down time is 0 for every event; only the event time advances.
        MotionEvent e = MotionEvent.obtain(0, time += 50, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Two fingers at (x0, 100) and (x1, 100). */
    private void pinch(View view, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        p[1].id = 1;
        c[0].x = x0;
        c[1].x = x1;
        c[0].y = c[1].y = 100;
        // Two pointers, then meta state, button state, x and y precision 1, device, edge flags,
        // source and flags all 0.
        MotionEvent e = MotionEvent.obtain(0, time += 50, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private void stroke(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Drags on the crop view from one image point to another (image of bw x bh, fitted and centred). */
    private void drag(View view, float bw, float bh, float x0, float y0, float x1, float y1) {
        // s fits the image inside the view and left, top centre it: a 400x320 view showing a
        // 200x100 image gives s 2, left 0 and top 60, so image point (20, 16) becomes view point
        // (40, 92).
        float s = Math.min(view.getWidth() / bw, view.getHeight() / bh);
        float left = (view.getWidth() - bw * s) / 2, top = (view.getHeight() - bh * s) / 2;
        touch(view, MotionEvent.ACTION_DOWN, left + x0 * s, top + y0 * s);
        touch(view, MotionEvent.ACTION_MOVE, left + x1 * s, top + y1 * s);
        touch(view, MotionEvent.ACTION_UP, left + x1 * s, top + y1 * s);
    }
}
