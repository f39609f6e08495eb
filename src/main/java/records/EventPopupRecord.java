/*
 * Immutable record that pairs an event id with three long values, compared field by field in
 * equals and hashCode. Only the id is null-checked.
 */
package records;

import checks.NullChecks;

public final class EventPopupRecord {
    public final String eventId;
    public final long exposedCount;
    public final long okClickCount;
    public final long lastExposedTime;

    public EventPopupRecord(String eventId, long exposedCount, long okClickCount, long lastExposedTime) {
        // exposedCount, okClickCount and lastExposedTime are not range-checked, so negative values
        // are stored as given.
        NullChecks.checkNotNullParameter(eventId, "eventId");
        this.eventId = eventId;
        this.exposedCount = exposedCount;
        this.okClickCount = okClickCount;
        this.lastExposedTime = lastExposedTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventPopupRecord)) return false;
        EventPopupRecord record = (EventPopupRecord)other;
        if (!NullChecks.areEqual(this.eventId, record.eventId)) return false;
        if (this.exposedCount != record.exposedCount) return false;
        if (this.okClickCount != record.okClickCount) return false;
        if (this.lastExposedTime != record.lastExposedTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.eventId.hashCode();
        // Each long is folded to an int by XORing its high and low halves. Small non-negative
        // values such as 3 fold to themselves.
        int result2 = ((result * 31) + ((int)(this.exposedCount ^ (this.exposedCount >>> 32)))) * 31;
        // Fields are combined in the same order equals compares them, so equal records always
        // produce equal hashes.
        int result3 = ((result2 + ((int)(this.okClickCount ^ (this.okClickCount >>> 32)))) * 31) + ((int)(this.lastExposedTime ^ (this.lastExposedTime >>> 32)));
        return result3;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order.
        return "EventPopupRecord(eventId=" + this.eventId + ", exposedCount=" + this.exposedCount + ", okClickCount=" + this.okClickCount + ", lastExposedTime=" + this.lastExposedTime + ')';
    }
}
