/*
 * Converts JSON arrays to Java arrays or collections and back, or passes values through another
 * adapter with a class check on reading. Each constructor fixes kind and fills delegate and type
 * to match it. read and write both switch on kind, so their casts hold only for objects built by
 * the matching constructor.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One adapter with three modes chosen by kind: 0 reads and writes arrays of a component class, 1
 * collections built by an ObjectConstructor, 2 wraps a hierarchy adapter with a runtime type
 * check. The meaning of type and delegate depends on kind.
 */
public final class MultiKindTypeAdapter extends TypeAdapter {

    /**
     * ElementTypeAdapter for kinds 0 and 1, HierarchyAdapterFactory for kind 2.
     */
    public final Object delegate;


    /**
     * Component Class for kind 0, ObjectConstructor for kind 1, expected Class for kind 2.
     */
    public final Object type;
    public final int kind;

    public static final FactoryHolder FACTORY = new FactoryHolder(0);

    /**
     * Array mode: elements are read with the ElementTypeAdapter's inner adapter and written
     * through the ElementTypeAdapter itself.
     */
    public MultiKindTypeAdapter(final Gson gson, final TypeAdapter elementAdapter, final Class componentType) {
        super();
        this.kind = 0;
        this.delegate = new ElementTypeAdapter(gson, elementAdapter, componentType);
        this.type = componentType;
    }


    @Override
    public final Object read(final JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0: {
                final Class componentType = (Class) this.type;
                // A JSON null is consumed and read as a null array, not an empty one.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // Elements go into a list first because the array length is only known at
                // endArray.
                final ArrayList list = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(((ElementTypeAdapter) this.delegate).adapter.read(reader));
                }
                reader.endArray();
                final int size = list.size();
                Object array;
                // A primitive array can't be filled by toArray, so Array.set unboxes each element.
                // For int and [1,2] the list holds two Integers that land in an int[2]; a null
                // element throws IllegalArgumentException.
                if (componentType.isPrimitive()) {
                    array = Array.newInstance(componentType, size);
                    for (int i = 0; i < size; ++i) {
                        Array.set(array, i, list.get(i));
                    }
                } else {
                    // toArray fills an array of exactly the component class, so String yields
                    // String[] rather than Object[].
                    array = list.toArray((Object[]) Array.newInstance(componentType, size));
                }
                return array;
            }
             case 1: {
                final ObjectConstructor constructor = (ObjectConstructor) this.type;
                // Same null handling as array mode.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // Each read gets a fresh collection from the constructor.
                final Collection collection = (Collection) constructor.construct();
                reader.beginArray();
                while (reader.hasNext()) {
                    collection.add(((ElementTypeAdapter) this.delegate).adapter.read(reader));
                }
                reader.endArray();
                return collection;
            }
             default: {
            final Class expectedClass = (Class) this.type;
            final Object read = ((HierarchyAdapterFactory) this.delegate).typeAdapter.read(reader);
            // A null read passes. A non-null value of another class fails with a
            // JsonSyntaxException naming both classes and the path of the value just read.
            if (read != null && !expectedClass.isInstance(read)) {
                final StringBuilder sb = new StringBuilder("Expected a ");
                sb.append(expectedClass.getName());
                sb.append(" but was ");
                sb.append(read.getClass().getName());
                sb.append("; at path ");
                sb.append(reader.getPreviousPath());
                throw new JsonSyntaxException(sb.toString());
            }
            return read;
        } }
    }

    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        switch (this.kind) {
            case 0: {
                // A null array writes JSON null; otherwise Array.get boxes each element, primitive
                // or not, before it is written.
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginArray();
                for (int length = Array.getLength(value), i = 0; i < length; ++i) {
                    ((ElementTypeAdapter) this.delegate).write(writer, Array.get(value, i));
                }
                writer.endArray();
                return;
            }
            case 1: {
                final Collection collection = (Collection) value;
                // A null collection writes JSON null; elements are written in iteration order.
                if (collection == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginArray();
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    ((ElementTypeAdapter) this.delegate).write(writer, iterator.next());
                }
                writer.endArray();
                return;
            }
            // Writing goes straight to the wrapped adapter with no class check; only read checks.
            default: {
            ((HierarchyAdapterFactory) this.delegate).typeAdapter.write(writer, value);
        } }
    }


    /**
     * Collection mode: the constructor supplies the empty collection for each read.
     */
    public MultiKindTypeAdapter(final Gson gson, final Type elementType, final TypeAdapter elementAdapter, final ObjectConstructor constructor) {
        super();
        this.kind = 1;
        this.delegate = new ElementTypeAdapter(gson, elementAdapter, elementType);
        this.type = constructor;
    }

    /**
     * Hierarchy mode reads through the factory's adapter and rejects values that aren't instances
     * of expectedClass.
     */
    public MultiKindTypeAdapter(final HierarchyAdapterFactory factory, final Class expectedClass) {
        super();
        this.kind = 2;
        this.delegate = factory;
        this.type = expectedClass;
    }
}
