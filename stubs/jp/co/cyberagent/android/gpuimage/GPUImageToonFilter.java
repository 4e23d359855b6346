// Stands in for GPUImageToonFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the toon filter; its setting is the line size of its 3x3 sampling.
package jp.co.cyberagent.android.gpuimage;

/**
 * Empty here; the library's toon filter draws outlines and posterizes colors.
 */
public class GPUImageToonFilter extends GPUImage3x3TextureSamplingFilter {
}
