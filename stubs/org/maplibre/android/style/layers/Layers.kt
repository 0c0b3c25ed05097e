// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): layers keep their
// source, properties and filter as given.
package org.maplibre.android.style.layers

import org.maplibre.android.style.expressions.Expression

open class PropertyValue<T>(@JvmField val name: String, @JvmField val value: T)

class PaintPropertyValue<T>(name: String, value: T) : PropertyValue<T>(name, value)

class LayoutPropertyValue<T>(name: String, value: T) : PropertyValue<T>(name, value)

abstract class Layer(val id: String, val sourceId: String) {
    private val properties = LinkedHashMap<String, Any?>()
    var filter: Expression? = null

    fun setProperties(vararg values: PropertyValue<*>) {
        values.forEach { properties[it.name] = it.value }
    }

    /** The value set last for the property [name] (stand-in only). */
    fun getProperty(name: String): Any? = properties[name]
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId)

class CircleLayer(id: String, sourceId: String) : Layer(id, sourceId)

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId)
