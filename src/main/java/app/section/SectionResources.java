/*
 * Mutable holder of optional resource ids and a fixed item count, read by the Section constructor.
 * The nullable fields are assigned directly after construction, and the copy constructors
 * duplicate every field through the getters.
 */
package app.section;

public final class SectionResources {
    public final int itemCount;
    public Integer failedRes;
    public Integer contentRes;
    public Integer loadingRes;
    public Integer emptyRes;
    public Integer stateRes;
    public int state = 0;

    public SectionResources(int itemCount) {
        this.itemCount = itemCount;
    }

    public final Integer getEmptyRes() {
        return this.emptyRes;
    }

    public final Integer getFailedRes() {
        return this.failedRes;
    }

    public final Integer getLoadingRes() {
        return this.loadingRes;
    }

    /**
     * Both branches return contentRes, so the value of state makes no difference here.
     */
    public final Integer getContentRes() {
        switch (this.state) {
            case 0:
                return this.contentRes;
            default:
                return this.contentRes;
        }
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final Integer getStateRes() {
        return this.stateRes;
    }

    /**
     * Takes every value from other through its getters and leaves state at 1 instead of the
     * default 0.
     */
    public SectionResources(SectionResources other) {
        this.state = 1;
        this.contentRes = other.getContentRes();
        this.loadingRes = other.getLoadingRes();
        this.itemCount = other.getItemCount();
        this.stateRes = other.getStateRes();
        this.failedRes = other.getFailedRes();
        this.emptyRes = other.getEmptyRes();
    }

    /**
     * The int argument is unused; this behaves exactly like the one-argument copy constructor.
     */
    public SectionResources(SectionResources other, int ignored) {
        this(other);
    }
}
