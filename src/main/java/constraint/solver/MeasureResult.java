package constraint.solver;

/**
 * What a measure asks and answers (constraintlayout-core's BasicMeasure.Measure; the behaviours are
 * unboxed DimensionBehaviour values, ordinal plus one).
 */
public final class MeasureResult {
    public int widthBehavior;
    public int heightBehavior;
    public int width;
    public int height;
    public int strategy;
    public int resultWidth;
    public int resultHeight;
    public int resultBaseline;
    public boolean resultHasBaseline;
    public boolean needsSolverPass;
}
