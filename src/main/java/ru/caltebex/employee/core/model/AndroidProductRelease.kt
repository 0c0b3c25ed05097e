/*
 * Serializable Android release record that maps snake_case JSON keys onto version codes, APK file
 * and download fields, and a list of change notes.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class AndroidProductRelease(
    @SerialName("version_name")
    val versionName: String,
    @SerialName("version_code")
    val versionCode: Int,
    @SerialName("minimum_supported_version_code")
    val minimumSupportedVersionCode: Int,
    @SerialName("release_period")
    val releasePeriod: String,
    @SerialName("apk_filename")
    val apkFilename: String,
    @SerialName("download_url")
    val downloadUrl: String,
    val changes: List<String>,
)
