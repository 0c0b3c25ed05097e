package unnamed

/** Turns failures into the messages the screens show. */
object ErrorMapper {
    /** The cached Add icon of the compiled code's ComposableSingletons (an R8-merged member). */
    @JvmField var addIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** A node's LayoutNode (RectTrackingModifier's requireLayoutNode; another R8-merged member). */
    @JvmStatic
    fun requireLayoutNode(node: ModifierNodeBase): LayoutNode =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    /** An API error shows the server's problem title, detail and trace id; any other failure a generic title. */
    @JvmStatic
    fun toUiMessage(error: Throwable): UiMessage =
        if (error is HttpError) {
            UiMessage(error.title, error.detail, error.traceId)
        } else {
            UiMessage("Не удалось выполнить запрос", error.message, null)
        }

    /**
     * The state a region change is copied from: what belongs to one region starts empty, as at the
     * start; the user, the region list and the map's vehicle choice stay.
     */
    @JvmStatic
    fun stageOf(state: AppUiState): AppUiState =
        AppUiState(state.stage, state.configuredServerUrl, state.productRelease, 0).copy(
            working = state.working,
            user = state.user,
            employeeRegions = state.employeeRegions,
            notificationPermissionPrompt = state.notificationPermissionPrompt,
            showAllRouteVehicles = state.showAllRouteVehicles,
        )
}
