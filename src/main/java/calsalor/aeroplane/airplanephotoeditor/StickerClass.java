package calsalor.aeroplane.airplanephotoeditor;

import calsalor.aeroplane.airplanephotoeditor.Modal.Data_Model;

/**
 * One row of the sticker strip: the sticker's drawable resource.
 */
public class StickerClass extends Data_Model {

    /**
     * Adds nothing to Data_Model; the type only keeps sticker lists apart from frame lists.
     */
    public StickerClass(int image) {
        super(image);
    }
}
