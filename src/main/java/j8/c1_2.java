package j8;

/** ResourcesCompat.FontCallback under its decompiled names: y = onFontRetrievalFailed. */
public abstract class c1_2 {
    public abstract void y(int reason);

    /** onFontRetrieved. */
    public abstract void z(android.graphics.Typeface typeface);
}
