package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout.LayoutParams with the member the measurer reads: whether the child's baseline
 * is needed (package-private in the library).
 */
public class ConstraintParams extends ConstraintLayout.LayoutParams {
    public boolean needsBaseline;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
