package r5;

/** ExoPlayer's SphericalGLSurfaceView: texture (G), surface (H), listeners (A). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class k_2 {
    public android.graphics.SurfaceTexture G;
    public android.view.Surface H;
    public java.util.concurrent.CopyOnWriteArrayList A = new java.util.concurrent.CopyOnWriteArrayList();
}
