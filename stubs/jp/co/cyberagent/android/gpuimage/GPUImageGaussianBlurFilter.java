// Stands in for GPUImageGaussianBlurFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the Gaussian blur; it keeps its blur size.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float mBlurSize = 1.0f;

    public void setBlurSize(float blurSize) {
        mBlurSize = blurSize;
    }
}
