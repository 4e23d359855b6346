package calsalor.aeroplane.airplanephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start command, not a test (its name matches none of surefire's patterns): starts the app under
 * Robolectric from its launcher, AirPlane_StartActivity, and writes a PNG of its screen to
 * target/start-screen.png (or -Dscreen.png=PATH). Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        AirPlane_StartActivity activity = Robolectric.buildActivity(AirPlane_StartActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out again at 1080x1920, so the PNG has that size
        // whatever size setup gave it.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A relative path resolves against the working directory, under mvn the project root.
        File out = new File(System.getProperty("screen.png", "target/start-screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless; the quality value does not change it.
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start screen written to " + out.getAbsolutePath());
    }
}
