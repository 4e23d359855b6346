package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * An upright colour bar: the ColorPickerSeekBar gradient from black at the bottom to white at
 * the top. Each change of position reports the colour there.
 */
public class VerticalColorSeekBar extends VerticalSeekBar {

    public VerticalColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorPickerSeekBar.setUp(this);
    }

    public void setOnColorChangedListener(final OnColorChangedListener listener) {
        // SeekBar keeps one listener, so this replaces any set before.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called on every change, whether by the user or by code, since fromUser is not
                // checked.
                listener.onColorChanged(ColorPickerSeekBar.colorAt(progress, getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
