// Stands in for GPUImageCrosshatchFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the crosshatch filter; it keeps its line spacing and line width.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCrosshatchFilter extends GPUImageFilter {

    private float mCrossHatchSpacing = 0.03f;
    private float mLineWidth = 0.003f;

    public void setCrossHatchSpacing(float crossHatchSpacing) {
        mCrossHatchSpacing = crossHatchSpacing;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }
}
