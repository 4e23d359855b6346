/*
 * Drives the decorate screen under Robolectric as a user would: it adds text bubbles with the Add
 * Text button, then taps the frame, font strip, colour grid, colour wheel dialog and shadow bars,
 * and checks the bubble's paint and handle positions. Each test starts from a fresh activity built
 * over a white 300 by 300 picture. The helpers turn taps into down and up events on a view, then
 * advance the main looper so posted work runs before anything is checked. The bubble's private
 * paint, edit flag and corners are read by reflection, and AirPlane_Editing's static current
 * bubble and view list are read directly.
 */
package calsalor.aeroplane.airplanephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calsalor.aeroplane.airplanephotoeditor.Sticker_Class.BubbleInputDialog;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Class.BubbleTextView;
import calsalor.aeroplane.airplanephotoeditor.Text_color_use_class.ColorPickerView;

/** Text bubbles on the decorate screen, run as a user would, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class TextBubbleTest {
    private AirPlane_Editing activity;
    private FrameLayout frame;

    @Before
    public void openDecorateScreen() {
        // The picture is put in the static field before the activity is built, so it is there when
        // setup runs. Its white fill means any red pixels counted later can only come from the
        // text.
        AirPlane_EditActivity.savebitmapfinal = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        AirPlane_EditActivity.savebitmapfinal.eraseColor(Color.WHITE);
        activity = Robolectric.buildActivity(AirPlane_Editing.class).setup().get();
        // Lets layout and posted work settle so the frame has its size before tests read its width
        // and height.
        idle();
        frame = activity.findViewById(R.id.backgroundFrame);
    }

    private static void idle() {
        // Advances the main looper by 300 ms of clock time rather than only draining it, so
        // runnables delayed within that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private BubbleTextView addBubble() {
        // The test gets the new bubble from the static current-bubble field that the Add Text
        // handler leaves it in.
        click(R.id.ADD_Text);
        return AirPlane_Editing.mCurrentEditTextView;
    }

    private static void touch(View view, int action, float x, float y) {
        // Every event gets a down time of zero, and the pointer is in the receiving view's own
        // coordinates. The event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The bubble's own state, read as drawn: its text paint, edit mode, handle corners. */
    private static Object state(BubbleTextView bubble, String name) throws Exception {
        // The handle corners come from a private method rather than a field, so this one name is
        // looked up as a method. Every other name is a declared field of the bubble.
        if (name.equals("corners")) {
            Method method = BubbleTextView.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(bubble);
        }
        Field field = BubbleTextView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(bubble);
    }

    private static Paint paint(BubbleTextView bubble) throws Exception {
        return (Paint) state(bubble, "textPaint");
    }

    /**
     * Searches depth first, counting the root itself, and returns the first match in child order,
     * or null if there is none. The tests use it to reach views inside dialog windows.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the outer dot of a hue (degrees, red at the right) on the open wheel dialog, then OK. */
    private static void pickOnWheel(double hue) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // r is the wheel's radius less one pixel and r + 1 is the centre, so the tap lands just
        // inside the rim. The y term is subtracted because screen y grows downward. At 240 degrees
        // cos is -0.5 and sin is about -0.87, so the tap falls r/2 left of centre and 0.87r below
        // it. At 120 degrees it falls r/2 left and 0.87r above.
        float r = wheel.getWidth() / 2f - 1;
        tap(wheel, r + 1 + r * (float) Math.cos(Math.toRadians(hue)), r + 1 - r * (float) Math.sin(Math.toRadians(hue)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addBubbleAndEditItsTextThroughTheDialog() throws Exception {
        BubbleTextView bubble = addBubble();
        assertSame(frame, bubble.getParent());
        assertTrue(AirPlane_Editing.mViews.contains(bubble));
        assertEquals(activity.getString(R.string.double_click_input_text), bubble.getText());
        assertEquals(Color.BLACK, paint(bubble).getColor());
        assertTrue((Boolean) state(bubble, "inEdit"));

        // A tap on the selected bubble, which sits at the frame's centre, opens the input dialog
        // filled with the bubble's current text.
        tap(frame, frame.getWidth() / 2f, frame.getHeight() / 2f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BubbleInputDialog && dialog.isShowing());
        EditText input = dialog.findViewById(R.id.bubble_input);
        assertEquals(bubble.getText(), input.getText().toString());
        input.setText("Hello plane");
        dialog.findViewById(R.id.bubble_input_done).performClick();
        assertEquals("Hello plane", bubble.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fontTapSetsThatFontOnTheBubble() throws Exception {
        click(R.id.Font_Style);
        View strip = activity.findViewById(R.id.text_font_style_set);
        // The 33 rows sit two levels inside the strip, and row i shows FontFactory.getFont(i), so
        // a row's index is its font index.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(0);
        assertEquals(33, rows.getChildCount());
        for (int i = 0; i < 33; i++) {
            assertSame(FontFactory.getFont(i), ((TextView) rows.getChildAt(i)).getTypeface());
        }
        View row = rows.getChildAt(2);
        // The row's left edge is relative to its own parent, which matches strip coordinates only
        // while the strip is unscrolled. With no bubble yet, the tap only raises a toast.
        tap(strip, row.getLeft() + row.getWidth() / 2f, row.getHeight() / 2f);
        assertEquals("Plz Add The Text First", ShadowToast.getTextOfLatestToast());

        BubbleTextView bubble = addBubble();
        click(R.id.Font_Style);
        tap(strip, row.getLeft() + row.getWidth() / 2f, row.getHeight() / 2f);
        assertSame(FontFactory.getFont(2), paint(bubble).getTypeface());
    }

    @Test
    public void colourFromTheGridAndFromTheWheel() throws Exception {
        BubbleTextView bubble = addBubble();
        click(R.id.Font_Color);
        GridView grid = activity.findViewById(R.id.gridView);
        // Grid cell 3 is the red swatch.
        View red = grid.getChildAt(3);
        tap(grid, red.getLeft() + red.getWidth() / 2f, red.getTop() + red.getHeight() / 2f);
        assertEquals(Color.RED, paint(bubble).getColor());
        // The frame's drawing cache shows the picture as drawn. Counting pure red pixels against
        // the white background proves the colour reaches the rendered text, not just the paint.
        frame.setDrawingCacheEnabled(true);
        Bitmap picture = frame.getDrawingCache();
        int redPixels = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                redPixels += picture.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue("the picture as saved shows the red text", redPixels > 20);

        click(R.id.choice_color);
        // The hex field is found while the dialog is open, and it can still be read after OK
        // dismisses the dialog.
        EditText hex = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        pickOnWheel(240);
        assertEquals("#FF0000FF", hex.getText().toString());
        assertEquals(Color.BLUE, paint(bubble).getColor());
    }

    @Test
    public void shadowChangesApplyToTheBubble() throws Exception {
        BubbleTextView bubble = addBubble();
        click(R.id.Click_Shadow);
        click(R.id.Radial_Positiom_Click);
        // The radial bar's progress becomes the shadow radius. With no colour chosen yet, the
        // shadow is red.
        activity.Radial_Position_Seek_Process.setProgress(6);
        Paint paint = paint(bubble);
        assertEquals(6f, paint.getShadowLayerRadius(), 0);
        assertEquals(Color.RED, paint.getShadowLayerColor());

        click(R.id.Shadow_Color_Click);
        View wheelButton = activity.findViewById(R.id.Shadow_Choice_Color);
        assertTrue(wheelButton.isShown());
        ((SeekBar) activity.findViewById(R.id.Shader_Color_Seekbar)).setProgress(500);
        // At progress 500 the colour bar gives blue. The change shows on the Paint read earlier,
        // so that same object is updated rather than replaced.
        assertEquals(Color.BLUE, paint.getShadowLayerColor());
        wheelButton.performClick();
        // The wheel changes the shadow colour but leaves the radius at 6.
        pickOnWheel(120);
        assertEquals(Color.GREEN, paint.getShadowLayerColor());
        assertEquals(6f, paint.getShadowLayerRadius(), 0);
    }

    @Test
    public void xAndYBarsAreCentredOn50AndKeepTheirValueAt50() throws Exception {
        // The X bar reads progress minus 50, so 70 gives 20 and 30 gives -20. At exactly 50 the
        // value is left unchanged, so returning to the centre keeps -20.
        activity.X_Position_Seek_Process.setProgress(70);
        assertEquals(20f, activity.X_Value, 0);
        activity.X_Position_Seek_Process.setProgress(30);
        assertEquals(-20f, activity.X_Value, 0);
        activity.X_Position_Seek_Process.setProgress(50);
        assertEquals(-20f, activity.X_Value, 0);

        BubbleTextView bubble = addBubble();
        click(R.id.Click_Shadow);
        click(R.id.Y_Positiom_Click);
        VerticalSeekBar bar = activity.Y_Position_Seek_Process;
        // The vertical bar counts up from its bottom, so a touch a fifth of the way down gives 80
        // and a Y value of 80 - 50 = 30. The shadow also takes dx -20 from the X value set before
        // the bubble existed.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 5f);
        assertEquals(80, bar.getProgress());
        assertEquals(30f, activity.Y_Value, 0);
        assertEquals(-20f, paint(bubble).getShadowLayerDx(), 0);
        assertEquals(30f, paint(bubble).getShadowLayerDy(), 0);
        // As with X, setting 50 leaves the Y value unchanged.
        bar.setProgress(50);
        assertEquals(30f, activity.Y_Value, 0);
    }

    @Test
    public void colourBarPositionGivesItsColour() {
        SeekBar bar = activity.findViewById(R.id.Shader_Color_Seekbar);
        // Each position is paired with the colour the bar must give: 0 is black, 700 is white, and
        // 150 is orange with green at 127.
        int[] positions = {100, 0, 150, 400, 700};
        int[] colours = {Color.RED, Color.BLACK, Color.rgb(255, 127, 0), Color.CYAN, Color.WHITE};
        for (int i = 0; i < positions.length; i++) {
            bar.setProgress(positions[i]);
            assertEquals(colours[i], activity.Shadow_Color);
        }
    }

    @Test
    public void fontPositionGivesFamilyAndStyleAndStyleButtonsKeepTheFamily() throws Exception {
        // Font indexes come in blocks of eleven: 2 is a plain face, 13 is its bold and 24 is its
        // italic. assertSame shows these are the very faces Typeface.create returns for that base.
        assertEquals(Typeface.NORMAL, FontFactory.getFont(2).getStyle());
        assertSame(Typeface.create(FontFactory.getFont(2), Typeface.BOLD), FontFactory.getFont(13));
        assertSame(Typeface.create(FontFactory.getFont(2), Typeface.ITALIC), FontFactory.getFont(24));
        Paint paint = new Paint();
        paint.setTypeface(FontFactory.getFont(0));
        // Narrow and wide letters measure the same in font 2 but not in font 0. This marks font 2
        // as monospace, which lets the loop below check that the family survives a style change.
        assertNotEquals(paint.measureText("iiii"), paint.measureText("MMMM"), 1f);
        paint.setTypeface(FontFactory.getFont(2));
        assertEquals("monospace", paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);

        click(R.id.Bold_Click);
        assertEquals(activity.getString(R.string.SelectTextEdittext), ShadowToast.getTextOfLatestToast());

        BubbleTextView bubble = addBubble();
        bubble.setFontStyle(activity, 2);
        int[] buttons = {R.id.Bold_Click, R.id.Italic_Click, R.id.Bold_Italic_Click, R.id.Normal_Italic_Click};
        int[] styles = {Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL};
        // Each style button swaps only the style on the bubble's current face, so the text stays
        // monospace after every click.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            paint = paint(bubble);
            assertEquals(styles[i], paint.getTypeface().getStyle());
            assertEquals("still monospace", paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);
        }
    }

    @Test
    public void bubbleTouchesDragSelectScaleRotateRaiseAndDelete() throws Exception {
        BubbleTextView first = addBubble();
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        // corners holds x,y pairs, as the taps and drags below use them: 0 and 1 are the delete
        // handle, 2 and 3 the handle that raises the bubble, and 4 and 5 the rotate and scale
        // handle.
        float[] start = (float[]) state(first, "corners");
        // Dragging from inside the bubble moves every corner by the drag distance, 40 by 30, and
        // opens no text dialog.
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 40, cy + 30);
        touch(frame, MotionEvent.ACTION_UP, cx + 40, cy + 30);
        idle();
        assertFalse("a drag opens no dialog", ShadowDialog.getLatestDialog() instanceof BubbleInputDialog);
        float[] moved = (float[]) state(first, "corners");
        assertEquals(start[0] + 40, moved[0], 0.01f);
        assertEquals(start[1] + 30, moved[1], 0.01f);

        BubbleTextView second = addBubble();
        // Adding a bubble takes the selection off the previous one.
        assertFalse((Boolean) state(first, "inEdit"));
        tap(frame, 2, 2);
        assertFalse("a tap beside the bubbles reaches the picture", (Boolean) state(second, "inEdit"));
        // The tap lands below the first bubble's centre by half the span from corner 0 to corner
        // 4, minus 2, just inside its lower edge. The second bubble is still centred on the frame,
        // so its lower edge is 28 pixels higher and only the first can be hit.
        tap(frame, cx + 40, cy + 30 + (moved[5] - moved[1]) / 2 - 2);
        assertTrue("a tap selects the bubble", (Boolean) state(first, "inEdit"));
        assertFalse("without asking for text", ShadowDialog.getLatestDialog() instanceof BubbleInputDialog);

        tap(frame, moved[2], moved[3]);
        // Raising makes the bubble the frame's last child, so it draws over the second.
        assertSame("the top handle raises it", first, frame.getChildAt(frame.getChildCount() - 1));

        // ox, oy is the rotate handle's offset from the bubble's centre. Dragging it to (-1.5 oy,
        // 1.5 ox) from the centre turns that offset 90 degrees and stretches it by 1.5, so (60,
        // 20) becomes (-30, 90). The handle must follow to within half a pixel.
        float ox = moved[4] - (cx + 40), oy = moved[5] - (cy + 30);
        touch(frame, MotionEvent.ACTION_DOWN, moved[4], moved[5]);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 40 - 1.5f * oy, cy + 30 + 1.5f * ox);
        touch(frame, MotionEvent.ACTION_UP, cx + 40 - 1.5f * oy, cy + 30 + 1.5f * ox);
        float[] turned = (float[]) state(first, "corners");
        assertEquals(cx + 40 - 1.5f * oy, turned[4], 0.5f);
        assertEquals(cy + 30 + 1.5f * ox, turned[5], 0.5f);

        // Tapping the delete corner removes the first bubble from both the frame and the view list
        // and leaves the second one in place.
        tap(frame, turned[0], turned[1]);
        assertFalse(AirPlane_Editing.mViews.contains(first));
        assertEquals(-1, frame.indexOfChild(first));
        assertTrue(AirPlane_Editing.mViews.contains(second));
    }
}
