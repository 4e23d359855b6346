/*
 * Decodes the whole file into one bitmap and gives it to CropView, which owns the box. saveCrop
 * cuts that box from the same bitmap and writes it as a JPEG at quality 100 over the path it was
 * read from, whatever the file's format was. So the caller reads the crop from the path it sent. A
 * file that can't be decoded ends the screen with RESULT_CANCELED before any button is set up.
 */
package calsalor.aeroplane.airplanephotoeditor.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import calsalor.aeroplane.airplanephotoeditor.R;

/**
 * Crops the image file named by the "image-path" extra with a free box. Save writes the
 * chosen part back to the same file and answers RESULT_OK with "image-path"; Cancel answers
 * RESULT_CANCELED.
 */
public class CropImage extends Activity {
    private String mImagePath;
    private Bitmap mBitmap;
    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        Bundle extras = getIntent().getExtras();
        mImagePath = extras.getString("image-path");
        mBitmap = BitmapFactory.decodeFile(mImagePath);
        // decodeFile gives null when the file is missing or not an image.
        if (mBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCropView = (CropView) findViewById(R.id.crop_view);
        mCropView.setImage(mBitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        Rect r = mCropView.getCropRect();
        // The box is in bitmap pixels and has to lie inside the bitmap for createBitmap.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
        try {
            // Opening the stream empties the file before the new bytes go in.
            FileOutputStream out = new FileOutputStream(mImagePath);
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The same path goes back, now holding the crop.
        setResult(RESULT_OK, new Intent().putExtra("image-path", mImagePath));
        finish();
    }
}
