package unnamed

/** The route, stop and vehicle layers of a region's map (AppUiState.browseMap / regionMap). */
class RouteLayers
