package calsalor.aeroplane.airplanephotoeditor.Sticker_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import calsalor.aeroplane.airplanephotoeditor.FontFactory;

/**
 * A text sticker: lines of text over a backing image, placed by a centre, a scale and a rotation.
 * It fills its parent but takes only the touches that fall on the bubble or, in edit mode, on its
 * handles; all others go on to the views below. In edit mode a frame shows with three handles,
 * as on StickerView: delete (upper left, red), to top (upper right, blue) and scale/rotate about
 * the centre (lower right, green). A drag moves it. A tap selects it (onEdit); a tap on the
 * selected bubble asks for its text (onClick).
 */
public class BubbleTextView extends View {
    /**
     * A tap differs from a drag only in whether the finger passed touchSlop; a ZOOM gesture is
     * never a tap.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius, touchSlop;
    private String text;
    private Bitmap background;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * A negative centerX means not yet placed; the first size puts the bubble at the middle of the
     * view.
     */
    private float centerX = -1, centerY, scale = 1, rotation;
    private int mode = NONE;
    private boolean moved, wasInEdit;
    private float downX, downY, startX, startY, startScale, startRotation, startDistance, startAngle;

    /**
     * The id is the caller's; the bubble does not use it.
     */
    public BubbleTextView(Context context, String text, int color, long id) {
        super(context);
        this.text = text;
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImageResource(int resId) {
        background = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Gives the current font the style (bold, italic, both or normal) of the typeface passed.
     */
    public void Set_Font_Style(Typeface style) {
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), style.getStyle()));
        invalidate();
    }

    /**
     * Sets the font of the font strip's position.
     */
    public void setFontStyle(Context context, int position) {
        textPaint.setTypeface(FontFactory.getFont(position));
        invalidate();
    }

    public void setFontColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Shadow of the text: blur radius, offset (dx, dy) and colour. A radius of 0 removes it.
     */
    public void SetShadar(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size places it, so a later resize keeps where the user moved it.
        if (centerX < 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    /**
     * The bubble in its own units: the text lines with half a text size of padding, centred on 0.
     */
    private RectF bubbleRect() {
        float width = 0;
        // The limit -1 keeps trailing empty strings: "ab\n" gives two lines, so a final newline
        // adds a blank line to the height.
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, textPaint.measureText(line));
        }
        // Example: a 48 px text size gives 24 px of padding on each side.
        float pad = textPaint.getTextSize() / 2;
        float height = text.split("\n", -1).length * textPaint.getFontSpacing();
        return new RectF(-width / 2 - pad, -height / 2 - pad, width / 2 + pad, height / 2 + pad);
    }

    private Matrix bubbleMatrix() {
        Matrix matrix = new Matrix();
        // Scale and rotate about the bubble's own origin, its centre, and only then move it.
        // Translating first would turn it about the view's corner.
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * The upper left, upper right and lower right corners of the bubble on screen.
     */
    private float[] corners() {
        RectF rect = bubbleRect();
        float[] points = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom};
        bubbleMatrix().mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = bubbleRect();
        canvas.save();
        canvas.concat(bubbleMatrix());
        if (background != null) {
            canvas.drawBitmap(background, null, rect, null);
        }
        // ascent() is negative, so this drops the first baseline by the line's ascent below the
        // top padding.
        float y = rect.top + textPaint.getTextSize() / 2 - textPaint.ascent();
        for (String line : text.split("\n", -1)) {
            canvas.drawText(line, 0, y, textPaint);
            y += textPaint.getFontSpacing();
        }
        if (inEdit) {
            handlePaint.setStyle(Paint.Style.STROKE);
            // The canvas is scaled, so the width is divided by scale to stay 2 px on screen: at
            // scale 2 it is 1 unit.
            handlePaint.setStrokeWidth(2 / scale);
            handlePaint.setColor(Color.WHITE);
            canvas.drawRect(rect, handlePaint);
        }
        canvas.restore();
        // Handles are drawn after restore, so their radius is in screen pixels whatever the scale
        // or rotation.
        if (inEdit) {
            float[] corners = corners();
            handlePaint.setStyle(Paint.Style.FILL);
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(corners[2], corners[3], handleRadius, handlePaint);
            handlePaint.setColor(Color.GREEN);
            canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint);
        }
    }

    private boolean onBubble(float x, float y) {
        Matrix inverse = new Matrix();
        // scale never falls below 0.2, so the matrix always inverts.
        bubbleMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return bubbleRect().contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = corners();
                // Hits take 1.5 times the drawn radius. Delete is tested first, then to top, then
                // zoom, so on a bubble small enough for handles to overlap the earlier one wins.
                if (inEdit && Math.hypot(x - corners[0], y - corners[1]) <= handleRadius * 1.5f) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - corners[2], y - corners[3]) <= handleRadius * 1.5f) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - corners[4], y - corners[5]) <= handleRadius * 1.5f) {
                    mode = ZOOM;
                    startScale = scale;
                    startRotation = rotation;
                    // The gesture keeps the distance and angle from the centre at the down; each
                    // move is measured against them, not against the last event.
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    return true;
                }
                // False leaves this and the rest of the gesture to the views below.
                if (!onBubble(x, y)) {
                    return false;
                }
                mode = DRAG;
                moved = false;
                // Kept from before onEdit, so the first tap only selects and a later tap on the
                // selected bubble reaches onClick.
                wasInEdit = inEdit;
                downX = x;
                downY = y;
                startX = centerX;
                startY = centerY;
                if (operationListener != null && !inEdit) {
                    operationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    // A handle dragged onto the centre would shrink the bubble to nothing.
                    scale = Math.max(0.2f, startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
                    // atan2 jumps by 360 degrees across the left side of the centre, which gives
                    // the same turn.
                    rotation = startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                    invalidate();
                } else if (mode == DRAG) {
                    // Once past the slop, moved stays true; the offset is taken from the down
                    // point, so the first slop pixels still move the bubble.
                    moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                    if (moved) {
                        centerX = startX + x - downX;
                        centerY = startY + y - downY;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && !moved && wasInEdit && operationListener != null) {
                    operationListener.onClick(this);
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        // Other actions, such as a second finger, are kept only while a drag or zoom is under way.
        return mode != NONE;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
