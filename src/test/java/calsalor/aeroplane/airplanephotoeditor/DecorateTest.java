/*
 * Drives the decorate screen under Robolectric by sending real touch events through its window, so
 * hit-testing, strip scrolling and gesture timing all take part. Each test starts from a 320x400
 * picture filled with PICTURE and placed in the static AirPlane_EditActivity.savebitmapfinal,
 * which the screen reads when it opens. The helpers touch, tap and tapItem turn view positions
 * into gestures, and addSticker opens the sticker strip when it is hidden. The draw and
 * showsHandles helpers render views into bitmaps to read pixels and to tell whether a view is in
 * edit mode.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.Sticker_Class.BubbleTextView;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Library.StickerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The decorate screen (AirPlane_Editing) driven by taps on its window: frames, stickers, save,
 * share and back; then the sticker's touch rules and edit exclusivity with text bubbles.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    /**
     * Colours compared pixel for pixel: PICTURE fills the composed picture, FRAME10 is expected on
     * the border of the tenth frame, and STICKER65 is expected at the picture's centre once the
     * sticker at strip position 63 is added.
     */
    private static final int PICTURE = 0xFF87CEEB, FRAME10 = 0xFF43A047, STICKER65 = 0xFFFAFAFA;
    private AirPlane_Editing activity;
    private FrameLayout picture;

    @Before
    public void openWithComposedPicture() {
        // mCurrentView is static, so without this the edit target left by the previous test would
        // carry into this one.
        AirPlane_Editing.mCurrentView = null;
        Bitmap composed = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        composed.eraseColor(PICTURE);
        // The screen reads this static when it is created, so it must be set before buildActivity;
        // one test sets it to null to take the other path.
        AirPlane_EditActivity.savebitmapfinal = composed;
        activity = Robolectric.buildActivity(AirPlane_Editing.class).setup().get();
        // Runs tasks posted during creation, including delayed ones due within 300 ms, before the
        // frame is looked up and touched.
        idle(300);
        picture = activity.findViewById(R.id.backgroundFrame);
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due,
        // so delayed callbacks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A finger on the window at (x, y) of view v, moved through the further points, then lifted;
     * then a pause, so that the next tap is not taken for the second half of a double tap.
     */
    private void touch(View v, float x, float y, float... path) {
        // Points are given relative to v but sent to the decor view, so v's position in the window
        // is added: v at window (0, 120) with x, y = 5, 5 sends the event to (5, 125).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Every event of one gesture shares down time t; moves are stamped t+10 and the lift t+20.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // path holds x, y pairs; after the loop x and y are the last point, which is where the
        // finger lifts. An odd-length path would read past its end.
        for (int i = 0; i < path.length; i += 2) {
            x = path[i];
            y = path[i + 1];
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        // Also runs anything the gesture posted, such as click callbacks, before the caller
        // asserts.
        idle(400);
    }

    private void tap(int id) {
        View v = activity.findViewById(id);
        // Taps the view's centre; a view not yet laid out has zero size, and the tap would land on
        // its top-left corner.
        touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private View tapItem(int stripId, int position) {
        // Walks through the first child of the strip and then that child's first child to reach
        // the row of item views; position indexes that row directly.
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(stripId)).getChildAt(0)).getChildAt(0);
        View item = items.getChildAt(position);
        // Scrolls the strip at once so the item is on screen and the window-level touch reaches it
        // rather than whatever lies at its old place.
        item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
        idle(50);
        touch(item, item.getWidth() / 2f, item.getHeight() / 2f);
        // Returns the row rather than the item, so callers can count the strip's items.
        return items;
    }

    private StickerView addSticker(int position) {
        // Tapping the sticker button only while the strip is hidden keeps later calls from tapping
        // it again while it is open.
        if (activity.findViewById(R.id.sticker_visibility).getVisibility() != View.VISIBLE) {
            tap(R.id.image_sticker);
        }
        tapItem(R.id.recyclesticker, position);
        // The new sticker is taken to be the frame's last child, the one drawn on top.
        return (StickerView) picture.getChildAt(picture.getChildCount() - 1);
    }

    private static Bitmap draw(View v) {
        // Renders v at its laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Edit mode shows the red delete handle; nothing else on these views is pure red. */
    private static boolean showsHandles(View v) {
        // Only an exact Color.RED pixel counts, so blended edges are ignored, and one such pixel
        // is enough.
        Bitmap bitmap = draw(v);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == Color.RED) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void frameStripLaysTheTappedFrameOverThePicture() {
        tap(R.id.image_frame);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Frame_Visible).getVisibility());
        // The frame strip holds 20 items; position 9, the tenth, is expected to set frame10, and
        // position 19, the last, frame20.
        assertEquals(20, ((ViewGroup) tapItem(R.id.set_frames, 9)).getChildCount());
        ImageView frame = activity.findViewById(R.id.FrameImaegview);
        assertEquals(R.drawable.frame10, shadowOf(frame.getDrawable()).getCreatedFromResId());
        tapItem(R.id.set_frames, 19);
        assertEquals(R.drawable.frame20, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerStripAddsTheTappedStickerInEditAndAPictureTapClearsIt() {
        // Position 63 is the 64th and last item of the sticker strip, as the count below checks.
        StickerView sticker = addSticker(63);
        assertEquals(64, ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclesticker))
                .getChildAt(0)).getChildAt(0)).getChildCount());
        assertTrue(AirPlane_Editing.mViews.contains(sticker));
        // The sticker is expected at the picture's centre, so the frame's centre pixel shows its
        // colour.
        assertEquals(STICKER65, draw(picture).getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertTrue(showsHandles(sticker));
        // A tap at (5, 5), away from the centred sticker, is expected to leave edit mode and hide
        // the strip.
        touch(picture, 5, 5);
        assertFalse(showsHandles(sticker));
        assertEquals(View.GONE, activity.findViewById(R.id.sticker_visibility).getVisibility());
    }

    @Test
    public void saveWritesThePictureWithFrameAndStickerThenOpensTheShareScreen() {
        tap(R.id.image_frame);
        tapItem(R.id.set_frames, 9);
        addSticker(63);
        // Taking the sticker out of edit mode before saving keeps its red handles out of the
        // comparison.
        touch(picture, 5, 5);
        tap(R.id.save_image);
        // Gives saving over a second of looper time so delayed work finishes before the folder is
        // listed.
        idle(1100);
        File[] saved = new File(Environment.getExternalStorageDirectory(), Custom_Variable.app_name).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        // The file is written at the frame's width, so positions carry over: (3, 3) lies on the
        // frame border, the quarter point shows the picture and the centre shows the sticker.
        assertEquals(picture.getWidth(), file.getWidth());
        assertEquals(FRAME10, file.getPixel(3, 3));
        assertEquals(PICTURE, file.getPixel(file.getWidth() / 4, file.getHeight() / 4));
        assertEquals(STICKER65, file.getPixel(file.getWidth() / 2, file.getHeight() / 2));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must carry the file Uri of the saved picture.
        assertEquals(Uri.fromFile(saved[0]), broadcasts.get(broadcasts.size() - 1).getData());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirPlane_ShareImage.class.getName(), next.getComponent().getClassName());
        // The share screen is opened with the exact intent that was started, so it shows whatever
        // the save passed along.
        AirPlane_ShareImage share = Robolectric.buildActivity(AirPlane_ShareImage.class, next).setup().get();
        ImageView shown = share.findViewById(R.id.SavedImage);
        assertEquals(FRAME10, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(3, 3));
    }

    @Test
    public void shareWritesTheFixedFileAndSendsIt() throws Exception {
        tap(R.id.share);
        // Sharing writes to the fixed name app_name + ".jpg" in the album folder, so the test
        // knows where to read it.
        File file = new File(new File(Environment.getExternalStorageDirectory(), Custom_Variable.app_name),
                Custom_Variable.app_name + ".jpg");
        Bitmap sent = BitmapFactory.decodeFile(file.getPath());
        assertEquals(PICTURE, sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND that grants read access to a Uri under the app's provider
        // authority; reading that Uri must give the same bytes as the file on disk.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("calsalor.aeroplane.airplanephotoeditor.provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Custom_Variable.package_name));
    }

    @Test
    public void withoutAComposedPictureTheScreenGoesBackToCompose() {
        // With no composed picture, the screen must finish and start no other screen.
        AirPlane_EditActivity.savebitmapfinal = null;
        AirPlane_Editing empty = Robolectric.buildActivity(AirPlane_Editing.class).setup().get();
        idle(300);
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstNoStaysYesLeaves() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal caused by the click run before the dialog is checked.
        idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAndTopHandlesWorkOnlyInEditMode() {
        StickerView lower = addSticker(0);
        float cx = picture.getWidth() / 2f, cy = picture.getHeight() / 2f;
        // Drags the first sticker from the centre 60 px up and left, so its centre moves to
        // (cx-60, cy-60) and the second sticker can be added beside it.
        touch(picture, cx, cy, cx - 60, cy - 60);
        StickerView upper = addSticker(1);
        // the lower one's top-right corner is on its bitmap: out of edit a tap there selects it
        touch(picture, cx - 60 + 47, cy - 60 - 47);
        // The tap 47 px right of and above the lower sticker's centre selects it and takes the
        // upper one out of edit mode.
        assertTrue(showsHandles(lower));
        assertFalse(showsHandles(upper));
        // One pixel further out, at 48, the same corner acts as the top handle now that the lower
        // sticker is in edit mode: it becomes the frame's last child and moves to index 1 of
        // mViews.
        touch(picture, cx - 60 + 48, cy - 60 - 48);
        assertEquals(lower, picture.getChildAt(picture.getChildCount() - 1));
        assertEquals(lower, AirPlane_Editing.mViews.get(1));
        // The top-left corner at the same distance is the delete handle: the sticker leaves both
        // the frame and mViews, which keeps one view.
        touch(picture, cx - 60 - 48, cy - 60 - 48);
        assertEquals(-1, picture.indexOfChild(lower));
        assertEquals(1, AirPlane_Editing.mViews.size());
    }

    @Test
    public void onlyOneStickerOrBubbleIsInEditMode() {
        tap(R.id.Text_input);
        // Text input then ADD_Text adds a bubble, which starts in edit mode.
        tap(R.id.ADD_Text);
        BubbleTextView bubble = (BubbleTextView) picture.getChildAt(picture.getChildCount() - 1);
        assertTrue(showsHandles(bubble));
        StickerView sticker = addSticker(63);
        // Adding a sticker takes the bubble out of edit mode; only one view shows handles at a
        // time.
        assertFalse(showsHandles(bubble));
        assertTrue(showsHandles(sticker));
        float cx = picture.getWidth() / 2f, cy = picture.getHeight() / 2f;
        // Dragging the sticker 100 px down uncovers the bubble at the centre, so the next tap
        // there selects the bubble and a tap at the sticker's new place selects the sticker again.
        touch(picture, cx, cy, cx, cy + 100);
        touch(picture, cx, cy);
        assertTrue(showsHandles(bubble));
        assertFalse(showsHandles(sticker));
        touch(picture, cx, cy + 100);
        assertFalse(showsHandles(bubble));
        assertTrue(showsHandles(sticker));
    }
}
