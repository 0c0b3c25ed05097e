/*
 * Decodes a contract version plus an optional region map, defaulting either field when its key is
 * missing.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionBootstrap(
    @SerialName("contract_version") val contractVersion: String = "",
    val map: RegionMapPackage? = null,
)
