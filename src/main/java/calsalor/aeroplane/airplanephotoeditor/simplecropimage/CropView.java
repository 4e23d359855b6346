/*
 * Shows a bitmap scaled to fit and centred in the view, with a dimmed surround and a crop box kept
 * in bitmap pixels. fit() recomputes the scale and offset on every draw and every touch, so
 * drawing and touch mapping always agree with the current view size. onTouchEvent turns each touch
 * into bitmap pixels, picks on ACTION_DOWN between resizing by the nearest corner, moving, or
 * nothing, and then applies each move as a delta or a new corner position. setImage must run
 * before getCropRect or any drawing or touch handling does anything.
 */
package calsalor.aeroplane.airplanephotoeditor.simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop box over it. Dragging near a corner resizes the
 * box against the opposite corner, dragging inside moves it; the box always stays inside the
 * image. The box is held in bitmap pixels.
 */
public class CropView extends View {
    /**
     * Smallest width and height, in bitmap pixels, that resize clamps the box to.
     */
    private static final float MIN_SIZE = 16f;
    private Bitmap mBitmap;
    private RectF mBox;
    /**
     * View pixels per bitmap pixel, and the view position of the bitmap's top-left corner; fit()
     * writes all three.
     */
    private float mScale, mLeft, mTop;
    // 0: no drag, 1: moving, 2: resizing by the corner given by mDragLeft/mDragTop
    private int mDrag;
    /**
     * Which corner is grabbed: left or right, and top or bottom; set on ACTION_DOWN and read by
     * resize.
     */
    private boolean mDragLeft, mDragTop;
    /**
     * Previous touch point in bitmap pixels, so a move shifts the box by the distance since the
     * last event.
     */
    private float mLastX, mLastY;
    private final Paint mBoxPaint = new Paint();
    private final Paint mShade = new Paint();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // A 3dp stroke, converted to pixels by the screen density.
        mBoxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.WHITE);
        // Half-transparent black laid over the image outside the box.
        mShade.setColor(0x88000000);
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The first box is 80% of each side, centred: a 1000x500 bitmap gives (100, 50, 900, 450).
        float bw = w * 0.8f, bh = h * 0.8f;
        mBox = new RectF((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
        invalidate();
    }

    /** The box in whole bitmap pixels. */
    public Rect getCropRect() {
        // Each edge is rounded on its own, so 99.5 becomes 100 and 99.4 becomes 99.
        return new Rect(Math.round(mBox.left), Math.round(mBox.top), Math.round(mBox.right), Math.round(mBox.bottom));
    }

    /** Fits the image into the view, centred. */
    private void fit() {
        // The smaller ratio makes the whole image fit. A 1080x1920 view and a 1000x500 bitmap give
        // 1.08, mLeft 0 and mTop (1920 - 540) / 2 = 690.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mLeft = (getWidth() - mBitmap.getWidth() * mScale) / 2;
        mTop = (getHeight() - mBitmap.getHeight() * mScale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        fit();
        RectF image = new RectF(mLeft, mTop, mLeft + mBitmap.getWidth() * mScale, mTop + mBitmap.getHeight() * mScale);
        canvas.drawBitmap(mBitmap, null, image, null);
        // The box mapped from bitmap pixels to view pixels with the same scale and offset as the
        // image.
        RectF box = new RectF(mLeft + mBox.left * mScale, mTop + mBox.top * mScale, mLeft + mBox.right * mScale, mTop + mBox.bottom * mScale);
        // Four strips shade the image outside the box: the full-width strips above and below it,
        // then side strips only as tall as the box, so no area is darkened twice.
        canvas.drawRect(image.left, image.top, image.right, box.top, mShade);
        canvas.drawRect(image.left, box.bottom, image.right, image.bottom, mShade);
        canvas.drawRect(image.left, box.top, box.left, box.bottom, mShade);
        canvas.drawRect(box.right, box.top, image.right, box.bottom, mShade);
        canvas.drawRect(box, mBoxPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // Refitted here as well, so a touch that comes before the first draw still maps with the
        // right scale.
        fit();
        // Touch point in bitmap pixels
        float x = (event.getX() - mLeft) / mScale, y = (event.getY() - mTop) / mScale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A 24dp grab radius turned into bitmap pixels. With density 2 and scale 0.5 it is
                // 96 bitmap pixels.
                float slop = 24 * getResources().getDisplayMetrics().density / mScale;
                // The nearer vertical and horizontal edges name the corner. The test is strict, so
                // a touch exactly midway picks the right or bottom edge.
                mDragLeft = Math.abs(x - mBox.left) < Math.abs(x - mBox.right);
                mDragTop = Math.abs(y - mBox.top) < Math.abs(y - mBox.bottom);
                // Resizing starts only when both distances to that corner are under the radius.
                // Otherwise a touch inside the box moves it, and one outside leaves mDrag at 0, so
                // later moves only redraw.
                if (Math.abs(x - (mDragLeft ? mBox.left : mBox.right)) < slop && Math.abs(y - (mDragTop ? mBox.top : mBox.bottom)) < slop) {
                    mDrag = 2;
                } else {
                    mDrag = mBox.contains(x, y) ? 1 : 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 1) {
                    // Each delta is clamped to the room left to the image edge. With the box's
                    // left at 10, a drag of -30 moves it by only -10.
                    mBox.offset(clamp(x - mLastX, -mBox.left, mBitmap.getWidth() - mBox.right),
                            clamp(y - mLastY, -mBox.top, mBitmap.getHeight() - mBox.bottom));
                } else if (mDrag == 2) {
                    resize(x, y);
                }
                invalidate();
                break;
            // ACTION_UP, ACTION_CANCEL and any other action end the drag.
            default:
                mDrag = 0;
        }
        // Stored for every event, ACTION_DOWN included, so the first move is measured from the
        // touch-down point.
        mLastX = x;
        mLastY = y;
        // Returning true claims the gesture, so the view keeps getting the moves that follow
        // ACTION_DOWN.
        return true;
    }

    /** Moves the dragged corner to (x, y), keeping the opposite corner and the image bounds. */
    private void resize(float x, float y) {
        // The anchor is the corner opposite the one being dragged; it stays fixed.
        float ax = mDragLeft ? mBox.right : mBox.left, ay = mDragTop ? mBox.bottom : mBox.top;
        // The room from the anchor to the image edge on the dragged side caps the size.
        float maxW = mDragLeft ? ax : mBitmap.getWidth() - ax, maxH = mDragTop ? ay : mBitmap.getHeight() - ay;
        // A finger that crosses the anchor gives a negative length that clamps to MIN_SIZE, so the
        // box never flips. With the right edge dragged, the anchor at 100, bitmap width 1000 and
        // the finger at 1200, w = clamp(1100, 16, 900) = 900.
        float w = clamp(mDragLeft ? ax - x : x - ax, MIN_SIZE, maxW), h = clamp(mDragTop ? ay - y : y - ay, MIN_SIZE, maxH);
        // The box is rebuilt from the anchor outward toward the dragged side.
        mBox.set(mDragLeft ? ax - w : ax, mDragTop ? ay - h : ay, mDragLeft ? ax : ax + w, mDragTop ? ay : ay + h);
    }

    private static float clamp(float v, float min, float max) {
        // When min is greater than max, min wins.
        return Math.max(min, Math.min(max, v));
    }
}
