/*
 * Serializable release record for the server, web and Android components; all three fields are
 * required.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrentProductRelease(
    val server: ProductComponentRelease,
    val web: ProductComponentRelease,
    val android: AndroidProductRelease,
)
