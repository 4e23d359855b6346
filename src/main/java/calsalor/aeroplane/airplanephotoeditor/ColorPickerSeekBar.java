package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

/**
 * A SeekBar whose position is a colour. The track runs through COLORS in
 * equal steps from progress 0 to the maximum and blends between neighbours.
 */
public class ColorPickerSeekBar extends SeekBar {
    static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    private ColorPickerSeekBar(Context context) {
        super(context);
    }

    /**
     * Gives a bar the gradient track and 100 steps between two neighbouring colours.
     */
    static void setUp(SeekBar seekBar) {
        // Eight colours give seven segments, so the maximum is 700.
        seekBar.setMax(100 * (COLORS.length - 1));
        seekBar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
    }

    /**
     * The colour at a position: 0 gives black, 100 red, 150 the blend of red and yellow, the
     * maximum white.
     */
    static int colorAt(int progress, int max) {
        // max must be above 0. At 150 of 700, position is 1.5: index 1 (red), f 0.5 towards
        // yellow.
        float position = (COLORS.length - 1) * (float) progress / max;
        // The clamp keeps the maximum in the last segment: 700 gives position 7, index 6 and f 1,
        // so exactly white, without reading past the array.
        int index = Math.min((int) position, COLORS.length - 2);
        float f = position - index;
        int from = COLORS[index], to = COLORS[index + 1];
        return Color.rgb((int) (Color.red(from) + f * (Color.red(to) - Color.red(from))),
                (int) (Color.green(from) + f * (Color.green(to) - Color.green(from))),
                (int) (Color.blue(from) + f * (Color.blue(to) - Color.blue(from))));
    }

    public void setOnColorSeekbarChangeListener(final OnColorSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The colour is worked out against this bar's maximum, not the seekBar argument's.
                listener.onColorChanged(seekBar, colorAt(progress, getMax()), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
