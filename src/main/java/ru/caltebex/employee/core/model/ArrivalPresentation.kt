/*
 * Serializable arrival display data: a status, texts and a time label.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON may omit time_at and tone, which then decode as null and neutral.
 */
@Serializable
data class ArrivalPresentation(
    val status: String,
    val title: String,
    val detail: String,
    @SerialName("time_label")
    val timeLabel: String,
    @SerialName("time_at")
    val timeAt: String? = null,
    val tone: String = "neutral",
)
