package unnamed

class GatedFlowCollector(
    private val action: sk0,
    private val gate: q52,
    private val returnEarly: Boolean,
) {
    suspend fun collect(source: hw2): Any? {
        // The cast requires source to be a q02, otherwise it throws ClassCastException.
        return action.l((source as q02).b())
    }
}
