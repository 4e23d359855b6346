package calsalor.aeroplane.airplanephotoeditor.Sticker_Library;

import android.content.Context;

/**
 * The photo sticker of the compose screen: a StickerView that also tells whether it is in edit
 * mode and has an opacity. Its listener hears this type.
 */
public class StickerViewImage extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViewImage stickerView);

        void onTop(StickerViewImage stickerView);
    }

    public StickerViewImage(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener listener) {
        // The wrapper always passes this view as the subtype, so the listener must not be null; it
        // is called without a check.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                listener.onEdit(StickerViewImage.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                listener.onTop(StickerViewImage.this);
            }
        });
    }

    public boolean getInEdit() {
        return isInEdit;
    }

    /** Opacity of the picture, 0 (clear) to 255 (solid). */
    public void OpasityBitmap(int alpha) {
        // Only the bitmap's paint changes, so the border and handles stay solid.
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }
}
