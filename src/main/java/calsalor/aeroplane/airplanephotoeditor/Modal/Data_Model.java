package calsalor.aeroplane.airplanephotoeditor.Modal;

/**
 * One entry of a picture strip (backgrounds, frames): the drawable shown for it.
 */
public class Data_Model {

    private final int image;

    /**
     * image is a drawable resource id, passed to setImageResource.
     */
    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
