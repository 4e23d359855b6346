// Stands in for GPUImageSepiaFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the sepia filter; it keeps its intensity.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {

    private float mIntensity = 1.0f;

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
