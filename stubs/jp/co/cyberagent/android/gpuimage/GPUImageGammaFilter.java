// Stands in for GPUImageGammaFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the gamma filter; it keeps its gamma.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {

    private float mGamma;

    public GPUImageGammaFilter(float gamma) {
        mGamma = gamma;
    }

    public void setGamma(float gamma) {
        mGamma = gamma;
    }
}
