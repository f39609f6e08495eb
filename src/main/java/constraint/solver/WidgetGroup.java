package constraint.solver;

import a2.Outlines;

import java.util.ArrayList;
import java.util.Iterator;

import k1.StringBuilders;

import s.d_2;
import u.e_2;
import u.f_2;

public final class WidgetGroup {
    public static int idCounter = 0;
    public int id = -1;
    public final ArrayList widgets;
    public ArrayList nodes;
    public int mergedInto;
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
        if (this.mergedInto != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                WidgetGroup widgetGroup = (WidgetGroup) arrayList.get(i);
                if (this.mergedInto == widgetGroup.id) {
                    mergeInto(this.orientation, widgetGroup);
                }
            }
        }
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    public final int measure(d_2 linearSystem, int i) {
        int o;
        ArrayList arrayList = this.widgets;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        f_2 constraintWidgetContainer = (f_2) ((e_2) arrayList.get(0)).S;
        linearSystem.u();
        constraintWidgetContainer.b(linearSystem, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ((e_2) arrayList.get(i2)).b(linearSystem, false);
        }
        if (i == 0 && constraintWidgetContainer.y0 > 0) {
            com.bumptech.glide.c_2.i(constraintWidgetContainer, linearSystem, arrayList, 0);
        }
        if (i == 1 && constraintWidgetContainer.z0 > 0) {
            com.bumptech.glide.c_2.i(constraintWidgetContainer, linearSystem, arrayList, 1);
        }
        try {
            linearSystem.q();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.nodes = new ArrayList();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            e_2 constraintWidget = (e_2) arrayList.get(i3);
            m_2 widgetMeasurer = new m_2(this, constraintWidget, linearSystem, i);
            this.nodes.add(widgetMeasurer);
        }
        if (i == 0) {
            o = d_2.o(constraintWidgetContainer.J) - d_2.o(constraintWidgetContainer.H);
        } else {
            o = d_2.o(constraintWidgetContainer.K) - d_2.o(constraintWidgetContainer.I);
        }
        linearSystem.u();
        return o;
    }

    public final void mergeInto(int i, WidgetGroup widgetGroup) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            e_2 constraintWidget = (e_2) it.next();
            ArrayList arrayList = widgetGroup.widgets;
            if (!arrayList.contains(constraintWidget)) {
                arrayList.add(constraintWidget);
            }
            if (i == 0) {
                constraintWidget.m0 = widgetGroup.id;
            } else {
                constraintWidget.n0 = widgetGroup.id;
            }
        }
        this.mergedInto = widgetGroup.id;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.orientation;
        sb.append(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown");
        sb.append(" [");
        String result = StringBuilders.appendAndBuild(sb, this.id, "] <");
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            result = result + " " + ((e_2) it.next()).g0;
        }
        return Outlines.concat(result, " >");
    }
}
