/*
 * Runs the photo editing screen: it shows the picture from AirPlane_EditActivity.savebitmapfinal,
 * lets the user lay a frame, stickers and text bubbles over it, and saves or shares a capture of
 * backgroundFrame. The selected sticker and the selected bubble sit in static fields. The font,
 * colour and shadow tools act on the selected bubble and mostly ask for text first when none
 * exists. Every shadow control sends four fields (blur, two offsets and colour) together through
 * SetShadar. Interstitial ads kept on the MyApp object load on create, show after saving, sharing
 * or leaving, and are destroyed on dismissal or destroy.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.Adapter.RecyclerItemClickListener;
import calsalor.aeroplane.airplanephotoeditor.Adapter.RecyclerView_Adapter_Frame;
import calsalor.aeroplane.airplanephotoeditor.Adapter.RecyclerView_Adapter_Stickers;
import calsalor.aeroplane.airplanephotoeditor.Color_Class.ColorPicker;
import calsalor.aeroplane.airplanephotoeditor.Modal.Data_Model;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Class.BubbleInputDialog;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Class.BubbleTextView;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Class_use.StickerImageView;
import calsalor.aeroplane.airplanephotoeditor.Sticker_Library.StickerView;
import calsalor.aeroplane.airplanephotoeditor.Text_color_use_class.ColorPickerClickListener;
import calsalor.aeroplane.airplanephotoeditor.Text_color_use_class.ColorPickerDialogBuilder;
import calsalor.aeroplane.airplanephotoeditor.Text_color_use_class.ColorPickerView;

public class AirPlane_Editing extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
    /**
     * Sticker drawables in the order the picker shows them. preparedata_StickerFile builds the
     * adapter list from this array, and the tap handler decodes stickers_array[position], so a
     * row's position must index the same drawable in both places. Reorder or remove entries only
     * here, never in the adapter list alone. Entries need not follow the numbers in their names;
     * only array order counts.
     */
    public static final Integer[] stickers_array = {
            R.drawable.sticker1,
            R.drawable.sticker2,
            R.drawable.sticker3,
            R.drawable.sticker4,
            R.drawable.sticker5,
            R.drawable.sticker6,
            R.drawable.sticker8,
            R.drawable.sticker9,
            R.drawable.sticker10,
            R.drawable.sticker11,
            R.drawable.sticker12,
            R.drawable.sticker13,
            R.drawable.sticker14,
            R.drawable.sticker66,
            R.drawable.sticker67,
            R.drawable.sticker15,
            R.drawable.sticker16,
            R.drawable.sticker19,
            R.drawable.sticker20,
            R.drawable.sticker21,
            R.drawable.sticker22,
            R.drawable.sticker23,
            R.drawable.sticker24,
            R.drawable.sticker25,
            R.drawable.sticker26,
            R.drawable.sticker27,
            R.drawable.sticker28,
            R.drawable.sticker29,
            R.drawable.sticker68,
            R.drawable.sticker69,
            R.drawable.sticker70,
            R.drawable.sticker71,
            R.drawable.sticker30,
            R.drawable.sticker31,
            R.drawable.sticker32,
            R.drawable.sticker33,
            R.drawable.sticker35,
            R.drawable.sticker36,
            R.drawable.sticker37,
            R.drawable.sticker40,
            R.drawable.sticker41,
            R.drawable.sticker42,
            R.drawable.sticker43,
            R.drawable.sticker44,
            R.drawable.sticker45,
            R.drawable.sticker72,
            R.drawable.sticker73,
            R.drawable.sticker47,
            R.drawable.sticker48,
            R.drawable.sticker49,
            R.drawable.sticker51,
            R.drawable.sticker52,
            R.drawable.sticker54,
            R.drawable.sticker55,
            R.drawable.sticker56,
            R.drawable.sticker57,
            R.drawable.sticker58,
            R.drawable.sticker59,
            R.drawable.sticker60,
            R.drawable.sticker61,
            R.drawable.sticker62,
            R.drawable.sticker63,
            R.drawable.sticker64,
            R.drawable.sticker65};
    /**
     * Thumbnails for the frame strip. The strip's Data_Model list is built from this array, while
     * a tap loads FRAME at the same position, so the two arrays must keep the same length and
     * order. If FRAME were shorter, a tap past its end would throw ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] FrameIcon = {
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame12,
            R.drawable.frame13,
            R.drawable.frame14,
            R.drawable.frame15,
            R.drawable.frame16,
            R.drawable.frame17,
            R.drawable.frame18,
            R.drawable.frame19,
            R.drawable.frame20,};
    /**
     * Full frame images laid over the photo through FrameImaegview, picked by the position tapped
     * in the FrameIcon strip. Both arrays hold the same drawables in the same order, so the
     * thumbnail and the overlay are one image.
     */
    public static final Integer[] FRAME = {
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame12,
            R.drawable.frame13,
            R.drawable.frame14,
            R.drawable.frame15,
            R.drawable.frame16,
            R.drawable.frame17,
            R.drawable.frame18,
            R.drawable.frame19,
            R.drawable.frame20,};

    /**
     * Stickers and text bubbles in the order they were added, with a sticker moved to the end by
     * onTop. Each delete handler removes the item from backgroundFrame and from this list
     * together.
     */
    static ArrayList<View> mViews;
    /**
     * Text entry dialog shared by every bubble. A bubble's onClick hands itself to the dialog
     * before show, and the completion callback set in onCreate casts the view back to
     * BubbleTextView and writes the typed text into it.
     */
    static BubbleInputDialog mBubbleInputDialog;
    /**
     * The bubble the text tools act on, or null when none is selected. The setCurrentEdit methods
     * and both onEdit handlers turn off edit mode on the old item before turning it on for the new
     * one. Deleting a bubble resets this field to null.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * The sticker last put into edit mode. Static and public, like mCurrentEditTextView, so it is
     * shared by every instance and reachable from other classes.
     */
    public static StickerView mCurrentView;
    protected VerticalSeekBar X_Position_Seek_Process;
    protected VerticalSeekBar Y_Position_Seek_Process;
    protected VerticalSeekBar Radial_Position_Seek_Process;
    /**
     * Shadow settings kept between changes. Every shadow control updates its own value and then
     * sends all four to SetShadar, so changing one keeps the others. Before any change, the blur
     * and both offsets are 2 and the colour is red.
     */
    int Shadow_Color = Color.RED;
    float X_Value = 2f;
    float Y_Value = 2f;
    float Radial_Bur_Value = 2f;
    ImageView FrameImaegview;
    /**
     * Context for adapters and dialogs. ColorSelect assigns this again before use, and the font
     * list passes it to setFontStyle.
     */
    Context context = this;
    int i = 0;
    /**
     * Folder name under external storage used by bitmapConvertToFile, filled with the app_name
     * string in onCreate.
     */
    String savepath;
    LinearLayout share, save_image, image_frame,
            image_sticker, choice_color,
            text_set_all_button,
            Click_Shadow, X_Positiom_Click,
            Y_Positiom_Click, Radial_Positiom_Click,
            Bold_Click, Italic_Click, Bold_Italic_Click,
            Normal_Italic_Click, color_text_Visibility, Font_Style_Bold, Shadow_Click_layout, Frame_Visible, Button_Bold_Italic,
            sticker_visibility, Text_input, text_set_after_back,
            X_Position_Seekbar, Y_Position_Seekbar, Radial_Position_Seekbar,
            main_button_set_layout, Shader_layout, ADD_Text, Font_Style, Font_Color,
            Shadow_Choice_Color, Shadow_Color_Click;

    RelativeLayout Color_Seekbar, font_style_visibility;

    RecyclerView recyclesticker, set_frames;
    FrameLayout backgroundFrame;
    ImageView background, ivshare, ivsave_image, ivimage_sticker
            , ivtext_set_after_back, ivText_input, ivimage_frame, ivFont_Color,
            ivFont_Style, ivClick_Shadow, ivButton_Bold_Italic, ivBold_Click,
            ivItalic_Click, ivBold_Italic_Click, ivNormal_Italic_Click,
            ivX_Positiom_Click, ivY_Positiom_Click, ivRadial_Positiom_Click
            , ivADD_Text, ivShadow_Color_Click, ivFrameImaegview;

    StickerImageView iv_sticker;
    static RelativeLayout Font_And_Color_layout;
    /**
     * bitmapsaved receives the picture with its transparent border cropped away, set in share(Uri)
     * before the share screen opens.
     */
    public static Bitmap bitmap, bitmapsaved;
    RecyclerView font_styleRecyclerView;
    /**
     * Stays true for the rest of the activity's life once set. The RecyclerView and its tap
     * listener persist while the list beneath them is rebuilt.
     */
    boolean fontStyleClickAdded;

    Uri urisave;
    long time;
    private GridView Shader_Color_Glidview;
    private VerticalColorSeekBar Shader_Color_Seekbar;
    private ProgressDialog pDialogs;
    private ProgressDialog progressDialog;
    /**
     * Last colour tapped in the grid, written only while a bubble is selected.
     */
    private int mPickedColor;
    private ArrayList<StickerClass> arrayList_Sticker;
    String apps_name;
    private int Roted;
    ColorPickerSeekBar colorPickerSeekBar = null;
    /**
     * Native ad built by showNativeAd1. Its load callback reads this field back to fill the
     * layout.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer1;
    private LinearLayout adView;

    /**
     * Application object holding the shared interstitial finterstitialAd4 and the switches in
     * AirPlanePhotoEditorAdClass. It is set in onCreate before loadInterstitial, which reads it.
     */
    private MyApp myApp = null;

    /**
     * Builds the screen in a fixed order. First the ad request, then the four shadow seekbar
     * listeners, whose views are looked up directly. Then findId, which must run before any other
     * listener is attached because those fields stay null until it does. After that come the
     * selection reset, the delayed load of the edited picture, the bubble input dialog, and one
     * listener per tool button or strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        myApp = (MyApp) this.getApplication();

        try {
            // Ad errors of these two kinds are printed and ignored, so the editor opens without an
            // ad.
            loadInterstitial();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        Shader_Color_Seekbar = (VerticalColorSeekBar) findViewById(R.id.Shader_Color_Seekbar);
        X_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.X_Position_Seek_Process);
        Y_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Y_Position_Seek_Process);
        Radial_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Radial_Position_Seek_Process);

        // Each helper attaches a change listener that updates one shadow field and reapplies the
        // whole shadow to the selected bubble.
        Shadow_Color_SeekBar(Shader_Color_Seekbar);
        X_Position_Seekar_Method(X_Position_Seek_Process);
        Y_Position_Seekar_Method(Y_Position_Seek_Process);
        Radial_Position_Seekar_Method(Radial_Position_Seek_Process);

        findId();

        // A new list and no selected bubble for this screen. An earlier instance's views are dropped.
        mViews = new ArrayList<View>();
        mCurrentEditTextView = null;

        savepath = getResources().getString(R.string.app_name);

        try {
            pDialogs = new ProgressDialog(AirPlane_Editing.this);
            pDialogs.setMessage("Please wait...");
            pDialogs.setIndeterminate(true);
            pDialogs.setCancelable(false);
            pDialogs.show();

            // The 200 ms delay lets the layout settle and the wait dialog appear first. If no
            // edited picture exists, the screen closes and goes back to AirPlane_EditActivity
            // instead of showing a blank background.
            Handler handler = new Handler();
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (background != null) {
                        if (AirPlane_EditActivity.savebitmapfinal != null) {
                            background.setImageBitmap(AirPlane_EditActivity.savebitmapfinal);
                        } else {
                            finish();
                        }
                    }
                    // The wait dialog is dismissed on both paths, whether the picture was shown or
                    // finish was called.
                    if (pDialogs.isShowing()) {
                        pDialogs.dismiss();
                    }
                }
            };
            handler.postDelayed(myRunnable, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created once per screen and reused for every bubble. The callback casts the view it
        // receives to BubbleTextView, and bubbles hand themselves to the dialog in their onClick
        // handler.
        mBubbleInputDialog = new BubbleInputDialog(AirPlane_Editing.this);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String mInputText) {
                ((BubbleTextView) v).setText(mInputText);
            }
        });

        // Horizontal frame strip with one Data_Model per FrameIcon entry, in the same order, so
        // adapter position equals array index.
        set_frames.setLayoutManager(new LinearLayoutManager(AirPlane_Editing.this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<Data_Model> createLists = new ArrayList<>();
        for (int i = 0; i < FrameIcon.length; i++) {
            Data_Model createList = new Data_Model(FrameIcon[i]);
            createLists.add(createList);
        }
        RecyclerView_Adapter_Frame adapter_frames = new RecyclerView_Adapter_Frame(AirPlane_Editing.this, createLists);
        set_frames.setAdapter(adapter_frames);
        adapter_frames.notifyDataSetChanged(); // Notify the adapter

        // A tap sets the overlay to FRAME[position]. FrameImaegview holds a single image, so
        // choosing another frame replaces the previous one.
        set_frames.addOnItemTouchListener(new RecyclerItemClickListener(AirPlane_Editing.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                FrameImaegview.setImageResource(FRAME[position]);
            }
        }));

        // Toggles the frame panel. Opening it hides the sticker, shadow seekbar, colour, bold,
        // shadow menu, font and text panels, then slides it in with left_to_right. Closing only
        // hides it, using the reverse animation; the other panels follow the same pattern.
        image_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Frame_Visible.getVisibility() == View.GONE) {
                    Frame_Visible.setVisibility(View.VISIBLE);
                    sticker_visibility.setVisibility(View.GONE);
                    Shader_layout.setVisibility(View.GONE);
                    color_text_Visibility.setVisibility(View.GONE);
                    Font_Style_Bold.setVisibility(View.GONE);
                    Shadow_Click_layout.setVisibility(View.GONE);
                    font_style_visibility.setVisibility(View.GONE);
                    text_set_all_button.setVisibility(View.GONE);
                    Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                    Frame_Visible.startAnimation(nextMovement);
                } else {
                    Frame_Visible.setVisibility(View.GONE);
                    Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                    Frame_Visible.startAnimation(previousMovement);
                }
            }
        });

        // Sticker strip built from preparedata_StickerFile, which keeps stickers_array order, so
        // the position passed to the tap handler indexes stickers_array directly.
        recyclesticker.setLayoutManager(new LinearLayoutManager(AirPlane_Editing.this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView_Adapter_Stickers adapter_stickers = new RecyclerView_Adapter_Stickers(AirPlane_Editing.this, (preparedata_StickerFile()));
        recyclesticker.setAdapter(adapter_stickers);
        adapter_stickers.notifyDataSetChanged(); // Notify the adapter

        recyclesticker.addOnItemTouchListener(new RecyclerItemClickListener(AirPlane_Editing.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // Each tap decodes a new full bitmap and creates a new StickerView, so tapping the
                // same sticker twice adds two independent copies. A failed decode gives null and
                // nothing is added.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), stickers_array[position]);
                if (mBitmap != null) {
                    final StickerView stickerView = new StickerView(AirPlane_Editing.this);
                    stickerView.setImageBitmap(mBitmap);
                    // Listener for this one sticker. The handlers capture stickerView, so delete
                    // removes exactly the sticker whose control was used, from both mViews and the
                    // frame.
                    stickerView.setOperationListener(new StickerView.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            try {
                                mViews.remove(stickerView);
                                backgroundFrame.removeView(stickerView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The parameter shadows the static field, so AirPlane_Editing.mCurrentView
                        // names the previous selection. The selected bubble and the old sticker
                        // leave edit mode, then the passed sticker becomes the selection and
                        // enters it.
                        @Override
                        public void onEdit(StickerView mCurrentView) {
                            try {
                                if (mCurrentEditTextView != null) {
                                    mCurrentEditTextView.setInEdit(false);
                                }
                                AirPlane_Editing.mCurrentView.setInEdit(false);
                                AirPlane_Editing.mCurrentView = mCurrentView;
                                AirPlane_Editing.mCurrentView.setInEdit(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Moves the sticker to the end of mViews. For example, with [A, B, C],
                        // onTop(A) finds index 0, removes A and appends it, giving [B, C, A].
                        // onTop(C) returns at once because C is already last. A view missing from
                        // the list gives index -1, remove throws, and the catch prints it.
                        @Override
                        public void onTop(StickerView view) {
                            try {
                                int position = mViews.indexOf(view);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                View stickerView = mViews.remove(position);
                                mViews.add(mViews.size(), stickerView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    try {
                        // FILL_PARENT is the older name for MATCH_PARENT, so the sticker view
                        // covers the whole frame.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                        // Order matters here: the sticker is added to the frame, then tracked in
                        // mViews, then selected. Selecting it clears edit mode on the sticker or
                        // bubble that was selected before.
                        backgroundFrame.addView(stickerView, layoutParams);
                        mViews.add(stickerView);
                        setCurrentEdit(stickerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }));

        // Toggles the sticker strip the same way as the frame panel. Opening it hides the frame,
        // text, colour, shadow menu, bold and font panels, but leaves Shader_layout as it is.
        image_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sticker_visibility.getVisibility() == View.GONE) {
                    sticker_visibility.setVisibility(View.VISIBLE);
                    Frame_Visible.setVisibility(View.GONE);
                    text_set_all_button.setVisibility(View.GONE);
                    color_text_Visibility.setVisibility(View.GONE);
                    Shadow_Click_layout.setVisibility(View.GONE);
                    Font_Style_Bold.setVisibility(View.GONE);
                    font_style_visibility.setVisibility(View.GONE);
                    Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                    sticker_visibility.startAnimation(nextMovement);
                } else {
                    sticker_visibility.setVisibility(View.GONE);
                    Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                    sticker_visibility.startAnimation(previousMovement);
                }
            }
        });

        // Back button of the text tools. It hides the text toolbar and every text sub-panel
        // without animation and leaves the frame and sticker panels alone.
        text_set_after_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_set_all_button.setVisibility(View.GONE);
                font_style_visibility.setVisibility(View.GONE);
                color_text_Visibility.setVisibility(View.GONE);
                Shadow_Click_layout.setVisibility(View.GONE);
                Shader_layout.setVisibility(View.GONE);
                Font_Style_Bold.setVisibility(View.GONE);
            }
        });


        // These buttons go to the activity's own onClick, which switches on the view id.
        Y_Positiom_Click.setOnClickListener(this);
        X_Positiom_Click.setOnClickListener(this);
        Radial_Positiom_Click.setOnClickListener(this);
        Shadow_Color_Click.setOnClickListener(this);
        Button_Bold_Italic.setOnClickListener(this);
        Shadow_Choice_Color.setOnClickListener(this);
        ADD_Text.setOnClickListener(this);

        // Toggles the text toolbar. Opening it closes the sticker, frame, Shader_layout, colour,
        // bold and font panels.
        Text_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (text_set_all_button.getVisibility() == View.GONE) {
                    text_set_all_button.setVisibility(View.VISIBLE);
                    sticker_visibility.setVisibility(View.GONE);
                    Frame_Visible.setVisibility(View.GONE);
                    Shader_layout.setVisibility(View.GONE);
                    color_text_Visibility.setVisibility(View.GONE);
                    Font_Style_Bold.setVisibility(View.GONE);
                    font_style_visibility.setVisibility(View.GONE);
                    Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);

                    text_set_all_button.startAnimation(nextMovement);
                } else {
                    text_set_all_button.setVisibility(View.GONE);
                    Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                    text_set_all_button.startAnimation(previousMovement);
                }
            }
        });

        // Toggles the font list, which SetFontStyleText rebuilds on each opening. Show_Layout then
        // makes the font and colour container visible, whether the list opened or closed.
        Font_Style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (font_style_visibility.getVisibility() == View.GONE) {
                    font_style_visibility.setVisibility(View.VISIBLE);
                    color_text_Visibility.setVisibility(View.GONE);
                    Font_Style_Bold.setVisibility(View.GONE);
                    Shadow_Click_layout.setVisibility(View.GONE);
                    Shader_layout.setVisibility(View.GONE);
                    Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                    font_style_visibility.startAnimation(nextMovement);
                    SetFontStyleText();
                } else {
                    font_style_visibility.setVisibility(View.GONE);
                    Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                    font_style_visibility.startAnimation(previousMovement);
                }
                try {
                    Show_Layout();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Opens the colour grid only while a bubble is selected, rebuilding it through
        // ColorSelect; without a bubble it shows a toast. Show_Layout still runs in both cases.
        Font_Color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCurrentEditTextView != null) {

                    if (color_text_Visibility.getVisibility() == View.GONE) {
                        color_text_Visibility.setVisibility(View.VISIBLE);
                        font_style_visibility.setVisibility(View.GONE);
                        Shader_layout.setVisibility(View.GONE);
                        Shadow_Click_layout.setVisibility(View.GONE);
                        Font_Style_Bold.setVisibility(View.GONE);
                        Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                        color_text_Visibility.startAnimation(nextMovement);
                        ColorSelect();
                    } else {
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        color_text_Visibility.startAnimation(previousMovement);
                        color_text_Visibility.setVisibility(View.GONE);

                    }
                } else {
                    Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_LONG).show();
                }
                try {
                    Show_Layout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backgroundFrame.setOnClickListener(this);

        // Saves, then opens the share screen. The work is posted 1000 ms later on the main thread,
        // which gives the progress dialog a chance to be drawn before saveImg holds the thread
        // with the capture and file write.
        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(AirPlane_Editing.this, "Please Wait", "Picture is Saving...");

                Handler handler = new Handler();
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        saveImg();

                        // The share screen starts right after the file write, and the interstitial
                        // is tried on top of it. The progress dialog is dismissed last.
                        Intent intent_ShareImage = new Intent(AirPlane_Editing.this, AirPlane_ShareImage.class);
                        startActivity(intent_ShareImage);

                        try {
                            showInterstitial();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                        progressDialog.dismiss();
                    }
                };
                handler.postDelayed(myRunnable, 1000);
            }
        });
        // Writes the capture and opens the system chooser, then tries the interstitial. Unlike
        // save, this runs at once and shows no progress dialog.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareimg();
                try {
                    showInterstitial();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
        //Add_Italic_Option
        Bold_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the default bold typeface to the selected bubble. With none selected it
                // shows a toast, finds its text view as the first child of the toast's layout and
                // gives it the app font. When getView returns null, the toast is shown unstyled.
                try {
                    Typeface mtypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    if (mtypeface != null) {
                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.Set_Font_Style(mtypeface);
                        } else {
                            Toast toast = Toast.makeText(AirPlane_Editing.this,
                                    getString(R.string.SelectTextEdittext),
                                    Toast.LENGTH_SHORT);
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            if (toastLayout != null) {
                                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                                toastTV.setTypeface(FontFactory.getFont(AirPlane_Editing.this));
                            }
                            toast.show();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same as the bold button, with the italic default typeface, including the styled toast
        // when nothing is selected.
        Italic_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Typeface mtypeface = Typeface.defaultFromStyle(Typeface.ITALIC);
                    if (mtypeface != null) {
                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.Set_Font_Style(mtypeface);
                        } else {
                            Toast toast = Toast.makeText(AirPlane_Editing.this,
                                    getString(R.string.SelectTextEdittext),
                                    Toast.LENGTH_SHORT);
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            if (toastLayout != null) {
                                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                                toastTV.setTypeface(FontFactory.getFont(AirPlane_Editing.this));
                            }
                            toast.show();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Bold italic default typeface for the selected bubble. Unlike bold and italic, nothing is
        // shown when no bubble is selected.
        Bold_Italic_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Typeface mtypeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
                    if (mtypeface == null) {
                        return;
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.Set_Font_Style(mtypeface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Applies the normal default typeface to the selected bubble; silent when none is
        // selected.
        Normal_Italic_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Typeface mtypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    if (mtypeface == null) {
                        return;
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.Set_Font_Style(mtypeface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Toggles the shadow menu. Opening it hides the colour, font, frame and bold panels and
        // leaves the seekbar container Shader_layout as it is.
        Click_Shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Shadow_Click_layout.getVisibility() == View.GONE) {
                    Shadow_Click_layout.setVisibility(View.VISIBLE);
                    color_text_Visibility.setVisibility(View.GONE);
                    font_style_visibility.setVisibility(View.GONE);
                    Frame_Visible.setVisibility(View.GONE);
                    Font_Style_Bold.setVisibility(View.GONE);
                    Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                    Shadow_Click_layout.startAnimation(nextMovement);
                } else {
                    Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                    Shadow_Click_layout.startAnimation(previousMovement);
                    Shadow_Click_layout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Fills the font list each time the font panel opens. Every label is the same placeholder
     * string, so only a row's position tells fonts apart: the tap handler passes that position to
     * setFontStyle on the selected bubble. Errors while building the list are printed, and the
     * panel keeps whatever it showed.
     */
    private void SetFontStyleText() {
        try {
            String fontName[] = {"Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font",
                    "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font",
                    "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font", "Font"};
            font_styleRecyclerView = (RecyclerView) findViewById(R.id.text_font_style_set);
            // A new layout manager and adapter are set on each opening, replacing the previous
            // ones on the same RecyclerView.
            font_styleRecyclerView.setLayoutManager(new LinearLayoutManager(AirPlane_Editing.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<Font_Style> createLists = new ArrayList<Font_Style>();
            for (int i = 0; i < fontName.length; i++) {
                Font_Style createList = new Font_Style(fontName[i]);
                createLists.add(createList);
            }

            Font_Style_Adapter adapter_frames = new Font_Style_Adapter(AirPlane_Editing.this, createLists);
            font_styleRecyclerView.setAdapter(adapter_frames);
            adapter_frames.notifyDataSetChanged(); // Notify the adapter

            // The tap listener is added on the first opening only. Later openings rebuild the list
            // under it, so a tap applies the font once.
            if (!fontStyleClickAdded) {
                fontStyleClickAdded = true;
                font_styleRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(AirPlane_Editing.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // Logs how many stickers and bubbles are tracked, then applies the font
                        // only when a bubble is selected, handing over the row position unchanged.
                        Log.e("Tag Id : ", String.valueOf(mViews.size()));

                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.setFontStyle(context, position);
                        } else {
                            Toast.makeText(AirPlane_Editing.this, "Plz Add The Text First", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports whether a network is connected or connecting. getActiveNetworkInfo returns null when
     * no network is active, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the shared interstitial only when online, isFourth is true and isGoogle is false; the
     * two nested tests reduce to that. For example, isGoogle false with isFourth true passes,
     * isGoogle true with isFourth true fails the outer test, and isFourth false fails the inner
     * one. A missing ad object is created here, but only an already loaded ad is shown, so a new
     * object shows nothing.
     */
    private void showInterstitial() {

        if (isOnline()) {

            if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isFourth) {

                if (myApp.AirPlanePhotoEditorAdClass.isFourth) {

                    if (myApp.finterstitialAd4 == null) {
                        myApp.finterstitialAd4 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial4));
                    }

                    if (myApp.finterstitialAd4.isAdLoaded()) {
                        myApp.finterstitialAd4.show();
                    }
                }
            }
        }
    }

    /**
     * Loads the shared interstitial under the same conditions as showInterstitial. The listener is
     * set to this activity on every call, so dismissal and error callbacks reach the screen that
     * called last. An ad that is already loaded is not requested again.
     */
    private void loadInterstitial() {
        if (isOnline()) {

            if (!myApp.AirPlanePhotoEditorAdClass.isGoogle || !myApp.AirPlanePhotoEditorAdClass.isFourth) {

                if (myApp.AirPlanePhotoEditorAdClass.isFourth) {

                    if (myApp.finterstitialAd4 == null) {
                        myApp.finterstitialAd4 = new InterstitialAd(this, getResources().getString(R.string.fInterstitial4));
                    }

                    myApp.finterstitialAd4.setAdListener(this);

                    if (!myApp.finterstitialAd4.isAdLoaded()) {
                        myApp.finterstitialAd4.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Failures are only logged. The ad stays unloaded, so showInterstitial skips it.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ChooserActivity", "Ad Error");
    }

    /**
     * Nothing happens on load; showInterstitial checks isAdLoaded at the moment it is called.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("ChooserActivity", "Ad Clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("ChooserActivity", "Ad Impression");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("ChooserActivity", "Ad Displayed");
    }

    /**
     * Both the ad that fired and the shared instance are destroyed once the user closes the ad,
     * and the shared field is cleared so the next load creates a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        myApp.finterstitialAd4.destroy();
        myApp.finterstitialAd4 = null;
        Log.e("ChooserActivity", "Ad Dismissed");
    }

    /**
     * The shared ad is destroyed and cleared before the activity goes away.
     */
    @Override
    public void onDestroy() {
        // A NullPointerException while clearing the ad is printed so that super.onDestroy still
        // runs.
        try {
            if (myApp.finterstitialAd4 != null) {
                myApp.finterstitialAd4.destroy();
                myApp.finterstitialAd4 = null;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Builds a native ad into nativeAdContainer1 once it loads. It inflates the native layout,
     * copies the title, social context, body, call-to-action text and icon, binds the media view
     * and the AdChoices view, and registers the title and button as the clickable parts. Errors,
     * clicks and impressions are ignored.
     */
    private void showNativeAd1() {

        nativeAd = new NativeAd(this, getResources().getString(R.string.Native_3));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Any earlier registration of views is dropped before the new layout is
                // registered.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                LayoutInflater inflater = LayoutInflater.from(AirPlane_Editing.this);
                adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer1, false);

                nativeAdContainer1.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(AirPlane_Editing.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer1, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Binds every panel, button and icon field to its view in activity_editing. It must run after
     * setContentView and before any listener is attached. A missing id leaves its field null, and
     * the first use of that field throws.
     */
    private void findId() {

        FrameImaegview = (ImageView) findViewById(R.id.FrameImaegview);

        image_sticker = (LinearLayout) findViewById(R.id.image_sticker);
        ivimage_sticker = (ImageView) findViewById(R.id.ivimage_sticker);

        Text_input = (LinearLayout) findViewById(R.id.Text_input);
        ivText_input = (ImageView) findViewById(R.id.ivText_input);

        font_styleRecyclerView = (RecyclerView) findViewById(R.id.text_font_style_set);
        text_set_all_button = (LinearLayout) findViewById(R.id.text_set_all_button);

        image_frame = (LinearLayout) findViewById(R.id.image_frame);
        ivimage_frame = (ImageView) findViewById(R.id.ivimage_frame);

        main_button_set_layout = (LinearLayout) findViewById(R.id.main_button_set_layout);
        sticker_visibility = (LinearLayout) findViewById(R.id.sticker_visibility);
        Frame_Visible = (LinearLayout) findViewById(R.id.Frame_Visible);

        backgroundFrame = (FrameLayout) findViewById(R.id.backgroundFrame);
        recyclesticker = (RecyclerView) findViewById(R.id.recyclesticker);
        set_frames = (RecyclerView) findViewById(R.id.set_frames);

        save_image = (LinearLayout) findViewById(R.id.save_image);
        ivsave_image = (ImageView) findViewById(R.id.ivsave_image);

        share = (LinearLayout) findViewById(R.id.share);
        ivshare = (ImageView) findViewById(R.id.ivshare);

        Font_And_Color_layout = (RelativeLayout) findViewById(R.id.Font_And_Color_layout);
        choice_color = (LinearLayout) findViewById(R.id.choice_color);
        background = (ImageView) findViewById(R.id.background);

        ADD_Text = (LinearLayout) findViewById(R.id.ADD_Text);
        Font_Style = (LinearLayout) findViewById(R.id.Font_Style);
        Font_Color = (LinearLayout) findViewById(R.id.Font_Color);

        ivADD_Text = (ImageView) findViewById(R.id.ivADD_Text);
        ivFont_Style = (ImageView) findViewById(R.id.ivFont_Style);
        ivFont_Color = (ImageView) findViewById(R.id.ivFont_Color);

        font_style_visibility = (RelativeLayout) findViewById(R.id.font_style_visibility);
        color_text_Visibility = (LinearLayout) findViewById(R.id.color_text_Visibility);

        Click_Shadow = (LinearLayout) findViewById(R.id.Click_Shadow);
        ivClick_Shadow = (ImageView) findViewById(R.id.ivClick_Shadow);

        Button_Bold_Italic = (LinearLayout) findViewById(R.id.Button_Bold_Italic);
        ivButton_Bold_Italic = (ImageView) findViewById(R.id.ivButton_Bold_Italic);
        text_set_after_back = (LinearLayout) findViewById(R.id.text_set_after_back);
        ivtext_set_after_back = (ImageView) findViewById(R.id.ivtext_set_after_back);

        Shadow_Choice_Color = (LinearLayout) findViewById(R.id.Shadow_Choice_Color);

        Radial_Position_Seekbar = (LinearLayout) findViewById(R.id.Radial_Position_Seekbar);
        Y_Position_Seekbar = (LinearLayout) findViewById(R.id.Y_Position_Seekbar);
        X_Position_Seekbar = (LinearLayout) findViewById(R.id.X_Position_Seekbar);
        Shader_layout = (LinearLayout) findViewById(R.id.Shader_layout);
        Color_Seekbar = (RelativeLayout) findViewById(R.id.Color_Seekbar);
        Shadow_Click_layout = (LinearLayout) findViewById(R.id.Shadow_Click_layout);


        X_Positiom_Click = (LinearLayout) findViewById(R.id.X_Positiom_Click);
        Y_Positiom_Click = (LinearLayout) findViewById(R.id.Y_Positiom_Click);
        Radial_Positiom_Click = (LinearLayout) findViewById(R.id.Radial_Positiom_Click);
        Shadow_Color_Click = (LinearLayout) findViewById(R.id.Shadow_Color_Click);

        ivX_Positiom_Click = (ImageView) findViewById(R.id.ivX_Positiom_Click);
        ivY_Positiom_Click = (ImageView) findViewById(R.id.ivY_Positiom_Click);
        ivRadial_Positiom_Click = (ImageView) findViewById(R.id.ivRadial_Positiom_Click);
        ivShadow_Color_Click = (ImageView) findViewById(R.id.ivShadow_Color_Click);

        Bold_Click = (LinearLayout) findViewById(R.id.Bold_Click);
        Italic_Click = (LinearLayout) findViewById(R.id.Italic_Click);
        Bold_Italic_Click = (LinearLayout) findViewById(R.id.Bold_Italic_Click);
        Normal_Italic_Click = (LinearLayout) findViewById(R.id.Normal_Italic_Click);

        ivBold_Click = (ImageView) findViewById(R.id.ivBold_Click);
        ivItalic_Click = (ImageView) findViewById(R.id.ivItalic_Click);
        ivBold_Italic_Click = (ImageView) findViewById(R.id.ivBold_Italic_Click);
        ivNormal_Italic_Click = (ImageView) findViewById(R.id.ivNormal_Italic_Click);

        Font_Style_Bold = (LinearLayout) findViewById(R.id.Font_Style_Bold);
    }

    /**
     * Static, and reads the static layout field, so it works without an instance. If findId has
     * not set the field yet, the NullPointerException is caught and printed.
     */
    public static void Show_Layout() {
        try {
            Font_And_Color_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the wait dialog if the screen pauses before the delayed load has run, so the dialog
     * is not left showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pDialogs.isShowing()) {
            pDialogs.dismiss();
        }
    }

    /**
     * Links a colour seekbar to the selected bubble's font colour. Every change, from the user or
     * not, is applied at once. With no selection the colour is dropped rather than kept for later.
     */
    private void VerticalColorSeekBar_GetColor(ColorPickerSeekBar verticalSeekBar) {
        try {
            verticalSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setFontColor(color);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shadow colour seekbar. The colour is stored even when no bubble is selected, so later shadow
     * changes use it. When a bubble is selected, it is pushed together with the current blur and
     * offsets.
     */
    private void Shadow_Color_SeekBar(VerticalColorSeekBar verticalColorSeekBar) {
        try {
            verticalColorSeekBar.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    Shadow_Color = color;
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //From Here Code of Sticker......
    private ArrayList<StickerClass> preparedata_StickerFile() {

        // Wraps each stickers_array id in a StickerClass, keeping array order so that adapter
        // positions match array indexes. The list is also kept in arrayList_Sticker.
        arrayList_Sticker = new ArrayList<>();
        try {
            for (int i = 0; i < stickers_array.length; i++) {
                arrayList_Sticker.add(new StickerClass(stickers_array[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList_Sticker;
    }


    /**
     * Shared handler for the frame background and the text and shadow buttons. Each shadow button
     * shows Shader_layout, hides the bold panel and the other shadow seekbars, and opens its own
     * seekbar only when a bubble is selected. Pressing a button whose seekbar is already open
     * leaves it open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // A tap on empty frame space hides every tool panel and takes edit mode off both
            // selections. The selection fields themselves stay set, so the text tools still target
            // the last bubble.
            case R.id.backgroundFrame:
                try {
                    Hide_Layout();
                    try {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.setInEdit(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Clears edit mode on both current items before adding; addBubble then selects the new
            // bubble.
            case R.id.ADD_Text:
                try {
                    Hide_Layout();
                    try {

                        if (mCurrentEditTextView != null) {
                            mCurrentEditTextView.setInEdit(false);
                        }
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }

                        addBubble();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Toggles the bold and italic panel and closes whichever of the four shadow seekbars
            // are open, with the closing animation.
            case R.id.Button_Bold_Italic:
                try {
                    if (Font_Style_Bold != null) {
                        if (Font_Style_Bold.getVisibility() == View.GONE) {
                            Font_Style_Bold.setVisibility(View.VISIBLE);
                            color_text_Visibility.setVisibility(View.GONE);
                            font_style_visibility.setVisibility(View.GONE);
                            Shadow_Click_layout.setVisibility(View.GONE);
                            Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                            Font_Style_Bold.startAnimation(nextMovement);
                        } else {
                            Font_Style_Bold.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Font_Style_Bold.startAnimation(previousMovement);
                        }
                    }

                    if (X_Position_Seekbar != null && X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        X_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        X_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        Y_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Y_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        Radial_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Radial_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (Color_Seekbar != null && Color_Seekbar.getVisibility() == View.VISIBLE) {
                        Color_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Color_Seekbar.startAnimation(previousMovement);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Opens the blur seekbar, closing the X, Y and colour seekbars so that only one shadow
            // seekbar shows.
            case R.id.Radial_Positiom_Click:

                try {
                    if (Shader_layout.getVisibility() == View.GONE) {
                        Shader_layout.setVisibility(View.VISIBLE);
                        Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                        Shader_layout.startAnimation(nextMovement);
                    }

                    if (Font_Style_Bold != null && Font_Style_Bold.getVisibility() == View.VISIBLE) {
                        Font_Style_Bold.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Font_Style_Bold.startAnimation(previousMovement);
                    }


                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }
                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }

                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.GONE) {
                            if (mCurrentEditTextView != null) {
                                Radial_Position_Seekbar.setVisibility(View.VISIBLE);

                                Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                                Radial_Position_Seekbar.startAnimation(nextMovement);
                            } else {
                                Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    if (Color_Seekbar != null) {
                        if (Color_Seekbar.getVisibility() == View.VISIBLE) {
                            Color_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Color_Seekbar.startAnimation(previousMovement);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            // Colour wheel dialog for the shadow. System.gc is only a request that the runtime may
            // ignore. OK stores the chosen colour and reapplies the shadow with the current blur
            // and offsets, if a bubble is selected; cancel changes nothing.
            case R.id.Shadow_Choice_Color:

                try {
                    System.gc();

                    ColorPickerDialogBuilder.with(this)
                            .setTitle("Choose Color")
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setPositiveButton("OK", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    Shadow_Color = selectedColor;
                                    if (mCurrentEditTextView != null) {
                                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .showColorEdit(true)
                            .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                            .build()
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            // Opens the vertical offset seekbar after closing the bold panel and the X, blur and
            // colour seekbars.
            case R.id.Y_Positiom_Click:

                try {
                    if (Shader_layout.getVisibility() == View.GONE) {
                        Shader_layout.setVisibility(View.VISIBLE);
                        Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                        Shader_layout.startAnimation(nextMovement);
                    }

                    if (Font_Style_Bold != null && Font_Style_Bold.getVisibility() == View.VISIBLE) {
                        Font_Style_Bold.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Font_Style_Bold.startAnimation(previousMovement);
                    }

                    System.gc();

                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }

                    if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        Radial_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Radial_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (Color_Seekbar != null) {
                        if (Color_Seekbar.getVisibility() == View.VISIBLE) {
                            Color_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Color_Seekbar.startAnimation(previousMovement);
                        }
                    }

                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.GONE) {
                            if (mCurrentEditTextView != null) {
                                Y_Position_Seekbar.setVisibility(View.VISIBLE);

                                Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                                Y_Position_Seekbar.startAnimation(nextMovement);
                            } else {
                                Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            // Opens the horizontal offset seekbar after closing the others. Only
            // Resources.NotFoundException, as thrown for a missing animation, is caught in this
            // case, while the other cases catch every Exception.
            case R.id.X_Positiom_Click:
                try {
                    if (Shader_layout.getVisibility() == View.GONE) {
                        Shader_layout.setVisibility(View.VISIBLE);
                        Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                        Shader_layout.startAnimation(nextMovement);
                    }
                    if (Font_Style_Bold != null && Font_Style_Bold.getVisibility() == View.VISIBLE) {
                        Font_Style_Bold.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Font_Style_Bold.startAnimation(previousMovement);
                    }

                    if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        Radial_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Radial_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (Color_Seekbar != null && Color_Seekbar.getVisibility() == View.VISIBLE) {
                        Color_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Color_Seekbar.startAnimation(previousMovement);
                    }

                    if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                        Y_Position_Seekbar.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Y_Position_Seekbar.startAnimation(previousMovement);
                    }

                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.GONE) {
                            if (mCurrentEditTextView != null) {
                                X_Position_Seekbar.setVisibility(View.VISIBLE);

                                Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                                X_Position_Seekbar.startAnimation(nextMovement);
                            } else {
                                Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // Opens the shadow colour seekbar after closing the three value seekbars. Like the
            // others, it opens only when a bubble is selected.
            case R.id.Shadow_Color_Click:
                try {
                    if (Shader_layout.getVisibility() == View.GONE) {
                        Shader_layout.setVisibility(View.VISIBLE);
                        Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                        Shader_layout.startAnimation(nextMovement);
                    }
                    if (Font_Style_Bold != null && Font_Style_Bold.getVisibility() == View.VISIBLE) {
                        Font_Style_Bold.setVisibility(View.GONE);
                        Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                        Font_Style_Bold.startAnimation(previousMovement);
                    }

                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }
                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }
                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Radial_Position_Seekbar.setVisibility(View.GONE);
                            Animation previousMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.right_to_left_anim_shader);
                            Radial_Position_Seekbar.startAnimation(previousMovement);
                        }
                    }

                    if (Color_Seekbar != null) {
                        if (Color_Seekbar.getVisibility() == View.GONE) {
                            if (mCurrentEditTextView != null) {
                                Color_Seekbar.setVisibility(View.VISIBLE);
                                Animation nextMovement = AnimationUtils.loadAnimation(AirPlane_Editing.this, R.anim.left_to_right);
                                Color_Seekbar.startAnimation(nextMovement);
                            } else {
                                Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Blur seekbar. The raw progress becomes the blur value, so progress 0 gives 0 and progress 15
     * gives 15. It is pushed at once with the current offsets and colour. The value is read back
     * from the seekbar, not taken from the callback argument.
     */
    private void Radial_Position_Seekar_Method(VerticalSeekBar verticalSeekBar) {
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                progress = verticalSeekBar.getProgress();

                Radial_Bur_Value = progress;
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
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
     * Maps progress to a signed horizontal shadow offset around 50 and tints the bar to show the
     * side. For example, progress 80 gives X_Value 30 with the selected tint, and progress 20
     * gives -30 with white. At exactly 50 neither branch runs, so the value and tint stay as they
     * were. Each change is pushed together with the other three shadow fields.
     */
    private void X_Position_Seekar_Method(VerticalSeekBar verticalSeekBar) {
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                progress = verticalSeekBar.getProgress();
                if (progress > 50) {
                    int offset = progress - 50;
                    X_Value = offset;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        verticalSeekBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                        verticalSeekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                    }
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                    Log.e("progres>50", String.valueOf(offset));
                }

                // Subtracting 50 again only yields a negative result for readings below 50, so
                // this branch never runs after the one above.
                progress = progress - 50;
                if (progress < 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        verticalSeekBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        verticalSeekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

                    }
                    X_Value = progress;
                    progress = 0;
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                    Log.e("progres<0", String.valueOf(progress));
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
     * Same mapping as the X seekbar, applied to the vertical offset. Progress 70 gives Y_Value 20,
     * progress 35 gives -15, and 50 leaves it unchanged.
     */
    private void Y_Position_Seekar_Method(VerticalSeekBar verticalSeekBar) {
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                progress = verticalSeekBar.getProgress();

                if (progress > 50) {
                    int offset = progress - 50;
                    Y_Value = offset;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        verticalSeekBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                        verticalSeekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                    }

                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                    Log.e("progres>50", String.valueOf(offset));
                }

                progress = progress - 50;
                if (progress < 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        verticalSeekBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        verticalSeekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    }

                    Y_Value = progress;
                    progress = 0;


                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                    Log.e("progres<0", String.valueOf(progress));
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
     * Creates a bubble holding the default prompt text in black, adds it over the picture and
     * selects it. Its listener keeps the shared state in step. Delete drops the bubble from mViews
     * and the frame and clears the bubble selection. Edit swaps the selection and shows the font
     * and colour tools. A plain tap opens the shared text dialog for this bubble, and
     * bring-to-front does nothing.
     */
    private void addBubble() {
        final String mInputText = getResources().getString(R.string.double_click_input_text);

        final BubbleTextView sticker = new BubbleTextView(this,
                mInputText, Color.BLACK, 0L);

        sticker.setImageResource(R.mipmap.transparent400_4000);
        sticker.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(sticker);
                backgroundFrame.removeView(sticker);
                AirPlane_Editing.mCurrentEditTextView = null;
            }

            // The parameter shadows the static field, so the class-qualified name reaches the old
            // bubble. The sticker and the old bubble leave edit mode before the new one enters it.
            @Override
            public void onEdit(BubbleTextView mCurrentEditTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (AirPlane_Editing.mCurrentEditTextView != null) {
                    AirPlane_Editing.mCurrentEditTextView.setInEdit(false);
                }
                AirPlane_Editing.mCurrentEditTextView = mCurrentEditTextView;
                AirPlane_Editing.mCurrentEditTextView.setInEdit(true);
                try {
                    Show_Layout();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Binds the shared dialog to this bubble before showing it.
            @Override
            public void onClick(BubbleTextView mCurrentEditTextView) {
                mBubbleInputDialog.setBubbleTextView(mCurrentEditTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView view) {
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // Added to the frame, tracked in mViews, then selected, in the same order as for stickers.
        backgroundFrame.addView(sticker, layoutParams);
        mViews.add(sticker);
        setCurrentEdit(sticker);

    }

    /**
     * Makes the given bubble the selection. The sticker and the old bubble leave edit mode first.
     * The parameter shadows the static field, so the static one is named with the class.
     */
    private void setCurrentEdit(BubbleTextView mCurrentEditTextView) {

        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

            if (AirPlane_Editing.mCurrentEditTextView != null) {
                AirPlane_Editing.mCurrentEditTextView.setInEdit(false);
            }
            AirPlane_Editing.mCurrentEditTextView = mCurrentEditTextView;
            AirPlane_Editing.mCurrentEditTextView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the selected sticker. The previous one and the selected bubble lose edit mode before
     * the new one gains it, so only one item shows handles.
     */
    private void setCurrentEdit(StickerView mCurrentView) {
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        if (AirPlane_Editing.mCurrentView != null) {
            AirPlane_Editing.mCurrentView.setInEdit(false);
        }
        AirPlane_Editing.mCurrentView = mCurrentView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Finds the smallest rectangle holding every pixel with non-zero alpha and returns that part;
     * a bitmap with no such pixel returns null. For example, in a 5x4 bitmap whose only visible
     * pixels are at (1,1) and (3,2), the bounds are x 1..3 and y 1..2, so the result is 3x2
     * starting at (1,1). Every pixel is read with getPixel, so time grows with width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The alpha byte is the top 8 bits of the ARGB int. Shifting by 24 and masking
                // with 255 gives a value from 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // When no pixel was visible, maxX stays -1 while minX starts at the width, so this test is
        // true. A zero-size bitmap takes the same path.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Writes a bitmap as JPEG at quality 100 into the savepath folder and returns the File. Type
     * "edit" writes nothing and returns null. Type "" names the file after the current time in
     * milliseconds, which is also kept in the time field. The written file is passed to the media
     * scanner, whose completion callback does nothing. The stream is flushed and closed in
     * finally, and errors there are ignored.
     */
    public File bitmapConvertToFile(Bitmap bm, String type) {
        FileOutputStream fOut = null;
        time = System.currentTimeMillis();
        File file = null;
        try {
            if (type.equals("edit")) {
                file = null;
            } else {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/" + savepath);
                if (!myDir.exists()) {
                    // mkdir creates just the savepath folder, not any missing parent folders.
                    myDir.mkdir();
                }
                if (type.equals("")) {
                    file = new File(myDir, time + ".jpg");
                } else {
                    file = null;
                }
                fOut = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                MediaScannerConnection.scanFile(AirPlane_Editing.this,
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {

                            public void onMediaScannerConnected() {
                            }

                            public void onScanCompleted(final String path, final Uri uri) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (Exception e) {
            }
        }
        return file;

    }


    /**
     * Captures backgroundFrame, with the sticker and bubble views added to it, through its drawing
     * cache. The capture is stored in Custom_Variable.final_dp and written to a new file named
     * from the app name and the current milliseconds; at millisecond value 12345 the name ends in
     * 12345.jpg. The drawing cache stays enabled afterwards.
     */
    private void saveImg() {
        backgroundFrame.setDrawingCacheEnabled(true);

        Custom_Variable.final_dp = backgroundFrame.getDrawingCache();

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Custom_Variable.app_name);
        myDir.mkdirs();
        String imgname = Custom_Variable.app_name + System.currentTimeMillis() + ".jpg";
        final File file = new File(myDir, imgname);
        // Any file with the same name is deleted, and an empty one is created before the stream
        // opens.
        if (file.exists()) file.delete();
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 10 has no effect on the output.
                Custom_Variable.final_dp.compress(Bitmap.CompressFormat.PNG, 10, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media store to index the file so it appears in galleries. It
        // is sent even when writing failed, because the catch falls through to it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Writes the capture to one fixed file name, replacing it on every share, then offers it with
     * ACTION_SEND in a chooser. The drawing cache is turned off after writing so the next capture
     * is fresh.
     */
    private void shareimg() {

        String extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(extr + "/" + Custom_Variable.app_name);
        mFolder.mkdirs();
        final File f = new File(mFolder, Custom_Variable.app_name + ".jpg");
        if (f.exists()) f.delete();


        // The drawing cache is read after the old file is deleted. If the frame has no size yet,
        // getDrawingCache can return null, compress then throws, and the catch prints it.
        backgroundFrame.setDrawingCacheEnabled(true);
        Bitmap extBitmap = backgroundFrame.getDrawingCache();
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                extBitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
            } finally {
                out.close();
            }
            backgroundFrame.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException. The read grant flag lets the receiving app open the content
        // URI.
        Uri screenshotUri = FileProvider.getUriForFile(this, "calsalor.aeroplane.airplanephotoeditor.provider", f);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        // Joins Custom_Variable.app_name, the literal label and Custom_Variable.package_name, with
        // no space before the label.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Custom_Variable.app_name + "Create By : " + Custom_Variable.package_name);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        Intent intent = Intent.createChooser(shareIntent, "Share image using");
        startActivity(intent);

    }


    /**
     * Opens the share screen for an image already on disk. The file at the URI path is decoded,
     * cropped to its visible area into bitmapsaved, and the URI string is passed as the SaveUri
     * extra. If decoding fails, bitmapsaved keeps its previous value. The interstitial is tried
     * afterwards.
     */
    private void share(Uri uri) {

        Bitmap myBitmap = BitmapFactory.decodeFile(uri.getPath());
        if (myBitmap != null) {
            bitmapsaved = CropBitmapTransparency(myBitmap);
        }
        Intent intent = new Intent(AirPlane_Editing.this, AirPlane_ShareImage.class);
        intent.putExtra("SaveUri", uri.toString());
        startActivity(intent);
        try {
            showInterstitial();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        }


    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, independent of the drawing
     * cache. The view must already be laid out: a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap viewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }


    /**
     * Hides every tool panel, including the colour seekbar with its shadow colour button.
     */
    private void Hide_Layout() {

        // Font_And_Color_layout is static and checked on its own. The rest are instance fields set
        // by findId, and a null among them stops the hiding at that point, caught below.
        try {
            if (Font_And_Color_layout != null) {
                Font_And_Color_layout.setVisibility(View.GONE);
            }
            Frame_Visible.setVisibility(View.GONE);
            Shader_layout.setVisibility(View.GONE);
            text_set_all_button.setVisibility(View.GONE);
            Font_Style_Bold.setVisibility(View.GONE);
            font_style_visibility.setVisibility(View.GONE);
            color_text_Visibility.setVisibility(View.GONE);
            Shadow_Click_layout.setVisibility(View.GONE);

            Color_Seekbar.setVisibility(View.GONE);

            sticker_visibility.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the colour grid each time the colour panel opens and wires both colour inputs to
     * the selected bubble. A grid tap reads the colour stored at that adapter position, and
     * choice_color opens a colour wheel dialog. Each call replaces the previous grid and button
     * listeners, since a view holds one of each.
     */
    private void ColorSelect() {

        context = this;

        final GridView FontColorgridView = (GridView) findViewById(R.id.gridView);
        ColorPicker.getColorPicker(this, FontColorgridView);
        // Sizes the grid's width from its item count so every colour gets room.
        setDynamicWidth(FontColorgridView);

        FontColorgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mCurrentEditTextView != null) {

                    // The adapter item is an Integer colour, unboxed by the cast; an item of
                    // another type would throw ClassCastException.
                    mPickedColor = (int) parent.getItemAtPosition(position);

                    mCurrentEditTextView.setFontColor(mPickedColor);

                } else {
                    Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                }

            }
        });

        try {
            choice_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (mCurrentEditTextView != null) {

                        ColorPickerDialogBuilder
                                .with(AirPlane_Editing.this)
                                .setTitle(R.string.color_dialog_title)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    // The static field is read when OK is pressed, so the colour
                                    // goes to whichever bubble is selected at that moment.
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                        mCurrentEditTextView.setFontColor(selectedColor);

                                    }
                                })


                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })

                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(AirPlane_Editing.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();


                    } else {
                        Toast.makeText(AirPlane_Editing.this, "Plz Add Text First", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            // Errors while wiring the button are rethrown as RuntimeException, unlike the rest of
            // the screen, which only prints them.
            throw new RuntimeException(e);

        }

    }

    /**
     * Sets the grid's width to one item's measured width times the item count, and its height to
     * MATCH_PARENT. For example, an item measuring 48 px with 20 colours gives 960 px. measure(0,
     * 0) passes an UNSPECIFIED spec both ways, so the item reports its natural size. Only the
     * first item is measured, so all items are taken as equally wide. Without an adapter nothing
     * changes.
     */
    private void setDynamicWidth(GridView gridView) {
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter == null) {
            // pre-condition
            return;
        }
        int totalWidth = 0;
        View listItem = gridViewAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        totalWidth = listItem.getMeasuredWidth();
        totalWidth *= gridViewAdapter.getCount();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = totalWidth;
        gridView.setLayoutParams(params);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Back asks before leaving instead of closing at once. The dialog cannot be cancelled by the
     * back key or an outside tap. YES closes the dialog, finishes the screen and tries the
     * interstitial; NO only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to leave without Saving Picture..?")
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                        try {
                            showInterstitial();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        final android.support.v7.app.AlertDialog alert = builder.create();
        // The dialog is 90% of the screen width, so 1080 px gives 972 px, and its height fits its
        // content.
        alert.getWindow().setLayout((int) (width * .9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();

    }
}
