/*
 * Builds one shared set of color-appearance viewing parameters when the class loads, from the
 * white point and matrix in h8.g_2 and the value returned by h8.g_2.v(). The static block turns
 * the white point into three channel responses, derives an adaptation degree, per-channel discount
 * factors, a luminance adaptation and brightness terms, and passes them to the constructor, which
 * only stores them.
 */
package app.runtime;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundLuminanceRatio;
    public final float baseResponseBrightness;
    public final float chromaticInduction;
    public final float chromaticResponseBrightness;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float nonlinearity;
    public final float surroundFactor;

    static {
        float[] whitePoint = h8.g_2.l;
        double backgroundY = h8.g_2.v();
        float adaptingLuminance = (float) (backgroundY * 63.66197723675813d / 100.0d);
        float[][] matrix = h8.g_2.j;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float redWhite = row0[2] * whiteZ + (row0[1] * whiteY + row0[0] * whiteX);
        float[] row1 = matrix[1];
        float greenWhite = row1[2] * whiteZ + (row1[1] * whiteY + row1[0] * whiteX);
        float[] row2 = matrix[2];
        float blueWhite = whiteZ * row2[2] + (whiteY * row2[1] + whiteX * row2[0]);
        float surroundOffset;
        float surroundBase;
        // The test compares two constants and always holds, so surround is always 0.69.
        if (1.0f >= 0.9d) {
            surroundOffset = 0.100000046f;
            surroundBase = 0.59f;
        } else {
            surroundOffset = 0.12999998f;
            surroundBase = 0.525f;
        }
        float surround = surroundOffset + surroundBase;
        // Degree falls as adapting luminance falls: at 0 the exponential is about 0.634, which
        // gives a degree of about 0.824; the clamp below keeps it within 0 to 1.
        float degree = (1.0f - ((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        float[] discount = new float[3];
        if (degree > 1.0f) {
            degree = 1.0f;
        } else {
            double degreeValue = degree;
            if (degreeValue < 0.0d) {
                degree = 0.0f;
            }
        }
        // At degree 1 each factor is 100 divided by that channel's white response, at degree 0 it
        // is 1, and values in between blend the two.
        discount[0] = 100.0f / redWhite * degree + 1.0f - degree;
        discount[1] = 100.0f / greenWhite * degree + 1.0f - degree;
        discount[2] = 100.0f / blueWhite * degree + 1.0f - degree;
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float k4 = k * k * k * k;
        float k4Complement = 1.0f - k4;
        // k4 weights the linear term: for an adapting luminance of 1, k is 1/6, k4 is about
        // 0.00077, and adaptation is about 0.17.
        float adaptation = (0.1f * k4Complement * k4Complement * ((float) Math.cbrt(adaptingLuminance * 5.0d))) + (k4 * adaptingLuminance);
        float backgroundRatio = h8.g_2.v() / whitePoint[1];
        double ratio = backgroundRatio;
        // For a ratio of 0.25, nonlinear is 1.98 and brightness is about 0.957; a ratio of 0 makes
        // brightness infinite.
        float nonlinear = ((float) Math.sqrt(ratio)) + 1.48f;
        float brightness = 0.725f / ((float) Math.pow(ratio, 0.2d));
        float[] responses = new float[3];
        // Each channel's discounted and adapted white response is divided by 100 and raised to the
        // power 0.42.
        double scaledRed = discount[0] * adaptation * redWhite;
        responses[0] = (float) Math.pow(scaledRed / 100.0d, 0.42d);
        double scaledGreen = discount[1] * adaptation * greenWhite;
        responses[1] = (float) Math.pow(scaledGreen / 100.0d, 0.42d);
        double scaledBlue = discount[2] * adaptation * blueWhite;
        float blue = (float) Math.pow(scaledBlue / 100.0d, 0.42d);
        responses[2] = blue;
        float red = responses[0];
        float green = responses[1];
        // The compressed responses 400r/(r+27.13) are weighted 2, 1 and 0.05 for the three
        // channels and scaled by brightness; the same brightness fills both brightness fields, and
        // chromatic induction is fixed at 1.
        DEFAULT = new ViewingConditions(backgroundRatio,
                ((400.0f * blue / (blue + 27.13f) * 0.05f)
                + ((red * 400.0f / (red + 27.13f) * 2.0f) + (green * 400.0f / (green + 27.13f)))) * brightness,
                brightness, brightness, surround, 1.0f, discount, adaptation, (float) Math.pow(adaptation, 0.25d), nonlinear);
    }

    public ViewingConditions(float backgroundLuminanceRatio, float achromaticResponse, float baseResponseBrightness, float chromaticResponseBrightness, float surroundFactor, float chromaticInduction, float[] discountFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float nonlinearity) {
        this.backgroundLuminanceRatio = backgroundLuminanceRatio;
        this.achromaticResponse = achromaticResponse;
        this.baseResponseBrightness = baseResponseBrightness;
        this.chromaticResponseBrightness = chromaticResponseBrightness;
        this.surroundFactor = surroundFactor;
        this.chromaticInduction = chromaticInduction;
        // The array is stored as given, so any later writes to it show through this instance,
        // including DEFAULT.
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.nonlinearity = nonlinearity;
    }
}
