/*
 * Builds the route map's style content and positions the camera. updateRouteLayers adds GeoJSON
 * sources for the route line, stops and vehicles. It stacks the line, stop, arrival-halo,
 * vehicle-halo and icon layers in that order. It then parses the line GeoJSON for LineString
 * points and fits the camera to them. When fewer than two usable points are found, it uses the
 * stored center and zoom in routeData instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.expressions.Expression.ExpressionLiteral;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.LayoutPropertyValue;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PaintPropertyValue;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class RouteMapRenderer {
    /**
     * Supplies the line and stop GeoJSON strings plus the fallback lat, lng and zoom.
     */
    public final RouteLayers routeData;
    /**
     * This and vehicleMapData are read once per updateRouteLayers call, as a String and a Map, to
     * build the vehicle layer.
     */
    public final MutableState vehicleIdData;
    public final MutableState vehicleMapData;
    public final MapLibreMap map;
    public final Context context;

    public RouteMapRenderer(RouteLayers routeData, MutableState vehicleIdData, MutableState vehicleMapData, MapLibreMap map, Context context) {
        this.routeData = routeData;
        this.vehicleIdData = vehicleIdData;
        this.vehicleMapData = vehicleMapData;
        this.map = map;
        this.context = context;
    }

    /**
     * Layers are added bottom to top, so each later layer draws over the earlier ones: vehicle
     * icons end up above the halos, stops and line.
     */
    public final void updateRouteLayers(Style style) {
        RouteLayers routeLayers = routeData;
        style.addSource(new GeoJsonSource("route-lines", routeLayers.lineGeoJson));
        LineLayer lineLayer = new LineLayer("route-lines-layer", "route-lines");
        lineLayer.setProperties(new PaintPropertyValue("line-color", "#D91635"), new PaintPropertyValue("line-width", Float.valueOf(4.0f)));
        style.addLayer(lineLayer);

        style.addSource(new GeoJsonSource("route-stops", routeLayers.stopsGeoJson));
        CircleLayer stopsLayer = new CircleLayer("route-stops-layer", "route-stops");
        stopsLayer.setProperties(
                new PaintPropertyValue("circle-color", "#FFFFFF"),
                new PaintPropertyValue("circle-radius", Float.valueOf(6.0f)),
                new PaintPropertyValue("circle-stroke-color", "#D91635"),
                new PaintPropertyValue("circle-stroke-width", Float.valueOf(2.0f))
        );
        style.addLayer(stopsLayer);

        // Built from the current state values; its icon bitmaps are registered with the style
        // before the layers that use them are added.
        VehicleLayerData vehicles = MapComponents.buildVehicleLayer((String) vehicleIdData.getValue(), (Map) vehicleMapData.getValue());
        style.addSource(new GeoJsonSource("route-vehicles", vehicles.geoJson));
        // Each icon is added under its map key, which the icon layer looks up through each
        // feature's marker_icon property.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) vehicles.icons.entrySet()) {
            style.addImage((String) entry.getKey(), (Bitmap) entry.getValue());
        }
        CircleLayer arrivalHalo = new CircleLayer("route-vehicles-arrival", "route-vehicles");
        // Filter expression: ["==", ["get", "at_stop"], true]
        Expression[] operands = {new Expression("get", new ExpressionLiteral("at_stop")), new ExpressionLiteral(Boolean.TRUE)};
        // Literals go to the renderer as raw values and expressions as nested arrays, giving
        // ["==", ["get", "at_stop"], true].
        arrivalHalo.setFilter(new Expression("==", operands));
        arrivalHalo.setProperties(
                new PaintPropertyValue("circle-color", "#168657"),
                new PaintPropertyValue("circle-radius", Float.valueOf(22.0f)),
                new PaintPropertyValue("circle-opacity", Float.valueOf(0.34f))
        );
        style.addLayer(arrivalHalo);

        // Unfiltered, so every vehicle feature gets a white halo, drawn over the larger green halo
        // of vehicles at a stop.
        CircleLayer vehicleHalo = new CircleLayer("route-vehicles-halo", "route-vehicles");
        vehicleHalo.setProperties(
                new PaintPropertyValue("circle-color", "#FFFFFF"),
                new PaintPropertyValue("circle-radius", Float.valueOf(16.0f))
        );
        style.addLayer(vehicleHalo);

        // The overlap and placement flags make every icon draw even when it collides with other
        // symbols.
        SymbolLayer iconLayer = new SymbolLayer("route-vehicles-label", "route-vehicles");
        iconLayer.setProperties(
                new LayoutPropertyValue("icon-image", new Expression("get", new ExpressionLiteral("marker_icon"))),
                new LayoutPropertyValue("icon-size", Float.valueOf(0.72f)),
                new LayoutPropertyValue("icon-allow-overlap", Boolean.TRUE),
                new LayoutPropertyValue("icon-ignore-placement", Boolean.TRUE)
        );
        style.addLayer(iconLayer);

        // Collect the distinct valid (lng, lat) points of all LineString features; any parse error yields no points.
        List points;
        try {
            // A top-level value that is not an object, or a features value that is not an array,
            // throws and lands in the catch.
            JsonElement features = (JsonElement) JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(routeLayers.lineGeoJson)).get("features");
            Iterable featureList = features != null ? JsonElementKt.getJsonArray(features) : null;
            if (featureList == null) {
                featureList = CollectionsKt.emptyList();
            }
            ArrayList collected = new ArrayList();
            for (Object feature : featureList) {
                JsonElement geometryNode = (JsonElement) JsonElementKt.getJsonObject((JsonElement) feature).get("geometry");
                JsonObject geometry = geometryNode != null ? JsonElementKt.getJsonObject(geometryNode) : null;
                JsonElement typeNode;
                JsonPrimitive typeValue;
                String type;
                // A missing geometry, a missing type or a JSON null type leaves type null, so the
                // feature is skipped.
                if (geometry != null && (typeNode = (JsonElement) geometry.get("type")) != null
                        && !((typeValue = JsonElementKt.getJsonPrimitive(typeNode)) instanceof JsonNull)) {
                    type = typeValue.getContent();
                } else {
                    type = null;
                }
                Iterable linePoints;
                // Only LineString geometries contribute; a Point or MultiLineString feature adds
                // nothing.
                if (!Intrinsics.areEqual(type, "LineString")) {
                    linePoints = CollectionsKt.emptyList();
                } else {
                    JsonElement coordinatesNode = (JsonElement) geometry.get("coordinates");
                    Iterable coordinates = coordinatesNode != null ? JsonElementKt.getJsonArray(coordinatesNode) : null;
                    if (coordinates == null) {
                        coordinates = CollectionsKt.emptyList();
                    }
                    ArrayList lineList = new ArrayList();
                    for (Object element : coordinates) {
                        JsonArray coordinate = JsonElementKt.getJsonArray((JsonElement) element);
                        JsonElement lngNode = (JsonElement) CollectionsKt.getOrNull(coordinate, 0);
                        // Values are read from the primitive's content text, so a quoted 12.5
                        // parses too, while non-numeric text gives null and drops the point.
                        Double lng = lngNode != null ? StringsKt.toDoubleOrNull(JsonElementKt.getJsonPrimitive(lngNode).getContent()) : null;
                        JsonElement latNode = (JsonElement) CollectionsKt.getOrNull(coordinate, 1);
                        Double lat = latNode != null ? StringsKt.toDoubleOrNull(JsonElementKt.getJsonPrimitive(latNode).getContent()) : null;
                        Pair point = null;
                        if (lng != null && lat != null) {
                            double lngValue = lng;
                            double latValue = lat;
                            // Points outside longitude -180 to 180 or latitude -90 to 90 are
                            // dropped; for example, [200.0, 10.0] yields no point.
                            if (-180.0 <= lngValue && lngValue <= 180.0 && -90.0 <= latValue && latValue <= 90.0) {
                                point = new Pair(lng, lat);
                            }
                        }
                        if (point != null) {
                            lineList.add(point);
                        }
                    }
                    linePoints = lineList;
                }
                CollectionsKt.addAll(collected, linePoints);
            }
            // LinkedHashSet removes repeated coordinates while keeping first-seen order, so two
            // lines sharing an end point contribute it once.
            points = CollectionsKt.toList(new LinkedHashSet(collected));
        } catch (Throwable e) {
            points = (List) CollectionsKt.emptyList();
        }

        // Fit the camera to the route line, or fall back to the stored center and zoom.
        if (points.size() > 1) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (Object obj : points) {
                Pair pair = (Pair) obj;
                // Pairs hold (lng, lat) in GeoJSON order, while LatLng takes latitude first, so
                // the second element goes before the first.
                list.add(new LatLng(((Number) pair.getSecond()).doubleValue(), ((Number) pair.getFirst()).doubleValue()));
            }
            boundsBuilder.includes(list);
            LatLngBounds bounds = boundsBuilder.build();
            // 36 dp of padding on each side, converted to pixels and truncated: density 2.0 gives
            // 72 and density 1.5 gives 54.
            int px = (int) (36.0f * context.getResources().getDisplayMetrics().density);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, px, px, px, px);
            map.moveCamera(cameraUpdate);
        } else {
            LatLng latLng = new LatLng(routeLayers.lat, routeLayers.lng);
            double zoom = routeLayers.zoom;
            // A stored zoom below 3 is raised to 3, so 1.5 becomes 3.0; larger values pass through
            // unchanged.
            if (zoom < 3.0d) {
                zoom = 3.0d;
            }
            CameraPosition cameraPosition = new CameraPosition(latLng, zoom, -1.0d, -1.0d, null);
            CameraUpdate positionUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            map.moveCamera(positionUpdate);
        }
    }
}
