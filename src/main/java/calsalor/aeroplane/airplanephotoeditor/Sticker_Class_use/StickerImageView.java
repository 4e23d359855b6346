package calsalor.aeroplane.airplanephotoeditor.Sticker_Class_use;

/**
 * Type of AirPlane_Editing's iv_sticker field, which the screen declares but never sets or uses.
 */
public class StickerImageView {
}
