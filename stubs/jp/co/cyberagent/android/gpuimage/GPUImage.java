// Stands in for GPUImage of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the renderer behind GPUImageView. It keeps the picture; no filter is applied.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImage {

    private Bitmap mBitmap;

    /**
     * Package-private here, whereas the library's setImage is public.
     */
    void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** The picture as it is: the stand-in renders no filter. */
    public Bitmap getBitmapWithFilterApplied() {
        return mBitmap;
    }
}
