/*
 * Supplies a CameraPosition for a given MapLibre map on request.
 */
package unnamed;

import org.maplibre.android.camera.CameraPosition;

public interface CameraPositionProvider {
    CameraPosition getCameraPosition(org.maplibre.android.maps.MapLibreMap map);
}
