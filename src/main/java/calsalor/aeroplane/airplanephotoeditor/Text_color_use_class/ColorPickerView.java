/*
 * Keeps a list of dots built from the view's width and the density. buildDots runs again on each
 * size change and each density change, and both drawing and touch read that list. The selected
 * colour is kept as a plain int, not as a dot; drawing looks up the dot nearest to it by hue and
 * saturation, so a colour set from outside is ringed at the closest dot. A touch picks by screen
 * distance, stores that dot's colour and tells the listener; setColor alone tells no one.
 */
package calsalor.aeroplane.airplanephotoeditor.Text_color_use_class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A square colour wheel of dots in rings: ring 0 is the white centre, ring i of density has the
 * saturation i / (density - 1), and the dots go round it by hue, red at the right. The flower wheel
 * draws the outer dots bigger. A touch picks the nearest dot; the picked colour is ringed.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<float[]> dots = new ArrayList<>();
    /**
     * Number of rings; 10 until setDensity.
     */
    private int density = 10;
    /**
     * White, the colour of the centre dot.
     */
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = density;
        buildDots(getWidth());
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Shows a colour as the picked one without telling the listener.
     */
    public void setColor(int color) {
        selectedColor = color;
        invalidate();
    }

    void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the side is the width, capped by the height unless the height is unconstrained.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The height matches the width through onMeasure, so only the width is passed.
        buildDots(w);
    }

    /**
     * Each dot is {x, y, radius, colour}.
     */
    private void buildDots(int size) {
        dots.clear();
        // Ring spacing: a side of 1000 with 10 rings gives 50 px.
        float step = size / 2f / density;
        float[] hsv = new float[3];
        for (int ring = 0; ring < density; ring++) {
            // Ring 0 has saturation 0 (white), the last ring 1; ring 3 of 10 is 3 / 9, about 0.33.
            float saturation = ring / (density - 1f);
            float radius = ring * step;
            // About the ring's circumference in steps: ring 0 keeps one dot, ring 1 gets 6, ring 9
            // gets 57.
            int count = Math.max(1, Math.round(2 * (float) Math.PI * ring));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = saturation;
                hsv[2] = 1;
                // Minus, since screen y grows downward, so hue runs anticlockwise from red at the
                // right.
                dots.add(new float[]{size / 2f + radius * (float) Math.cos(angle),
                        size / 2f - radius * (float) Math.sin(angle),
                        step * (0.2f + 0.3f * saturation), Color.HSVToColor(hsv)});
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (float[] dot : dots) {
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        // Null only before the first size, when the list is empty.
        float[] picked = nearest(selectedColor);
        if (picked != null) {
            paint.setColor(selectedColor);
            // A disc 1.6 times the dot's radius filled with the picked colour, then a dark grey
            // rim.
            canvas.drawCircle(picked[0], picked[1], picked[2] * 1.6f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(picked[2] / 3);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(picked[0], picked[1], picked[2] * 1.6f, paint);
        }
    }

    /**
     * The dot nearest to a colour by hue and saturation.
     */
    private float[] nearest(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Puts the colour on a unit disc by hue and saturation, as the wheel does, so brightness
        // is not counted.
        float x = (float) Math.cos(Math.toRadians(hsv[0])) * hsv[1];
        float y = (float) Math.sin(Math.toRadians(hsv[0])) * hsv[1];
        float[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (float[] dot : dots) {
            Color.colorToHSV((int) dot[3], hsv);
            double distance = Math.hypot(x - Math.cos(Math.toRadians(hsv[0])) * hsv[1],
                    y - Math.sin(Math.toRadians(hsv[0])) * hsv[1]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The nearest dot by screen distance, so a touch anywhere on the view, even in a corner,
        // picks one.
        float[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (float[] dot : dots) {
            double distance = Math.hypot(event.getX() - dot[0], event.getY() - dot[1]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        if (best != null) {
            setColor((int) best[3]);
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(selectedColor);
            }
        }
        // Every action is taken, so a drag keeps picking as it moves.
        return true;
    }

    public enum WHEEL_TYPE {
        FLOWER
    }

    /**
     * Package-only; the dialog builder fills the hex field through it.
     */
    interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
