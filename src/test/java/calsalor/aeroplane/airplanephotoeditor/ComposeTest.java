/*
 * Robolectric tests that drive the compose screen (AirPlane_EditActivity) and its filter dialog
 * through clicks, touches and activity results, and check the outcome mostly by pixels. Before
 * each test, statics shared across screens are reset, a 100x60 magenta cut-out PNG is written, and
 * compose is opened on it. shot() draws the sticker frame into a bitmap. bounds() finds the box of
 * one colour in it, and assertBox compares that box with an expected size and an offset from the
 * frame's centre. drag() and tapItem() dispatch synthetic touch sequences, and filter() gets the
 * GPUImage filter for a dialog position through the dialog's callback.
 */
package calsalor.aeroplane.airplanephotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calsalor.aeroplane.airplanephotoeditor.Filter_Class.GPUImageFilterTools;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Library.StickerViewImage;
import calsalor.aeroplane.airplanephotoeditor.simplecropimage.CropImage;

/** Compose screen and its filter dialog, run as a user would, and their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ComposeTest.PlatformMedia.class)
public class ComposeTest {
    /**
     * The permissions compose asks for together; assertArrayEquals also checks their order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Expected corner-pixel colours: BG2 for the background compose opens with, BG4 after tapping
     * the fourth strip item.
     */
    private static final int BG2 = 0xFFBD4D28, BG4 = 0xFFBD9828;
    private AirPlane_EditActivity compose;
    private ViewGroup frame;

    /** MediaStore's getBitmap as the platform has it (Robolectric's own gives a blank 100x100 picture). */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            // The stream is closed after decoding; data BitmapFactory cannot decode yields null
            // instead of a picture.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void open() throws Exception {
        // Registers StartCropCutoutTest.LegacyMediaStore as the provider for the MediaStore
        // authority, so the screens' media URIs resolve during the test.
        Robolectric.setupContentProvider(StartCropCutoutTest.LegacyMediaStore.class, MediaStore.AUTHORITY);
        // These statics outlive a single activity, so they are reset to start each test with no
        // sticker list and cut-out mode 0.
        AirPlane_Editing.mViews = null;
        Custom_Variable.cut_out_mode = 0;
        File cut = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.png"), 100, 60, Color.MAGENTA);
        compose = Robolectric.buildActivity(AirPlane_EditActivity.class,
                new Intent().putExtra("imageToShare-uri", Uri.fromFile(cut).toString())).setup().get();
        // The sticker frame: tests draw it for pixel checks and send their touches to it.
        frame = compose.fl_sticker;
    }

    @Test
    public void composeOpensWithTheCutOutInEditOverTheFirstBackground() {
        // Two children, with the cut-out sticker at index 1, in edit and first in the shared
        // sticker list.
        assertEquals(2, frame.getChildCount());
        assertTrue(compose.mCurrentViewImage.getInEdit());
        assertSame(frame.getChildAt(1), compose.mCurrentViewImage);
        assertSame(compose.mCurrentViewImage, AirPlane_Editing.mViews.get(0));
        Bitmap shot = shot();
        // Pixel (2, 2) lies outside the centred sticker, so it shows the background.
        assertEquals(BG2, shot.getPixel(2, 2));
        // The magenta is matched exactly, and the box is 100x60 at the frame's centre.
        assertBox(0, 0, 100, 60, bounds(shot, Color.MAGENTA, 0));
    }

    @Test
    public void backgroundStripSetsTheTappedBackground() {
        compose.findViewById(R.id.laybackground).performClick();
        assertEquals(View.VISIBLE, compose.findViewById(R.id.background_Gallery).getVisibility());
        // Lets the background strip lay out and run posted work before it is tapped.
        idle(100);
        tapItem(compose.findViewById(R.id.set_background), 3);
        assertEquals(BG4, shot().getPixel(2, 2));
    }

    @Test
    public void galleryPictureBecomesTheBackground() throws Exception {
        compose.findViewById(R.id.layImageGallery).performClick();
        // The gallery pick is answered with a blue 30x20 file, as a picker app would return it.
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        File photo = png(new File(compose.getCacheDir(), "bg.png"), 30, 20, Color.BLUE);
        shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The next recorded start is a permission request, which Robolectric logs as a started
        // activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(compose).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Color.BLUE, shot().getPixel(2, 2));
    }

    @Test
    public void cropThatCannotBeDecodedLeavesNoWaitDialog() {
        // Request code 3 is the crop result, as the crop flow below confirms; the path "none"
        // cannot be decoded, and the wait dialog must still end up closed.
        compose.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("image-path", "none"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addedPhotoGoesThroughCropFilterAndCutOutToASecondSticker() throws Exception {
        compose.findViewById(R.id.laygallery).performClick();
        // Item 1 of the chooser is the gallery; item 0 opens the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(compose.getCacheDir(), "photo.png"), 120, 90, Color.YELLOW);
        shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        // Runs the crop screen on compose's own request, then saves its crop to the "image-path"
        // file.
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropImage.findViewById(R.id.crop_save).performClick();
        // Width of the cropped file, which must survive filtering unchanged.
        int cropped = BitmapFactory.decodeFile(crop.intent.getStringExtra("image-path")).getWidth();
        shadowOf(compose).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());
        // Two seconds of looper time for compose to handle the crop and open the filter dialog.
        idle(2000);

        // Filter dialog: Pixelation can be adjusted, Grayscale cannot
        View dialog = compose.img_filter.getRootView();
        // The slider lives in the dialog's window, reached through the root view of img_filter.
        View slider = dialog.findViewById(R.id.seekBar_filter);
        tapItem(dialog.findViewById(R.id.recyclerview), 1);
        assertEquals("GPUImagePixelationFilter", compose.mFilter.getClass().getSimpleName());
        assertEquals(View.VISIBLE, slider.getVisibility());
        ((SeekBar) slider).setProgress(50);
        // Progress 50 on a 1..100 range: 1 + 99 * 0.5 = 50.5.
        assertEquals(50.5f, field(compose.mFilter, "mPixel"), 1e-4f);
        // Position 5, Grayscale, cannot be adjusted, so the slider is hidden.
        tapItem(dialog.findViewById(R.id.recyclerview), 5);
        assertEquals("GPUImageGrayscaleFilter", compose.mFilter.getClass().getSimpleName());
        assertEquals(View.GONE, slider.getVisibility());

        dialog.findViewById(R.id.Apply).performClick();
        idle(2000);
        // Apply must write Filterimage.jpg under external storage, at the cropped width, and under
        // Pictures, then close the dialog.
        File saved = new File(Environment.getExternalStorageDirectory(), "AirPlane Photo Editor/Filterimage.jpg");
        assertEquals(cropped, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "AirPlane Photo Editor/Filterimage.jpg").isFile());
        assertFalse(dialog.isAttachedToWindow());

        // After filtering, the cut-out screen is started with request code 10, followed by a
        // permission request, and cut-out mode is set to 1.
        ShadowActivity.IntentForResult cut = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(Imageselection.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals(10, cut.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(compose).getNextStartedActivityForResult().intent.getAction());
        assertEquals(1, Custom_Variable.cut_out_mode);
        Imageselection sel = Robolectric.buildActivity(Imageselection.class, cut.intent).setup().get();
        sel.findViewById(R.id.save).performClick();
        // 1100 ms of looper time for the cut-out screen's save to finish and set its result.
        idle(1100);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        shadowOf(compose).receiveResult(cut.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        idle(10);

        // The new sticker becomes child 2 and is the only one in edit.
        assertEquals(3, frame.getChildCount());
        assertSame(frame.getChildAt(2), compose.mCurrentViewImage);
        assertTrue(compose.mCurrentViewImage.getInEdit());
        assertFalse(stickerAt(1).getInEdit());
        // Yellow is matched within 40 per channel, and the new sticker must be centred
        // horizontally to within 1.5 pixels.
        Rect added = bounds(shot(), Color.YELLOW, 40);
        assertEquals(frame.getWidth() / 2f, added.exactCenterX(), 1.5f);
        assertTrue(added.height() > 0);
    }

    @Test
    public void saveOpensDecorateWithTheComposedPictureAndBackAsksBeforeStart() {
        compose.findViewById(R.id.laySaveImage).performClick();
        // Saving takes the sticker out of edit. The saved picture's magenta box must then be
        // exactly 100x60, with no room left for edit-frame lines.
        assertFalse(compose.mCurrentViewImage.getInEdit());
        Intent decorate = shadowOf(compose).getNextStartedActivity();
        assertEquals(AirPlane_Editing.class.getName(), decorate.getComponent().getClassName());
        Bitmap saved = AirPlane_EditActivity.savebitmapfinal;
        assertEquals(BG2, saved.getPixel(2, 2));
        // Expected top-left corner: a 480x800 frame gives x = 190 and y = 370.
        int x = frame.getWidth() / 2 - 50, y = frame.getHeight() / 2 - 30;
        assertEquals(new Rect(x, y, x + 100, y + 60), bounds(saved, Color.MAGENTA, 0));

        // Back must not finish at once. The dialog's positive button finishes compose and starts
        // AirPlane_StartActivity.
        compose.onBackPressed();
        assertFalse(compose.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(compose.isFinishing());
        assertEquals(AirPlane_StartActivity.class.getName(),
                shadowOf(compose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickerDragsScalesAndRotatesByItsHandleAndDeletes() {
        // 100x60 at the centre; the scale/rotate handle is its bottom right corner
        drag(0, 0, 30, 20);
        assertBox(30, 20, 100, 60, bounds(shot(), Color.MAGENTA, 0));
        // The handle is at centre (30, 20) plus half-size (50, 30), which is (80, 50). Moving it
        // to (130, 80) doubles that offset to (100, 60), so the size becomes 200x120.
        drag(80, 50, 130, 80);
        assertBox(30, 20, 200, 120, bounds(shot(), Color.MAGENTA, 0));
        // Relative to the centre, the handle goes from (100, 60) to (-60, 100). The length is the
        // same, turned a quarter, so the bounds become 120x200.
        drag(130, 80, -30, 120);
        assertBox(30, 20, 120, 200, bounds(shot(), Color.MAGENTA, 0));
        // the delete handle: the top left corner, turned to the top right
        drag(90, -80, 90, -80);
        // Deleting leaves only the background child.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void onlyOneStickerIsInEditAndItsTopHandleBringsItToTheTop() {
        // Request code 10 with null data takes the cut-out from this 40x40 cyan static, as a
        // second sticker.
        Custom_Variable.cut_out_bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Custom_Variable.cut_out_bmp.eraseColor(Color.CYAN);
        compose.onActivityResult(10, Activity.RESULT_OK, null);
        idle(10);
        assertTrue(stickerAt(2).getInEdit());
        assertFalse(stickerAt(1).getInEdit());
        StickerViewImage first = stickerAt(1);

        // (-40, 0) is inside the 100x60 first sticker but outside the 40x40 cyan one at the
        // centre, so only the first is hit.
        drag(-40, 0, -40, 0);
        assertTrue(first.getInEdit());
        // its to-top handle, the top right corner
        drag(50, -30, 50, -30);
        // Moving it to the top changes both the child order and its place in the shared list.
        assertSame(first, stickerAt(2));
        assertSame(first, AirPlane_Editing.mViews.get(1));
        assertTrue(first.getInEdit());
        assertFalse(stickerAt(1).getInEdit());

        // opacity acts on the sticker in edit only; a tap beside the stickers leaves none in edit
        SeekBar opacity = compose.findViewById(R.id.barOpacity);
        opacity.setProgress(0);
        // At opacity 0 no magenta pixel stays fully opaque, while the cyan sticker keeps its full
        // 40-pixel width.
        assertEquals(0, bounds(shot(), Color.MAGENTA, 0).width());
        assertEquals(40, bounds(shot(), Color.CYAN, 0).width());
        long t = SystemClock.uptimeMillis();
        // Frame coordinates (5, 5), near a corner and away from both centred stickers.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(10);
        assertFalse(first.getInEdit());
        opacity.setProgress(100);
        // With no sticker in edit, the slider only shows a toast, and the magenta stays hidden.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bounds(shot(), Color.MAGENTA, 0).width());
    }

    @Test
    public void takePhotoIsTheFileTheCropOpens() throws Exception {
        compose.findViewById(R.id.laygallery).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(90, 70, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // Writes a green 90x70 picture to the camera intent's EXTRA_OUTPUT URI, as the camera app
        // would.
        try (OutputStream out = compose.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop's "image-path" file must hold the photo; its centre pixel (45, 35) must be
        // green.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(compose).getNextStartedActivityForResult().intent.getStringExtra("image-path"));
        assertEquals(Color.GREEN, cropped.getPixel(45, 35));
    }

    @Test
    public void everyFilterPositionGivesTheGpuImageFilterOfItsName() {
        // Filter names in dialog order, 45 in all, each wrapped as GPUImage...Filter.
        String[] expected = ("Contrast Pixelation Hue Gamma Sepia Grayscale Sharpen Posterize Monochrome DifferenceBlend"
                + " ColorBurnBlend ColorDodgeBlend DarkenBlend DissolveBlend ExclusionBlend HardLightBlend LightenBlend"
                + " AddBlend DivideBlend MultiplyBlend OverlayBlend ScreenBlend AlphaBlend ColorBlend HueBlend"
                + " SaturationBlend LuminosityBlend LinearBurnBlend SoftLightBlend SubtractBlend ChromaKeyBlend"
                + " GaussianBlur Crosshatch BoxBlur CGAColorspace Kuwahara Dilation Sketch Toon SmoothToon"
                + " BulgeDistortion NonMaximumSuppression WeakPixelInclusion FalseColor Levels").split(" ");
        // NAME must have the same number of entries as the expected list.
        assertEquals(compose.NAME.length, expected.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(compose.NAME[i], "GPUImage" + expected[i] + "Filter", filter(i).getClass().getSimpleName());
        }
    }

    @Test
    public void filterAdjusterMovesEachAdjustableFilterOverItsRange() throws Exception {
        // position, setting, value at 0, at 100
        Object[][] ranges = {{0, "mContrast", 0f, 2f}, {1, "mPixel", 1f, 100f}, {2, "mHue", 0f, 360f},
                {3, "mGamma", 0f, 3f}, {4, "mIntensity", 0f, 2f}, {6, "mSharpness", -4f, 4f},
                {7, "mColorLevels", 1f, 50f}, {8, "mIntensity", 0f, 1f}, {13, "mMix", 0f, 1f},
                {31, "mBlurSize", 0f, 1f}, {32, "mCrossHatchSpacing", 0f, 0.06f}, {32, "mLineWidth", 0f, 0.006f},
                {38, "mLineSize", 0f, 5f}, {40, "mRadius", 0f, 1f}, {40, "mScale", -1f, 1f},
                {41, "mLineSize", 0f, 5f}, {42, "mLineSize", 0f, 5f}, {44, "mMid", 0f, 1f}};
        // Marks the positions that have a range entry; positions 32 and 40 appear twice, once for
        // each setting.
        boolean[] adjustable = new boolean[45];
        for (Object[] r : ranges) {
            int position = (Integer) r[0];
            adjustable[position] = true;
            GPUImageFilter f = filter(position);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(f);
            assertTrue(adjuster.canAdjust());
            float[] seen = new float[3];
            // Progress 0, 50 and 100 fill seen[0], seen[1] and seen[2].
            for (int p = 0; p <= 100; p += 50) {
                adjuster.adjust(p);
                seen[p / 50] = field(f, (String) r[1]);
            }
            float low = (Float) r[2], high = (Float) r[3];
            String what = r[1] + " of " + compose.NAME[position];
            assertEquals(what, low, seen[0], 1e-4f);
            // mColorLevels gets 0.5 of leeway because its midpoint, (1 + 50) / 2 = 25.5, is not a
            // whole number.
            assertEquals(what, (low + high) / 2, seen[1], r[1].equals("mColorLevels") ? 0.5f : 1e-4f);
            assertEquals(what, high, seen[2], 1e-4f);
        }
        // Every position without a range entry must report that it cannot be adjusted.
        for (int i = 0; i < 45; i++) {
            assertEquals(compose.NAME[i], adjustable[i], new GPUImageFilterTools.FilterAdjuster(filter(i)).canAdjust());
        }
    }

    @Test
    public void permissionsAreAskedOnFirstOpenAndADenialIsToldOf() {
        // Opening compose without the permissions granted asks for all three.
        ShadowActivity.PermissionsRequest asked = shadowOf(compose).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        compose.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // new int[3] is all zeros, which is PERMISSION_GRANTED, so no toast may follow.
        compose.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[3]);
        assertNull(ShadowToast.getLatestToast());

        // Once all three are granted, a freshly opened compose must not ask again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AirPlane_EditActivity granted = Robolectric.buildActivity(AirPlane_EditActivity.class, compose.getIntent()).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    private GPUImageFilter filter(int position) {
        final GPUImageFilter[] chosen = new GPUImageFilter[1];
        // Depends on showDialog calling the listener before it returns; otherwise filter() returns
        // null.
        GPUImageFilterTools.showDialog(position, compose, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
            @Override
            public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
                chosen[0] = filter;
            }
        });
        return chosen[0];
    }

    private static float field(Object o, String name) throws Exception {
        // Walks up the class chain, because the setting may be declared in a superclass. Reaching
        // a class whose superclass is Object rethrows, so Object itself is never searched.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // floatValue also covers int settings such as a colour level count.
                return ((Number) f.get(o)).floatValue();
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == Object.class) {
                    throw e;
                }
            }
        }
    }

    private StickerViewImage stickerAt(int i) {
        return (StickerViewImage) frame.getChildAt(i);
    }

    private Bitmap shot() {
        Bitmap b = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the frame with its children as they would appear on screen.
        frame.draw(new Canvas(b));
        return b;
    }

    /** A box of this size about the frame's centre moved by (dx, dy), give or take the edit frame's lines. */
    private void assertBox(float dx, float dy, int w, int h, Rect r) {
        // The centre is allowed 1.5 pixels of error and the size 5, for the lines of the edit
        // frame.
        assertEquals(frame.getWidth() / 2f + dx, r.exactCenterX(), 1.5f);
        assertEquals(frame.getHeight() / 2f + dy, r.exactCenterY(), 1.5f);
        assertEquals(w, r.width(), 5);
        assertEquals(h, r.height(), 5);
    }

    /** The box of pixels of this colour, each channel within tolerance (right and bottom exclusive). */
    private static Rect bounds(Bitmap b, int colour, int tolerance) {
        // Starts empty (left past right), so the first matching pixel's union replaces it instead
        // of stretching a corner at (0, 0).
        Rect r = new Rect(b.getWidth(), b.getHeight(), 0, 0);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = pixels[y * b.getWidth() + x];
                // Only fully opaque pixels count, so stickers faded by opacity drop out.
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(colour)) <= tolerance
                        && Math.abs(Color.green(p) - Color.green(colour)) <= tolerance
                        && Math.abs(Color.blue(p) - Color.blue(colour)) <= tolerance) {
                    r.union(x, y, x + 1, y + 1);
                }
            }
        }
        // No match gives a zero Rect, whose width of 0 the opacity checks rely on.
        return r.isEmpty() ? new Rect() : r;
    }

    /** A finger drag on the frame, in pixels from its centre. */
    private void drag(float x0, float y0, float x1, float y1) {
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up, 20 ms apart, all at the same touch position; when both points are
        // equal this is a tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx + x0, cy + y0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx + x1, cy + y1, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, cx + x1, cy + y1, 0));
    }

    /** Scrolls the row into view and taps it, as a finger would. */
    private static void tapItem(View recycler, int position) {
        // The items must sit three levels down: the children of child 0 of child 0 of the
        // recycler.
        View item = ((ViewGroup) ((ViewGroup) ((ViewGroup) recycler).getChildAt(0)).getChildAt(0)).getChildAt(position);
        ((View) item.getParent().getParent()).scrollTo(item.getLeft(), 0);
        int[] a = new int[2], b = new int[2];
        item.getLocationInWindow(a);
        recycler.getLocationInWindow(b);
        // The item's centre, in the recycler's own coordinates.
        float x = a[0] - b[0] + item.getWidth() / 2f, y = a[1] - b[1] + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static File png(File file, int w, int h, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        // Creates any missing parent folders so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
