// Stands in for GPUImageWeakPixelInclusionFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the weak pixel inclusion filter; its setting is the line size of its 3x3 sampling.
package jp.co.cyberagent.android.gpuimage;

/**
 * Empty here, unlike the library's class, which runs its own shader.
 */
public class GPUImageWeakPixelInclusionFilter extends GPUImage3x3TextureSamplingFilter {
}
