package builders;

/**
 * firebase-encoders' FieldDescriptor.Builder, with the member its caller uses: a builder for the
 * named field (the int is the R8 kind of the merged class and selects nothing here).
 */
public final class FieldDescriptorBuilder {
    public final String name;

    public FieldDescriptorBuilder(String name, int kind) {
        this.name = name;
    }
}
