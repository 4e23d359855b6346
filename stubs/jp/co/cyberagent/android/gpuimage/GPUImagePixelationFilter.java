// Stands in for GPUImagePixelationFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the pixelation filter; it keeps its pixel size.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {

    private float mPixel = 1.0f;

    public void setPixel(float pixel) {
        mPixel = pixel;
    }
}
