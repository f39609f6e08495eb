/*
 * A node in a graph where a node gets an integer value once all of its dependencies are resolved.
 * resolve fixes the value once and notifies each dependent. onDependencyChanged waits until every
 * dependency is resolved, then either hands control to the owning Chain or takes the value of its
 * single non-reference dependency plus an offset.
 */
package constraint.solver;

import java.util.ArrayList;

import hashing.HashUtils;

public class DependencyNode implements DependencyListener {
    public int offset;
    public int resolvedValue;
    public final Chain owner;

    public Chain listener = null;
    public boolean directResolve = false;
    public boolean resolving = false;
    public int type = 1;
    public int multiplier = 1;
    public ReferenceNode referenceNode = null;
    public boolean resolved = false;

    public final ArrayList<DependencyListener> dependents = new ArrayList<>();
    public final ArrayList<DependencyNode> dependencies = new ArrayList<>();

    public DependencyNode(Chain owner){
        this.owner = owner;
    }

    /**
     * The value is fixed once: any later call on a resolved node does nothing until reset clears
     * the flag.
     */
    public void resolve(int value){
        if (resolved) {
            return;
        }
        resolved = true;
        resolvedValue = value;
        for (DependencyListener node : dependents) {
            node.onDependencyChanged(node);
        }
    }

    @Override
    public final void onDependencyChanged(DependencyListener dependency) {
        for (DependencyNode node : dependencies) {
            if (!node.resolved) {
                return;
            }
        }

        resolving = true;

        if (listener != null) {
            listener.onDependencyChanged(this);
        }

        if (directResolve) {
            owner.onDependencyChanged(this);
            return;
        }

        // 참조 노드를 제외한 의존 노드가 하나뿐이면 그 값에 offset을 더해 확정한다.
        DependencyNode single = null;
        int count = 0;
        for (DependencyNode node : dependencies) {
            if (node instanceof ReferenceNode) {
                continue;
            }
            single = node;
            count++;
        }
        // Example: the single dependency resolved to 100 and referenceNode resolved to 8, with
        // multiplier 2, gives offset 16 and a value of 116. Without a referenceNode, the stored
        // offset is used as it is.
        if (single != null && count == 1 && single.resolved) {
            if(referenceNode != null){
                if(!referenceNode.resolved){
                    return;
                }
                offset = referenceNode.resolvedValue * multiplier;
            }
            resolve(single.resolvedValue + offset);
        }
        if (listener != null) {
            listener.onDependencyChanged(this);
        }
    }

    public final void addDependent(DependencyListener dependent) {
        dependents.add(dependent);
        // A dependent added after resolution is notified at once, so it does not matter whether it
        // is added before or after this node resolves.
        if (resolved) {
            dependent.onDependencyChanged(dependent);
        }
    }

    /**
     * offset, multiplier, type, listener and referenceNode survive a reset. Only the links and the
     * resolution state are cleared.
     */
    public final void reset() {
        dependencies.clear();
        dependents.clear();
        resolved = false;
        resolvedValue = 0;
        resolving = false;
        directResolve = false;
    }

    @Override
    public final String toString() {
        return owner.widget.getDebugName() +
                ":" +
                HashUtils.toName(type) +
                "(" +
                (resolved ? Integer.valueOf(resolvedValue) : "unresolved") +
                ")" +
                " <t=" +
                dependencies.size() +
                ":d=" +
                dependents.size() +
                ">";
    }
}
