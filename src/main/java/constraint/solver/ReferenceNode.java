package constraint.solver;

/** A node holding a dimension that other nodes read (constraintlayout-core's DimensionDependency). */
public class ReferenceNode extends DependencyNode {
    public ReferenceNode(Chain owner) {
        super(owner);
    }
}
