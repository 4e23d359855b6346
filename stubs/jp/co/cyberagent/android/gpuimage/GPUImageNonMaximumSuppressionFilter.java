// Stands in for GPUImageNonMaximumSuppressionFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the non maximum suppression filter; its setting is the line size of its 3x3 sampling.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageNonMaximumSuppressionFilter extends GPUImage3x3TextureSamplingFilter {
}
