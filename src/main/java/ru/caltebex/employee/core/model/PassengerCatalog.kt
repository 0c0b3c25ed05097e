/*
 * Groups passenger routes and stops; both lists default to empty.
 */
package ru.caltebex.employee.core.model

data class PassengerCatalog(
    val routes: List<PassengerRoute> = emptyList(),
    val stops: List<PassengerStop> = emptyList(),
)
