package h8;

/** Material colour utilities' CAM16 constants as ViewingConditions reads them. */
public final class g_2 {
    /** The D65 white point in XYZ. */
    public static final float[] l = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16's cone responses. */
    public static final float[][] j = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private g_2() {
    }

    /** Y of L* 50, the default background: 100 * ((50 + 16) / 116)^3. */
    public static float v() {
        double ft = (50.0d + 16.0d) / 116.0d;
        return (float) (100.0d * ft * ft * ft);
    }

    /** The older kotlinx.coroutines' POLL_FAILED symbol (pollInternal found nothing), which R8 put here. */
    public static final Object p = new Object();
}
