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
 * A photo sticker of the compose screen. It fills its parent and draws its bitmap through a
 * matrix; in edit mode it adds a frame, a delete handle (top left corner) and a scale/rotate
 * handle (bottom right corner). Dragging the picture moves it, dragging the scale/rotate handle
 * scales and turns it about its centre. A touch outside the picture and its handles passes on to
 * the views below.
 */
public class StickerViewImage extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViewImage stickerView);

        void onTop(StickerViewImage stickerView);
    }

    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private Bitmap mBitmap;
    private boolean placed;
    private boolean isInEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerViewImage(Context context) {
        super(context);
        radius = 14 * getResources().getDisplayMetrics().density;
        handlePaint.setStrokeWidth(radius / 6);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public boolean getInEdit() {
        return isInEdit;
    }

    /** Opacity of the picture, 0 (clear) to 255 (solid). */
    public void OpasityBitmap(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** The first placement: centred, shrunk to fit within 80% of the view. */
    private void place() {
        if (placed || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, 0.8f * Math.min((float) getWidth() / mBitmap.getWidth(),
                (float) getHeight() / mBitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The picture's corners (top left, top right, bottom right, bottom left) and centre on screen. */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, paint);
        if (isInEdit) {
            float[] p = corners();
            handlePaint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], handlePaint);
            }
            float r = radius / 2;
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], radius, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(p[0] - r, p[1] - r, p[0] + r, p[1] + r, handlePaint);
            canvas.drawLine(p[0] - r, p[1] + r, p[0] + r, p[1] - r, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], radius, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(p[4] - r, p[5] - r, p[4] + r, p[5] + r, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isInEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && Math.hypot(x - p[4], y - p[5]) <= radius) {
                    mode = RESIZE;
                    lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                } else if (inBitmap(x, y)) {
                    mode = DRAG;
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float distance = (float) Math.hypot(x - p[8], y - p[9]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    // The handle is not let closer to the centre than its own size, so the
                    // picture never shrinks out of reach.
                    if (distance > radius) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, p[8], p[9]);
                        lastDistance = distance;
                    }
                    matrix.postRotate(angle - lastAngle, p[8], p[9]);
                    lastAngle = angle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean inBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }
}
