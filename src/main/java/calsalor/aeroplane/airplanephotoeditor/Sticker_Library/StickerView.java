/*
 * Keeps all of the sticker's placement in one Matrix from bitmap pixels to view pixels. Each drag,
 * scale or turn is posted onto that matrix, so changes pile up rather than being rebuilt from
 * stored numbers. placeSticker sets the first placement once both a bitmap and a non-zero size
 * exist, whichever comes last, through setImageBitmap or onSizeChanged. corners() maps the
 * bitmap's corners through the matrix; the frame, the handle hit tests and the turning centre are
 * all read from them. ACTION_DOWN picks the mode, and each later move applies only the change
 * since the previous event.
 */
package calsalor.aeroplane.airplanephotoeditor.Sticker_Library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker laid over the whole picture and drawn through a matrix. Dragging the bitmap
 * moves it. In edit mode it shows a border and three handles: delete (top left, red), to top
 * (top right, blue) and scale/rotate about the centre (bottom right, green). A touch that hits
 * neither the bitmap nor a handle is left to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Set on ACTION_DOWN and put back to NONE on up or cancel; in NONE a move changes nothing but
     * still redraws.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    /**
     * Cleared by setImageBitmap, so a new bitmap starts unmoved.
     */
    private final Matrix matrix = new Matrix();
    /** Draws the bitmap; its alpha is the sticker's opacity. */
    protected final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels: 12 dp times density, e.g. 36 px at density 3.
     */
    private final float handleRadius;
    private Bitmap mBitmap;
    protected boolean isInEdit;
    /**
     * True once the current bitmap has been placed, so later size changes keep the user's
     * placement.
     */
    private boolean placed;
    private int mode = NONE;
    /**
     * Values from the last handled event: DRAG reads lastX and lastY, SCALE_ROTATE reads
     * lastDistance and lastAngle.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        // Frame line width, a sixth of the radius, e.g. 6 px when the radius is 36.
        paint.setStrokeWidth(handleRadius / 6);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        matrix.reset();
        placed = false;
        // Before layout the size is 0 and this returns at once; onSizeChanged places the bitmap
        // later.
        placeSticker(getWidth(), getHeight());
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeSticker(w, h);
    }

    /**
     * First placement once the view has a size: centred, and shrunk to half the shorter side when
     * larger.
     */
    private void placeSticker(int w, int h) {
        if (placed || mBitmap == null || w == 0 || h == 0) {
            return;
        }
        // Shrinks only. For a 1080x1920 view and a 1000x500 bitmap: 1080 / 2 / 1000 = 0.54; a
        // 200x100 bitmap gives 2.7, which is capped at 1.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(mBitmap.getWidth(), mBitmap.getHeight()));
        matrix.setScale(scale, scale);
        // Centres the scaled size; in the first example the offset is (1080 - 540) / 2 = 270 and
        // (1920 - 270) / 2 = 825.
        matrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The four corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Needs a bitmap; each caller checks mBitmap first.
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (isInEdit) {
            float[] p = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // The % 8 wraps the last edge from bottom left back to top left.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
            }
            drawHandle(canvas, p[0], p[1], Color.RED);
            drawHandle(canvas, p[2], p[3], Color.BLUE);
            drawHandle(canvas, p[4], p[5], Color.GREEN);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        paint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, paint);
    }

    private boolean onHandle(float[] p, int corner, MotionEvent event) {
        // corner indexes the same order as corners(): 0 top left up to 3 bottom left.
        return Math.hypot(event.getX() - p[corner * 2], event.getY() - p[corner * 2 + 1]) <= handleRadius;
    }

    private boolean inBitmap(MotionEvent event) {
        Matrix inverse = new Matrix();
        float[] point = {event.getX(), event.getY()};
        // A matrix that can't be inverted gives no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float[] p = corners();
        // The middle of the top-left to bottom-right diagonal stays the true centre under any
        // scale and turn.
        float centreX = (p[0] + p[4]) / 2, centreY = (p[1] + p[5]) / 2;
        float dx = event.getX() - centreX, dy = event.getY() - centreY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tried before the body, so where they overlap the bitmap the handle
                // wins.
                if (isInEdit && onHandle(p, 0, event)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (isInEdit && onHandle(p, 1, event)) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                } else if (isInEdit && onHandle(p, 2, event)) {
                    mode = SCALE_ROTATE;
                    lastDistance = (float) Math.hypot(dx, dy);
                    lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                } else if (inBitmap(event)) {
                    mode = DRAG;
                    lastX = event.getX();
                    lastY = event.getY();
                    if (operationListener != null) {
                        // Sent on every touch of the body, whether or not the sticker is already
                        // in edit mode.
                        operationListener.onEdit(this);
                    }
                } else {
                    // Refusing the down means the rest of the gesture goes to the views below.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == SCALE_ROTATE) {
                    float distance = (float) Math.hypot(dx, dy);
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // A handle dragged onto the centre would collapse the sticker to nothing.
                    if (distance > handleRadius) {
                        // Scales by the ratio since the last move, e.g. 150 / 100 gives 1.5x;
                        // within handleRadius of the centre, lastDistance stays put and scaling
                        // starts again from it.
                        matrix.postScale(distance / lastDistance, distance / lastDistance, centreX, centreY);
                        lastDistance = distance;
                    }
                    // When the angle crosses the left side, atan2 jumps by 360, which is a whole
                    // turn and looks the same.
                    matrix.postRotate(angle - lastAngle, centreX, centreY);
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                // Other actions, such as a second finger, are taken without change.
                return true;
        }
    }
}
