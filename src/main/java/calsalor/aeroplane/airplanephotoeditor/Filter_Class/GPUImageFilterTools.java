/*
 * Maps a position in the filter list to a newly built GPUImage filter. Through FilterAdjuster, it
 * also maps a 0..100 slider value onto that filter's own parameter range. Positions covered by
 * BLENDS are built by reflection; the rest come from a switch, and any other position throws.
 * showDialog shows nothing itself: it builds the filter and passes it straight to the listener. A
 * FilterAdjuster works on the exact filter instance it is given.
 */
package calsalor.aeroplane.airplanephotoeditor.Filter_Class;

import android.content.Context;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.*;

import calsalor.aeroplane.airplanephotoeditor.R;

/**
 * The filters of the filter dialog, by position in AirPlane_EditActivity.NAME, and the adjuster
 * that moves a filter's setting over its range from a 0..100 slider.
 */
public class GPUImageFilterTools {

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    /** The blend filters, NAME positions 9 ("(Difference)") to 30 ("(Chroma Key)"). */
    private static final Class<?>[] BLENDS = {GPUImageDifferenceBlendFilter.class, GPUImageColorBurnBlendFilter.class,
            GPUImageColorDodgeBlendFilter.class, GPUImageDarkenBlendFilter.class, GPUImageDissolveBlendFilter.class,
            GPUImageExclusionBlendFilter.class, GPUImageHardLightBlendFilter.class, GPUImageLightenBlendFilter.class,
            GPUImageAddBlendFilter.class, GPUImageDivideBlendFilter.class, GPUImageMultiplyBlendFilter.class,
            GPUImageOverlayBlendFilter.class, GPUImageScreenBlendFilter.class, GPUImageAlphaBlendFilter.class,
            GPUImageColorBlendFilter.class, GPUImageHueBlendFilter.class, GPUImageSaturationBlendFilter.class,
            GPUImageLuminosityBlendFilter.class, GPUImageLinearBurnBlendFilter.class, GPUImageSoftLightBlendFilter.class,
            GPUImageSubtractBlendFilter.class, GPUImageChromaKeyBlendFilter.class};

    /** Hands the listener a new filter for the entry at position. */
    public static void showDialog(int position, Context context, OnGpuImageFilterChosenListener listener) {
        // A new filter is built on every call, so settings made through an earlier FilterAdjuster
        // do not carry over.
        listener.onGpuImageFilterChosenListener(createFilter(context, position));
    }

    private static GPUImageFilter createFilter(Context context, int position) {
        // The blend range comes from BLENDS.length. With 22 classes it covers 9 through 30, so
        // adding a class moves where the switch cases must begin.
        if (position >= 9 && position < 9 + BLENDS.length) {
            // newInstance needs each class to have a public no-argument constructor, and the cast
            // needs it to extend GPUImageTwoInputFilter. Any failure here becomes an
            // IllegalStateException.
            try {
                // Each blend mixes the launcher icon into the picture.
                GPUImageTwoInputFilter filter = (GPUImageTwoInputFilter) BLENDS[position - 9].newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                return filter;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        switch (position) {
            case 0:
                return new GPUImageContrastFilter(2.0f);
            case 1:
                return new GPUImagePixelationFilter();
            case 2:
                return new GPUImageHueFilter(90.0f);
            case 3:
                return new GPUImageGammaFilter(2.0f);
            case 4:
                return new GPUImageSepiaFilter();
            case 5:
                return new GPUImageGrayscaleFilter();
            case 6:
                GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                sharpen.setSharpness(2.0f);
                return sharpen;
            case 7:
                return new GPUImagePosterizeFilter();
            case 8:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 31:
                return new GPUImageGaussianBlurFilter();
            case 32:
                return new GPUImageCrosshatchFilter();
            case 33:
                return new GPUImageBoxBlurFilter();
            case 34:
                return new GPUImageCGAColorspaceFilter();
            case 35:
                return new GPUImageKuwaharaFilter();
            case 36:
                return new GPUImageDilationFilter();
            case 37:
                return new GPUImageSketchFilter();
            case 38:
                return new GPUImageToonFilter();
            case 39:
                return new GPUImageSmoothToonFilter();
            case 40:
                return new GPUImageBulgeDistortionFilter();
            case 41:
                return new GPUImageNonMaximumSuppressionFilter();
            case 42:
                return new GPUImageWeakPixelInclusionFilter();
            case 43:
                return new GPUImageFalseColorFilter();
            case 44:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // Starts the middle value at 3.0. adjust later replaces only that middle value,
                // and only within 0..1.
                levels.setMin(0.0f, 3.0f, 1.0f);
                return levels;
            default:
                // Reached by negative positions, positions past 44, and positions with no case.
                throw new IllegalArgumentException("No filter at position " + position);
        }
    }

    /** Moves the adjustable setting of a filter; filters without one cannot be adjusted. */
    public static class FilterAdjuster {
        /**
         * The setters in adjust are called on this instance itself.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The list matches the branches of adjust, so true means adjust changes a setting. The 3x3
         * sampling check also accepts any subclass of that filter. Of the blends, only the
         * dissolve filter is adjustable.
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImagePixelationFilter
                    || filter instanceof GPUImageHueFilter || filter instanceof GPUImageGammaFilter
                    || filter instanceof GPUImageSepiaFilter || filter instanceof GPUImageSharpenFilter
                    || filter instanceof GPUImagePosterizeFilter || filter instanceof GPUImageMonochromeFilter
                    || filter instanceof GPUImageDissolveBlendFilter || filter instanceof GPUImageGaussianBlurFilter
                    || filter instanceof GPUImageCrosshatchFilter || filter instanceof GPUImage3x3TextureSamplingFilter
                    || filter instanceof GPUImageBulgeDistortionFilter || filter instanceof GPUImageLevelsFilter;
        }

        /** percentage 0..100 is mapped linearly onto the filter's range. */
        public void adjust(int percentage) {
            // Each filter is adjusted by the first branch it matches. Posterize uses integer
            // maths: 0 gives 1 level, 50 gives 49 * 50 / 100 + 1 = 25, and 100 gives 50.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1.0f, 100.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                // Up to 256 levels exist, but only the first 50 look different.
                ((GPUImagePosterizeFilter) filter).setColorLevels((50 - 1) * percentage / 100 + 1);
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageDissolveBlendFilter) {
                ((GPUImageDissolveBlendFilter) filter).setMix(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageCrosshatchFilter) {
                ((GPUImageCrosshatchFilter) filter).setCrossHatchSpacing(range(percentage, 0.0f, 0.06f));
                ((GPUImageCrosshatchFilter) filter).setLineWidth(range(percentage, 0.0f, 0.006f));
            } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
                ((GPUImage3x3TextureSamplingFilter) filter).setLineSize(range(percentage, 0.0f, 5.0f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setRadius(range(percentage, 0.0f, 1.0f));
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percentage, 0.0f, 1.0f), 1.0f);
            }
        }

        /**
         * Linear map with no clamping: range(50, -4, 4) = 8 * 50 / 100 - 4 = 0, and a percentage
         * above 100 lands past end.
         */
        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
