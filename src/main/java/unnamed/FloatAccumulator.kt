/*
 * Computes a per-line value from the editor target and caches the last stored result under a key
 * built from the line and two flags; accumulate instead adds to the cached value through the ht
 * target.
 */
package unnamed

class FloatAccumulator {
    var cachedValue = 0f
    var cachedKey: Int
    val target: Any

    constructor(editor: et2) {
        target = editor
        // -1 never equals a key built from a non-negative line, so the first lookup always
        // computes.
        cachedKey = -1
    }

    constructor(cachedKey: Int, source: ht) {
        this.cachedKey = cachedKey
        target = source
    }

    fun lineMetric(line: Int, isStart: Boolean, store: Boolean, useAlt: Boolean): Float {
        val e = target as et2
        val isBoundary = isStart &&
            ys0.E(e.f, line, isStart).let { layoutLine ->
                val lineStart = e.f.getLineStart(layoutLine)
                val lineEnd = e.f(layoutLine)
                line == lineStart || line == lineEnd }
        // Cache key packs the offset together with the two flags that affect the result
        val key = line * 4 + when {
            useAlt -> if (isBoundary) 0 else 1
            isBoundary -> 2
            else -> 3
        }
        // A hit only happens after an earlier call made with store set.
        if (cachedKey == key) return cachedValue

        val value = if (useAlt) e.i(line, isStart) else e.j(line, isStart)
        if (store) {
            cachedKey = key
            cachedValue = value
        }
        return value
    }

    suspend fun accumulate(delta: Float) {
        cachedValue += (target as ht).h(delta)
    }
}
