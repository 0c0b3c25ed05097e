package unnamed

internal suspend fun SequenceScope<Long>.emitBits(source: BitmaskSource) {
    val word = source.high
    val offset = source.BaseOffset
    val bit_offset = source.low
    val iterator = source.bits

    // Yields the explicit list first, then low-word bits as offset+0..63, then high-word bits as
    // offset+64..127.
    if (iterator != null) {
        for (i in iterator.indices) {
            yield(iterator[i])
        }
    }

    // Обрабатываем младшие 64 бита (0-63)
    if (bit_offset != 0L) {
        for (i in 0 until 64) {
            if ((bit_offset and (1L shl i)) != 0L) {
                yield(offset + i)
            }
        }

    }

    // Example: word = 0b101 yields offset+64 and offset+66.
    if (word != 0L) {
        for (i in 0 until 64) {
            val bitMask = 1L shl i

            if ((word and bitMask) != 0L) {
                val elementIndex = offset + 64 + i
                yield(elementIndex)
            }
        }
    }
}
