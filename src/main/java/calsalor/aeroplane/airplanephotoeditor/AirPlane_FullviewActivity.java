package calsalor.aeroplane.airplanephotoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Full view of the picture tapped in the album: the album hands the decoded picture over in
 * Custom_Variable.pass_bm (its file is Custom_Variable.pass_st).
 */
public class AirPlane_FullviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullview);
        ImageView image = (ImageView) findViewById(R.id.fullview_image);
        // pass_bm must be set before this screen starts; a null bitmap just leaves the view empty.
        image.setImageBitmap(Custom_Variable.pass_bm);
    }
}
