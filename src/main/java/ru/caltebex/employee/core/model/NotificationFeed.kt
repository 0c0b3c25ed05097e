/*
 * Serializable feed of notification items with an unread count; absent keys decode to an empty
 * list and zero.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationFeed(
    val items: List<NotificationItem> = emptyList(),
    val unread: Int = 0,
)
