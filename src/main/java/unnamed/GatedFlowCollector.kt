/*
 * Invokes action on the value that source's b() returns and passes back its result.
 */
package unnamed

class GatedFlowCollector(
    private val action: (Any?) -> Any?,
    private val gate: q52,
    private val returnEarly: Boolean,
) {
    suspend fun collect(source: hw2): Any? {
        return action.invoke((source as q02).b())
    }
}
