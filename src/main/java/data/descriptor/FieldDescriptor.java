/*
 * Immutable pairing of a field name with a property map, compared by value. ofName creates a
 * descriptor with an empty map, and builder starts a FieldDescriptorBuilder for the given name.
 */
package data.descriptor;

import java.util.Collections;
import java.util.Map;

import builders.FieldDescriptorBuilder;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;
    public FieldDescriptor(String name, Map props) {
        this.name = name;
        this.properties  = props;
    }

    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name, 2);
    }

    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor)o;
        // Two descriptors are equal only when both the names and the property maps are equal. The
        // name must be non-null here and in hashCode.
        return !this.name.equals(other.name) ? false : this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // The name hash is scaled by 31 before the map hash is added, so swapping the two hashes
        // changes the result.
        int hash = 31 * this.name.hashCode();
        return hash + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their keys, so descriptors with different keys
        // can print the same.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
