package calsalor.aeroplane.airplanephotoeditor;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Values shared between the screens.
 */
public class Custom_Variable {

    /** The album folder under external storage; the same text as the app_name string. */
    public static String app_name = "AirPlane Photo Editor";
    /** Put in front of the store link in share texts. */
    public static String share_string = "Try this app: ";
    /** Store link of this app, opened by "rate" and ending share texts. */
    public static String package_name = "https://play.google.com/store/apps/details?id=calsalor.aeroplane.airplanephotoeditor";
    /** Developer page opened by "more". */
    public static String account_string = "https://play.google.com/store/apps/developer?id=calsalor";

    /** The cropped photo handed to the cut-out screen. */
    public static Bitmap crop_bmp;
    /** The last cut-out handed back to the compose screen. */
    public static Bitmap cut_out_bmp;
    /** The composed picture of the decorate screen as last saved. */
    public static Bitmap final_dp;
    /** The picture tapped in the album, and its path. */
    public static Bitmap pass_bm;
    public static String pass_st;
    /** 0: the cut-out opens the compose screen; 1: it returns its result to the compose screen. */
    public static int cut_out_mode = 0;
    /**
     * These fields are static, so the bitmaps held here stay in memory until replaced or removed.
     */
    public static ArrayList<Bitmap> bitmapArray = new ArrayList<>();

    /** Background drawables of the compose screen; entry 1 is the one it starts with. */
    public static Integer[] backgrounds = AirPlane_EditActivity.back;
}
