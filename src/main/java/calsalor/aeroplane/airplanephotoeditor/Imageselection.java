/*
 * Lets the user erase parts of a cropped bitmap and save the result. onCreate takes the shared
 * crop bitmap, scales it to the screen, and hands it to a ScaleImageView. The view's zoom, erase
 * and auto-erase modes are driven by the toolbar and three seek bars, and the current mode is also
 * kept in static flags. saveImage pulls the edited bitmap from the view and writes it with
 * saveBitmap. It then either opens the editor with the file URI or appends the decoded image to a
 * shared list and returns RESULT_OK. One interstitial ad, held by the application object, is
 * loaded on create, shown after leaving or saving, and destroyed on dismiss or destroy.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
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
import java.util.Random;

/**
 * Serves as click listener for the zoom and erase buttons and as listener for the shared
 * interstitial ad.
 */
public class Imageselection extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
	SeekBar seekBar_distance,seek_threshold;
	ImageView show;
	final Context context = this;
	private Bitmap bitmap, b;
	private ScaleImageView imageview;       
	/**
	 * Holds the crop bitmap after onCreate scales it to the screen; being static, it outlives this
	 * screen and is replaced by each new onCreate.
	 */
	public static Bitmap OriginalImages;
	/**
	 * Last bitmap that saveImage passed to saveBitmap; being static, it stays set after this
	 * screen finishes.
	 */
	public static Bitmap bim;
	private LinearLayout btnzoom, btnerase,back,undo,redo, auto_erase;
	/**
	 * Set to the screen width in pixels in onCreate.
	 */
	static int MAX_IMAGE_DIMENSION;
	/**
	 * File URI of the last successful save, or null after a failed write; saveImage reads it to
	 * decide whether to leave the screen.
	 */
	Uri savedImageUri;
	Uri selectedImage = null;
	private int orgBitHeight;
	ProgressDialog progressDialog;
	SeekBar seekBar;
	/**
	 * Mode flags: each toolbar click leaves exactly one of these three true, and being static they
	 * carry over between instances of this screen.
	 */
	public static boolean Auto_Erase = false;
	public static boolean flag_erase = true;
	public static boolean flag_zoom = true;
	/**
	 * Last values sent to the view by the brush, offset-distance and threshold bars.
	 */
	int slidervalue,slider_distance,threshold;
	
	ImageView ivzoom;
	ImageView iverase;
	ImageView ivbrush,ivauto_erase;
	
	RelativeLayout Threshold_layout,seekbar_layout;
	LinearLayout brush;

	/**
	 * Owner of the shared interstitial; it is assigned first in onCreate, because the ad methods
	 * dereference it.
	 */
	private MyApp myApp = null;

	/**
	 * Creates the shared interstitial on first use and starts loading it, only while a network is
	 * up. Together the two checks pass only when isThird is true and isGoogle is false.
	 */
	private void loadInterstitial() {

		if (isOnline()) {
			if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isThird) {
				if (myApp.AirPlanePhotoEditorAdClass.isThird) {
					if (myApp.finterstitialAd3 == null) {
						myApp.finterstitialAd3 = new com.facebook.ads.InterstitialAd(Imageselection.this, getResources().getString(R.string.fInterstitial1));
					}
					// The listener is set on every call, so callbacks for the shared ad come to
					// this activity.
					myApp.finterstitialAd3.setAdListener(this);
					// Skips a reload while an ad is already loaded.
					if (!myApp.finterstitialAd3.isAdLoaded()) {
						myApp.finterstitialAd3.loadAd();
					}
				}
			}
		}
	}

	/**
	 * Scales b so its long side fills the box: a portrait image (taller than wide) gets the
	 * height, and any other, square included, gets the width, with the other side keeping the
	 * aspect ratio. Example: 1200x800 into width 1080 gives factor 0.9 and a 1080x720 result,
	 * while 600x1200 into height 1600 gives factor 1.333 and 800x1600. The int cast truncates the
	 * scaled side.
	 */
	public static Bitmap scaleToFitWidth(Bitmap b, int width, int height) {
		float factor;
		if (b.getHeight() > b.getWidth())
			factor = height / (float) b.getHeight();
		else
			factor = width / (float) b.getWidth();
		// Portrait image: fit to height
		if (b.getHeight() > b.getWidth())
		{
			return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
		} else {
			return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
		}

	}

	/**
	 * Shows the shared ad only if it has already finished loading, under the same isThird/isGoogle
	 * rule as loadInterstitial. An instance created here has not been loaded, so it is not shown
	 * in this call.
	 */
	private void showInterstitial() {
		if (isOnline()) {
			if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isThird) {
				if (myApp.AirPlanePhotoEditorAdClass.isThird) {
					if (myApp.finterstitialAd3 == null) {
						myApp.finterstitialAd3 = new InterstitialAd(Imageselection.this, getResources().getString(R.string.fInterstitial1));
					}
					if (myApp.finterstitialAd3.isAdLoaded()) {
						myApp.finterstitialAd3.show();
					}
				}
			}
		}
	}
	
	/**
	 * Toggles the brush and offset panel and swaps the brush icon to match; the threshold panel is
	 * always hidden, so at most one of the two panels is visible.
	 */
	@SuppressLint("WrongConstant")
	public void SLider_Show(View v){
		Threshold_layout.setVisibility(View.INVISIBLE);
        
		if (seekbar_layout.getVisibility() == View.VISIBLE) {
			seekbar_layout.setVisibility(View.INVISIBLE);
	         ivbrush.setImageResource(R.drawable.ic_brush);
	         } else{
			   seekbar_layout.setVisibility(View.VISIBLE);
				ivbrush.setImageResource(R.drawable.ic_brush1);
				Threshold_layout.setVisibility(View.INVISIBLE);
	         }
	}
	
	/**
	 * Toggles the threshold panel and the auto-erase icon, hiding the brush panel first so only
	 * one panel shows.
	 */
	@SuppressLint("WrongConstant")
	public void ThresholdVisible(View v)
	{
		seekbar_layout.setVisibility(View.INVISIBLE);
		if(Threshold_layout.getVisibility()==View.INVISIBLE)
		{
			System.out.println("@@@@@@@@@@");
			Threshold_layout.setVisibility(View.VISIBLE);
			ivauto_erase.setImageResource(R.drawable.ic_auto1);
		}
		else
		{
			System.out.println("@@@@@@@@@@  ********");
			Threshold_layout.setVisibility(View.INVISIBLE);
			ivauto_erase.setImageResource(R.drawable.ic_auto);
		}
	}

	/**
	 * True when there is an active network that is connected or still connecting; with no active
	 * network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.e("StartActivity", "Ad Clicked");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.e("StartActivity", "Ad Loaded");
	}

	/**
	 * Replaces the default back action with a confirmation. Only Yes finishes the screen, and
	 * since the dialog is not cancelable, back or an outside touch will not close it.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Do you want to leave this screen?  You will loose all your changes.")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									final DialogInterface dialog,
									final int id) {
														// The activity finishes before the ad is shown; ad
														// exceptions are caught so they do not stop the
														// exit.
														finish();
														try {
															showInterstitial();
														} catch (IllegalStateException e) {
															e.printStackTrace();
														} catch (NullPointerException e) {
															e.printStackTrace();
														}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										dialog.cancel();
									}
								});

		builder.create().show();

	}


	/**
	 * Switches between zoom and erase mode for the two toolbar buttons, updating the static flags,
	 * the icons and the view; any other view routed here is ignored.
	 */
	@SuppressLint("WrongConstant")
	public void onClick(View v) {
		if (btnzoom.equals(v)) {
			flag_zoom = true;
			flag_erase = false;
			Auto_Erase = false;
			ivzoom.setImageResource(R.drawable.ic_zoom1);
			iverase.setImageResource(R.drawable.ic_erase);
			ivbrush.setImageResource(R.drawable.ic_brush);
			seekbar_layout.setVisibility(View.INVISIBLE);
			ivauto_erase.setImageResource(R.drawable.ic_auto);
			imageview.setbooleanflag_zoom(flag_zoom);
		} else if (btnerase.equals(v)) {
			flag_zoom = false;
			flag_erase = true;
			Auto_Erase = false;
			iverase.setImageResource(R.drawable.ic_erase1);
			ivzoom.setImageResource(R.drawable.ic_zoom);
			imageview.setbooleanflag_erase(flag_erase);
			Threshold_layout.setVisibility(View.INVISIBLE);
			ivauto_erase.setImageResource(R.drawable.ic_auto);
			// Entering erase mode also has the view recompute its touch circle and offset
			// distance.
			imageview.resizePontCircle_OffsetCircle();
			imageview.ResizeDustanceOffset();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageselection);

		myApp = (MyApp) getApplication();
		try {
			// Ad failures are caught so the editor still opens.
			loadInterstitial();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int D_width = dm.widthPixels;
		int D_height= dm.heightPixels;

		brush=(LinearLayout) findViewById(R.id.brush);
		
		MAX_IMAGE_DIMENSION = D_width;
		seekBar = (SeekBar) findViewById(R.id.seek);
		seekBar_distance=(SeekBar) findViewById(R.id.seek_distance);
		seek_threshold=(SeekBar) findViewById(R.id.seek_thresold);
		Threshold_layout=(RelativeLayout) findViewById(R.id.Threshold_layout);
		// Both option panels start hidden; SLider_Show, ThresholdVisible and the auto-erase button
		// toggle them.
		Threshold_layout.setVisibility(View.INVISIBLE);
		auto_erase=(LinearLayout) findViewById(R.id.auto_erase);
		seekbar_layout=(RelativeLayout) findViewById(R.id.seekbar_layout);
		seekbar_layout.setVisibility(View.INVISIBLE);
		btnzoom = (LinearLayout) findViewById(R.id.zoom);
		ivauto_erase=(ImageView) findViewById(R.id.ivauto_erase);
		ivbrush=(ImageView) findViewById(R.id.ivbrush);
		iverase=(ImageView) findViewById(R.id.iverase);
		ivzoom=(ImageView) findViewById(R.id.ivzoom);
		btnerase = (LinearLayout) findViewById(R.id.erase);
		undo=(LinearLayout)findViewById(R.id.undo);
		
		back=(LinearLayout)findViewById(R.id.back);
		redo=(LinearLayout)findViewById(R.id.redo);
		
		// Undo and redo are handled entirely by the view's own history.
		undo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imageview.reDrawUndo();
			}
		});
		
		redo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imageview.reDrawRedo();
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				 // The on-screen back button goes through the same confirmation as the system back
				 // key.
				 onBackPressed();

			}
		});
		
		btnzoom.setOnClickListener(this);
		btnerase.setOnClickListener(this);
	
		ivzoom.setImageResource(R.drawable.ic_zoom1);
		
		// The view works on a copy of this shared bitmap, fitted to the paint area below.
		OriginalImages=Custom_Variable.crop_bmp;
		
		final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.paintlayout);
		
		// Enters auto-erase mode: it clears the zoom and erase flags, has the view resize its
		// circles and call setimageInvisible, hides the brush panel, and toggles the threshold
		// panel. When the panel is hidden here, the auto icon is left as it was.
		auto_erase.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				flag_zoom = false;
				flag_erase = false;
				Auto_Erase = true;
				iverase.setImageResource(R.drawable.ic_erase);
				ivzoom.setImageResource(R.drawable.ic_zoom);
				imageview.resizePontCircle_OffsetCircle();
				imageview.ResizeDustanceOffset();
				imageview.setimageInvisible();
				seekbar_layout.setVisibility(View.INVISIBLE);				
	             ivbrush.setImageResource(R.drawable.ic_brush);
	             if(Threshold_layout.getVisibility()==View.INVISIBLE)
					{
						System.out.println("@@@@@@@@@@");
						Threshold_layout.setVisibility(View.VISIBLE);
						ivauto_erase.setImageResource(R.drawable.ic_auto1);
					}
					else
					{
						System.out.println("@@@@@@@@@@  ********");
						Threshold_layout.setVisibility(View.INVISIBLE);
					}
			}
		

		});
		
		DisplayMetrics dm1= getResources().getDisplayMetrics();
		int D_width1= dm1.widthPixels;
		// The paint area height is the screen height minus 120 dp; for example, 1920 px at density
		// 3 gives 1920 - 360 = 1560 px.
		int D_height1 =  dm1.heightPixels- (int) (120 * getResources().getDisplayMetrics().density);
		int I_width=OriginalImages.getWidth();
		int I_height=OriginalImages.getHeight();
		System.out.print("I_width"+I_width+"I_height"+I_height);
		// From here on, OriginalImages is the screen-fitted copy, and that copy is what the view
		// receives.
		OriginalImages = scaleToFitWidth(OriginalImages, D_width1, D_height1);
		
		// On the first pre-draw, the paint layout is sized to the same box the bitmap was scaled
		// to, and the listener then removes itself so this runs only once.
		relativeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private int finalHeight, finalWidth;
			
			@Override
			public boolean onPreDraw() {
				
				relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				finalHeight = relativeLayout.getMeasuredHeight();
				finalWidth = relativeLayout.getMeasuredWidth();
				relativeLayout.getLayoutParams().width=D_width1;
																								
				relativeLayout.getLayoutParams().height=D_height1;
				relativeLayout.requestLayout();
				
				return true;
			}
		});
		
		
		// The view is added as child 0 of a cleared layout; saveImage falls back to child 0's
		// drawing cache.
		relativeLayout.removeAllViews();
		imageview = new ScaleImageView(this, OriginalImages);
		relativeLayout.addView(imageview, 0);
		imageview.setBackgroundColor(Color.TRANSPARENT);

		// size of brush seekbar
		seekBar.setMax(100);
		// Brush size runs from 0 to 100 and starts at 30. Progress is set before the listener is
		// attached, so this start value is not sent to the view.
		seekBar.setProgress(30);
		seekBar.setVisibility(View.VISIBLE);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				
					slidervalue=progress;			
					imageview.setBrushSize(slidervalue);
					System.out.println(".....333......."+progress);	
			}

			
		});
		
		// size of Offset_Width seekbar
				seekBar_distance.setMax(200);
				seekBar_distance.setProgress(100);
				seekBar_distance.setVisibility(View.VISIBLE);
				seekBar_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						
						// Offset distance is progress plus 50, which gives a range of 50 to 250.
						// The start position 100 corresponds to 150, but it is set before the
						// listener and so is not sent.
						slider_distance=progress+50;			
							imageview.setOffsetDistanceSize(slider_distance);
							System.out.println(".....333......."	+progress);	
					}

					
				});
				
				// SeekBar for threshold value
				
				seek_threshold.setMax(50);
				// Threshold runs from 0 to 50 and starts at 20; likewise, it is not sent until the
				// bar moves.
				seek_threshold.setProgress(20);
				seek_threshold.setVisibility(View.VISIBLE);
				seek_threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						threshold=progress;
							imageview.sethresoldSize(threshold);
							System.out.println(".....333......."	+progress);	
					}

					
				});

				
				// Sets the mode icons from the view's current mode: 1 is zoom, 2 is erase and 3 is
				// auto erase. Any other value keeps the zoom icon set earlier.
				switch(imageview.ButtonColorShow())
				{
				case 1: ivzoom.setImageResource(R.drawable.ic_zoom1);
						iverase.setImageResource(R.drawable.ic_erase);
						ivauto_erase.setImageResource(R.drawable.ic_auto);
						break;
				case 2: ivzoom.setImageResource(R.drawable.ic_zoom);
						iverase.setImageResource(R.drawable.ic_erase1);
						ivauto_erase.setImageResource(R.drawable.ic_auto);
						break;
				case 3: ivzoom.setImageResource(R.drawable.ic_zoom);
						iverase.setImageResource(R.drawable.ic_erase);
						ivauto_erase.setImageResource(R.drawable.ic_auto1);
						break;
				}

		System.gc();
	}

	/**
	 * Releases the shared ad and clears the reference, so the next loadInterstitial creates a
	 * fresh one.
	 */
	public void onDestroy() {
		super.onDestroy();
		   	   try {
			   		if (myApp.finterstitialAd3 != null) {
			   		myApp.finterstitialAd3.destroy();
			   		myApp.finterstitialAd3 = null;
					Log.e("StartActivity", "Ad Destroy");
				}
			   	} catch (NullPointerException e) {
					e.printStackTrace();
				}
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Destroys both the ad passed in and the shared reference, which is cleared for a new one.
		ad.destroy();
		myApp.finterstitialAd3.destroy();
		myApp.finterstitialAd3 = null;
		Log.e("StartActivity", "Ad Dismissed");
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
		Log.e("StartActivity", "Ad Error");
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.e("StartActivity", "Ad Displayed");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.e("StartActivity", "Ad Impression");
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	/**
	 * Writes the bitmap as a PNG named cut_out_N.png, with N from 0 to 999, under external storage
	 * /Temp. Two saves can draw the same N, and the later file replaces the earlier one. A null or
	 * recycled bitmap is skipped and savedImageUri stays unchanged. A failed write is told to the
	 * user and leaves savedImageUri null, with no MediaStore entry.
	 */
	public void saveBitmap(Bitmap bitmap) {

		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		String file_path = Environment.getExternalStorageDirectory() + "/Temp";

		File dir = new File(file_path);
		// The result of mkdirs is not checked; a missing folder surfaces as a failed write below.
		dir.mkdirs();
		int randomNum = new Random().nextInt(1000);
		String str = "cut_out";
		File file = new File(dir, String.format("%s_%d.png", str, randomNum));
		FileOutputStream fOut = null;
			try {
					fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality value 100 is ignored.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			} catch (Exception e) {
				Toast.makeText(this, "Image Not Done Try Again", Toast.LENGTH_SHORT).show();
				savedImageUri = null;
				return;
			}finally {
	            try {
	            	// If opening the stream threw, fOut is null and close throws, which the catch
	            	// swallows.
	            	fOut.close();
	            } catch (Throwable ignore) {
	            }
	        }
			
			// Registers the file with the media store so galleries can list it; the title is the
			// fixed prefix, not the file name.
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.TITLE, str);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			savedImageUri = Uri.fromFile(file.getAbsoluteFile());
			this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		
	}


	/**
	 * Saves the edited image 1000 ms later, on the thread that created the Handler, with a
	 * progress dialog open in the meantime. A zoomed view is first restored through ResizeBitmap.
	 */
	public void saveImage(View v) {
		if (imageview.isZoomed()) {
			imageview.ResizeBitmap();
		}
		progressDialog = ProgressDialog.show(Imageselection.this,
				"Please Wait",
				"Image is saving");
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// If the view has no bitmap, the drawing cache of the paint layout's first child
				// is used instead.
				bim = imageview.getBitmap2();
				if (bim == null) {
					RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.paintlayout);

					View v1 = relativeLayout.getChildAt(0);

					v1.setDrawingCacheEnabled(true);

					bim = v1.getDrawingCache();

				}
				saveBitmap(bim);
				// Nothing was saved: the screen stays for another try.
				if (savedImageUri == null) {
					progressDialog.dismiss();
					return;
				}

				// When Custom_Variable.cut_out_mode is 0 the editor opens with the saved URI.
				// Otherwise the saved image is decoded again, appended to the shared bitmap list,
				// and RESULT_OK is returned to the caller.
				if (Custom_Variable.cut_out_mode == 0) {
					Intent intent = new Intent(Imageselection.this,
							AirPlane_EditActivity.class);
					intent.putExtra("imageToShare-uri", savedImageUri.toString());
					finish();
					startActivity(intent);

				} else {
					Intent draw = new Intent();
					InputStream ims = null;
					try {
						ims = getContentResolver().openInputStream(
								savedImageUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// Decodes the saved file back into a new bitmap for the shared list; a failed
					// open leaves ims null.
					Custom_Variable.cut_out_bmp = BitmapFactory.decodeStream(ims);
					if (ims != null) {
						try {
							ims.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					Custom_Variable.bitmapArray.add(Custom_Variable.cut_out_bmp);
					setResult(RESULT_OK, draw);
					finish();
				}
				// As on back, the ad is shown after finish, and its errors are caught.
				try {
					showInterstitial();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}, 1000);

	}
	
	/**
	 * Toggles the brush seek bar itself, not its panel. Showing it resets the max to 100 and the
	 * progress to 30. The onCreate listener is still attached at that moment, so a change from
	 * another value sends 30 to setBrushSize before the equivalent new listener replaces it.
	 */
	@SuppressLint("WrongConstant")
	public void showSlider(View v){
        
		if (seekBar.getVisibility() == View.VISIBLE) {
			seekBar.setVisibility(View.INVISIBLE);
	         ivbrush.setImageResource(R.drawable.ic_brush);
	         } else{
				
			   seekBar.setVisibility(View.VISIBLE);
				ivbrush.setImageResource(R.drawable.ic_brush1);
				seekBar.setMax(100);
				seekBar.setProgress(30);
				seekBar.setVisibility(View.VISIBLE);
				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						
							slidervalue=progress;			
								imageview.setBrushSize(slidervalue);
								System.out.println(".....333......."	+progress);	
					}

					
				});
	         }
	}


}
