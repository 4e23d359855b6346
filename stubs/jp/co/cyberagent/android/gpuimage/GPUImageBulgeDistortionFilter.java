// Stands in for GPUImageBulgeDistortionFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the bulge distortion; it keeps its radius and scale.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {

    private float mRadius = 0.25f;
    private float mScale = 0.5f;

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setScale(float scale) {
        mScale = scale;
    }
}
