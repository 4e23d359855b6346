// Stands in for GPUImageDissolveBlendFilter of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the dissolve blend; it keeps its mix.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter {

    private float mMix = 0.5f;

    public void setMix(float mix) {
        mMix = mix;
    }
}
