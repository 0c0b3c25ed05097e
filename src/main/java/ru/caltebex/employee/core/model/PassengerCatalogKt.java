/*
 * Builds a passenger catalog from two GeoJSON feature collections, one of routes and one of stops,
 * and also cuts both collections down to one chosen route. passengerCatalog gets each feature's
 * properties object through passengerProperties and reads scalar fields through passengerText. As
 * a result, absent or malformed parts become empty lists or empty strings instead of errors.
 * selectedRouteLayers works on raw JSON strings instead. It parses each one with
 * selectedRouteLayersCollection, filters routes by route_id, gathers their stop_ids, keeps the
 * matching stops and serializes both collections back to text. No state is shared between calls.
 */
package ru.caltebex.employee.core.model;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PassengerCatalogKt {
    /**
     * Stops are read first because their ids form the set that route stop lists are checked
     * against. A stop whose stop_id is missing or not a primitive is still listed, with the empty
     * string as its id.
     */
    public static final PassengerCatalog passengerCatalog(JsonElement routesGeoJson, JsonElement stopsGeoJson) {
        List<JsonObject> stopRows = passengerProperties(stopsGeoJson);
        ArrayList<PassengerStop> stops = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stopRows, 10));
        for (JsonObject row : stopRows) {
            stops.add(new PassengerStop(passengerText(row, "stop_id"), passengerText(row, "name")));
        }
        ArrayList<String> stopIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stops, 10));
        for (PassengerStop stop : stops) {
            stopIdList.add(stop.getId());
        }
        // This set is used only for membership tests. Duplicate stop ids collapse here but stay as
        // separate entries in the stops list.
        Set stopIds = CollectionsKt.toSet(stopIdList);
        List<JsonObject> routeRows = passengerProperties(routesGeoJson);
        // Groups route rows by route_id in first-seen order, so several features carrying the same
        // route_id become one route. Rows lacking a route_id all fall under the empty-string key.
        LinkedHashMap<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : routeRows) {
            String routeKey = passengerText(row, "route_id");
            List<JsonObject> group = groups.get(routeKey);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(routeKey, group);
            }
            group.add(row);
        }
        ArrayList<PassengerRoute> routes = new ArrayList<>(groups.size());
        for (Map.Entry<String, List<JsonObject>> entry : groups.entrySet()) {
            String routeId = entry.getKey();
            List<JsonObject> rows = entry.getValue();
            // The title comes from the group's first row only; display_code and name on later rows
            // are ignored. first cannot fail, because every group is created together with its
            // first row. Example: display_code "12" and name "Central" give "12 · Central"; if
            // either field is absent, that side of the separator is empty.
            String displayCode = passengerText(CollectionsKt.first(rows), "display_code");
            String name = passengerText(CollectionsKt.first(rows), "name");
            String title = displayCode + " · " + name;
            ArrayList<JsonElement> rawStopIds = new ArrayList<>();
            for (JsonObject properties : rows) {
                Object value = properties.get("stop_ids");
                Iterable stopIdArray = null;
                // A stop_ids value that is not an array contributes nothing, rather than failing
                // the whole route.
                if (value instanceof JsonArray) {
                    stopIdArray = (JsonArray) value;
                }
                if (stopIdArray == null) {
                    stopIdArray = EmptyList.INSTANCE;
                }
                CollectionsKt.addAll(rawStopIds, stopIdArray);
            }
            ArrayList<String> stopIdTexts = new ArrayList<>();
            for (JsonElement element : rawStopIds) {
                JsonPrimitive primitive;
                if (element instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) element;
                } else {
                    primitive = null;
                }
                String content;
                if (primitive != null) {
                    // JsonNull is itself a JsonPrimitive whose content is the text null, so it is
                    // excluded explicitly. Numbers pass through as their literal text, so a stop
                    // id written as 7 matches a stop whose id is "7".
                    if (!(primitive instanceof JsonNull)) {
                        content = primitive.getContent();
                    } else {
                        content = null;
                    }
                } else {
                    content = null;
                }
                if (content != null) {
                    stopIdTexts.add(content);
                }
            }
            // Drops ids that name no stop in the stops collection.
            ArrayList<String> knownStopIds = new ArrayList<>();
            for (String stopId : stopIdTexts) {
                if (stopIds.contains(stopId)) {
                    knownStopIds.add(stopId);
                }
            }
            // LinkedHashSet removes repeats while keeping the order of first occurrence. Example:
            // rows with stop_ids [a, b] and [b, x, c], against stops a, b and c, give [a, b, c].
            // Here x is unknown and the second b is a repeat.
            List routeStopIds = CollectionsKt.toList(new LinkedHashSet<>(knownStopIds));
            routes.add(new PassengerRoute(routeId, title, routeStopIds));
        }
        return new PassengerCatalog(routes, stops);
    }

    /**
     * Returns, in feature order, the properties object of every feature that is an object and has
     * an object-valued properties member. A root that is not an object, or a missing or non-array
     * features member, yields no rows. Features without object properties are skipped. None of
     * these cases throws.
     */
    private static final List<JsonObject> passengerProperties(JsonElement geoJson) {
        JsonObject collection;
        if (geoJson instanceof JsonObject) {
            collection = (JsonObject) geoJson;
        } else {
            collection = null;
        }
        JsonElement features;
        if (collection != null) {
            features = collection.get("features");
        } else {
            features = null;
        }
        Iterable featureArray;
        if (features instanceof JsonArray) {
            featureArray = (JsonArray) features;
        } else {
            featureArray = null;
        }
        Iterable featureList = featureArray == null ? EmptyList.INSTANCE : featureArray;
        ArrayList<JsonObject> rows = new ArrayList<>();
        for (JsonElement feature : (Iterable<JsonElement>) featureList) {
            JsonObject featureObject;
            if (feature instanceof JsonObject) {
                featureObject = (JsonObject) feature;
            } else {
                featureObject = null;
            }
            JsonElement properties;
            if (featureObject != null) {
                properties = featureObject.get("properties");
            } else {
                properties = null;
            }
            JsonObject propertiesObject;
            if (properties instanceof JsonObject) {
                propertiesObject = (JsonObject) properties;
            } else {
                propertiesObject = null;
            }
            if (propertiesObject != null) {
                rows.add(propertiesObject);
            }
        }
        return rows;
    }

    /**
     * Reads key as text, so callers never see null: missing keys, JSON null, objects and arrays
     * all yield the empty string. Strings lose their quotes, and numbers or booleans come back as
     * their literal text.
     */
    private static final String passengerText(JsonObject jsonObject, String key) {
        Object value = jsonObject.get(key);
        String content = null;
        JsonPrimitive jsonPrimitive;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        } else {
            jsonPrimitive = null;
        }
        if (jsonPrimitive != null) {
            if (!(jsonPrimitive instanceof JsonNull)) {
                content = jsonPrimitive.getContent();
            }
        }
        if (content == null) {
            return "";
        }
        return content;
    }

    // Keeps only the features of the selected route and of the stops it serves.
    public static final Pair selectedRouteLayers(String routesGeoJson, String stopsGeoJson, String routeId) {
        // Unparseable input yields an empty object here, which then reads as a collection with no
        // features.
        JsonObject routesCollection = selectedRouteLayersCollection(routesGeoJson);
        Object routeFeatures = routesCollection.get("features");
        Iterable routeArray;
        if (routeFeatures instanceof JsonArray) {
            routeArray = (JsonArray) routeFeatures;
        } else {
            routeArray = null;
        }
        Iterable emptyList = EmptyList.INSTANCE;
        Iterable routeFeatureList = routeArray == null ? emptyList : routeArray;
        ArrayList<JsonElement> selectedRoutes = new ArrayList<>();
        for (JsonElement feature : (Iterable<JsonElement>) routeFeatureList) {
            JsonObject featureObject;
            if (feature instanceof JsonObject) {
                featureObject = (JsonObject) feature;
            } else {
                featureObject = null;
            }
            JsonElement properties;
            if (featureObject != null) {
                properties = featureObject.get("properties");
            } else {
                properties = null;
            }
            JsonObject propertiesObject;
            if (properties instanceof JsonObject) {
                propertiesObject = (JsonObject) properties;
            } else {
                propertiesObject = null;
            }
            // With a null routeId no route matches. The stop id set then stays empty, so both
            // returned layers have empty feature arrays.
            if (routeId != null) {
                JsonElement routeValue;
                if (propertiesObject != null) {
                    routeValue = propertiesObject.get("route_id");
                } else {
                    routeValue = null;
                }
                JsonPrimitive primitive;
                if (routeValue instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) routeValue;
                } else {
                    primitive = null;
                }
                String content;
                if (primitive != null) {
                    if (!(primitive instanceof JsonNull)) {
                        content = primitive.getContent();
                    } else {
                        content = null;
                    }
                } else {
                    content = null;
                }
                // This is an exact string comparison of the route_id content. A feature without
                // properties or without a route_id has null content and never matches a non-null
                // routeId.
                if (Intrinsics.areEqual(content, routeId)) {
                    selectedRoutes.add(feature);
                }
            }
        }
        ArrayList<String> selectedStopIdList = new ArrayList<>();
        for (JsonElement route : selectedRoutes) {
            // The cast always succeeds, because a feature is selected only after its route_id
            // matched. A match requires the feature to be an object with object properties.
            Object properties = ((JsonObject) route).get("properties");
            JsonObject propertiesObject;
            if (properties instanceof JsonObject) {
                propertiesObject = (JsonObject) properties;
            } else {
                propertiesObject = null;
            }
            JsonElement stopIdsValue;
            if (propertiesObject != null) {
                stopIdsValue = propertiesObject.get("stop_ids");
            } else {
                stopIdsValue = null;
            }
            Iterable stopIdArray;
            if (stopIdsValue instanceof JsonArray) {
                stopIdArray = (JsonArray) stopIdsValue;
            } else {
                stopIdArray = null;
            }
            if (stopIdArray == null) {
                stopIdArray = emptyList;
            }
            ArrayList<String> routeStopIds = new ArrayList<>();
            for (JsonElement stopId : (Iterable<JsonElement>) stopIdArray) {
                JsonPrimitive primitive;
                if (stopId instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) stopId;
                } else {
                    primitive = null;
                }
                String content;
                if (primitive != null) {
                    if (!(primitive instanceof JsonNull)) {
                        content = primitive.getContent();
                    } else {
                        content = null;
                    }
                } else {
                    content = null;
                }
                if (content != null) {
                    routeStopIds.add(content);
                }
            }
            CollectionsKt.addAll(selectedStopIdList, routeStopIds);
        }
        // Merges ids from all selected features of the route. The set only answers membership, so
        // order and repeats here do not affect the output.
        Set<String> selectedStopIds = CollectionsKt.toSet(selectedStopIdList);
        JsonObject stopCollection = selectedRouteLayersCollection(stopsGeoJson);
        Object stopFeatures = stopCollection.get("features");
        Iterable stopArray;
        if (stopFeatures instanceof JsonArray) {
            stopArray = (JsonArray) stopFeatures;
        } else {
            stopArray = null;
        }
        Iterable stopFeatureList = stopArray != null ? stopArray : emptyList;
        ArrayList<JsonElement> selectedStops = new ArrayList<>();
        for (JsonElement feature : (Iterable<JsonElement>) stopFeatureList) {
            JsonObject featureObject;
            if (feature instanceof JsonObject) {
                featureObject = (JsonObject) feature;
            } else {
                featureObject = null;
            }
            JsonElement properties;
            if (featureObject != null) {
                properties = featureObject.get("properties");
            } else {
                properties = null;
            }
            JsonObject propertiesObject;
            if (properties instanceof JsonObject) {
                propertiesObject = (JsonObject) properties;
            } else {
                propertiesObject = null;
            }
            JsonElement stopIdValue;
            if (propertiesObject != null) {
                stopIdValue = propertiesObject.get("stop_id");
            } else {
                stopIdValue = null;
            }
            JsonPrimitive primitive;
            if (stopIdValue instanceof JsonPrimitive) {
                primitive = (JsonPrimitive) stopIdValue;
            } else {
                primitive = null;
            }
            String content;
            if (primitive != null) {
                if (!(primitive instanceof JsonNull)) {
                    content = primitive.getContent();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
            // A stop with no usable stop_id has null content, which a set of strings never
            // contains. Matching stops keep their order from the stops collection, not the order
            // of the route's stop_ids. Repeated stop features are all kept.
            if (CollectionsKt.contains(selectedStopIds, content)) {
                selectedStops.add(feature);
            }
        }
        JsonArray routeFeatureArray = new JsonArray(selectedRoutes);
        Map<String, JsonElement> routesMap;
        // Any other top-level members of the parsed collection are copied, and only features is
        // replaced. An empty collection, as after a failed parse, becomes just an object holding
        // features.
        if (routesCollection.isEmpty()) {
            routesMap = Collections.singletonMap("features", routeFeatureArray);
        } else {
            AbstractMap<String, JsonElement> routesCopy = new LinkedHashMap<>(routesCollection);
            routesCopy.put("features", routeFeatureArray);
            routesMap = routesCopy;
        }
        String routesLayer = new JsonObject(routesMap).toString();
        JsonArray stopFeatureArray = new JsonArray(selectedStops);
        Map<String, JsonElement> stopsMap;
        if (stopCollection.isEmpty()) {
            stopsMap = Collections.singletonMap("features", stopFeatureArray);
        } else {
            AbstractMap<String, JsonElement> stopsCopy = new LinkedHashMap<>(stopCollection);
            stopsCopy.put("features", stopFeatureArray);
            stopsMap = stopsCopy;
        }
        String stopsLayer = new JsonObject(stopsMap).toString();
        // The first element is the filtered routes collection and the second the filtered stops,
        // both as JSON text. Example: routeId R1 over routes R1 (stop_ids [a, b]) and R2, with
        // stops a, b and c, gives one route feature and the stops a and b.
        return new Pair(routesLayer, stopsLayer);
    }

    /**
     * Parses payload into an object. The cast sits inside the try, so valid JSON whose root is not
     * an object fails the same way as malformed text. Any Throwable becomes a Failure, which is
     * then replaced by an empty object.
     */
    private static final JsonObject selectedRouteLayersCollection(String payload) {
        Object parsed;
        try {
            parsed = (JsonObject) Json.Default.parseToJsonElement(payload);
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        JsonObject emptyCollection = new JsonObject(MapsKt.emptyMap());
        return (JsonObject) (parsed instanceof Failure ? emptyCollection : parsed);
    }
}
