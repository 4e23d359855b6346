/*
 * Composes a picture as movable stickers over a chosen background image and hands the finished
 * frame on to a later decorating screen. onCreate shows the image whose URI arrives in the intent
 * as the first sticker and wires the toolbar. New stickers follow one chain: the picker dialog
 * (request 0 for the camera, 1 for the gallery) fills mFileTemp, CropImage edits it (request 3),
 * Filter_Image previews GPUImage filters, and saveToPictures calls picSaveListener, which opens
 * Imageselection (request 10); its result becomes a sticker through AddImageToFrameLayoutXMl.
 * State is shared through static fields of Custom_Variable, AirPlane_Editing.mViews and
 * savebitmapfinal, and the interstitial ad is kept on the MyApp application object.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import calsalor.aeroplane.airplanephotoeditor.Adapter.RecyclerItemClickListener;
import calsalor.aeroplane.airplanephotoeditor.Adapter.RecyclerView_Adapter_Background;
import calsalor.aeroplane.airplanephotoeditor.Filter_Adapter.Model;
import calsalor.aeroplane.airplanephotoeditor.Filter_Adapter.RecyclerViewAdapter;
import calsalor.aeroplane.airplanephotoeditor.Filter_Class.GPUImageFilterTools;
import calsalor.aeroplane.airplanephotoeditor.Modal.Data_Model;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Library.StickerViewImage;
import calsalor.aeroplane.airplanephotoeditor.simplecropimage.CropImage;

public class AirPlane_EditActivity extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Filled by the save handler from the sticker frame's drawing cache just before
     * AirPlane_Editing starts; it is public static, so any class can read it without it going
     * through the intent.
     */
    public static Bitmap savebitmapfinal;
    /**
     * Labels for the horizontal filter strip, one Model per entry in array order. The tapped
     * position goes to GPUImageFilterTools.showDialog, so reordering this array changes which
     * position each label sends.
     */
    final String[] NAME = new String[]{"Contrast", "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness",
            "Posterize", "Monochrome", "(Difference)", "(Color Burn)", "(Color Dodge)", "(Darken)", "(Dissolve)", "(Exclusion)",
            "(Hard Light)", "(Lighten)", "(Add)", "(Divide)", "(Multiply)", "(Overlay)", "(Screen)", "(Alpha)", "(Color)",
            "(Hue)", "(Saturation)", "(Luminosity)", "(Linear Burn)", "(Soft Light)", "(Subtract)", "(Chroma Key)", "Blur",
            "Crosshatch", "Box Blur", "CGA Color", "Kuwahara", "Dilation", "Sketch", "Toon", "Smooth", "Bulge", "Suppression",
            "Weak", "False", "Levels Min"};
    /**
     * Single temporary file shared by every path: the camera writes into it, a gallery pick is
     * copied into it, CropImage is given its path, and the cropped result is decoded from it
     * again. It is assigned in onCreate, so pickPhoto and the result handlers depend on onCreate
     * having run.
     */
    private File mFileTemp;
    /**
     * The sticker that is currently in edit mode. onCreate first sets it to a fresh
     * StickerViewImage that is never added to the frame, so the first setCurrentEdit and the
     * opacity seek bar always find a non-null value.
     */
    public StickerViewImage mCurrentViewImage;
    public ArrayList<View> arrayListImage;
    ImageView setbackgroung, SaveImageDone, imageGallery, gallery_click, image_opicity, IVBGroundImage;
    GPUImageView img_filter;
    SeekBar seekBar;
    RecyclerView Background_recycler;
    LinearLayout ll_background_recycler, ll_seekbar, laySaveImage, laybackground, layblur, laygallery, layImageGallery;
    FrameLayout fl_sticker;
    /**
     * Filter shown in the preview. It is a field, so it persists from one filter dialog to the
     * next, and switchFilterTo compares against it.
     */
    GPUImageFilter mFilter;
    /**
     * Adapter between the filter seek bar and mFilter. It is rebuilt whenever mFilter is replaced,
     * and the seek bar only drives it while it is non-null.
     */
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Set in the constructor and passed to GPUImageView.saveToPictures when a filtered picture is
     * applied.
     */
    GPUImageView.OnPictureSavedListener picSaveListener;
    int i = 0;
    private ProgressDialog pDialog;
    private int Roted;
    private String TAG = "ImaegEditActivity";
    /**
     * Request code used by requestMissingPermissions and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private Context context = this;
    private Uri mImageUri;
    private int SelectIMageCamera = 1;
    /**
     * Request code for a background picked from the gallery. It has to stay distinct from the
     * codes 0, 1, 3 and 10 that onActivityResult also switches on.
     */
    private static final int RESULT_LOAD_IMAGE = 2;
    /**
     * Drawables shown as thumbnails in the background strip. A tap at position p sets back[p], so
     * this array and back must keep the same length and order.
     */
    public static final Integer[] backiconn = {R.drawable.background1, R.drawable.background2, R.drawable.background3,
            R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7,
            R.drawable.background8, R.drawable.background9, R.drawable.background10, R.drawable.background11,
            R.drawable.background12, R.drawable.background13, R.drawable.background14, R.drawable.background15,
            R.drawable.background16, R.drawable.background17, R.drawable.background18, R.drawable.background19,
            R.drawable.background20, R.drawable.background21, R.drawable.background22, R.drawable.background23,
            R.drawable.background24};

    /**
     * Drawables applied as the background when a strip item is tapped, indexed by the same
     * position as backiconn.
     */
    public static final Integer[] back = {R.drawable.background1, R.drawable.background2, R.drawable.background3,
            R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7,
            R.drawable.background8, R.drawable.background9, R.drawable.background10, R.drawable.background11,
            R.drawable.background12, R.drawable.background13, R.drawable.background14, R.drawable.background15,
            R.drawable.background16, R.drawable.background17, R.drawable.background18, R.drawable.background19,
            R.drawable.background20, R.drawable.background21, R.drawable.background22, R.drawable.background23,
            R.drawable.background24};
    private int SelectBackground = 1;

    private CardView CardviewHight;
    Bitmap Crop_image_Complate;
    private String picturePath;
    private Uri uriGallery;

    /**
     * File name of mFileTemp, placed on external storage or in the app files directory depending
     * on the storage state.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Set in findId. It holds the interstitial ad instance that loadInterstitial, showInterstitial
     * and the ad callbacks share.
     */
    private MyApp myApp = null;

    /**
     * Cropped bitmap decoded in the request-3 result. The delayed runnable reads this field when
     * it runs, not when it is posted.
     */
    private Bitmap bitmap;
    private static final int CAMERA_REQUEST = 1888;

    RelativeLayout Filter_Back;
    AlertDialog.Builder alertDialog_Filter;
    private View convertView_filter;
    private Bitmap croppedImage;

    /**
     * The saved-picture listener is built in the constructor because it needs this activity for
     * the content resolver, toasts and startActivityForResult.
     */
    public AirPlane_EditActivity() {
        picSaveListener = new GPUImageView.OnPictureSavedListener() {
            @Override
            public void onPictureSaved(Uri filepath) {
                Log.e("Applay Bitmap", String.valueOf(filepath));
                try {

                    // Reads the picture that saveToPictures just stored, through the content URI
                    // the GPUImageView callback supplies.
                    Bitmap decodeFile = MediaStore.Images.Media.getBitmap(AirPlane_EditActivity.this.getContentResolver(), filepath);

                    if (decodeFile == null) {
                        Toast.makeText(AirPlane_EditActivity.this, "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(AirPlane_EditActivity.this, Imageselection.class);
                        Custom_Variable.crop_bmp = decodeFile;
                        Custom_Variable.cut_out_mode = 1;
                        // Request code 10 is answered in onActivityResult, which adds
                        // Custom_Variable.cut_out_bmp to the sticker frame.
                        AirPlane_EditActivity.this.startActivityForResult(intent, 10);
                    }
                } catch (Exception e) {
                    // The wrapped exception is thrown and caught straight away, so a decode failure
                    // ends as a printed stack trace and a message to the user.
                    try {
                        throw new RuntimeException(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(AirPlane_EditActivity.this, "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Wraps a bitmap in a StickerViewImage with delete, edit and bring-to-top callbacks and adds
     * it to fl_sticker. A null bitmap adds nothing; that is what happens when the starting image
     * or the returned cut-out fails to decode.
     */
    private void AddImageToFrameLayoutXMl(Bitmap bg) {

        if (bg != null) {
            try {
                final StickerViewImage stickerView = new StickerViewImage(this);
                stickerView.setImageBitmap(bg);
                stickerView.setOperationListener(new StickerViewImage.OperationListener() {
                    public void onDeleteClick() {
                        try {
                            // A deleted sticker is taken out of arrayListImage, the shared
                            // AirPlane_Editing.mViews that this method puts it in, and the frame.
                            AirPlane_EditActivity.this.arrayListImage.remove(stickerView);
                            AirPlane_Editing.mViews.remove(stickerView);
                            AirPlane_EditActivity.this.fl_sticker.removeView(stickerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Moves edit mode to the tapped sticker: the previous one is cleared and the
                    // tapped one becomes mCurrentViewImage, so only one sticker shows as being
                    // edited.
                    public void onEdit(StickerViewImage m_iv_viewImage) {
                        try {
                            if (AirPlane_EditActivity.this.mCurrentViewImage != null) {
                                AirPlane_EditActivity.this.mCurrentViewImage.setInEdit(false);
                            }
                            AirPlane_EditActivity.this.mCurrentViewImage.setInEdit(false);
                            AirPlane_EditActivity.this.mCurrentViewImage = m_iv_viewImage;
                            AirPlane_EditActivity.this.mCurrentViewImage.setInEdit(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Moves the sticker to the end of AirPlane_Editing.mViews; the order of the
                    // frame's children is not changed here. For example, [a, b, c] with a tapped
                    // becomes [b, c, a], and tapping c leaves the list as it is.
                    public void onTop(StickerViewImage m_iv_viewImage) {
                        try {
                            int position = AirPlane_Editing.mViews.indexOf(m_iv_viewImage);
                            if (position != AirPlane_Editing.mViews.size() - 1) {
                                AirPlane_Editing.mViews.add(AirPlane_Editing.mViews.remove(position));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    // Each sticker covers the whole frame.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    AirPlane_EditActivity.this.fl_sticker.addView(stickerView, params);
                    // A new sticker goes into both the frame and the shared mViews list (made here
                    // while the decorate screen has not made it yet), and then becomes the only
                    // sticker in edit mode.
                    if (AirPlane_Editing.mViews == null) AirPlane_Editing.mViews = new ArrayList<View>();
                    AirPlane_Editing.mViews.add(stickerView);
                    setCurrentEdit(stickerView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Shows a full-screen translucent dialog that previews mBitmap through GPUImage filters. It
     * closes the progress dialog passed in once the dialog is visible, and on Apply it saves the
     * filtered picture so that picSaveListener continues the chain.
     */
    private void Filter_Image(final Bitmap mBitmap, final ProgressDialog pDialog) {

        final List<Model> model = new ArrayList<>();
        alertDialog_Filter = new AlertDialog.Builder(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = getLayoutInflater();
        alertDialog_Filter.setView(0);
        convertView_filter = inflater.inflate(R.layout.filter_camera_image, null);
        alertDialog_Filter.setView(convertView_filter);
        final AlertDialog dialog = alertDialog_Filter.create();
        dialog.show();
        pDialog.dismiss();
        try {
            Filter_Back = (RelativeLayout) convertView_filter.findViewById(R.id.Filter_Back);
            final FrameLayout Filter_Save = (FrameLayout) convertView_filter.findViewById(R.id.Filter_Save);
            img_filter = (GPUImageView) convertView_filter.findViewById(R.id.img1);
            SeekBar filterSeekBar = (SeekBar) convertView_filter.findViewById(R.id.seekBar_filter);
            RecyclerView filterRecycler = (RecyclerView) convertView_filter.findViewById(R.id.recyclerview);
            ImageView img_Filter_Apply = (ImageView) convertView_filter.findViewById(R.id.Apply);
            Log.e("Width  doneCropImage", String.valueOf(mBitmap.getWidth()));
            Log.e("Height  doneCropImage", String.valueOf(mBitmap.getHeight()));

            if (mBitmap != null) {

                // The preview frame is 1.5 times the bitmap. For example, a 400x600 bitmap gives a
                // 600x900 frame, which fits a 1080x1920 screen; an 800x1400 bitmap would give
                // 1200x2100, which is too wide, so the frame falls back to 800x1400.
                int mHeight_1 = (int) (mBitmap.getHeight() * 1.50);
                int mWidth_1 = (int) (mBitmap.getWidth() * 1.50);


                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;

                // The frame falls back to the bitmap's own size when the scaled size is larger
                // than the screen in either direction.
                if (screenHeight < mHeight_1 || screenWidth < mWidth_1) {
                    mHeight_1 = mBitmap.getHeight();
                    mWidth_1 = mBitmap.getWidth();
                }

                // Kept in a field so the filter strip adapter can show its thumbnails from the
                // same bitmap the preview shows.
                Crop_image_Complate = mBitmap;
                // Only the frame's layout size changes; the bitmap given to the GPUImageView keeps
                // its own pixel size.
                img_filter.setImage(mBitmap);
                ViewGroup.LayoutParams lp = Filter_Save.getLayoutParams();
                lp.width = mWidth_1;
                lp.height = mHeight_1;
                Filter_Save.setLayoutParams(lp);
            }

            // Builds one strip entry per label in NAME, in the same order.
            for (int i = 0; i < NAME.length; i++) {

                model.add(new Model(NAME[i]));
            }

            filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            filterRecycler.setAdapter(new RecyclerViewAdapter(model, AirPlane_EditActivity.this, Crop_image_Complate));
            filterRecycler.addOnItemTouchListener(new RecyclerItemClickListener(AirPlane_EditActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                // Applies the chosen filter unless one of the same class is already active
                private void switchFilterTo(GPUImageFilter filter) {
                    // Because && binds tighter than ||, the filter is replaced when none is active
                    // yet, or when the new one is non-null and of a different class. Choosing the
                    // same class again keeps the current instance and the value the seek bar set
                    // on it.
                    if (mFilter == null || filter != null && !mFilter.getClass().equals(filter.getClass())) {
                        mFilter = filter;
                        img_filter.setFilter(mFilter);
                        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
                        // The seek bar is shown only for filters whose adjuster reports that it
                        // can adjust; other filters hide it entirely.
                        convertView_filter.findViewById(R.id.seekBar_filter)
                                .setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onItemClick(View view, int position) {
                    // Hands the tapped position to GPUImageFilterTools, which returns the chosen
                    // filter through the callback; the render request then redraws the preview
                    // with it.
                    GPUImageFilterTools.showDialog(position, AirPlane_EditActivity.this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
                        @Override
                        public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
                            switchFilterTo(filter);
                            img_filter.requestRender();
                        }
                    });
                }
            }));

            // Each progress change is passed straight to the current adjuster, and the preview is
            // re-rendered. Changes made before any filter has been chosen only trigger a redraw.
            filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int mProgress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    mProgress = progress;
                    if (mFilterAdjuster != null) {
                        mFilterAdjuster.adjust(mProgress);
                    }
                    img_filter.requestRender();
                    img_filter.invalidate();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            img_Filter_Apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the activity's pDialog field. The delayed runnable dismisses
                    // whatever that field holds when it runs, which is this new dialog.
                    AirPlane_EditActivity.this.pDialog = new ProgressDialog(AirPlane_EditActivity.this);
                    AirPlane_EditActivity.this.pDialog.setMessage("Please wait...");
                    AirPlane_EditActivity.this.pDialog.setIndeterminate(true);
                    AirPlane_EditActivity.this.pDialog.setCancelable(false);
                    AirPlane_EditActivity.this.pDialog.show();
                    try {
                        img_filter.setDrawingCacheEnabled(true);
                        // The filtered bitmap is captured now, before the delay, so later changes
                        // to the preview are not included in the saved picture.
                        final Bitmap filtered = img_filter.getGPUImage().getBitmapWithFilterApplied();
                        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        final File filed = new File(filepath + "/AirPlane Photo Editor");
                        // mkdir only creates the last folder level. Its result is ignored, so a
                        // folder that already exists is simply reused.
                        filed.mkdir();
                        // After two seconds the filter dialog closes, the JPEG is written to the
                        // app folder, and saveToPictures saves the picture under the same file name
                        // and calls the saved-picture listener with its URI.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Every Apply overwrites this same file name.
                                File file = new File(filed, "Filterimage.jpg");
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    filtered.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (Exception e) {
                                }
                                Filter_Save.setDrawingCacheEnabled(false);
                                img_filter.saveToPictures("AirPlane Photo Editor", "Filterimage.jpg", picSaveListener);
                                AirPlane_EditActivity.this.pDialog.dismiss();
                            }
                        }, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Closing the dialog this way leaves mFilter set, so the next filter dialog starts by
            // comparing against it.
            Filter_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the permission to the list when it is not yet granted. It returns false only when it is
     * missing and no rationale should be shown, and true otherwise, which includes every pre-M
     * device. For example, if CAMERA is denied and no rationale is due, CAMERA is queued and false
     * is returned.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It closes neither stream, so the caller
     * must close both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Looks up every view and the application object. It must run before onCreate attaches any
     * listener, because those listeners use the fields it sets. It also resets
     * Custom_Variable.bitmapArray to an empty list each time the activity is created.
     */
    private void findId() {

        //_________Inter.
        myApp = (MyApp) getApplication();
        Custom_Variable.bitmapArray = new ArrayList<>();

        try {
            // Runs after myApp is assigned, because loadInterstitial reads ad state from it.
            loadInterstitial();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        gallery_click = (ImageView) findViewById(R.id.gallery_click);
        Background_recycler = (RecyclerView) findViewById(R.id.set_background);
        setbackgroung = (ImageView) findViewById(R.id.setbackgroung);
        imageGallery = (ImageView) findViewById(R.id.imageGallery);
        image_opicity = (ImageView) findViewById(R.id.image_opicity);
        seekBar = (SeekBar) findViewById(R.id.barOpacity);
        ll_seekbar = (LinearLayout) findViewById(R.id.seekbar_layout);
        ll_background_recycler = (LinearLayout) findViewById(R.id.background_Gallery);
        fl_sticker = (FrameLayout) findViewById(R.id.backgroundFrames);
        CardviewHight = (CardView) findViewById(R.id.CardviewHight);
        IVBGroundImage = (ImageView) findViewById(R.id.SetimageBackround);
        SaveImageDone = (ImageView) findViewById(R.id.SaveImageDone);
        laySaveImage = (LinearLayout) findViewById(R.id.laySaveImage);
        laybackground = (LinearLayout) findViewById(R.id.laybackground);
        layblur = (LinearLayout) findViewById(R.id.layblur);
        laygallery = (LinearLayout) findViewById(R.id.laygallery);
        layImageGallery = (LinearLayout) findViewById(R.id.layImageGallery);
    }

    /**
     * Collects the camera and storage permissions that are not granted. If any are missing, all of
     * them are requested together under REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, with the answer
     * arriving in onRequestPermissionsResult; when none are missing, only the transition animation
     * is turned off.
     */
    private void requestMissingPermissions() {

        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");

        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Storage");

        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");

        // Both inner branches issue the same request for the whole list and return, so the
        // rationale message is built without being shown.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {

                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        } else {
            overridePendingTransition(0, 0);
        }

    }

    /**
     * Loads the second interstitial when the device is online and isSecond is true while isGoogle
     * is false; the nested checks reduce to exactly that case. The instance is created lazily on
     * the application object, this activity is registered as its listener, and a load is started
     * only if none has finished yet.
     */
    private void loadInterstitial() {
        if (isOnline()) {
            if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isSecond) {
                if (myApp.AirPlanePhotoEditorAdClass.isSecond) {
                    if (myApp.finterstitialAd2 == null) {
                        myApp.finterstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial2));
                    }
                    myApp.finterstitialAd2.setAdListener(this);

                    if (myApp.finterstitialAd2.isAdLoaded() == false) {
                        myApp.finterstitialAd2.loadAd();
                    }
                }

            }
        }

    }

    /**
     * Pre-M devices grant permissions at install time, so on them only the transition animation is
     * turned off.
     */
    private void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Offers camera or gallery and tells the two apart by the option text, so the strings in
     * options and in the checks must match. The camera uses request 0 and the gallery request 1,
     * and both paths end in startCropImage with mFileTemp.
     */
    private void pickPhoto() {

        final CharSequence[] options = {"Take Photo", "Choose from Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Pic Using...");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes into mFileTemp, the file the crop then opens, passed through
                    // the provider authority given here.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(AirPlane_EditActivity.this, "calsalor.aeroplane.airplanephotoeditor.provider", mFileTemp));

                    startActivityForResult(intent, 0);
                } else if (options[item].equals("Choose from Gallery")) {
                    //Create an Intent with action as ACTION_PICK
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
            }
        });
        builder.show();

    }

    /**
     * Starts a gallery pick whose result replaces the background under RESULT_LOAD_IMAGE.
     */
    private void pickBackgroundFromGallery() {

        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * Divides the pixel count by the number of pixels in one millimetre on this display. For
     * example, with 10 px per mm, 50 px gives 5 mm.
     */
    public static float pxToMm(final float px, final Context context) {
        return px / android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics());
    }

    /**
     * Clears edit mode on the previous sticker before marking current, so at most one attached
     * sticker is in edit mode at a time.
     */
    private void setCurrentEdit(StickerViewImage current) {
        if (this.mCurrentViewImage != null) {
            this.mCurrentViewImage.setInEdit(false);
        }
        this.mCurrentViewImage = current;
        this.mCurrentViewImage.setInEdit(true);
    }

    /**
     * Uses the same online and isSecond-without-isGoogle checks as loadInterstitial, but only
     * shows an ad that has already loaded. An instance created here has not been loaded, so
     * nothing is shown in that case.
     */
    private void showInterstitial() {
        if (isOnline()) {
            if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isSecond) {
                if (myApp.AirPlanePhotoEditorAdClass.isSecond) {
                    if (myApp.finterstitialAd2 == null) {
                        myApp.finterstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial2));
                    }
                    if (myApp.finterstitialAd2.isAdLoaded()) {
                        myApp.finterstitialAd2.show();
                    }
                }
            }
        }

    }

    /**
     * Sends the mFileTemp path to CropImage with scaling on and both aspect values set to 0, and
     * expects the result under request 3. The interstitial is attempted immediately after the crop
     * screen is launched.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        startActivityForResult(intent, 3);
        try {
            showInterstitial();
        } catch (NullPointerException e) {

        } catch (IllegalStateException e) {

        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage. These are requests the VM
     * may defer.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Counts the device as online when an active network exists and is connected or connecting;
     * getActiveNetworkInfo returns null when there is no network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    //_________________ on method Result.._
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result that is not RESULT_OK, including a cancel, is ignored. Request code 1 is the
        // gallery option of the picker dialog; pickBackgroundFromGallery's background picture comes
        // back as RESULT_LOAD_IMAGE.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                try {
                    // The picked image is copied into mFileTemp so that CropImage can work from a
                    // file path, as it does for the camera.
                    InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    // The streams are closed only after a copy that did not fail. The caught
                    // errors here are ignored, and only a general Exception shows a toast.
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (ArrayIndexOutOfBoundsException ignored) {
                } catch (IndexOutOfBoundsException ignored) {
                } catch (OutOfMemoryError ignored) {
                } catch (NullPointerException ignored) {
                } catch (NumberFormatException ignored) {
                } catch (Exception ignored) {
                    Toast.makeText(getApplicationContext(), "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == 0) {
                try {
                    Toast.makeText(getApplicationContext(), "camera", Toast.LENGTH_SHORT).show();
                    // The camera has written its output into mFileTemp, named in the capture
                    // intent, and the crop opens that file.
                    startCropImage();
                } catch (ArrayIndexOutOfBoundsException ignored) {
                } catch (IndexOutOfBoundsException ignored) {
                } catch (OutOfMemoryError ignored) {
                } catch (NullPointerException ignored) {
                } catch (NumberFormatException ignored) {
                } catch (Exception ignored) {
                }


            } else if (requestCode == 10) {
                // Adds whatever bitmap the next screen left in Custom_Variable.cut_out_bmp. If
                // that is null, AddImageToFrameLayoutXMl adds nothing.
                AddImageToFrameLayoutXMl(Custom_Variable.cut_out_bmp);
            } else if (requestCode == RESULT_LOAD_IMAGE) {
                try {
                    // The picked picture becomes the background, as a strip entry does.
                    InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                    IVBGroundImage.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(inputStream)));
                    inputStream.close();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 3 && intent != null) {
                try {
                    String path = intent.getStringExtra("image-path");
                    if (path != null) {
                        // The returned image-path extra is only checked for null; the cropped
                        // bitmap is always read back from mFileTemp's own path.
                        bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                        pDialog = new ProgressDialog(this);
                        pDialog.setMessage("Please wait...");
                        pDialog.setIndeterminate(true);
                        pDialog.setCancelable(false);
                        pDialog.show();
                        if (bitmap != null) {
                            // The filter dialog opens two seconds after the progress dialog is
                            // shown. If decoding fails, no task is posted and the progress dialog,
                            // which cannot be cancelled, is closed again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Filter_Image(bitmap, pDialog);
                                }
                            }, 2000);
                        } else {
                            pDialog.dismiss();
                        }


                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                } catch (IndexOutOfBoundsException ignored) {
                } catch (OutOfMemoryError ignored) {
                } catch (NullPointerException ignored) {
                } catch (NumberFormatException ignored) {
                } catch (Exception ignored) {
                }


            }

        }
    }

    @Override
    public void onAdClicked(Ad arg0) {
        Log.e("ChooserActivity", "Ad Clicked");
    }

    @Override
    public void onAdLoaded(Ad arg0) {

    }

    /**
     * Asks for confirmation before leaving. Yes finishes this screen, starts
     * AirPlane_StartActivity and then tries the interstitial; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are You Sure To Want go back?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(AirPlane_EditActivity.this, AirPlane_StartActivity.class);
                        AirPlane_EditActivity.this.finish();
                        startActivity(intent);
                        try {
                            showInterstitial();
                        } catch (NullPointerException e) {

                        } catch (IllegalStateException e) {

                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .show();
    }
    //________________ on Create..
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before findId looks up views, and findId must
        // finish before the image and listeners below use those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_image);
        requestPermissionsIfNeeded();
        findId();
        //___________image passed in from the previous screen
        Uri test = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(test);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If opening or decoding the stream fails, the bitmap is null and AddImageToFrameLayoutXMl
        // adds no starting sticker.
        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mCurrentViewImage = new StickerViewImage(this);
        arrayListImage = new ArrayList<>();
        AddImageToFrameLayoutXMl(bitmap);
        // The starting background uses entry 1 of Custom_Variable.backgrounds.
        IVBGroundImage.setBackgroundResource(Custom_Variable.backgrounds[1]);
        //_____ for gallery ____
        laygallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectIMageCamera = 0;
                pickPhoto();

            }
        });

        // Tapping the background clears edit mode on the current sticker, so the opacity seek bar
        // then only shows its prompt.
        IVBGroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCurrentViewImage != null) {
                    mCurrentViewImage.setInEdit(false);
                }
            }
        });

        // mFileTemp is placed on external storage when it is mounted and in the app's private
        // files directory otherwise. It must be set before the picker or crop paths run.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // ************************ select background image *******************************
        Background_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<Data_Model> data = new ArrayList<>();

        // One Data_Model per thumbnail in backiconn, in array order, so a strip position lines up
        // with the same index in back.
        for (int i = 0; i < backiconn.length; i++) {
            data.add(new Data_Model(backiconn[i]));
        }

        RecyclerView_Adapter_Background rcAdapter = new RecyclerView_Adapter_Background(AirPlane_EditActivity.this, data);
        Background_recycler.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();

        freeMemory();
        Background_recycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes back, which has the same order and length as
                // backiconn.
                IVBGroundImage.setBackgroundResource(back[position]);
            }
        }));

        // **********************save image ***********************************
        laySaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is cleared before the frame is captured, so the captured picture shows
                // no sticker marked as being edited.
                if (mCurrentViewImage != null) {
                    mCurrentViewImage.setInEdit(false);
                }
                // The frame's drawing cache, with the background and every sticker, becomes
                // savebitmapfinal. AirPlane_Editing starts only if a bitmap was produced;
                // otherwise a retry message is shown.
                fl_sticker.setDrawingCacheEnabled(true);
                fl_sticker.buildDrawingCache();
                savebitmapfinal = fl_sticker.getDrawingCache();
                Log.e(TAG, "Image Done Bitmap");
                if (savebitmapfinal != null) {
                    Intent i = new Intent(getApplicationContext(), AirPlane_Editing.class);
                    startActivity(i);
                    try {
                        showInterstitial();
                    } catch (NullPointerException e) {

                    } catch (IllegalStateException e) {

                    }
                } else {
                    Toast.makeText(context, "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //_______________ for select background from gallery.___________*************
        layImageGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBackground = 0;
                pickBackgroundFromGallery();
            }
        });

        //___________* toggles the opacity slider *_____
        layblur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the opacity slider and hides the background strip, or hides the slider
                // when it is visible. The final branch covers INVISIBLE, which this class never
                // sets.
                if (ll_seekbar.getVisibility() == View.GONE) {

                    ll_seekbar.setVisibility(View.VISIBLE);
                    ll_background_recycler.setVisibility(View.GONE);

                    Animation Slide_to_right = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.left_to_right);

                    ll_seekbar.startAnimation(Slide_to_right);
                } else if (ll_seekbar.getVisibility() == View.VISIBLE) {

                    ll_seekbar.setVisibility(View.GONE);

                    Animation Slide_to_left = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.right_to_left_anim_shader);

                    ll_seekbar.startAnimation(Slide_to_left);

                } else {
                    ll_seekbar.setVisibility(View.GONE);

                    Animation Slide_to_left = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.right_to_left_anim_shader);

                    ll_seekbar.startAnimation(Slide_to_left);
                }
            }
        });

        //_____________* bckground change recycler view.
        laybackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works the same way as the opacity toggle: showing the background strip hides the
                // slider, so at most one of the two panels is open.
                if (ll_background_recycler.getVisibility() == View.GONE) {
                    ll_background_recycler.setVisibility(View.VISIBLE);
                    ll_seekbar.setVisibility(View.GONE);

                    Animation Slide_to_right = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.left_to_right);

                    ll_background_recycler.startAnimation(Slide_to_right);
                } else if (ll_background_recycler.getVisibility() == View.VISIBLE) {

                    ll_background_recycler.setVisibility(View.GONE);

                    Animation Slide_to_left = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.right_to_left_anim_shader);

                    ll_background_recycler.startAnimation(Slide_to_left);

                } else {
                    ll_background_recycler.setVisibility(View.GONE);

                    Animation Slide_to_left = AnimationUtils.loadAnimation(AirPlane_EditActivity.this, R.anim.right_to_left_anim_shader);

                    ll_background_recycler.startAnimation(Slide_to_left);
                }

            }
        });


        //_* on seekbar...
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // The slider value goes only to the sticker in edit mode. If the current sticker
                // is not in edit mode, as after tapping the background, a prompt is shown instead.
                int progress1 = seekBar.getProgress();

                if (mCurrentViewImage != null) {
                    if (mCurrentViewImage.getInEdit()) {
                        mCurrentViewImage.OpasityBitmap(progress1);
                    } else {
                        Toast.makeText(AirPlane_EditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * myApp is set in findId; a null myApp here only produces a stack trace before super.onDestroy
     * runs.
     */
    @Override
    public void onDestroy() {
        try {
            // The shared interstitial is destroyed when this activity goes away, even though it
            // lives in the application object, and the next screen makes a new one.
            if (myApp.finterstitialAd2 != null) {
                myApp.finterstitialAd2.destroy();
                myApp.finterstitialAd2 = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Load and show failures are only logged, and showInterstitial's isAdLoaded check keeps an ad
     * that failed to load from being shown.
     */
    @Override
    public void onError(Ad arg0, AdError arg1) {
        Log.e("ChooserActivity", "Ad Error");
    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {
        // Both the dismissed ad and the shared instance are destroyed. The shared field is
        // cleared, so the next load makes a new one.
        arg0.destroy();
        // Ends the shared instance as well as the dismissed ad, so loadInterstitial has to create
        // and load a new one before showInterstitial can show anything.
        myApp.finterstitialAd2.destroy();
        myApp.finterstitialAd2 = null;
        Log.e("ChooserActivity", "Ad Dismissed");
    }

    @Override
    public void onInterstitialDisplayed(Ad arg0) {
        Log.e("ChooserActivity", "Ad Displayed");
    }

    @Override
    public void onLoggingImpression(Ad arg0) {
        Log.e("ChooserActivity", "Ad Impression");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles the answer to requestMissingPermissions. Every permission starts as granted in the
     * map, and only the returned results overwrite it, so permissions that were not asked count as
     * granted. For example, if only CAMERA was requested and it was denied, the denial toast is
     * shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // Initial
                Map<String, Integer> perms = new HashMap<>();
                // Fill with results
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    overridePendingTransition(0, 0);
                } else {
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Adds nothing to the base behaviour; the screen's state is not refreshed when it comes back
     * to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
