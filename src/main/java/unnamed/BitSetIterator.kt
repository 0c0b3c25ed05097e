package unnamed

internal suspend fun SequenceScope<Long>.emitBits(source: BitmaskSource) {
    val upperSet = source.high
    val lowerBound = source.BaseOffset
    val lowerSet = source.low
    val belowBound = source.bits

    // Yields the explicit list first, then low-word bits as lowerBound+0..63, then high-word bits as
    // lowerBound+64..127.
    if (belowBound != null) {
        for (i in belowBound.indices) {
            yield(belowBound[i])
        }
    }

    // Обрабатываем младшие 64 бита (0-63)
    if (lowerSet != 0L) {
        for (i in 0 until 64) {
            if ((lowerSet and (1L shl i)) != 0L) {
                yield(lowerBound + i)
            }
        }

    }

    // Example: upperSet = 0b101 yields lowerBound+64 and lowerBound+66.
    if (upperSet != 0L) {
        for (i in 0 until 64) {
            val bitMask = 1L shl i

            if ((upperSet and bitMask) != 0L) {
                val elementIndex = lowerBound + 64 + i
                yield(elementIndex)
            }
        }
    }
}
