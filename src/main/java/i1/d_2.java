package i1;

/** A library callback interface CommonHelper implements (ProfileInstaller.DiagnosticsCallback, likely): its member. */
public interface d_2 {
    void s(int id, Object value);
}
