/*
 * Lets the user take or choose a photo and sends it to CropImage. After the crop, it decodes the
 * file into Custom_Variable.crop_bmp and opens Imageselection in cut-out mode 0. The field
 * mFileTemp links the steps: the camera writes into it, the gallery result is copied into it, and
 * after the crop it is decoded. The calls run in order through request codes 0 or 1, then 3, each
 * handled in onActivityResult. The album button opens AirPlane_FolderActivity.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import calsalor.aeroplane.airplanephotoeditor.simplecropimage.CropImage;

/**
 * Launcher: picks a photo (camera or gallery) into a temp file, crops it and opens the cut-out
 * screen on the crop; My Album opens the album. The request codes are those of
 * AirPlane_EditActivity: 0 camera, 1 gallery, 3 crop.
 */
public class AirPlane_StartActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any button can be used. Every step reads or writes this one path, so
     * each new pick overwrites the previous photo.
     */
    private File mFileTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Without mounted external storage, the temp file goes to the app's private files
        // directory instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), AirPlane_EditActivity.TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), AirPlane_EditActivity.TEMP_PHOTO_FILE_NAME);
        }
        findViewById(R.id.start_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        findViewById(R.id.start_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirPlane_StartActivity.this, AirPlane_FolderActivity.class));
            }
        });
    }

    private void pickPhoto() {
        // Index 0 of this array takes a photo and any other index picks from the gallery, matching
        // the check in the click handler.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Pic Using...");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // The camera writes straight into the temp file that the crop works on.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // FileProvider.getUriForFile throws IllegalArgumentException if the authority
                    // or the file's directory is not configured for that provider.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(AirPlane_StartActivity.this, "calsalor.aeroplane.airplanephotoeditor.provider", mFileTemp));
                    startActivityForResult(intent, 0);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
            }
        });
        builder.show();
    }

    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera, gallery or crop ends the flow here, so a cancelled crop leaves
        // crop_bmp as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            try {
                // The gallery returns a content URI rather than a file path, so its bytes are
                // copied into the temp file that the crop reads.
                InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                AirPlane_EditActivity.copyStream(inputStream, fileOutputStream);
                // Any exception while opening, copying or closing is printed, and the crop is not
                // started.
                fileOutputStream.close();
                inputStream.close();
                startCropImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0) {
            // The camera has already written into mFileTemp through EXTRA_OUTPUT, so no copy is
            // needed.
            startCropImage();
        } else if (requestCode == 3) {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the next
            // screen then gets that null.
            Custom_Variable.crop_bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
            Custom_Variable.cut_out_mode = 0;
            startActivity(new Intent(this, Imageselection.class));
        }
    }
}
