package calsalor.aeroplane.airplanephotoeditor.Text_color_use_class;

import android.content.DialogInterface;

/**
 * Hears the colour wheel dialog's positive button with the colour picked on the wheel.
 */
public interface ColorPickerClickListener {
    /**
     * As the builder calls it, allColors holds only selectedColor.
     */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
