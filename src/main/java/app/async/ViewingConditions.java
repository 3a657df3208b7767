/*
 * Holds a set of precomputed colour appearance parameters and builds one shared DEFAULT set in a
 * static initializer from ColorMath's white point, mid-gray luminance and XYZ-to-CAM16 RGB matrix.
 * The fields are set once in the constructor and not changed afterward; rgbD is stored as the
 * array passed in.
 */
package app.async;

import color.ColorMath;

public final class ViewingConditions {

    public final float n;
    
    public final float aw;
    
    public final float nbb;
    
    public final float ncb;
    
    public final float c;
    
    public final float nc;
    
    public final float[] rgbD;
    
    public final float fl;
    
    public final float fLRoot;
    
    public final float z;
    
    public static final ViewingConditions DEFAULT;

    // Precomputes the default viewing conditions.
    static {
        float[] whitePoint = ColorMath.whitePoint;
        double luminance = ColorMath.midGrayLuminance();
        // Adapting luminance is the mid-gray luminance scaled by the constant and divided by 100.
        float adaptingLuminance = (float) ((luminance * 63.66197723675813d) / 100.0d);
        float[][] matrix = ColorMath.xyzToCam16Rgb;
        // Each of redWhite, greenWhite and blueWhite is one matrix row multiplied by the white
        // point, summed term by term.
        float redX = whitePoint[0] * matrix[0][0];
        float redXY = whitePoint[1] * matrix[0][1] + redX;
        float redWhite = whitePoint[2] * matrix[0][2] + redXY;
        float greenX = whitePoint[0] * matrix[1][0];
        float greenXY = whitePoint[1] * matrix[1][1] + greenX;
        float greenWhite = whitePoint[2] * matrix[1][2] + greenXY;
        float blueX = whitePoint[0] * matrix[2][0];
        float blueXY = whitePoint[1] * matrix[2][1] + blueX;
        float blueWhite = whitePoint[2] * matrix[2][2] + blueXY;
        float surround = 0.655f;
        // The comparison is between constants and holds, so c ends as 0.69f.
        if (1.0f >= 0.9f) {
            surround = 0.69f;
        }
        float degree = (1.0f - (((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f)) * 1.0f;
        // The clamp keeps degree within 0 to 1 before it blends each channel gain.
        if (degree > 1.0d) {
            degree = 1.0f;
        } else if (((double) degree) < 0.0d) {
            degree = 0.0f;
        }
        // Each gain mixes 100/white with 1 by degree: at degree 1 a white of 95 gives about 1.053,
        // and at degree 0 every gain is 1.
        float[] rgbD = {100.0f / redWhite * degree + 1.0f - degree, 100.0f / greenWhite * degree + 1.0f - degree, 100.0f / blueWhite * degree + 1.0f - degree};
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0f - k4;
        double adapting = (double) adaptingLuminance;
        // k is 1/(5La+1); with La 0, k4 is 1 and fl collapses to 0, while a larger La shifts
        // weight onto the cube-root term.
        float fl = 0.1f * oneMinusK4 * oneMinusK4 * ((float) Math.cbrt(adapting * 5.0d)) + k4 * adaptingLuminance;
        float n = ColorMath.midGrayLuminance() / whitePoint[1];
        double nDouble = (double) n;
        float z = ((float) Math.sqrt(nDouble)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(nDouble, 0.2d));
        float[] rgbAFactors = new float[3];
        double redFactor = (double) (rgbD[0] * fl * redWhite);
        rgbAFactors[0] = (float) Math.pow(redFactor / 100.0d, 0.42d);
        double greenFactor = (double) (rgbD[1] * fl * greenWhite);
        rgbAFactors[1] = (float) Math.pow(greenFactor / 100.0d, 0.42d);
        double blueFactor = (double) (rgbD[2] * fl * blueWhite);
        rgbAFactors[2] = (float) Math.pow(blueFactor / 100.0d, 0.42d);
        // Each adapted white channel is raised to 0.42 and squashed as 400x/(x+27.13), so an x of
        // 27.13 maps to 200.
        float[] rgbA = {(rgbAFactors[0] * 400.0f) / (rgbAFactors[0] + 27.13f), (rgbAFactors[1] * 400.0f) / (rgbAFactors[1] + 27.13f), (rgbAFactors[2] * 400.0f) / (rgbAFactors[2] + 27.13f)};
        float redGreen = rgbA[0] * 2.0f + rgbA[1];
        // aw weights red twice, green once and blue by 0.05, then scales the sum by nbb.
        float aw = (rgbA[2] * 0.05f + redGreen) * nbb;
        // ncb receives the same value as nbb, nc is 1 and fLRoot is the fourth root of fl.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surround, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}
