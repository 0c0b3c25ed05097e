/*
 * Converts AuthProviders to and from kotlinx.serialization structures using a fixed two-element
 * descriptor. Decoding accepts the elements in whatever order the decoder reports them and records
 * which ones arrived in a bit mask. It then hands that mask to the AuthProviders constructor along
 * with the values. Encoding writes both elements in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for AuthProviders with two elements: local, a boolean at index 0, and uni, a
 * UniProvider at index 1.
 */
public final class AuthProvidersSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so instance is already set when the descriptor is built
     * with it as its serializer.
     */
    public static final AuthProvidersSerializer instance = new AuthProvidersSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 2 matches the two addElement calls, and both are added with false
        // as their optional flag.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ru.caltebex.employee.core.data.AuthProviders", instance, 2);
        pluginDescriptor.addElement("local", false);
        pluginDescriptor.addElement("uni", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.instance, UniProviderSerializer.instance};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean local = false;
        UniProvider uni = null;
        // Bit 1 records that local (index 0) was read and bit 2 that uni (index 1) was; reading
        // only local leaves 1, and reading both gives 3.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    SerializationErrors.throwUnknownField(index);
                    return null;
                }
                // The earlier uni value is passed back, so a repeated key reaches the serializer
                // together with what was already decoded.
                uni = (UniProvider) composite.decodeSerializableElement(descriptor, 1, UniProviderSerializer.instance, uni);
                mask |= 2;
            } else {
                local = composite.decodeBooleanElement(descriptor, 0);
                mask |= 1;
            }
        }
        composite.endStructure(descriptor);
        // Elements never seen keep their defaults, false and null, and their bits stay clear in
        // mask.
        return new AuthProviders(mask, local, uni);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AuthProviders authProviders = (AuthProviders) obj;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeBooleanElement(descriptor, 0, authProviders.local);
        composite.encodeSerializableElement(descriptor, 1, UniProviderSerializer.instance, authProviders.uni);
        composite.endStructure(descriptor);
    }
}
