// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): style expressions
// as the nested arrays the SDK would hand to the renderer.
package org.maplibre.android.style.expressions

open class Expression(private val operator: String, private vararg val arguments: Expression) {
    open fun toArray(): Array<Any?> =
        arrayOf(operator, *arguments.map { if (it is ExpressionLiteral) it.toValue() else it.toArray() }.toTypedArray())

    class ExpressionLiteral(private val literal: Any?) : Expression("literal") {
        fun toValue(): Any? = literal

        override fun toArray(): Array<Any?> = arrayOf("literal", literal)
    }

}
