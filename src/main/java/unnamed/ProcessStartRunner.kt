/*
 * Starts an animation run. It takes the velocity from the converter, publishes the target and the
 * running flag, and runs frames on a snapshot of the internal state, with a BoundFlag reporting
 * how the run ended. cleanup runs on both return and cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun ProcessStartRunner.runProcessStart(
    initialVelocity: Any?,
    animation: TargetAnimation,
    startTimeNanos: Long
): RunResult {
    try {
        internalState.velocity = converter.toVector(initialVelocity)
        targetState.value = animation.target
        runningState.value = true
        val current = internalState
        val endState = AnimationSnapshot(
            current.converter,
            current.valueState.value,
            copyVector(current.velocity),
            current.lastFrameTimeNanos,
            Long.MIN_VALUE,
            current.isRunning
        )
        val limit = BoundFlag()
        runFrames(endState, animation, startTimeNanos, FrameUpdate(this, endState, limit, 1))
        // The limit flag is set during runFrames; otherwise the run finished normally.
        val stopReason = if (limit.reached) {
            StopReason.BoundReached
        } else {
            StopReason.Finished
        }
        cleanup()
        return RunResult(endState, stopReason)
    } catch (error: CancellationException) {
        cleanup()
        throw error
    }
}
