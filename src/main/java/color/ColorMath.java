/*
 * Color-space constants, plus the relative luminance of a mid-gray.
 */
package color;

public final class ColorMath {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    public static final float[][] xyzToCam16Rgb = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};

    public static float midGrayLuminance() {
        // Inverts the CIE L* curve at L* = 50: fy = 66/116 ≈ 0.569, its cube ≈ 0.184, and times
        // 100 gives ≈ 18.42.
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (100.0 * fy * fy * fy);
    }
}
