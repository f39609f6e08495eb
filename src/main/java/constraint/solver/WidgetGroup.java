/*
 * Collects constraint widgets that are solved together along one orientation, and gives each group
 * a unique id from a static counter. mergeInto copies widgets into a target group and records its
 * id in mergedInto. prune later repeats pending merges and drops groups that are empty from the
 * caller's list. measure builds a fresh solver problem from the parent container and the group's
 * widgets, minimizes it, snapshots each widget through WidgetMeasurer, and returns the container's
 * solved width or height.
 */
package constraint.solver;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class WidgetGroup {
    /**
     * Shared by all groups; each constructor takes the current value and then increments it, so
     * ids run 0, 1, 2 in creation order.
     */
    public static int idCounter = 0;
    public int id = -1;
    public final ArrayList widgets;
    public ArrayList nodes;
    /**
     * Holds -1 while the group is unmerged, and otherwise the id of the group its widgets were
     * copied into.
     */
    public int mergedInto;
    /**
     * Holds 0 for horizontal, 1 for vertical and 2 for both, as toString prints them.
     */
    public int orientation;

    public WidgetGroup(int i) {
        ArrayList arrayList = new ArrayList();
        this.widgets = arrayList;
        this.nodes = null;
        this.mergedInto = -1;
        int i2 = idCounter;
        idCounter = i2 + 1;
        this.id = i2;
        this.orientation = i;
    }

    public final void prune(ArrayList arrayList) {
        int size = this.widgets.size();
        // Repeating the merge into the group whose id matches is harmless for widgets already
        // there, because mergeInto skips any widget the target already contains.
        if (this.mergedInto != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                WidgetGroup widgetGroup = (WidgetGroup) arrayList.get(i);
                if (this.mergedInto == widgetGroup.id) {
                    mergeInto(this.orientation, widgetGroup);
                }
            }
        }
        // The size was read before any merge, and mergeInto never removes widgets, so only a group
        // that was empty on entry is removed.
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    public final int measure(LinearSystem linearSystem, int i) {
        int o;
        ArrayList arrayList = this.widgets;
        int size = arrayList.size();
        // An empty group measures 0 and leaves the solver untouched.
        if (size == 0) {
            return 0;
        }
        // The first widget's parent serves as the container for the whole group, and its own
        // variables supply the returned size.
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) ((ConstraintWidget) arrayList.get(0)).mParent;
        linearSystem.reset();
        constraintWidgetContainer.addToSolver(linearSystem, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ((ConstraintWidget) arrayList.get(i2)).addToSolver(linearSystem, false);
        }
        // Chain constraints are added only for the orientation being measured, and only when the
        // container has chains in that direction.
        if (i == 0 && constraintWidgetContainer.mHorizontalChainsSize > 0) {
            androidx.constraintlayout.core.widgets.Chain.applyChainConstraints(constraintWidgetContainer, linearSystem, arrayList, 0);
        }
        if (i == 1 && constraintWidgetContainer.mVerticalChainsSize > 0) {
            androidx.constraintlayout.core.widgets.Chain.applyChainConstraints(constraintWidgetContainer, linearSystem, arrayList, 1);
        }
        try {
            linearSystem.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.nodes = new ArrayList();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) arrayList.get(i3);
            // Each measurer is created after minimize so it can read solved values, and every
            // measure call replaces the previous nodes list.
            WidgetMeasurer widgetMeasurer = new WidgetMeasurer(this, constraintWidget, linearSystem, i);
            this.nodes.add(widgetMeasurer);
        }
        if (i == 0) {
            // A solved left of 0 and right of 320, for example, gives a width of 320.
            o = linearSystem.getObjectVariableValue(constraintWidgetContainer.mRight) - linearSystem.getObjectVariableValue(constraintWidgetContainer.mLeft);
        } else {
            o = linearSystem.getObjectVariableValue(constraintWidgetContainer.mBottom) - linearSystem.getObjectVariableValue(constraintWidgetContainer.mTop);
        }
        // Resetting after the values are read leaves the shared system empty for its next user.
        linearSystem.reset();
        return o;
    }

    public final void mergeInto(int i, WidgetGroup widgetGroup) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget constraintWidget = (ConstraintWidget) it.next();
            ArrayList arrayList = widgetGroup.widgets;
            if (!arrayList.contains(constraintWidget)) {
                arrayList.add(constraintWidget);
            }
            if (i == 0) {
                // Uses the orientation passed in, not this group's own field, to choose which
                // group id on the widget is updated.
                constraintWidget.horizontalGroup = widgetGroup.id;
            } else {
                constraintWidget.verticalGroup = widgetGroup.id;
            }
        }
        this.mergedInto = widgetGroup.id;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.orientation;
        // A vertical group with id 4 holding widgets named a and b prints "Vertical [4] < a b >".
        sb.append(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown");
        sb.append(" [");
        String result = sb.append(this.id).append("] <").toString();
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            result = result + " " + ((ConstraintWidget) it.next()).getDebugName();
        }
        return result + " >";
    }
}
