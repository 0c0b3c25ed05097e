package unnamed

/**
 * Masking the low word stops a negative longitude's sign extension from overwriting the latitude
 * bits.
 */
internal suspend fun MapViewModel.runMapPointUpdate(latitude: Float, longitude: Float) {

    // Both floats are packed into one long: latitude in the high 32 bits, longitude in the low 32 bits
    geoPoint.updateMapPoint(
        ((latitude.toRawBits().toLong() shl 32) or (longitude.toRawBits().toLong() and 4294967295L))
    )
}
