// Stands in for GPUImageKuwaharaFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the Kuwahara filter, which has no setting here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
}
