package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.RegionMapPackage
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.core.model.StopRef

/**
 * The stop board screen (ContentLambda's StopBoard tab): the boarding stop's header, the saved-data
 * warning, one card per arrival (planned and forecast time, status), the board's time and refresh.
 */
object BoardContent {
    @JvmStatic
    @Composable
    fun stopBoard(journey: JourneyHolder?, stopBoard: LoadedData<*>?, refreshing: Boolean, refresh: () -> Any?, state: AppUiState) {
        val dashboard = journey?.dashboard
        val profile = dashboard?.profile
        val board = stopBoard?.data as StopBoardResponse?
        val timezone = dashboard?.timezone ?: state.selectedRegion?.timezone ?: "UTC"
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Column {
                    // The header (ScreenContentLambda case 8): the profile's boarding stop and direction,
                    // and the warning when the board was read from the cache.
                    // A board of another stop (a stop link) is headed by that stop, from the region's stops
                    // (parsed again only when the profile, the board's stop or the region's layers change).
                    val headed = remember(profile, board?.stopId, state.regionMap) {
                        if (profile == null || board == null || board.stopId == profile.boardingStop.stopId) profile
                        else regionStop(state.regionMap, board.stopId)?.let { profile.copy(boardingStop = it) }
                    }
                    if (headed != null) ScreenContent(-1_700_008, ScreenContentLambda(headed, board, stopBoard, 8))
                    if (refreshing) {
                        LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 8.dp))
                    }
                }
            }
            if (board == null) {
                if (refreshing) item { CircularProgressIndicator() }
            } else if (board.board.isEmpty()) {
                item {
                    Card(Modifier.fillMaxWidth()) {
                        Text("На ближайшие часы рейсов через эту остановку нет", Modifier.padding(18.dp))
                    }
                }
            } else {
                // One card per arrival (ComposeContentLambda case 0).
                items(board.board, key = { it.rowKey }) { row ->
                    Card(Modifier.fillMaxWidth()) { ComposeContent(-1_800_000, ComposeContentLambda(0, row, timezone)) }
                }
            }
            item {
                // The board's time in the region's timezone (ComposeContentLambda case 8).
                Column {
                    if (dashboard != null) ComposeContent(-1_800_008, ComposeContentLambda(8, board, dashboard))
                    Button(onClick = { refresh.invoke() }, enabled = !refreshing) { Text("Обновить") }
                }
            }
        }
    }

    /** [stopId] among the region's stops; null when they are not loaded or it is not there. */
    private fun regionStop(regionMap: RouteLayers?, stopId: String): StopRef? = runCatching {
        val feature = Json.parseToJsonElement(regionMap!!.stopsGeoJson).jsonObject["features"]!!.jsonArray.map { it.jsonObject }
            .first { it["properties"]!!.jsonObject["stop_id"]?.jsonPrimitive?.content == stopId }
        val position = feature["geometry"]!!.jsonObject["coordinates"]!!.jsonArray.map { it.jsonPrimitive.content.toDouble() }
        StopRef(stopId, feature["properties"]!!.jsonObject["name"]!!.jsonPrimitive.content, position[0], position[1])
    }.getOrNull()

    /** Hands [action] the draw scope behind the content of [modifier]. */
    @JvmStatic
    fun attach(modifier: Modifier, action: (Any?) -> Any?): Modifier = modifier.drawBehind { action.invoke(this) }
}

/** The vehicles' GeoJSON and the marker images its features name in marker_icon. */
class VehicleLayerData(@JvmField val geoJson: String, @JvmField val icons: Map<String, Bitmap>)

/**
 * The map screen (ContentLambda's Map tab): the route lines, stops and buses of the browsed or the
 * region's map, the "my bus" / "all buses" switch, access and availability notices, and the
 * passenger catalog (a route lists its stops; a stop opens its board and map).
 */
object MapComponents {
    private const val NO_FEATURES = """{"type":"FeatureCollection","features":[]}"""

    @JvmStatic
    @Composable
    fun card(
        modifier: Modifier = Modifier,
        shape: Shape = CardDefaults.shape,
        colors: CardColors = CardDefaults.cardColors(),
        border: BorderStroke? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = Card(modifier, shape, colors, border = border, content = content)

    /** Modifier.clickable; set bits in [mask] keep the defaults (bit 0: enabled, bit 1: no label). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        ) { onClick.invoke() }

    /** The vehicle layer from the vehicles' GeoJSON and the marker images by name. */
    @JvmStatic
    fun buildVehicleLayer(vehiclesGeoJson: String?, icons: Map<String, Bitmap>?): VehicleLayerData =
        VehicleLayerData(vehiclesGeoJson ?: NO_FEATURES, icons.orEmpty())

    @JvmStatic
    @Composable
    fun mapScreen(state: AppUiState, viewModel: MobileDashboardViewModel) {
        val layers = state.browseMap ?: state.regionMap
        val myVehicle = state.dashboard?.dashboard?.journey?.vehicle?.vehicleId
        // The region's style with its tiles read from the downloaded map package, once there is one.
        val offlineStyle = remember(state.selectedRegion?.regionId) { mutableStateOf<String?>(null) }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxWidth().weight(1f)) {
                if (layers != null) {
                    val vehicles = if (state.showAllRouteVehicles) layers.vehiclesGeoJson else onlyVehicle(layers.vehiclesGeoJson, myVehicle)
                    routeMap(layers, vehicles, offlineStyle.value)
                }
                if (state.mapLoading || state.browseLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(!state.showAllRouteVehicles, { viewModel.stateFlow.update { it.copy(showAllRouteVehicles = false) } }, { Text("Мой автобус") })
                FilterChip(state.showAllRouteVehicles, { viewModel.stateFlow.update { it.copy(showAllRouteVehicles = true) } }, { Text("Все автобусы маршрута") })
            }
            // A 403 on the browsed route or stop: its text; a server that does not answer: a notice.
            state.browseError?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
            if (state.browseFleetUnavailable) {
                Text("Сервер не ответил вовремя. Повторяем запрос.", Modifier.padding(horizontal = 16.dp))
            }
            state.passengerCatalog?.let { catalog(it, state, viewModel) }
        }
        // The region's catalog and layers, once a region is chosen; then the region's map package from
        // its bootstrap (downloaded, resumed and checked by ChecksumFileDownloader, its state kept in
        // the database; a failure is recorded there; a version already there is used as it is).
        LaunchedEffect(state.selectedRegion?.regionId) {
            val region = state.selectedRegion ?: return@LaunchedEffect
            if (state.passengerCatalog == null) viewModel.userController.reloadRegion()
            val mapPackage = runCatching {
                ChecksumFileDownloader(viewModel.repository.transit, region.regionId, region.regionId + ".pmtiles").download()
            }.getOrNull() ?: return@LaunchedEffect
            offlineStyle.value = runCatching { localStyle(viewModel.repository, mapPackage) }.getOrNull()
        }
    }

    /** The routes, then the stops (of the browsed route), then the browsed stop's arrivals. */
    @Composable
    private fun catalog(catalog: PassengerCatalog, state: AppUiState, viewModel: MobileDashboardViewModel) {
        val routeId = state.browseRouteId
        val route = catalog.routes.firstOrNull { it.id == routeId }
        val stops = if (route == null) catalog.stops else catalog.stops.filter { it.id in route.stopIds }
        LazyColumn(Modifier.fillMaxWidth().height(240.dp), contentPadding = PaddingValues(16.dp)) {
            items(catalog.routes, key = { "route:" + it.id }) { item ->
                Text(
                    "Маршрут " + item.label,
                    Modifier.fillMaxWidth().clickable { viewModel.browse(if (routeId == item.id) null else item.id, null) }.padding(vertical = 8.dp),
                    fontWeight = if (item.id == routeId) FontWeight.Bold else FontWeight.Normal,
                )
            }
            items(stops, key = { "stop:" + it.id }) { stop ->
                Text(
                    stop.name,
                    Modifier.fillMaxWidth().clickable { viewModel.browse(routeId, stop.id) }.padding(vertical = 8.dp),
                    fontWeight = if (stop.id == state.browseStopId) FontWeight.Bold else FontWeight.Normal,
                )
            }
            items(state.browseBoard?.board.orEmpty(), key = { "arrival:" + it.rowKey }) { row ->
                Card(Modifier.fillMaxWidth()) { ComposeContent(-1_800_000, ComposeContentLambda(0, row, state.selectedRegion?.timezone ?: "UTC")) }
            }
        }
    }

    /** The package's style (style_url), its pmtiles source pointed at the downloaded file. */
    private suspend fun localStyle(repository: MobileSessionRepository, mapPackage: RegionMapPackage): String {
        val api = repository.api
        val origin = mapPackage.styleUrl.toHttpUrl().resolve("/").toString()
        val style = api.sendRequest("GET", mapPackage.styleUrl.removePrefix(origin), null, api.authRetrier.loadActiveAccount(), emptyMap(), origin)
        check(style.status == 200) { "style " + style.status }
        val file = repository.transit.mapFile(mapPackage.regionId, mapPackage.mapVersion)
        return style.body.replace(mapPackage.pmtilesUrl, "file://" + file.absolutePath)
    }

    /** The map view; each new set of layers (or style) loads the style again and draws them on it. */
    @Composable
    private fun routeMap(layers: RouteLayers, vehicles: String, offlineStyle: String?) {
        val icons = remember { mapOf("bus" to busIcon()) }
        AndroidView(
            factory = { context ->
                MapLibre.getInstance(context)
                MapView(context)
            },
            Modifier.fillMaxSize(),
            update = { view ->
                view.getMapAsync { map ->
                    val builder = if (offlineStyle != null) Style.Builder().fromJson(offlineStyle) else Style.Builder().fromUri(layers.styleUrl ?: "")
                    map.setStyle(builder) { style ->
                        RouteMapRenderer(layers, mutableStateOf(vehicles), mutableStateOf(icons), map, view.context)
                            .updateRouteLayers(style)
                    }
                }
            },
        )
    }

    /** Keeps the features of [vehicleId]; none when the journey has no bus. */
    private fun onlyVehicle(geoJson: String, vehicleId: String?): String {
        val features = runCatching { Json.parseToJsonElement(geoJson).jsonObject["features"]!!.jsonArray }.getOrNull()
            ?: return NO_FEATURES
        val mine = features.filter { feature ->
            vehicleId != null && (feature.jsonObject["properties"] as? JsonObject)?.get("vehicle_id")?.jsonPrimitive?.content == vehicleId
        }
        return JsonObject(mapOf("type" to Json.parseToJsonElement("\"FeatureCollection\""), "features" to JsonArray(mine))).toString()
    }

    private fun busIcon(): Bitmap {
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawCircle(24f, 24f, 20f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFD91635.toInt() })
        return bitmap
    }
}
