package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FloatSamplingTask {
  /** Animates the holder's value to [target] using [spec]. */
  @Suppress("UNCHECKED_CAST")
  suspend fun sampleProgress(scope: ProgressScope, target: Float, spec: AnimationSpec<Float>) {
    (scope.animatable as Animatable<Float, AnimationVector1D>).animateTo(target, spec)
  }

  /** Runs one frame step per frame, with the scope's duration scale, while [scope] is active. */
  suspend fun sampleWhileActive(scope: CoroutineScope, target: FrameTarget) {
    // The scale is read once, so later changes to it are not picked up.
    val scale = scope.coroutineContext.durationScale
    while (scope.isActive) {
      // Suspends until the next frame; cancellation ends the loop only between frames.
      withFrameNanos(FrameStep(target, scale))
    }
  }
}
