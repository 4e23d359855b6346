// Stands in for GPUImage3x3TextureSamplingFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// a filter that samples the 3x3 neighbourhood of each pixel; it keeps its line size.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage3x3TextureSamplingFilter extends GPUImageFilter {

    private float mLineSize = 1.0f;

    public void setLineSize(float size) {
        mLineSize = size;
    }
}
