// Stands in for GPUImageHueFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the hue filter; it keeps its hue angle.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    private float mHue;

    public GPUImageHueFilter(float hue) {
        mHue = hue;
    }

    public void setHue(float hue) {
        mHue = hue;
    }
}
