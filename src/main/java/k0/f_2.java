package k0;

/** TextDirectionHeuristicsCompat's TextDirectionAlgorithm (checkRtl = g, start dropped). */
public interface f_2 {
    int g(CharSequence text, int count);
}
