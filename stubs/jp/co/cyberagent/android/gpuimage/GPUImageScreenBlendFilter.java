// Stands in for GPUImageScreenBlendFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the screen blend; kept as its own class, as the filter switch compares classes.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
