/*
 * Wraps commute profiles for serialization; a missing items field decodes as an empty list.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CommuteProfileList(
    val items: List<CommuteProfile> = emptyList(),
)
