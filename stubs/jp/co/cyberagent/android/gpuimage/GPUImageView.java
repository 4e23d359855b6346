// Stands in for GPUImageView of GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage, the GPU renderer):
// the view that shows the filtered picture. It shows the picture as it is,
// and saves it under Pictures/<folder>/<name>.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends ImageView {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private final GPUImage mGPUImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPUImage getGPUImage() {
        return mGPUImage;
    }

    public void setImage(Bitmap bitmap) {
        mGPUImage.setImage(bitmap);
        setImageBitmap(bitmap);
    }

    /**
     * Ignores the filter, unlike the library, which renders with it.
     */
    public void setFilter(GPUImageFilter filter) {
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    /** Writes the picture as a JPEG; the listener hears its Uri afterwards on the main thread. */
    public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
        // Writes on the caller's thread; the library saves in the background.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folderName + "/" + fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            mGPUImage.getBitmapWithFilterApplied().compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final Uri uri = Uri.fromFile(file);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPictureSaved(uri);
                }
            }
        });
    }
}
