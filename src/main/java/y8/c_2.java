package y8;

/** Firebase's inject Provider (get). */
public interface c_2 extends com.google.firebase.inject.Provider<Object> {
}
