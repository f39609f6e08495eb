package constraint.solver;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

/** The run of one widget that owns dependency nodes (constraintlayout-core's analyzer WidgetRun). */
public abstract class Chain implements DependencyListener {
    public ConstraintWidget widget;
}
