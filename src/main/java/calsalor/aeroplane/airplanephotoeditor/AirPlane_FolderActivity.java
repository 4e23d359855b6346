/*
 * Shows the images saved in the app's folder on external storage as a grid, and opens a tapped
 * image in the full-view screen. onCreate sets up the toolbar and, when a network is available, a
 * banner ad; it then fills the shared imageList from the folder's files through the inner
 * ImageAdapter. A Facebook interstitial kept on the application object is loaded at start and
 * shown after an image tap or on back. onDestroy and the dismiss callback release it.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

public class AirPlane_FolderActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Absolute paths of the saved images; ImageAdapter.add appends here, and getCount and getView
     * read from here, so this list alone decides what the grid shows.
     */
    ArrayList<String> imageList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    String st;
    int pos;
    Bitmap bm;
    TextView msg_picSaved;
    RelativeLayout layout;
    MyApp myApp = null;
    RelativeLayout layout1;
    private AdView adView;

    //Called when activity is started.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gridviewalbum);
        // The application object must be set before loadInterstitial runs, because that method
        // reads the ad flags and the shared ad from it.
        myApp = (MyApp) getApplication();

        try{
            loadInterstitial();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }


        Toolbar toolbar =  (Toolbar) findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;   //null check
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Album");

        //Find the grid and the ad containers
        GridView gridview = (GridView) findViewById(R.id.gridview);
        msg_picSaved = (TextView) findViewById(R.id.ivnoimagesaved);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.adViewContainer);
        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.adlayout);

        // With a network, the banner container is shown and a 50dp-high banner is created from the
        // string resource and requested; without one, both ad containers are hidden.
        if (isOnline()) {

            layout.setVisibility(View.VISIBLE);
            adView = new AdView(this, getResources().getString(R.string.fbanner), AdSize.BANNER_HEIGHT_50);

            // Add the ad view to your activity layout
            layout.addView(adView);

            // Request an ad
            adView.loadAd();
        }
        else{
            layout1.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }


        imageAdapter = new ImageAdapter(this);
        gridview.setAdapter(imageAdapter);

        //Remember the clicked position.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                pos=position;
            }
        });

        //Get the storage directory for saving the images.
        String root = Environment.getExternalStorageDirectory().toString();
        // mkdirs creates the folder and any missing parents and leaves an existing folder alone,
        // so the listing below normally finds a directory.
        File dir = new File(root + "/" + Custom_Variable.app_name);
        dir.mkdirs();
        String albumPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Custom_Variable.app_name;
        File directory = new File(albumPath);
        // listFiles returns null when the path is not a readable directory, which leaves the grid
        // empty; otherwise each entry is added in the order the file system returns it, with no
        // sorting or type filter.
        File[] files = directory.listFiles();
        if (files != null)
            for (File f : files)
                imageAdapter.add(f.getAbsolutePath());
        // The message shows only when nothing was added: 0 files leaves it visible, and 3 files
        // hide it.
        if(!imageList.isEmpty()) msg_picSaved.setVisibility(View.GONE);
        else msg_picSaved.setVisibility(View.VISIBLE);
    }

    /**
     * A network counts as available when it is connected or still connecting; getActiveNetworkInfo
     * returns null when there is no default network, and that counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    public class ImageAdapter extends BaseAdapter {

        private Context context;

        void add(String path) {
            imageList.add(path);
        }

        public ImageAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            //Set the properties of images.
            if (convertView == null) {
                imageView = new ImageView(context);
                // Each new cell takes its content's width and is 300 px tall; with 8 px of padding
                // on every side the bitmap gets 284 px of height, cropped to fill.
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 300));

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            // The file is decoded at full size on every bind, recycled cells included, and the
            // click listener below captures the result for this position.
            final Bitmap bm = BitmapFactory.decodeFile(imageList.get(position)); //decodes a directory file
            imageView.setImageBitmap(bm);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent setIntent = new Intent(getApplicationContext(), AirPlane_FullviewActivity.class);
                    // The bitmap and path are passed through static fields and set before
                    // startActivity, so the full-view screen finds them when it starts.
                    Custom_Variable.pass_bm = bm;
                    Custom_Variable.pass_st = imageList.get(position);
                    startActivity(setIntent);

                    try{
                        // The interstitial is offered after the full view starts, and it appears
                        // only if it has already loaded.
                        showInterstitial();

                    }catch (IllegalStateException e) {
                        e.printStackTrace();
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            });
            return imageView;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the start screen, clearing any activities above it if it is already in the
        // task, then offers the interstitial, and only then finishes this screen through super.
        Intent intent = new Intent(getApplicationContext(),AirPlane_StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        try{
            showInterstitial();

        }catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //fire the action on the basis of user choice.

        if (id == R.id.action_tell) {
            try{
                // The shared text is the share prefix followed by the package value, sent as plain
                // text to whichever app handles ACTION_SEND.
                String urlString= Custom_Variable.share_string + Custom_Variable.package_name;

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, urlString);
                startActivity(sharingIntent);

            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            catch (NoSuchMethodError nsme){
                nsme.printStackTrace();
            }
            catch (IllegalArgumentException iae){
                iae.printStackTrace();
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (id == R.id.action_more) {
            try{
                // Opens the account page; if no app can handle the URI, a toast is shown instead
                // of a crash, and other failures are only logged.
                Uri uri = Uri.parse(Custom_Variable.account_string);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }}catch (NumberFormatException nfe){
                    nfe.printStackTrace();
                }
            catch (NoSuchMethodError nsme){
                nsme.printStackTrace();
            }
            catch (IllegalArgumentException iae){
                iae.printStackTrace();
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (id == R.id.action_rate) {
            try{
                // The rate action parses the package value itself as the URI, while the share text
                // puts a prefix in front of it.
                Uri uri = Uri.parse(Custom_Variable.package_name);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            catch (NoSuchMethodError nsme){
                nsme.printStackTrace();
            }
            catch (IllegalArgumentException iae){
                iae.printStackTrace();
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The interstitial lives on the application object, so it is destroyed here to release it
        // with this screen, and cleared so that the next open creates a new one.
        if (myApp.finterstitialAd5 != null) {
            myApp.finterstitialAd5.destroy();
            myApp.finterstitialAd5 = null;
        }
        // The banner, created only when online, is released with this screen too.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void loadInterstitial() {

        // Nothing is loaded offline. With both the network flag and the fifth flag on, the method
        // returns without a Facebook ad; with only the fifth flag on, the ad is created if absent
        // and loaded; with the fifth flag off, nothing happens. For example, isGoogle=false and
        // isFifth=true loads the ad.
        if (isOnline() == false) {
        return;
    }
    else  {

        if (myApp.AirPlanePhotoEditorAdClass.isGoogle && myApp.AirPlanePhotoEditorAdClass.isFifth) {
           return;
        }
        else if (myApp.AirPlanePhotoEditorAdClass.isFifth) {

            if (myApp.finterstitialAd5 == null) {
                myApp.finterstitialAd5 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial5));
            }

            // The listener is set to this activity every time, because the shared ad may already
            // exist when this screen opens, and dismissals must reach this activity's handler.
            myApp.finterstitialAd5.setAdListener(this);
            if (!myApp.finterstitialAd5.isAdLoaded()) {
                myApp.finterstitialAd5.loadAd();
            }
        }
    }
}
    private void showInterstitial() {
        // Uses the same offline and flag checks as loadInterstitial, then shows the shared ad only
        // if it has loaded; an ad created here has not loaded yet, so nothing is shown on that
        // call.
        if (isOnline() == false) {
            return;
        }
        else {
            if (myApp.AirPlanePhotoEditorAdClass.isGoogle && myApp.AirPlanePhotoEditorAdClass.isFifth) {
                return;
            }
            else if (myApp.AirPlanePhotoEditorAdClass.isFifth) {

                if (myApp.finterstitialAd5 == null) {
                    myApp.finterstitialAd5 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial5));
                }
                if (myApp.finterstitialAd5.isAdLoaded()) {
                    myApp.finterstitialAd5.show();
                }
            }
        }
    }

    /**
     * The remaining callbacks do nothing; an ad that failed to load simply never shows.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Both the callback's ad and the shared instance are destroyed, and the shared field is
        // cleared, so the next load creates a new ad.
        ad.destroy();
        myApp.finterstitialAd5.destroy();
        myApp.finterstitialAd5 = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
