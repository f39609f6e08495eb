package rc;

/** A library interface CommonHelper implements; none of its members is overridden there. */
public interface k_2 {
}
