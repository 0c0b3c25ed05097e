/*
 * A passenger stop that pairs a string id with its name.
 */
package ru.caltebex.employee.core.model

data class PassengerStop(
    val id: String,
    val name: String,
)
