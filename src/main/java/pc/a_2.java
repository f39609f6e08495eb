package pc;

/** A library interface CommonHelper implements; none of its members is overridden there. */
public interface a_2 {
}
