package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

/**
 * Builds the route line, stop and vehicle layers on a map style from routeData and the two vehicle
 * states, then moves the camera to fit the route.
 */
public final class RouteMapRenderer {
    public final RouteLayers routeData;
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

    public final void updateRouteLayers(Style style) {
        RouteLayers routeLayers = routeData;
        // The line layer and the stop layer each read the GeoJSON source whose id is created just
        // before them, so each source id must match the second argument of its layer.
        style.addSource(new GeoJsonSource("route-lines", routeLayers.lineGeoJson));
        LineLayer lineLayer = new LineLayer("route-lines-layer", "route-lines");
        lineLayer.setProperties(new PaintProperty("line-color", "#D91635"), new PaintProperty("line-width", Float.valueOf(4.0f)));
        style.addLayer(lineLayer);

        style.addSource(new GeoJsonSource("route-stops", routeLayers.stopsGeoJson));
        CircleLayer stopsLayer = new CircleLayer("route-stops-layer", "route-stops");
        stopsLayer.setProperties(
                new PaintProperty("circle-color", "#FFFFFF"),
                new PaintProperty("circle-radius", Float.valueOf(6.0f)),
                new PaintProperty("circle-stroke-color", "#D91635"),
                new PaintProperty("circle-stroke-width", Float.valueOf(2.0f))
        );
        style.addLayer(stopsLayer);

        // Vehicle features and icons are built from the current values of both states, so later
        // changes to those states do not reach this source.
        VehicleLayerData vehicles = Flows2.buildVehicleLayer((String) vehicleIdData.getValue(), (Map) vehicleMapData.getValue());
        style.addSource(new GeoJsonSource("route-vehicles", vehicles.geoJson));
        // Each icon is passed to the style under its map key. The symbol layer takes each
        // feature's marker_icon property as its icon-image, so those values must match these keys.
        for (Map.Entry entry : (Set<Map.Entry>) vehicles.icons.entrySet()) {
            style.addImage((String) entry.getKey(), (Bitmap) entry.getValue());
        }
        // All three vehicle layers share the route-vehicles source and are created in this order:
        // green arrival halo, white halo, icon.
        CircleLayer arrivalHalo = new CircleLayer("route-vehicles-arrival", "route-vehicles");
        // Filter expression: ["==", ["get", "at_stop"], true]
        StyleExpression[] operands = {new StyleExpression("get", new LiteralExpression("at_stop")), new LiteralExpression(Boolean.TRUE)};
        CommonUtils.checkThread("Mbgl-Layer");
        ArrayList filter = new ArrayList();
        filter.add("==");
        // The bound 2 matches the operands array. Literals go in as raw values and expressions as
        // nested arrays, giving ["==", ["get", "at_stop"], true].
        for (int i = 0; i < 2; i++) {
            StyleExpression operand = operands[i];
            if (operand instanceof LiteralExpression) {
                filter.add(((LiteralExpression) operand).toValue());
            } else {
                filter.add(operand.toArray());
            }
        }
        arrivalHalo.nativeSetFilter(filter.toArray());
        arrivalHalo.setProperties(
                new PaintProperty("circle-color", "#168657"),
                new PaintProperty("circle-radius", Float.valueOf(22.0f)),
                new PaintProperty("circle-opacity", Float.valueOf(0.34f))
        );
        style.addLayer(arrivalHalo);

        CircleLayer vehicleHalo = new CircleLayer("route-vehicles-halo", "route-vehicles");
        vehicleHalo.setProperties(
                new PaintProperty("circle-color", "#FFFFFF"),
                new PaintProperty("circle-radius", Float.valueOf(16.0f))
        );
        style.addLayer(vehicleHalo);

        SymbolLayer iconLayer = new SymbolLayer("route-vehicles-label", "route-vehicles");
        iconLayer.setProperties(
                new LayerProperty("icon-image", new StyleExpression("get", new LiteralExpression("marker_icon"))),
                new LayerProperty("icon-size", Float.valueOf(0.72f)),
                new LayerProperty("icon-allow-overlap", Boolean.TRUE),
                new LayerProperty("icon-ignore-placement", Boolean.TRUE)
        );
        style.addLayer(iconLayer);

        // Collect the distinct valid (lng, lat) points of all LineString features; any parse error yields no points.
        List points;
        try {
            // Only the camera points come from this parse. A non-object root or feature, or any
            // other failure, lands in the catch and leaves no points.
            JsonNode features = (JsonNode) JsonElements.asObject(JsonFormat.defaultFormat.parseElement(routeLayers.lineGeoJson)).get("features");
            Iterable featureList = features != null ? JsonElements.asArray(features) : null;
            if (featureList == null) {
                featureList = EmptyItems.instance;
            }
            ArrayList collected = new ArrayList();
            for (Object feature : featureList) {
                JsonNode geometryNode = (JsonNode) JsonElements.asObject((JsonNode) feature).get("geometry");
                JsonMap geometry = geometryNode != null ? JsonElements.asObject(geometryNode) : null;
                JsonNode typeNode;
                JsonValue typeValue;
                String type;
                if (geometry != null && (typeNode = (JsonNode) geometry.get("type")) != null
                        && !((typeValue = JsonElements.asPrimitive(typeNode)) instanceof JsonNullValue)) {
                    type = typeValue.getContent();
                } else {
                    type = null;
                }
                Iterable linePoints;
                // Only LineString geometries add points. Other types, and features with no
                // geometry or a null type, add nothing.
                if (!Checks.areEqual(type, "LineString")) {
                    linePoints = EmptyItems.instance;
                } else {
                    JsonNode coordinatesNode = (JsonNode) geometry.get("coordinates");
                    Iterable coordinates = coordinatesNode != null ? JsonElements.asArray(coordinatesNode) : null;
                    if (coordinates == null) {
                        coordinates = EmptyItems.instance;
                    }
                    ArrayList lineList = new ArrayList();
                    for (Object element : coordinates) {
                        JsonList coordinate = JsonElements.asArray((JsonNode) element);
                        // GeoJSON positions are [lng, lat]. A position with a missing or
                        // non-numeric entry, or one outside ±180 longitude or ±90 latitude, is
                        // skipped. Extra entries such as altitude are ignored.
                        JsonNode lngNode = (JsonNode) ListExtensions.getOrNull(coordinate, 0);
                        Double lng = lngNode != null ? StringConversions.toDoubleOrNull(JsonElements.asPrimitive(lngNode).getContent()) : null;
                        JsonNode latNode = (JsonNode) ListExtensions.getOrNull(coordinate, 1);
                        Double lat = latNode != null ? StringConversions.toDoubleOrNull(JsonElements.asPrimitive(latNode).getContent()) : null;
                        Pair point = null;
                        if (lng != null && lat != null) {
                            double lngValue = lng;
                            double latValue = lat;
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
                MutableCollectionExtensions.addAllTo(linePoints, collected);
            }
            // The LinkedHashSet drops repeated points but keeps them in first-seen order.
            points = ListExtensions.toList(new LinkedHashSet(collected));
        } catch (Throwable e) {
            points = (List) EmptyItems.instance;
        }

        // Fit the camera to the route line, or fall back to the stored center and zoom.
        if (points.size() > 1) {
            BoundsBuilder boundsBuilder = new BoundsBuilder(2);
            List list = new ArrayList(IterableExtensions.collectionSizeOrDefault(points, 10));
            for (Object obj : points) {
                Pair pair = (Pair) obj;
                // Pair holds (lng, lat) and LatLng takes (lat, lng), so the two values swap here.
                list.add(new LatLng(((Number) pair.second).doubleValue(), ((Number) pair.first).doubleValue()));
            }
            boundsBuilder.points.addAll(list);
            LatLngBounds bounds = boundsBuilder.build();
            // 36 dp of padding on every side, in pixels and truncated. At density 2.75 this is 99
            // px.
            int px = (int) (36.0f * context.getResources().getDisplayMetrics().density);
            BoundsCameraUpdate cameraUpdate = new BoundsCameraUpdate(bounds, px, px, px, px);
            map.moveCamera(cameraUpdate);
        } else {
            LatLng latLng = new LatLng(routeLayers.lat, routeLayers.lng);
            double zoom = routeLayers.zoom;
            // Zoom never goes below 3. A stored zoom of 0 or 1.5 becomes 3.
            if (zoom < 3.0d) {
                zoom = 3.0d;
            }
            CameraPosition cameraPosition = new CameraPosition(latLng, zoom, -1.0d, -1.0d, null);
            PositionCameraUpdate positionUpdate = CameraUpdates.fromPosition(cameraPosition);
            map.moveCamera(positionUpdate);
        }
    }
}
