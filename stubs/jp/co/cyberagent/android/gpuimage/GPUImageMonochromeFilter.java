// Stands in for GPUImageMonochromeFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the monochrome filter; it keeps its intensity and colour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    private float mIntensity;
    private final float[] mColor;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        mIntensity = intensity;
        mColor = color;
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
