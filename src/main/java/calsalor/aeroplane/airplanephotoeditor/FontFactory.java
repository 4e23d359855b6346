package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts of the text tools, all from the platform. Font position N of the font strip is family
 * N % 11 in style N / 11: positions 0-10 normal, 11-21 bold, 22-32 italic.
 */
public class FontFactory {
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "casual", "cursive",
            "sans-serif-smallcaps", "sans-serif-condensed", "sans-serif-light", "sans-serif-thin",
            "sans-serif-black", "serif-monospace"};
    private static final int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC};

    /**
     * The font for a position of the font strip (0 to 32).
     */
    public static Typeface getFont(int position) {
        // Positions above 32 run past STYLES and throw, and so do negative positions, since %
        // keeps the sign.
        return Typeface.create(FAMILIES[position % FAMILIES.length], STYLES[position / FAMILIES.length]);
    }

    /**
     * The app's own font for messages: the condensed family in bold.
     */
    public static Typeface getFont(Context context) {
        // 11 + 6 = 17: family 6, sans-serif-condensed, in style 1, bold. The context is not used.
        return getFont(FAMILIES.length + 6);
    }
}
