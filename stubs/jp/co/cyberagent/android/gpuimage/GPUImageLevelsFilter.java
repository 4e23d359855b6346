// Stands in for GPUImageLevelsFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the levels filter; it keeps its input minimum, middle (gamma) and maximum.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLevelsFilter extends GPUImageFilter {

    private float mMin = 0.0f;
    private float mMid = 1.0f;
    private float mMax = 1.0f;

    public void setMin(float min, float mid, float max) {
        mMin = min;
        mMid = mid;
        mMax = max;
    }
}
