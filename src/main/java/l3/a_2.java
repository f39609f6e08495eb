package l3;

/** Glide's FactoryPools.Factory (likely), as CommonHelper implements it. */
public interface a_2 {
    Object k();
}
