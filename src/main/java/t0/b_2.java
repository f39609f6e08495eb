package t0;

/** A converter interface CommonHelper implements (the identity RequestBody converter: convert = l). */
public interface b_2 {
    Object l(Object value);
}
