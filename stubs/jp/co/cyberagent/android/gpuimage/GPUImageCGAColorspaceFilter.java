// Stands in for GPUImageCGAColorspaceFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the CGA colour space filter, which has no setting here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCGAColorspaceFilter extends GPUImageFilter {
}
