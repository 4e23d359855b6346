/*
 * Wraps an AlertDialog.Builder whose content view is made once in the constructor, so every setter
 * only changes that view or the builder, and build() should come last. The hex field is only
 * written from the wheel's selection callback; the positive button reads the wheel, so text typed
 * in the field does not change the colour handed on. The negative button passes its listener
 * straight to the builder.
 */
package calsalor.aeroplane.airplanephotoeditor.Text_color_use_class;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import calsalor.aeroplane.airplanephotoeditor.R;

/**
 * Builds the colour wheel dialog: a ColorPickerView over a hex field (#AARRGGBB, hidden unless
 * showColorEdit). A dot picked on the wheel is written into the field. The positive button hands
 * on the wheel's colour.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    private final EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp, e.g. 48 px at density 3; there is no bottom padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        // Made in code, so there are no layout attributes.
        colorPickerView = new ColorPickerView(context, null);
        layout.addView(colorPickerView);
        colorEdit = new EditText(context);
        colorEdit.setSingleLine();
        colorEdit.setHint(R.string.color_edit_hint);
        colorEdit.setVisibility(View.GONE);
        layout.addView(colorEdit);
        builder.setView(layout);

        colorPickerView.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Eight upper-case hex digits with alpha first; opaque red gives #FFFF0000.
                colorEdit.setText(String.format("#%08X", color));
            }
        });
    }

    /**
     * The only way to get a builder, since the constructor is private.
     */
    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /**
     * FLOWER is the one wheel ColorPickerView draws.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The argument is not used; the builder comes back so calls can be chained.
        return this;
    }

    /**
     * The number of rings of the wheel.
     */
    public ColorPickerDialogBuilder density(int density) {
        // Dots are rebuilt at the current width; before layout that width is 0 and onSizeChanged
        // builds them again.
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read at click time; with no touch on the wheel, this is its starting white.
                int color = colorPickerView.getSelectedColor();
                // The array holds just that one colour.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        colorEdit.setVisibility(showColorEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
        return this;
    }

    public AlertDialog build() {
        // Creates without showing; the caller shows it.
        return builder.create();
    }
}
