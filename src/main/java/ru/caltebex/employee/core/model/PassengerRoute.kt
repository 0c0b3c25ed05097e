/*
 * A route with an id, a label, and stop id strings.
 */
package ru.caltebex.employee.core.model

data class PassengerRoute(
    val id: String,
    val label: String,
    val stopIds: List<String>,
)
