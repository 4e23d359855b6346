package calsalor.aeroplane.airplanephotoeditor;

/**
 * One entry of the font strip: the sample text shown in that entry's font.
 */
public class Font_Style {
    private final String name;

    /**
     * The sample text only; the font comes from the row's position.
     */
    public Font_Style(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
