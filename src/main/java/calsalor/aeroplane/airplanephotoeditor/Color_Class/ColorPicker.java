/*
 * Fills a GridView with a single row of colour swatches. The grid gets one column per colour, and
 * an ArrayAdapter draws each Integer as a square with a thin dark grey border.
 */
package calsalor.aeroplane.airplanephotoeditor.Color_Class;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * The text colour grid: one row of swatches whose items are the Integer colours.
 */
public class ColorPicker {
    /**
     * Full-alpha ARGB values. Grid position N shows COLORS[N], so reordering this array reorders
     * the swatches.
     */
    private static final Integer[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800,
            Color.YELLOW, 0xFF8BC34A, Color.GREEN, 0xFF009688, Color.CYAN, 0xFF03A9F4, Color.BLUE,
            0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA, 0xFFE91E63, 0xFF795548, 0xFF607D8B, 0xFFFFC0CB,
            0xFF800000};

    /**
     * Fills the grid with one column per colour; each swatch is a 40 dp square.
     */
    public static void getColorPicker(final Context context, GridView gridView) {
        // 40 dp in pixels. At density 3.0 this is 120 px, and the stroke below is 120 / 20 = 6 px.
        final int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        gridView.setNumColumns(COLORS.length);
        gridView.setAdapter(new ArrayAdapter<Integer>(context, 0, COLORS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled swatch is reused, but a new drawable is set on every call, so it
                // always shows the colour of its current position.
                View swatch = convertView != null ? convertView : new View(context);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getItem(position));
                drawable.setStroke(size / 20, Color.DKGRAY);
                swatch.setBackground(drawable);
                swatch.setMinimumWidth(size);
                swatch.setMinimumHeight(size);
                return swatch;
            }
        });
    }
}
