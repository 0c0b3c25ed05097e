package unnamed;

public final class PrimitiveTypeSchema extends BaseSchema {
    public final TypeSchema primitiveType;

    public PrimitiveTypeSchema(JsonFormat format, TypeSchema schema, String str) {
        super(format, str);
        schema.getClass();
        this.primitiveType = schema;
        this.tags.add("primitive");
    }

    public final TypeSchema getChildByTag(String tag) {
        tag.getClass();
        if (tag == "primitive") {
            return this.primitiveType;
        }
        Errors.report("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    public final TypeSchema getPrimitiveType() {
        return this.primitiveType;
    }

    public final int indexOf(SerialDescriptor name) {
        name.getClass();
        return 0;
    }
}
