// Stands in for GPUImagePosterizeFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the posterize filter; it keeps its number of colour levels.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {

    private int mColorLevels = 10;

    public void setColorLevels(int colorLevels) {
        mColorLevels = colorLevels;
    }
}
