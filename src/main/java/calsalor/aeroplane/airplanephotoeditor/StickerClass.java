package calsalor.aeroplane.airplanephotoeditor;

/**
 * One row of the sticker strip: the sticker's drawable resource.
 */
public class StickerClass {
    private final int image;

    public StickerClass(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
