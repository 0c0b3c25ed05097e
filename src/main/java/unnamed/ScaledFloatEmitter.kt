/*
 * Both variants make the same call, passing kg.a.b(config.c) to owner.e.e.
 */
package unnamed

class ScaledFloatEmitter(
    private val owner: od1,
    private val config: bg,
    private val variant: Int,
) {
    suspend fun emit() {
        when (variant) {
            0 -> owner.e.e(kg.a.b(config.c))
            else -> owner.e.e(kg.a.b(config.c))
        }
    }
}
