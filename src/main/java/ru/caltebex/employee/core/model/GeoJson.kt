package ru.caltebex.employee.core.model

import kotlinx.serialization.json.JsonElement

/** A GeoJSON document (a FeatureCollection) kept as the JSON tree the server sent. */
typealias GeoJson = JsonElement
