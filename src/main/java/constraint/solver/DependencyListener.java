package constraint.solver;

/** Told when a node it depends on has changed (constraintlayout-core's analyzer Dependency). */
public interface DependencyListener {
    void onDependencyChanged(DependencyListener dependency);
}
