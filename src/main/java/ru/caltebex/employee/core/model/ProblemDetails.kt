/*
 * Serializable error body; every field has a default, so keys absent from the input decode to
 * null, or to an empty errors list, and traceId reads the trace_id key.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProblemDetails(
    val status: Int? = null,
    val title: String? = null,
    val detail: String? = null,
    @SerialName("trace_id") val traceId: String? = null,
    val errors: List<Issue> = emptyList(),
) {
    @Serializable
    data class Issue(
        val code: String? = null,
    )
}
