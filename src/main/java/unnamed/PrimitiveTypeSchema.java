/*
 * Schema for a single JSON primitive: the constructor stores the element and registers the
 * primitive tag, getChildByTag returns that element for that tag, and indexOf gives 0 for any
 * non-null descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;

public final class PrimitiveTypeSchema extends BaseSchema {
    public final JsonElement primitiveType;

    public PrimitiveTypeSchema(JsonFormat format, JsonElement element, String polymorphicDiscriminator) {
        super(format, polymorphicDiscriminator);
        // Throws NullPointerException when element is null.
        element.getClass();
        this.primitiveType = element;
        this.tags.add("primitive");
    }

    public final JsonElement getChildByTag(String tag) {
        tag.getClass();
        if (tag == "primitive") {
            return this.primitiveType;
        }
        // Any other tag is reported through Errors.report and yields null.
        Errors.report("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    public final JsonElement getPrimitiveType() {
        return this.primitiveType;
    }

    public final int indexOf(SerialDescriptor descriptor) {
        descriptor.getClass();
        return 0;
    }
}
