// Stands in for GPUImageFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the base of the filters. Nothing is rendered here; a filter only keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
