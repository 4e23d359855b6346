// Stands in for GPUImageSharpenFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the sharpen filter; it keeps its sharpness.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float mSharpness = 0.0f;

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }
}
