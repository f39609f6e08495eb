package v8;

/** A function interface CommonHelper implements (apply). */
public interface a_2 {
    Object apply(Object value);
}
