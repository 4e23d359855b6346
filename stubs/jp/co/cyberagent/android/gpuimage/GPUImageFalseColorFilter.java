// Stands in for GPUImageFalseColorFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the false colour filter, which has no setting here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFalseColorFilter extends GPUImageFilter {
}
