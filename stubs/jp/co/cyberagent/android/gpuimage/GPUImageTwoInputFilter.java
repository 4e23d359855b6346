// Stands in for GPUImageTwoInputFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// a filter that blends a second image into the picture; it keeps that image.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        // Only stores it; the library also loads it as a texture.
        mBitmap = bitmap;
    }
}
