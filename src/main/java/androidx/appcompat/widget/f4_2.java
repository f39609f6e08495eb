package androidx.appcompat.widget;

/** Firebase components' ComponentContainer under the decompiled name MediaPlaybackFactory.n takes. */
public interface f4_2 extends com.google.firebase.components.ComponentContainer {
}
