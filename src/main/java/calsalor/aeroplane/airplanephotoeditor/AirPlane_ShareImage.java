/*
 * Shows the finished edited picture and lets the user send it to social, messaging and email apps,
 * with a native ad beneath it when a network is available. onCreate takes the bitmap from
 * Custom_Variable.final_dp, or from AirPlane_Editing.bitmapsaved when that is null, puts it in
 * SavedImage, and then queues PrepareData, whose onPostExecute sizes the card and frame to the
 * image. Each share handler reads the bitmap back from SavedImage, inserts it into the MediaStore
 * to get a content URI, and builds an ACTION_SEND intent that is either pinned to one app's
 * package or routed through a chooser. When a target app is absent, handlers open its store page
 * or a web sharer, or show a toast. The options menu and the back key move to the start or editing
 * screens, or open links built from Custom_Variable strings.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AirPlane_ShareImage extends AppCompatActivity {
    CardView CardviewHight;
    FrameLayout SavedFrameLayout;
    /**
     * Source image for every share action and for PrepareData; the handlers cast its drawable to
     * BitmapDrawable, so it must hold a bitmap before any button is tapped.
     */
    ImageView SavedImage;
    private Context context = this;
    private Uri urisaved;
    FloatingActionButton facebook;
    FloatingActionButton gmail;
    FloatingActionButton ic_instagram;
    FloatingActionButton ic_linkedin;
    FloatingActionButton ic_more;
    FloatingActionButton ic_pinterest;
    FloatingActionButton ic_twitter;
    private MyApp myApp = null;
    /**
     * Created in showNativeAd and destroyed in onDestroy; stays null when the device was offline
     * when the screen was created.
     */
    private NativeAd nativeAd;
    /**
     * Parent for the inflated ad layout; onCreate makes it visible only when isOnline returns
     * true.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Ad layout inflated from native_ad_layout each time onAdLoaded runs and appended to
     * nativeAdContainer.
     */
    private LinearLayout adView;
    private LinearLayout nativeAdContainer1;
    FloatingActionButton whatsapp;

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Requests one native ad for the Native_3 placement; its views are built only when the ad
     * arrives, in onAdLoaded, so the container stays empty if loading never succeeds.
     */
    private void showNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.Native_3));
        this.nativeAd.setAdListener(new AdListener() {
            // Errors are ignored: nativeAdContainer keeps the visibility onCreate gave it but
            // receives no ad view.
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Drops any earlier view registration before the ad is bound to the freshly
                // inflated views below.
                if (AirPlane_ShareImage.this.nativeAd != null) {
                    AirPlane_ShareImage.this.nativeAd.unregisterView();
                }
                LayoutInflater inflater = LayoutInflater.from(AirPlane_ShareImage.this);
                // Inflated with attachToRoot false and added on the next line, so the ad layout
                // gets layout params from the container without being attached twice.
                AirPlane_ShareImage.this.adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, AirPlane_ShareImage.this.nativeAdContainer, false);
                AirPlane_ShareImage.this.nativeAdContainer.addView(AirPlane_ShareImage.this.adView);
                ImageView nativeAdIcon = (ImageView) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) AirPlane_ShareImage.this.adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(AirPlane_ShareImage.this.nativeAd.getAdTitle());
                nativeAdSocialContext.setText(AirPlane_ShareImage.this.nativeAd.getAdSocialContext());
                nativeAdBody.setText(AirPlane_ShareImage.this.nativeAd.getAdBody());
                nativeAdCallToAction.setText(AirPlane_ShareImage.this.nativeAd.getAdCallToAction());
                // The SDK fetches the icon into its image view asynchronously, while the media
                // view renders the ad's main image or video itself.
                NativeAd.downloadAndDisplayImage(AirPlane_ShareImage.this.nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(AirPlane_ShareImage.this.nativeAd);
                // Looked up from the whole activity hierarchy, which by this point includes the
                // just-added adView.
                LinearLayout adChoicesContainer = (LinearLayout) AirPlane_ShareImage.this.findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(new AdChoicesView(AirPlane_ShareImage.this, AirPlane_ShareImage.this.nativeAd, true));
                // Only the title and the call-to-action button are registered as clickable views
                // for the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                AirPlane_ShareImage.this.nativeAd.registerViewForInteraction(AirPlane_ShareImage.this.nativeAdContainer, clickableViews);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache all ad media as part of the load, before
        // onAdLoaded is called.
        this.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Sends the image to Instagram when the package has a launcher intent, which means the app is
     * installed; otherwise opens its store page through a market URI and shows a toast.
     */
    private void Instagram_Share_Image() {
        try {
            // Each tap writes a new copy of the bitmap into the device's image store, and the
            // returned content URI becomes EXTRA_STREAM; repeated taps add repeated gallery
            // entries, as in every other handler here.
            Bitmap bitm = ((BitmapDrawable) this.SavedImage.getDrawable()).getBitmap();
            Uri bmpUri1 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitm, "Image Description", null));
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Caption is the app name, a space, then share_string with package_name appended
                // directly; the same caption is used by most handlers.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                share.setType("image/jpeg");
                startActivity(share);
                return;
            }
            // Reached only when Instagram is missing; if no store app handles the market URI,
            // startActivity throws and the catch below only logs it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.instagram.android"));
            startActivity(intent);
            Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Linkedin_Share() {
        try {
            Bitmap bitm = ((BitmapDrawable) this.SavedImage.getDrawable()).getBitmap();
            Uri bmpUri1 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitm, "Image Description", null));
            if (getPackageManager().getLaunchIntentForPackage("com.linkedin.android") != null) {
                String shareMessage = "" + getResources().getString(R.string.app_name);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                shareIntent.setType("image/*");
                boolean installed = false;
                // queryIntentActivities lists every activity able to take this share; the loop
                // stops at the first LinkedIn match or at the end of the list.
                Iterator<ResolveInfo> it = getPackageManager().queryIntentActivities(shareIntent, 0).iterator();
                while (true) {
                    if (it.hasNext()) {
                        ResolveInfo resolveInfo = it.next();
                        if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.linkedin")) {
                            shareIntent.setPackage(resolveInfo.activityInfo.packageName);
                            installed = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // If the app is installed but none of its activities accept this share, the same
                // not-installed toast is shown.
                if (installed) {
                    startActivity(shareIntent);
                    return;
                }
                Toast.makeText(this, "LinkedIn app not Insatlled in your mobile", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "LinkedIn app not Insatlled in your mobile", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Pinterest_Share_Image() {
        try {
            Bitmap bitm = ((BitmapDrawable) this.SavedImage.getDrawable()).getBitmap();
            Uri bmpUri1 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitm, "Image Description", null));
            if (getPackageManager().getLaunchIntentForPackage("com.pinterest") != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra("com.pinterest.EXTRA_DESCRIPTION", getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share Image"));
                return;
            }
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.pinterest"));
            startActivity(marketIntent);
            Toast.makeText(getApplicationContext(), "Pinterest have not been installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share on top of the intent returned by getLaunchIntentForPackage rather than a
     * new one, overwriting its action, extras, type and package; a missing app leads to the store
     * page as in Instagram_Share_Image.
     */
    private void Twitter_Share() {
        try {
            try {
                Bitmap bitm = ((BitmapDrawable) this.SavedImage.getDrawable()).getBitmap();
                Uri bmpUri1 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitm, "Image Description", null));
                Intent twitterIntent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                if (twitterIntent != null) {
                    twitterIntent.setAction(Intent.ACTION_SEND);
                    twitterIntent.putExtra(Intent.EXTRA_TEXT, "" + getResources().getString(R.string.app_name));
                    // The later setType call replaces this one, so the intent goes out typed
                    // image/jpeg.
                    twitterIntent.setType("text/plain");
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                    twitterIntent.setType("image/jpeg");
                    twitterIntent.setPackage("com.twitter.android");
                    startActivity(twitterIntent);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.twitter.android"));
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, AirPlane_Editing.class);
        // CLEAR_TOP brings an existing editing activity to the front and closes activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // finish is called before startActivity so this screen leaves the stack as the editing
        // screen comes forward.
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The native ad and its listener are released with this screen.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        assert getSupportActionBar() != null;
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.myApp = (MyApp) getApplication();
        this.SavedFrameLayout = (FrameLayout) findViewById(R.id.SavedFrameLayout);
        this.SavedImage = (ImageView) findViewById(R.id.SavedImage);
        this.CardviewHight = (CardView) findViewById(R.id.CardviewHight);
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // The ad is requested only when a network is available; offline, the container is hidden
        // and nativeAd stays null for onDestroy.
        if (isOnline()) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            showNativeAd();
        } else {
            this.nativeAdContainer.setVisibility(View.GONE);
        }
        // final_dp takes precedence; the static AirPlane_Editing.bitmapsaved is used only when it
        // is null.
        if (Custom_Variable.final_dp != null) {
            this.SavedImage.setImageBitmap(Custom_Variable.final_dp);
        } else {
            this.SavedImage.setImageBitmap(AirPlane_Editing.bitmapsaved);
        }
        // doInBackground does nothing, so this just defers the sizing in onPostExecute to a later
        // main-thread step, after onCreate returns.
        new PrepareData().execute();
        this.facebook = (FloatingActionButton) findViewById(R.id.facebook_floating);
        this.gmail = (FloatingActionButton) findViewById(R.id.gmail_floating);
        this.ic_instagram = (FloatingActionButton) findViewById(R.id.ic_instagram);
        this.ic_pinterest = (FloatingActionButton) findViewById(R.id.ic_pinterest);
        this.ic_twitter = (FloatingActionButton) findViewById(R.id.ic_twitter);
        this.ic_linkedin = (FloatingActionButton) findViewById(R.id.ic_linkedin);
        this.ic_more = (FloatingActionButton) findViewById(R.id.ic_more);
        this.whatsapp = (FloatingActionButton) findViewById(R.id.whatsapp_floating);
        // Queries every activity that accepts an image/jpeg ACTION_SEND and pins the intent to the
        // first package starting with com.facebook.katana.
        this.facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Bitmap b = ((BitmapDrawable) AirPlane_ShareImage.this.SavedImage.getDrawable()).getBitmap();
                    Uri bmpUri2 = Uri.parse(MediaStore.Images.Media.insertImage(AirPlane_ShareImage.this.getContentResolver(), b, "Image Description", null));
                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                    shareIntent1.setType("text/plain");
                    shareIntent1.putExtra(Intent.EXTRA_SUBJECT, AirPlane_ShareImage.this.getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                    shareIntent1.putExtra(Intent.EXTRA_STREAM, bmpUri2);
                    shareIntent1.setType("image/jpeg");
                    boolean facebookAppFound = false;
                    for (ResolveInfo resolveInfo : AirPlane_ShareImage.this.getPackageManager().queryIntentActivities(shareIntent1, 0)) {
                        if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                            shareIntent1.setPackage(resolveInfo.activityInfo.packageName);
                            facebookAppFound = true;
                            break;
                        }
                    }
                    // Without the Facebook app, fall back to the web sharer
                    if (!facebookAppFound) {
                        // The web sharer shares the app's store link.
                        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + Custom_Variable.package_name;
                        Toast.makeText(AirPlane_ShareImage.this.getApplicationContext(), "Facebook App have not been installed.", Toast.LENGTH_SHORT).show();
                        shareIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                    }
                    // On the fallback path, shareIntent1 has been replaced by a VIEW intent for
                    // the sharer URL, so only the link is shared, not the image.
                    AirPlane_ShareImage.this.startActivity(shareIntent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pinned straight to com.whatsapp with no install check; a missing app shows up as the
        // ActivityNotFoundException caught below.
        this.whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap bitm = ((BitmapDrawable) AirPlane_ShareImage.this.SavedImage.getDrawable()).getBitmap();
                Uri bmpUri3 = Uri.parse(MediaStore.Images.Media.insertImage(AirPlane_ShareImage.this.getContentResolver(), bitm, "Image Description", null));
                Intent waIntent = new Intent();
                waIntent.setAction(Intent.ACTION_SEND);
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_TEXT, AirPlane_ShareImage.this.getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                waIntent.putExtra(Intent.EXTRA_STREAM, bmpUri3);
                waIntent.setType("image/jpeg");
                // The grant lets WhatsApp read the gallery content URI.
                waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    AirPlane_ShareImage.this.startActivity(waIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AirPlane_ShareImage.this.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Builds an email with the image attached and the caption as its subject, and lets the
        // user pick a client from a chooser.
        this.gmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap bitm = ((BitmapDrawable) AirPlane_ShareImage.this.SavedImage.getDrawable()).getBitmap();
                Uri bmpUri1 = Uri.parse(MediaStore.Images.Media.insertImage(AirPlane_ShareImage.this.getContentResolver(), bitm, "Image Description", null));
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, "");

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, AirPlane_ShareImage.this.getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                emailIntent.setType("image/jpeg");
                emailIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                // This later type replaces image/jpeg, so the chooser offers apps that handle
                // message/rfc822 rather than image apps.
                emailIntent.setType("message/rfc822");
                AirPlane_ShareImage.this.startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
            }
        });
        this.ic_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap bitm = ((BitmapDrawable) AirPlane_ShareImage.this.SavedImage.getDrawable()).getBitmap();
                Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(AirPlane_ShareImage.this.getContentResolver(), bitm, "Image Description", null));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, AirPlane_ShareImage.this.getResources().getString(R.string.app_name) + " " + Custom_Variable.share_string + Custom_Variable.package_name);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                AirPlane_ShareImage.this.startActivity(Intent.createChooser(shareIntent, "ShareImage"));
            }
        });
        // The remaining four buttons delegate to the private share methods, each of which catches
        // and logs its own failures.
        this.ic_linkedin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AirPlane_ShareImage.this.Linkedin_Share();
            }
        });
        this.ic_pinterest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AirPlane_ShareImage.this.Pinterest_Share_Image();
            }
        });
        this.ic_instagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AirPlane_ShareImage.this.Instagram_Share_Image();
            }
        });
        this.ic_twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AirPlane_ShareImage.this.Twitter_Share();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main1, whose items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main1, menu);
        return true;
    }

    /**
     * Handles the home, tell, more and rate items; each of these branches returns true even when
     * its action fails, and any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            try {
                // Starts AirPlane_StartActivity with no flags after finishing this screen; the
                // catch blocks below only log.
                Intent i = new Intent(this, AirPlane_StartActivity.class);
                finish();
                startActivity(i);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (id == R.id.action_tell) {
            try {
                // Text-only share of the app link; without a chooser, the system decides how the
                // target app is picked.
                String shareBody = Custom_Variable.share_string + Custom_Variable.package_name;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (id == R.id.action_more) {
            try {
                // Opens the developer page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Custom_Variable.account_string));
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // The toast covers only a missing handler for account_string; any other
                    // failure falls through to the outer catches.
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (id != R.id.action_rate) {
            return super.onOptionsItemSelected(item);
        } else {
            try {
                // package_name is parsed as the full URI to open, the same value that is appended
                // to every share caption.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Custom_Variable.package_name));
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }

    /**
     * Converts pixels to millimetres using the screen's physical metrics: the divisor is the pixel
     * count of one millimetre.
     */
    public float pxToMm(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: with an xdpi of 254, one millimetre is 254 / 25.4 = 10 px, so 500 px gives 50
        // mm.
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1.0f, metrics);
    }

    /**
     * AsyncTask used only for its onPostExecute, which runs on the main thread after the empty
     * background step.
     */
    class PrepareData extends AsyncTask<Void, Void, Void> {
        private PrepareData() {
        }

        protected void onPreExecute() {
        }

        protected Void doInBackground(Void... params) {
            return null;
        }

        protected void onPostExecute(Void result) {
            try {
                // pxToMm divides by the pixels in one millimetre and applyDimension multiplies
                // back, so mmWidth ends up as the intrinsic width in pixels. For example, a 500 px wide drawable at density 2.0
                // gives 500 * 2.0 = 1000 px of layout width.
                float mmWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, AirPlane_ShareImage.this.pxToMm(AirPlane_ShareImage.this.SavedImage.getDrawable().getIntrinsicWidth(), AirPlane_ShareImage.this.context), AirPlane_ShareImage.this.getResources().getDisplayMetrics());
                float mmHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, AirPlane_ShareImage.this.pxToMm(AirPlane_ShareImage.this.SavedImage.getDrawable().getIntrinsicHeight(), AirPlane_ShareImage.this.context), AirPlane_ShareImage.this.getResources().getDisplayMetrics());
                // scale is the display density; the layout size is the recovered pixel width and
                // height multiplied by it.
                float scale = AirPlane_ShareImage.this.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams params = AirPlane_ShareImage.this.SavedFrameLayout.getLayoutParams();
                params.width = (int) (mmWidth * scale);
                params.height = (int) (mmHeight * scale);
                // The card and the frame end up with the same width and height, so the card wraps
                // the frame at the image's scaled size.
                AirPlane_ShareImage.this.CardviewHight.setLayoutParams(params);
                ViewGroup.LayoutParams params2 = AirPlane_ShareImage.this.SavedFrameLayout.getLayoutParams();
                params2.width = (int) (mmWidth * scale);
                params2.height = (int) (mmHeight * scale);
                AirPlane_ShareImage.this.SavedFrameLayout.setLayoutParams(params2);
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
        }
    }
}
