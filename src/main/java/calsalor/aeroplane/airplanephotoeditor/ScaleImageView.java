/*
 * Shows a photo through a Matrix that the user can pan and pinch-zoom, and lets the user erase
 * parts of it in one of two ways: freehand strokes drawn with a clearing paint, or a tap that
 * makes every pixel near the sampled colour transparent. onTouchEvent maps each touch into image
 * coordinates through the inverse of the matrix and places a marker a fixed screen distance above
 * the finger. It then acts according to the static mode flags in Imageselection. Zoom animations
 * are Runnables posted on one Handler. A double-tap posts the scale task, and when that task
 * finishes it calls checkImageConstraints, which may post the position task to slide the image
 * back into bounds. Freehand strokes live in parallel path and paint lists with matching undo
 * lists. Auto-erase instead saves each result as a numbered PNG under external storage, and undo
 * and redo step a counter through those files.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * onTouch returns false, so the registered listener never consumes an event and all handling
 * happens in onTouchEvent.
 */
public class ScaleImageView extends View implements View.OnTouchListener {
    /**
     * Besides naming a fit mode, this constant serves throughout as the plain value 0 for
     * translations and edge targets.
     */
    public static final int DEFAULT_SCALE_FIT_INSIDE = 0;
    /**
     * DRAG, NONE and ZOOM are the values of mode while the zoom flag is set; NONE also doubles as
     * the "no mode" result of ButtonColorShow.
     */
    static final int DRAG = 1;
    static final int NONE = 0;
    private static final String TAG = "Storage";
    static final int ZOOM = 2;
    /**
     * Assigned by getBitmap2 and returned from it.
     */
    Bitmap resultBitmap;
    int MAX_IMAGE_SIZE;
    private Paint auto_erase_circle;
    /**
     * The six channel bounds are set on an auto-erase tap as the sampled value minus or plus
     * threshold. They are not clamped, so with red 10 and threshold 20, redMin is -10 and every
     * red value from 0 to 30 matches.
     */
    int redMin;
    int blueMin;
    Paint background;
    Bitmap blue_circle;
    Paint circlePaint;
    private Paint cirle;
    private Paint cirle_offset;
    Rect clipBounds;
    private int containerHeight;
    private int containerWidth;
    private int defaultScale;
    /**
     * curX, curY and currentScale cache the matrix's x translation, y translation and x scale
     * (mv[2], mv[5], mv[0]). They are refreshed after each matrix change so that the animations
     * and clamps can compare against them.
     */
    float curX;
    float curY;
    float currentScale;
    private Canvas drawCanvas;
    private Path drawPath;
    public Paint drawPaint;
    private GestureDetector gestureDetector;
    int greenMin;
    int greenMax;
    int height;
    int height1;
    float newDist;
    float new_height;
    float new_width;
    /**
     * offsetDistance divided by the zoom factor, so the on-screen gap between the finger and the
     * marker stays the same at any zoom.
     */
    int offsetDistance2;
    Bitmap plus_image;
    Rect plus_image_shape;
    int redMax;
    int blueMax;
    /**
     * Destination translation for PositionUpdateTask, chosen by checkImageConstraints.
     */
    float targetX;
    float targetY;

    /**
     * Turns a double-tap into an animated zoom; the other callbacks keep their default behaviour.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        MyGestureDetector() {
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        /**
         * Toggles between the two zoom limits, pivoting on the tap point. If the scale is more
         * than 0.1 away from maxScale, it zooms in to maxScale, so from 0.5 the target is 8.0;
         * from 7.95 it zooms out to minScale. Removing the pending task before posting keeps a
         * single scale animation running.
         */
        public boolean onDoubleTap(MotionEvent e) {
            // Ignoring taps while an animation runs keeps targetScale fixed until the running task
            // converges.
            if (isAnimating) {
                return true;
            }
            scaleChange = 1.0f;
            isAnimating = true;
            targetScaleX = e.getX();
            targetScaleY = e.getY();
            if (Math.abs(currentScale - maxScale) > 0.1d) {
                targetScale = maxScale;
            } else {
                targetScale = minScale;
            }
            targetRatio = targetScale / currentScale;
            mHandler.removeCallbacks(mUpdateImageScale);
            mHandler.post(mUpdateImageScale);
            System.out.println("Entered MyGestureDetector");
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Eases the image toward targetX and targetY. Each run moves 30% of the remaining distance and
     * reposts itself after 25 ms, until both axes are within 5 pixels; the last run then snaps
     * exactly. For example, from curX 100 toward 0 it steps 70, 49, 34.3 and so on.
     */
    class PositionUpdateTask implements Runnable {
        PositionUpdateTask() {
        }

        public void run() {
            if (Math.abs(targetX - curX) >= 5.0f || Math.abs(targetY - curY) >= 5.0f) {
                isAnimating = true;
                float[] mv = new float[9];
                // The translation is read back from the matrix on every run, because the matrix is
                // the only source of truth for where the image is.
                matrix.getValues(mv);
                currentScale = mv[0];
                curX = mv[2];
                curY = mv[5];
                matrix.postTranslate((targetX - curX) * 0.3f, (targetY - curY) * 0.3f);
                mHandler.postDelayed(this, 25);
            } else {
                isAnimating = false;
                mHandler.removeCallbacks(mUpdateImagePositionTask);
                float[] mv1 = new float[9];
                matrix.getValues(mv1);
                currentScale = mv1[0];
                curX = mv1[2];
                curY = mv1[5];
                // The final step translates by the whole remainder, so the image ends exactly on
                // the target rather than asymptotically near it.
                matrix.postTranslate(targetX - curX, targetY - curY);
            }
            invalidate();
            System.out.println("Entered mUpdateImagePositionTask");
        }
    }

    /**
     * Animates currentScale geometrically toward targetScale around (targetScaleX, targetScaleY),
     * reposting every 15 ms. currentScale is updated by multiplication here rather than read back,
     * so it tracks the matrix only while nothing else scales it. The touch handlers return early
     * while isAnimating is set, which keeps other scaling out.
     */
    class ScaleUpdateTask implements Runnable {
        ScaleUpdateTask() {
        }

        public void run() {
            float deltaRatio = targetScale / currentScale;
            // A remaining ratio within 5% of 1 goes straight to the snap branch below; with target
            // 8 and current 7.7 the ratio is about 1.039.
            if (Math.abs(deltaRatio - 1.0f) > 0.05d) {
                isAnimating = true;
                if (targetScale > currentScale) {
                    // Zooming in covers 20% of the remaining ratio each step. From 1 toward 8 the
                    // step is 1 + 7 * 0.2 = 2.4, giving 2.4; the next ratio is about 3.33, which
                    // gives a step of about 1.47.
                    scaleChange = ((deltaRatio - 1.0f) * 0.2f) + 1.0f;
                    currentScale *= scaleChange;
                    // If a step would pass the target, the multiplication is undone and
                    // scaleChange is set to 1, which sends control to the snap below.
                    if (currentScale > targetScale) {
                        currentScale /= scaleChange;
                        scaleChange = 1.0f;
                    }
                } else {
                    // Zooming out covers half of the remaining ratio per step. From 8 toward 0.4
                    // the ratio is 0.05, giving a step of 1 - 0.95 * 0.5 = 0.525 and a scale of
                    // 4.2.
                    scaleChange = 1.0f - ((1.0f - deltaRatio) * 0.5f);
                    currentScale *= scaleChange;
                    if (currentScale < targetScale) {
                        currentScale /= scaleChange;
                        scaleChange = 1.0f;
                    }
                }
                if (scaleChange != 1.0f) {
                    matrix.postScale(scaleChange, scaleChange, targetScaleX, targetScaleY);
                    mHandler.postDelayed(mUpdateImageScale, 15);
                    invalidate();
                } else {
                    isAnimating = false;
                    scaleChange = 1.0f;
                    // Applies the leftover ratio so the matrix lands exactly on targetScale.
                    // checkImageConstraints then centres the image or pulls its edges back to the
                    // container.
                    matrix.postScale(targetScale / currentScale, targetScale / currentScale, targetScaleX, targetScaleY);
                    currentScale = targetScale;
                    mHandler.removeCallbacks(mUpdateImageScale);
                    invalidate();
                    checkImageConstraints();
                }
            } else {
                isAnimating = false;
                scaleChange = 1.0f;
                matrix.postScale(targetScale / currentScale, targetScale / currentScale, targetScaleX, targetScaleY);
                currentScale = targetScale;
                mHandler.removeCallbacks(mUpdateImageScale);
                invalidate();
                checkImageConstraints();
            }
            System.out.println("Entered mUpdateImageScale");
        }
    }

    /**
     * Number of committed freehand strokes, updated when a stroke ends.
     */
    int A_totalPaths = 0;
    int B_totalRemovePths = 0;
    /**
     * Brush width in image units: size_of_brush divided by the zoom factor and truncated.
     * size_of_brush keeps the width the user chose.
     */
    int brushsize = 30;
    /**
     * Screen-pixel gap between the finger and the marker circle; setOffsetDistanceSize changes it.
     */
    int offsetDistance = 100;
    /**
     * The bitmap that drives fitting and edge constraints. checkImageConstraints and onSizeChanged
     * do nothing while it is null.
     */
    private Bitmap imgBitmap = null;
    /**
     * Scratch array reused by onTouchEvent for the nine matrix values.
     */
    float[] mv = new float[9];
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    boolean isZoomedImage = false;
    int mode = 0;
    boolean isAnimating = false;
    /**
     * Finger spacing when a pinch starts; each move scales by newDist / oldDist relative to
     * savedMatrix.
     */
    float oldDist = 1.0f;
    PointF mid = new PointF();
    private Handler mHandler = new Handler();
    /**
     * minScale is overwritten with the fit scale by setImageBitmap and onSizeChanged, so the user
     * cannot zoom out beyond the fit.
     */
    float minScale = 0.4f;
    float maxScale = 8.0f;
    float resizedScale = 1.0f;
    float scaleChange;
    /**
     * paths and colors are parallel: stroke i is drawn with paint i. onDraw indexes paths by
     * colors.size(), so both lists must always change together, as undonePaths and colorPaths do.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Paint> colors = new ArrayList<>();
    private ArrayList<Path> undonePaths = new ArrayList<>();
    private ArrayList<Paint> colorPaths = new ArrayList<>();
    float x = 100.0f;
    float y = 50.0f;
    /**
     * The last touch point in image coordinates, where the small red dot is drawn.
     */
    float offset_x = 100.0f;
    float offset_y = 250.0f;
    /**
     * Per-channel colour tolerance for auto-erase, set by sethresoldSize.
     */
    int threshold = 20;
    int[] colorUndo = new int[8];
    /**
     * Number of the snapshot file currently shown. It starts at 1; the first auto-erase saves the
     * untouched image as _1 and its result as _2. PixelsCount_redo holds the highest number
     * written, which is the limit for redo.
     */
    int pixelsCount = 1;
    int PixelsCount_redo = 0;
    /**
     * Radius of the red dot at the finger: 10 divided by the zoom factor.
     */
    float pointcircle = 10.0f;
    int size_of_brush = 30;
    float targetScale;
    float targetScaleX;
    float targetScaleY;
    float targetRatio;
    /**
     * The current scale, or 1 while that is still 0. Sizes in image units are divided by it so
     * they keep their size on screen: at scale 2 a 30-pixel brush becomes 15 image units, which
     * still covers 30 screen pixels.
     */
    float zoom_in_out_brush_calculation = 1.0f;
    List<Map<Integer, List<Integer>>> finallist = new ArrayList<>();
    /**
     * The bitmap onDraw actually shows. Auto-erase, undo and redo replace it with new bitmaps.
     */
    Bitmap image;
    int image_height;
    int image_width;
    float screenDensity;
    String content = "hello world";
    /**
     * Single instances, so removeCallbacks can cancel a pending post before a new one is made.
     */
    private Runnable mUpdateImagePositionTask = new PositionUpdateTask();
    private Runnable mUpdateImageScale = new ScaleUpdateTask();
    int width;
    int width1;
    Bitmap Transparent;
    /**
     * The marker position, set above the finger so the finger does not hide the spot being erased.
     * In image coordinates touchX equals offset_x.
     */
    float touchX;
    float touchY;

    /**
     * Builds the view around a photo. The marker starts at the image centre, offsetDistance above
     * it. imgBitmap stays null here, so no fitting or edge clamping happens until setImageBitmap
     * is called.
     */
    public ScaleImageView(Context context, Bitmap photo) {
        super(context);

        image = photo;


        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.setOnTouchListener(this);
        this.setBackgroundColor(Color.TRANSPARENT);
        image_width = image.getWidth();
        image_height = image.getHeight();
        // Integer division happens before widening to float, so an odd width of 801 gives 400.
        offset_x = image_width / 2;

        offset_y = image_height / 2;

        touchX = offset_x;
        touchY = offset_y - offsetDistance;


        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        Transparent = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);

        // Offscreen canvas on a display-sized bitmap that only this canvas holds; the marker
        // helpers draw into it.
        drawCanvas = new Canvas(Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_4444));
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // background is still null at this point because initPaints runs later, and
        // Canvas.drawBitmap accepts a null paint.
        drawCanvas.drawBitmap(image, matrix, background);


        drawPath = new Path();
        drawPaint = new Paint();


        drawPaint.setColor(Color.TRANSPARENT);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(brushsize);
        drawPaint.setAlpha(0x0000);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // With the CLEAR transfer mode, strokes drawn with this paint clear the pixels under them
        // instead of adding colour, which is how freehand erasing works.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% :-- " + image);
        setFocusable(true);
        setFocusableInTouchMode(true);

        screenDensity = context.getResources().getDisplayMetrics().density;
        // initPaints runs setUpDrawing, which creates drawPath and drawPaint afresh with the same
        // stroke settings; changes to the stroke paint must be made there to take effect.
        initPaints();
        gestureDetector = new GestureDetector(context, new MyGestureDetector());
        setDrawingCacheEnabled(true);
    }

    /**
     * Inflation constructor, used from a layout file.
     */
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenDensity = context.getResources().getDisplayMetrics().density;
        // No image yet: the marker drawing goes to a canvas of its own until onDraw has one.
        drawCanvas = new Canvas();
        initPaints();
        gestureDetector = new GestureDetector(context, new MyGestureDetector());
        // 0 selects the fit-inside branch in setImageBitmap and onSizeChanged.
        defaultScale = 0;

        setUpDrawing();
        setDrawingCacheEnabled(true);
    }

    /**
     * Keeps the image inside the view after a gesture or zoom. First it scales back up to minScale
     * around the view centre if needed. Then, per axis, an image smaller than the view is centred,
     * and a larger one whose leading edge has moved inward is pulled to 0. One whose trailing edge
     * has moved inward is pulled to the difference. The position task slides the image there after
     * 100 ms.
     */
    private void checkImageConstraints() {
        int heightDiff = 0;
        int widthDiff = 0;
        if (imgBitmap != null) {
            float[] mv = new float[9];
            matrix.getValues(mv);
            currentScale = mv[0];
            if (currentScale < minScale) {
                float scaleFactor2 = minScale / currentScale;
                matrix.postScale(scaleFactor2, scaleFactor2, containerWidth / 2, containerHeight / 2);
                invalidate();
            }
            matrix.getValues(mv);
            currentScale = mv[0];
            curX = mv[2];
            curY = mv[5];
            // Negative when the scaled image is larger than the view. With a 1080-pixel container
            // and a 2160-pixel image at scale 1, the difference is -1080: curX 50 targets 0, curX
            // -1200 targets -1080, and -500 is left alone.
            int differenceWidth = containerWidth - ((int) (imgBitmap.getWidth() * currentScale));
            int differenceHeight = containerHeight - ((int) (imgBitmap.getHeight() * currentScale));
            if (differenceWidth >= 0) {
                widthDiff = 1;
                targetX = differenceWidth / 2;
            } else if (curX > DEFAULT_SCALE_FIT_INSIDE) {
                widthDiff = 1;
                targetX = DEFAULT_SCALE_FIT_INSIDE;
            } else if (curX < differenceWidth) {
                widthDiff = 1;
                targetX = differenceWidth;
            }
            if (differenceHeight >= 0) {
                heightDiff = 1;
                targetY = differenceHeight / 2;
            } else if (curY > DEFAULT_SCALE_FIT_INSIDE) {
                heightDiff = 1;
                targetY = DEFAULT_SCALE_FIT_INSIDE;
            } else if (curY < differenceHeight) {
                heightDiff = 1;
                targetY = differenceHeight;
            }
            // An axis that needs no correction keeps its current value, so the slide moves along
            // the other axis only.
            if (widthDiff != 0 || heightDiff != 0) {
                if (heightDiff == 0) {
                    targetY = curY;
                }
                if (widthDiff == 0) {
                    targetX = curX;
                }
                isAnimating = true;
                mHandler.removeCallbacks(mUpdateImagePositionTask);
                mHandler.postDelayed(mUpdateImagePositionTask, 100);
            }
            System.out.println("Entered checkImageConstraints");
        }
    }

    /**
     * Draws the image through the matrix, then concatenates the matrix so that strokes and
     * markers, which are stored in image coordinates, line up with it. Committed strokes are drawn
     * in list order, then the stroke in progress, then the markers. The save and restore pair
     * undoes the concatenation.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (image != null && canvas != null) {
            if (drawCanvas == null) {
                drawCanvas = new Canvas(image);
            }
            drawCanvas.drawColor(-5592406);
            this.clipBounds = canvas.getClipBounds();


            canvas.drawBitmap(image, matrix, background);


            // After this call, an image point (50, 50) under scale 2 and translation (100, 0)
            // lands at screen (200, 100).
            canvas.concat(matrix);


            for (int i = 0; i < colors.size(); i++) {
                canvas.drawPath(paths.get(i), colors.get(i));
            }

            canvas.drawPath(drawPath, drawPaint);


            // In auto-erase mode the other two mode flags are cleared and a crosshair replaces the
            // offset circle. The crosshair is four arms reaching brushsize / 2 from the marker,
            // with a 2-unit gap at the centre.
            if (Imageselection.Auto_Erase) {
                Imageselection.flag_erase = false;

                Imageselection.flag_zoom = false;
                cirle_offset.setColor(Color.TRANSPARENT);
                canvas.drawLine(touchX - brushsize / 2, touchY, touchX - 2.0f, touchY, auto_erase_circle);
                canvas.drawLine(touchX + 2.0f, touchY, touchX + brushsize / 2, touchY, auto_erase_circle);
                canvas.drawLine(touchX, touchY - brushsize / 2, touchX, touchY - 2.0f, auto_erase_circle);
                canvas.drawLine(touchX, touchY + 2.0f, touchX, touchY + brushsize / 2, auto_erase_circle);
            }

            canvas.drawCircle(offset_x, offset_y, pointcircle, cirle);
            // Offset circle at the marker, radius half the brush, so it shows exactly what a
            // stroke will clear.
            canvas.drawCircle(touchX, touchY, brushsize / 2, cirle_offset);
            drawCanvas.drawColor(Color.RED);
            invalidate();
        }
        canvas.restore();
        invalidate();
    }

    /**
     * Renders the view into a bitmap and writes it as sign.png in external storage. When zoomed,
     * the matrix is shifted so the image's top-left is at the origin. The output is sized to the
     * scaled image, then the shift is undone. The method returns resultBitmap, which either
     * branch assigns.
     */
    public Bitmap getBitmap2() {
        // The markers are made transparent so they do not appear in the export. They stay that way
        // until a touch or setter gives them colour again.
        cirle.setColor(Color.TRANSPARENT);
        cirle_offset.setColor(Color.TRANSPARENT);
        auto_erase_circle.setColor(Color.TRANSPARENT);
        if (isZoomedImage) {
            float[] mv = new float[9];
            matrix.getValues(mv);
            float globalxx = mv[2];
            float globalyy = mv[5];
            // Output size from the matrix scale: a 500x400 image at scale 2 gives a 1000x800
            // bitmap.
            float ww = mv[0] * image.getWidth();
            float hh = mv[4] * image.getHeight();
            matrix.postTranslate(-globalxx, -globalyy);
            System.out.println("Global x :" + globalxx + "Global y :" + globalyy + "@@@@@@Width:" + ww + "@@@@@@Height:" + hh + "x---" + this.x + "y--" + this.y);
            invalidate();
            resultBitmap = Bitmap.createBitmap((int) ww, (int) hh, Bitmap.Config.ARGB_8888);
            draw(new Canvas(resultBitmap));
            matrix.postTranslate(globalxx, globalyy);
        } else {
            // Without zoom, the bitmap has the image's pixel size, but draw still renders through
            // the current matrix.
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            draw(c);
            resultBitmap = bitmap;
        }
        try {
            // A single fixed file name, overwritten on every call. Write errors are printed and
            // the bitmap is returned anyway.
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/sign.png"));
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.resultBitmap;
    }

    /**
     * Steps one snapshot forward: it increments pixelsCount and decodes that numbered file. With
     * no Temp folder or a count of 0 or less, it shows a toast and returns null.
     * BitmapFactory.decodeFile also returns null for a file it cannot read.
     */
    public Bitmap getRedoImage() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (!folder.exists() || pixelsCount <= 0) {
            Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
        } else {
            pixelsCount++;
            return BitmapFactory.decodeFile(new File(folder, String.format("%s_%d.png", "cut_out_temp", pixelsCount)).getAbsolutePath());
        }
        return null;
    }

    /**
     * Steps one snapshot back, decrementing first: after two auto-erases pixelsCount is 3, and
     * undo loads _2.
     */
    public Bitmap getUndoImage() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (!folder.exists() || pixelsCount <= 0) {
            Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
        } else {
            pixelsCount--;
            return BitmapFactory.decodeFile(new File(folder, String.format("%s_%d.png", "cut_out_temp", pixelsCount)).getAbsolutePath());
        }
        return null;
    }

    /**
     * Fits the image to the new view size and records that fit scale as minScale, so the user
     * cannot zoom out past the fit. An image no wider than the view, that the full height keeps
     * within the view's width, is scaled to the full height and centred horizontally. Any other is
     * scaled to the full width and centred vertically.
     * With a non-zero defaultScale the image stays at scale 1 and is only centred.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {


        super.onSizeChanged(w, h, oldw, oldh);
        this.containerWidth = w;
        this.containerHeight = h;
        if (imgBitmap != null) {
            // From here the marker helpers draw into imgBitmap itself.
            drawCanvas = new Canvas(imgBitmap);
            int imgHeight = imgBitmap.getHeight();
            int imgWidth = imgBitmap.getWidth();
            float sx = DEFAULT_SCALE_FIT_INSIDE;
            float sy = DEFAULT_SCALE_FIT_INSIDE;
            if (defaultScale == 0) {
                int newHeight;
                int diffWidth = 0;
                int diffHeight = 0;
                // Compares aspect ratios by cross-multiplying in long, with no division and no int
                // overflow. An 800x1600 image in a 1080x1920 view gives 1,536,000 <= 1,728,000, so
                // it fits the height: the scale is 1.2, the width 960, and diffWidth 60.
                boolean fitHeight = imgWidth <= this.containerWidth && (long) imgWidth * this.containerHeight <= (long) this.containerWidth * imgHeight;
                if (fitHeight) {
                    float scaleFactor = sy = ((float) this.containerHeight) / imgHeight;
                    sx = scaleFactor;
                    newHeight = imgHeight;
                } else {
                    float scaleFactor2 = sy = ((float) this.containerWidth) / imgWidth;
                    sx = scaleFactor2;
                    newHeight = (int) (imgHeight * scaleFactor2);
                }
                if (!fitHeight) {
                    diffHeight = (this.containerHeight - newHeight) / 2;
                } else {
                    diffWidth = (this.containerWidth - ((int) (imgWidth * sx))) / 2;
                }
                matrix.setScale(sx, sy);
                if (!fitHeight) {
                    matrix.postTranslate(DEFAULT_SCALE_FIT_INSIDE, diffHeight);
                } else {
                    matrix.postTranslate(diffWidth, DEFAULT_SCALE_FIT_INSIDE);
                }
                this.curX = diffWidth;
                this.curY = diffHeight;
                this.currentScale = sx;
                this.minScale = sx;
            } else {
                int diffWidth = 0;
                int diffHeight = 0;
                if (imgWidth > this.containerWidth) {
                    diffHeight = (this.containerHeight - imgHeight) / 2;
                    matrix.postTranslate(DEFAULT_SCALE_FIT_INSIDE, diffHeight);
                } else {
                    diffWidth = (this.containerWidth - imgWidth) / 2;
                    matrix.postTranslate(diffWidth, DEFAULT_SCALE_FIT_INSIDE);
                }
                this.curX = diffWidth;
                this.curY = diffHeight;
                this.currentScale = 1.0f;
                this.minScale = 1.0f;
            }
            invalidate();
            System.out.println("Entered onSizeChanged");
        }
    }

    private void initPaints() {
        this.background = new Paint();
        setUpDrawing();
    }

    /**
     * The midpoint between the first two fingers, used as the pinch pivot so the point between the
     * fingers stays still.
     */
    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * Straight-line distance between the first two pointers. Callers ignore spacings of 10 pixels
     * or less, where the fingers are nearly together and the ratio would jump.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        System.out.println("spacing x :---- " + x + "  spacing y :---- " + y);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Returning false lets every event continue to onTouchEvent.
     */
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The inverse uses mv[4], the y scale, for both axes. With scale 2, translation (100, 40)
        // and a touch at (300, 240), the point comes out as (100, 100).
        matrix.getValues(this.mv);
        // Map the touch point into image coordinates
        this.offset_x = (event.getX() * (1.0f / this.mv[4])) - (this.mv[2] / this.mv[4]);
        this.offset_y = (event.getY() * (1.0f / this.mv[4])) - (this.mv[5] / this.mv[4]);

        // currentScale is 0 before any fit has run, and 1 is used then so the size helpers never
        // divide by zero.
        if (this.currentScale == 0.0f) {
            this.zoom_in_out_brush_calculation = 1.0f;
        } else {
            this.zoom_in_out_brush_calculation = this.currentScale;
        }
        this.touchX = this.offset_x;
        // ResizeDustanceOffset below overwrites touchY with a zoom-adjusted gap. With
        // offsetDistance 100 at scale 2 the gap is 50 image units, which is still 100 screen
        // pixels.
        this.touchY = this.offset_y - this.offsetDistance;
        System.out.println("touchX" + this.touchX + "touchY" + this.touchY);
        resizePontCircle_OffsetCircle();
        ResizeDustanceOffset();
        if (Imageselection.flag_zoom) {
            // The gesture detector goes first, so a double-tap consumes the event and starts the
            // zoom animation.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            if (isAnimating) {
                return true;
            }
            // Any touch in zoom mode marks the image as zoomed, which selects the cropped export
            // in getBitmap2.
            this.isZoomedImage = true;
            // Masking strips the pointer index, so pointer down and pointer up are matched
            // regardless of which finger moved.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (!this.isAnimating) {
                        // Saving the matrix and the start point lets each move apply the total
                        // finger travel to the saved state, so per-event errors do not pile up.
                        this.savedMatrix.set(this.matrix);
                        this.start.set(event.getX(), event.getY());
                        this.mode = DRAG;
                        break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // A pointer lifting ends a pinch just as the final up does. The pan then
                // restarts cleanly on the next down.
                case MotionEvent.ACTION_POINTER_UP:
                    this.mode = NONE;
                    matrix.getValues(this.mv);
                    this.curX = this.mv[2];
                    this.curY = this.mv[5];
                    this.currentScale = this.mv[0];
                    // Once the fingers lift, the image slides back within bounds unless an
                    // animation is already moving it.
                    if (!this.isAnimating) {
                        checkImageConstraints();
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a lift no finger pans until the next down.
                    if (this.mode == NONE) {
                        break;
                    }
                    // A ZOOM move with a spacing over 10 scales and breaks. A DRAG move, or a ZOOM
                    // move whose spacing is 10 or less, falls through to the pan code below.
                    if (this.mode != DRAG || this.isAnimating) {
                        if (this.mode == ZOOM && !this.isAnimating) {
                            this.newDist = spacing(event);

                            if (this.newDist > 10.0f) {
                                // Restoring savedMatrix makes each move's scale relative to the
                                // start of the pinch, not to the previous move.
                                this.matrix.set(this.savedMatrix);
                                float scale = this.newDist / this.oldDist;
                                matrix.getValues(this.mv);
                                currentScale = this.mv[0];
                                System.out.println(" @@@@@@@@@ " + currentScale);
                                // currentScale comes from savedMatrix, so post-scaling by limit /
                                // currentScale lands exactly on the limit. From 1.0 a pinch ratio
                                // of 0.3 would give 0.3, so it is clamped to 0.4.
                                if (currentScale * scale <= minScale) {
                                    System.out.println("##### min" + (scale * currentScale) + "min" + minScale);
                                    matrix.postScale(minScale / currentScale, minScale / currentScale, this.mid.x, this.mid.y);
                                } else if (currentScale * scale >= maxScale) {
                                    System.out.println("##### max" + (scale * currentScale) + "max" + maxScale);
                                    matrix.postScale(maxScale / currentScale, maxScale / currentScale, this.mid.x, this.mid.y);
                                } else {
                                    System.out.println("##### scale" + scale);
                                    this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                                    System.out.println();
                                }
                                matrix.getValues(this.mv);
                                this.curX = this.mv[2];
                                this.curY = this.mv[5];
                                this.currentScale = this.mv[0];
                                break;
                            }
                        }
                    }
                    matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.start.x, event.getY() - this.start.y);
                    matrix.getValues(this.mv);
                    this.curX = this.mv[2];
                    this.curY = this.mv[5];
                    this.currentScale = this.mv[0];
                    System.out.println(" curX :---- " + this.curX + " curY :---- " + this.curY);
                    System.out.println("Entered DRAG");
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger starts a pinch only if it lands more than 10 pixels from the
                    // first.
                    this.oldDist = spacing(event);
                    if (this.oldDist > 10.0f) {
                        this.savedMatrix.set(this.matrix);
                        midPoint(this.mid, event);
                        this.mode = ZOOM;
                        break;
                    }
                    break;
            }
            return true;
        }
        if (Imageselection.Auto_Erase) {
            cirle_offset.setColor(Color.TRANSPARENT);
            cirle.setColor(Color.RED);
            // These arms use whatever colour auto_erase_circle currently has, before it is set to
            // red below.
            drawCanvas.drawLine(touchX - brushsize / 2, touchY, touchX - 2.0f, touchY, auto_erase_circle);
            drawCanvas.drawLine(touchX + 2.0f, touchY, touchX + brushsize / 2, touchY, auto_erase_circle);
            drawCanvas.drawLine(touchX, touchY - brushsize / 2, touchX, touchY - 2.0f, auto_erase_circle);
            drawCanvas.drawLine(touchX, touchY + 2.0f, touchX, touchY + brushsize / 2, auto_erase_circle);
            auto_erase_circle.setColor(Color.RED);
            // getAction is compared without masking, so these branches match only single-pointer
            // events.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                this.cirle.setColor(Color.RED);
                this.auto_erase_circle = new Paint();
                this.auto_erase_circle.setColor(Color.RED);
                this.auto_erase_circle.setStrokeWidth(3.0f);
                this.drawCanvas.drawLine(this.touchX - this.brushsize / 2, this.touchY, this.touchX - 2.0f, this.touchY, this.auto_erase_circle);
                this.drawCanvas.drawLine(this.touchX + 2.0f, this.touchY, this.touchX + this.brushsize / 2, this.touchY, this.auto_erase_circle);
                this.drawCanvas.drawLine(this.touchX, this.touchY - this.brushsize / 2, this.touchX, this.touchY - 2.0f, this.auto_erase_circle);
                this.drawCanvas.drawLine(this.touchX, this.touchY + 2.0f, this.touchX, this.touchY + this.brushsize / 2, this.auto_erase_circle);
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.touchY > this.image.getHeight()) {
                    System.out.println("     ");
                }
                try {
                    // The colour is sampled under the marker, not under the finger. getPixel
                    // throws for coordinates outside the bitmap, and the empty catch turns such a
                    // tap into no change.
                    int pixel = this.image.getPixel((int) this.touchX, (int) this.touchY);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    System.out.println("### r g b " + r + " " + g + " " + b);
                    this.redMin = r - this.threshold;
                    this.redMax = this.threshold + r;
                    this.greenMin = g - this.threshold;
                    this.greenMax = this.threshold + g;
                    this.blueMin = b - this.threshold;
                    this.blueMax = this.threshold + b;

                    // A sample with all three channels at zero leaves the image unchanged.
                    if (r != 0 || g != 0 || b != 0) {

                        // The replacement returns a new bitmap, saves snapshots, and advances
                        // pixelsCount, which makes it one undo step.
                        this.image = repleceIntervalColor(this.image, this.redMin, this.redMax, this.greenMin, this.greenMax, this.blueMin, this.blueMax, Color.TRANSPARENT);
                    }

                    this.drawCanvas.drawBitmap(this.image, 0.0f, 0.0f, this.drawPaint);
                    invalidate();
                } catch (Exception e) {
                }
            }
        } else if (Imageselection.flag_erase) {
            // Erase mode shows both markers. DOWN starts a stroke at the marker, MOVE extends it,
            // and UP commits it.
            this.cirle.setColor(Color.RED);
            this.cirle_offset.setColor(Color.BLUE);
            this.auto_erase_circle.setColor(Color.TRANSPARENT);
            this.drawCanvas.drawCircle(this.offset_x, this.offset_y, this.pointcircle, this.cirle);
            this.drawCanvas.drawCircle(this.touchX, this.touchY, this.brushsize / 2, this.cirle_offset);
            invalidate();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.drawPath.moveTo(this.touchX, this.touchY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Copying the paint freezes this stroke's width, so later brush changes do not
                    // alter strokes already drawn.
                    Paint drawPaint = new Paint();
                    drawPaint.set(this.drawPaint);
                    this.colors.add(drawPaint);
                    this.paths.add(this.drawPath);
                    this.drawPath = new Path();
                    // A new stroke ends the redo history, as a new auto-erase does.
                    this.undonePaths.clear();
                    this.colorPaths.clear();
                    this.A_totalPaths = this.paths.size();
                    this.drawPath.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.drawPath.lineTo(this.touchX, this.touchY);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    System.out.println("bleh");
                    break;
                // Other actions are not consumed and skip the final invalidate.
                default:
                    return false;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Returns 1, 2 or 3 for the first mode flag that is set, checked in the order zoom, erase,
     * auto-erase, and 0 when none is set.
     */
    public int ButtonColorShow() {
        if (Imageselection.flag_zoom) {
            return 1;
        }
        if (Imageselection.flag_erase) {
            return 2;
        }
        if (Imageselection.Auto_Erase) {
            return 3;
        }
        return NONE;
    }

    /**
     * Animates the scale to resizedScale, whichever branch runs. It pivots on the last double-tap
     * point, or on the origin if no double-tap has happened.
     */
    public void ResizeBitmap() {
        this.scaleChange = 1.0f;
        if (Math.abs(this.currentScale) > this.resizedScale) {
            this.targetScale = this.resizedScale;
        } else {
            this.targetScale = this.resizedScale;
        }
        this.targetRatio = this.targetScale / this.currentScale;
        this.mHandler.removeCallbacks(this.mUpdateImageScale);
        this.mHandler.post(this.mUpdateImageScale);
    }

    public void reDrawRedo() {
        if (Imageselection.Auto_Erase) {
            File[] content = new File(Environment.getExternalStorageDirectory() + "/Temp").listFiles();
            // A missing folder only shows a toast and carries on; an empty folder returns.
            if (content == null) {
                Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
            } else if (content.length == 0) {
                Toast.makeText(getContext(), "content length " + content.length, Toast.LENGTH_SHORT).show();
                return;
            }
            // Redo is possible only while some snapshot beyond the current one exists.
            if (this.pixelsCount < this.PixelsCount_redo) {
                // A snapshot that could not be written or read back leaves the image as it is.
                Bitmap redoImage = getRedoImage();
                if (redoImage != null) {
                    this.image = redoImage;
                    this.drawCanvas.drawBitmap(this.image, 0.0f, 0.0f, this.drawPaint);
                }
            }
        } else if (this.undonePaths.size() > 0) {
            // Without auto-erase, redo moves the last undone stroke and its paint back onto the
            // drawn lists.
            this.paths.add(this.undonePaths.remove(this.undonePaths.size() - 1));
            this.colors.add(this.colorPaths.remove(this.colorPaths.size() - 1));
            invalidate();
        }
    }

    public void reDrawUndo() {
        System.out.println("paths.size" + this.paths.size());
        if (Imageselection.Auto_Erase) {
            File[] content = new File(Environment.getExternalStorageDirectory() + "/Temp").listFiles();
            if (content == null) {
                Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
            } else if (content.length == 0) {
                Toast.makeText(getContext(), "content length " + content.length, Toast.LENGTH_SHORT).show();
                return;
            }
            // The floor is 1, so snapshot _1, the image before the first auto-erase, is the
            // furthest undo reaches.
            if (this.pixelsCount > 1) {
                Bitmap undoImage = getUndoImage();
                if (undoImage != null) {
                    this.image = undoImage;
                    this.drawCanvas.drawBitmap(this.image, 0.0f, 0.0f, this.drawPaint);
                }
            }
        } else if (this.paths.size() > 0) {
            // Without auto-erase, undo moves the last stroke and its paint to the undone lists. A
            // new stroke clears those lists.
            this.undonePaths.add(this.paths.remove(this.paths.size() - 1));
            this.colorPaths.add(this.colors.remove(this.colors.size() - 1));
            invalidate();
        }
    }

    /**
     * Builds a new bitmap in which every pixel whose red, green and blue each lie within their
     * inclusive range is replaced whole, alpha included, by repleceColor. The input bitmap is only
     * read. A null input returns null and leaves the snapshot counter unchanged.
     */
    public Bitmap repleceIntervalColor(Bitmap pBitmap, int red_min, int red_max, int green_min, int green_max, int blue_min, int blue_max, int repleceColor) {
        if (pBitmap == null) {
            return null;
        }
        int w = pBitmap.getWidth();
        int h = pBitmap.getHeight();
        int[] pixels = new int[(w * h)];
        pBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // On the first edit, the untouched pixels are saved as snapshot _1 so that undo can return
        // to them.
        if (this.pixelsCount == 1) {
            Bitmap bitmap1 = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            saveBitmapAuto_erase(bitmap1);
        }
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Row-major index into the array that getPixels filled with stride w.
                int pix = (i * w) + j;
                if (Color.red(pixels[pix]) >= red_min && Color.red(pixels[pix]) <= red_max && Color.green(pixels[pix]) >= green_min && Color.green(pixels[pix]) <= green_max && Color.blue(pixels[pix]) >= blue_min && Color.blue(pixels[pix]) <= blue_max) {
                    pixels[pix] = repleceColor;
                }
            }
        }
        this.pixelsCount++;
        // Setting the redo limit to the new count drops any redo history past this edit.
        this.PixelsCount_redo = this.pixelsCount;
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        saveBitmapAuto_erase(bitmap);
        return bitmap;
    }

    /**
     * Clears the offscreen canvas, then recomputes the dot radius and brush width for the current
     * zoom. A brush of 30 at scale 4 becomes 7 after truncation; above scale 30 it truncates to 0.
     */
    public void resizePontCircle_OffsetCircle() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        pointcircle = 10.0f / zoom_in_out_brush_calculation;
        drawCanvas.drawCircle(offset_x, offset_y, pointcircle, cirle);
        brushsize = size_of_brush;
        brushsize = (int) (brushsize / zoom_in_out_brush_calculation);
        drawPaint.setStrokeWidth(brushsize);
        drawCanvas.drawCircle(touchX, touchY, brushsize, cirle_offset);
    }

    /**
     * Clears the offscreen canvas and recomputes the marker's height above the finger from
     * offset_y; touchX is left as it is.
     */
    public void ResizeDustanceOffset() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        offsetDistance2 = (int) (offsetDistance / zoom_in_out_brush_calculation);
        touchY = offset_y - offsetDistance2;
        drawCanvas.drawCircle(touchX, touchY, offsetDistance, cirle_offset);
    }

    /**
     * Writes the bitmap as a PNG named after the current pixelsCount into the Temp folder,
     * creating the folder if needed and overwriting any file with that number. Null or recycled
     * bitmaps are skipped, and write errors are swallowed.
     */
    public void saveBitmapAuto_erase(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(folder, String.format("%s_%d.png", "cut_out_temp", this.pixelsCount)));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                }
            } catch (Exception e2) {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e3) {
                }
            } catch (Throwable th) {
                th.printStackTrace();
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e4) {
                }
            }
        }
    }

    public boolean isZoomed() {
        return this.isZoomedImage;
    }

    /**
     * Fits a new bitmap to the view and stores it as imgBitmap; the image field that onDraw draws
     * is left as it is. Called before layout, the view size is 0 and the fit scale comes out as 0.
     * onSizeChanged recomputes the fit once the size is known.
     */
    public void setImageBitmap(Bitmap bm) {
        int heightdiff = 0;
        int widthdiff = 0;
        if (bm != null) {
            this.imgBitmap = bm;
            this.containerWidth = getWidth();
            this.containerHeight = getHeight();
            int curHeight = this.imgBitmap.getHeight();
            int curWidth = this.imgBitmap.getWidth();
            // Resetting the matrix drops any earlier pan and zoom before the new fit is applied.
            this.matrix.reset();
            if (this.defaultScale == 0) {
                int newWidth;
                int newHeight;
                float sx = DEFAULT_SCALE_FIT_INSIDE;
                float sy = DEFAULT_SCALE_FIT_INSIDE;
                // For example, a 2160x1000 image in a 1080x1920 view gives a scale of 0.5 and a
                // height of 500. It is then shifted down by (1920 - 500) / 2 = 710. So is a narrower
                // image that the full height would make wider than the view.
                boolean fitWidth = curWidth > this.containerWidth || (long) curWidth * this.containerHeight > (long) this.containerWidth * curHeight;
                if (fitWidth) {
                    newWidth = this.containerWidth;
                    float scaleFactor = sy = ((float) this.containerWidth) / curWidth;
                    sx = scaleFactor;
                    newHeight = (int) (curHeight * scaleFactor);
                } else {
                    newHeight = this.containerHeight;
                    float scaleFactor2 = sy = ((float) this.containerHeight) / curHeight;
                    sx = scaleFactor2;
                    newWidth = (int) (curWidth * scaleFactor2);
                }
                widthdiff = fitWidth ? 0 : (this.containerWidth - newWidth) / 2;
                if (fitWidth) {
                    heightdiff = (this.containerHeight - newHeight) / 2;
                } else {
                    heightdiff = 0;
                }
                this.matrix.setScale(sx, sy);
                if (fitWidth) {
                    this.matrix.postTranslate(DEFAULT_SCALE_FIT_INSIDE, heightdiff);
                } else {
                    this.matrix.postTranslate(widthdiff, DEFAULT_SCALE_FIT_INSIDE);
                }
                this.curX = widthdiff;
                this.curY = heightdiff;
                this.currentScale = sx;
                this.minScale = sx;
            } else {
                // A non-zero defaultScale keeps the bitmap at scale 1 and only centres it along
                // the axis where it is narrower than the view.
                if (curWidth > this.containerWidth) {
                    if (curHeight > this.containerHeight) {
                        heightdiff = 0;
                    } else {
                        heightdiff = (this.containerHeight - curHeight) / 2;
                    }
                    this.matrix.postTranslate(DEFAULT_SCALE_FIT_INSIDE, heightdiff);
                } else {
                    widthdiff = (this.containerWidth - curWidth) / 2;
                    if (curHeight > this.containerHeight) {
                        heightdiff = 0;
                    } else {
                        heightdiff = (this.containerHeight - curHeight) / 2;
                    }
                    this.matrix.postTranslate(widthdiff, DEFAULT_SCALE_FIT_INSIDE);
                }
                this.curX = widthdiff;
                this.curY = heightdiff;
                this.currentScale = 1.0f;
                this.minScale = 1.0f;
            }
        }
        invalidate();
    }

    /**
     * Sets the finger-to-marker gap in screen pixels, moves the marker above the last touch point,
     * and redraws the crosshair and circle into the offscreen canvas.
     */
    public void setOffsetDistanceSize(int size) {


        this.offsetDistance = size;

        this.touchX = this.offset_x;
        this.touchY = this.offset_y - this.offsetDistance;
        ResizeDustanceOffset();
        this.drawCanvas.drawLine(this.touchX - this.brushsize / 2, this.touchY, this.touchX - 2.0f, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX + 2.0f, this.touchY, this.touchX + this.brushsize / 2, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY - this.brushsize / 2, this.touchX, this.touchY - 2.0f, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY + 2.0f, this.touchX, this.touchY + this.brushsize / 2, this.auto_erase_circle);
        this.drawCanvas.drawCircle(this.touchX, this.touchY, this.offsetDistance, this.cirle_offset);
    }

    /**
     * Only true gives the markers their erase colours; false leaves them as they are.
     */
    public void setbooleanflag_erase(boolean check) {
        if (check) {
            this.cirle.setColor(Color.RED);
            this.cirle_offset.setColor(Color.BLUE);
        }
    }

    /**
     * Only true hides both markers; false leaves them as they are.
     */
    public void setbooleanflag_zoom(boolean check) {
        if (check) {
            this.cirle.setColor(Color.TRANSPARENT);
            this.cirle_offset.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Replaces the three marker paints and draws the markers into the offscreen canvas, which must
     * already exist. An alpha of 1 out of 255 leaves the offset circle barely visible.
     */
    public void setXandYPoints() {
        this.cirle = new Paint();
        this.cirle.setAntiAlias(true);
        this.cirle.setColor(Color.RED);
        this.cirle.setStyle(Paint.Style.FILL_AND_STROKE);
        this.cirle_offset = new Paint();
        this.cirle_offset.setAntiAlias(true);
        this.cirle_offset.setColor(Color.BLUE);
        this.cirle_offset.setAlpha(1);
        this.cirle.setStyle(Paint.Style.FILL);
        this.cirle_offset.setStrokeJoin(Paint.Join.ROUND);
        this.cirle_offset.setStrokeCap(Paint.Cap.ROUND);
        this.auto_erase_circle = new Paint();
        this.auto_erase_circle.setColor(Color.RED);
        this.auto_erase_circle.setStrokeWidth(3.0f);
        this.drawCanvas.drawCircle(this.offset_x, this.offset_y, this.pointcircle, this.cirle);
        this.drawCanvas.drawCircle(this.touchX, this.touchY, this.brushsize, this.cirle_offset);
        this.drawCanvas.drawLine(this.touchX - this.brushsize / 2, this.touchY, this.touchX - 2.0f, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX + 2.0f, this.touchY, this.touchX + this.brushsize / 2, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY - this.brushsize / 2, this.touchX, this.touchY - 2.0f, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY + 2.0f, this.touchX, this.touchY + this.brushsize / 2, this.auto_erase_circle);
    }

    /**
     * Creates the marker paints, a fresh stroke path, and the clearing stroke paint at the current
     * brushsize. It calls drawColor on drawCanvas, so both constructors assign that canvas before
     * reaching this method.
     */
    public void setUpDrawing() {

        this.cirle = new Paint();
        this.cirle.setAntiAlias(true);
        this.cirle.setColor(Color.RED);
        this.cirle.setStyle(Paint.Style.FILL_AND_STROKE);
        this.cirle_offset = new Paint();
        this.cirle_offset.setColor(Color.BLUE);
        this.cirle_offset.setAntiAlias(true);
        this.cirle_offset.setStyle(Paint.Style.FILL_AND_STROKE);
        this.cirle_offset.setStrokeJoin(Paint.Join.ROUND);
        this.cirle_offset.setStrokeCap(Paint.Cap.ROUND);
        this.auto_erase_circle = new Paint();
        this.auto_erase_circle.setAntiAlias(true);
        this.auto_erase_circle.setColor(Color.RED);
        this.auto_erase_circle.setStrokeWidth(3.0f);


        this.drawPath = new Path();
        this.drawPaint = new Paint();


        this.circlePaint = new Paint();
        this.drawPaint.setColor(Color.TRANSPARENT);
        this.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.drawPaint.setAntiAlias(true);

        // setLayerType exists from API 11 onwards, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.drawPaint.setStrokeWidth(this.brushsize);
        this.drawPaint.setStyle(Paint.Style.STROKE);
        this.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        this.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        this.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Stores the chosen size and lets the resize helper divide it by the zoom, so the stroke paint
     * gets the adjusted width. The crosshair drawn here uses fixed 10-unit arms rather than the
     * brush size.
     */
    public void setBrushSize(int BrushSize) {
        brushsize = BrushSize;
        size_of_brush = brushsize;
        resizePontCircle_OffsetCircle();
        drawPaint.setStrokeWidth(brushsize);

        this.drawCanvas.drawLine(this.touchX - 10.0f, this.touchY, this.touchX - 2.0f, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX + 2.0f, this.touchY, this.touchX + 10.0f, this.touchY, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY - 10.0f, this.touchX, this.touchY - 2.0f, this.auto_erase_circle);
        this.drawCanvas.drawLine(this.touchX, this.touchY + 2.0f, this.touchX, this.touchY + 10.0f, this.auto_erase_circle);
        this.drawCanvas.drawCircle(this.touchX, this.touchY, brushsize / 2, this.cirle_offset);
    }

    /**
     * A larger value widens the colour range that one auto-erase tap removes: 20 covers about 41
     * values per channel.
     */
    public void sethresoldSize(int threshold_value) {

        this.threshold = threshold_value;
    }

    /**
     * Hides the offset circle and redraws the red crosshair into the offscreen canvas with a fresh
     * 3-pixel paint.
     */
    public void setimageInvisible() {
        cirle_offset.setColor(Color.TRANSPARENT);
        auto_erase_circle.setColor(Color.RED);
        cirle.setColor(Color.RED);
        cirle.setColor(Color.RED);
        auto_erase_circle = new Paint();
        auto_erase_circle.setColor(Color.RED);
        auto_erase_circle.setStrokeWidth(3.0f);
        drawCanvas.drawLine(touchX - brushsize / 2, touchY, touchX - 2.0f, touchY, auto_erase_circle);
        drawCanvas.drawLine(touchX + 2.0f, touchY, touchX + brushsize / 2, touchY, auto_erase_circle);
        drawCanvas.drawLine(touchX, touchY - brushsize / 2, touchX, touchY - 2.0f, auto_erase_circle);
        drawCanvas.drawLine(touchX, touchY + 2.0f, touchX, touchY + brushsize / 2, auto_erase_circle);
    }
}
