/*
 * Login credentials pair, serialized under the keys login and password.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginCommand(
    val login: String,
    val password: String,
)
