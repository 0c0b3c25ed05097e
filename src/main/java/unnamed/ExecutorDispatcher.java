/*
 * Runs coroutine work on a wrapped Executor, and dispatch hands each runnable straight to it.
 * Delayed tasks and delayed resumption use the executor's own scheduling only when it is a
 * ScheduledExecutorService. Otherwise, or when scheduling is rejected, they fall back to
 * DefaultExecutors.instance. Each rejection cancels the job in the affected context with a
 * CancellationException whose cause is the RejectedExecutionException. Two dispatchers are equal
 * exactly when they wrap the same executor object.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class ExecutorDispatcher extends BaseDispatcher implements Delay {
    /**
     * Compared by identity in equals and hashCode; close shuts it down only when it is an
     * ExecutorService.
     */
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // Let cancelled delayed tasks be removed from the executor queue where supported.
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            // Only a ScheduledThreadPoolExecutor gets this call, and only when the reflected
            // method exists; any Throwable from it is swallowed, so this step cannot make
            // construction fail.
            if (scheduledThreadPoolExecutor != null) {
                Method method = ExecutorReflection.removeOnCancelPolicy;
                if (method != null) {
                    method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final DisposableHandle scheduleTask(long j, Runnable runnable, CoroutineContext context) {
        ScheduledExecutorService scheduledExecutorService = this.executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) this.executor : null;
        ScheduledFuture future = null;
        if (scheduledExecutorService != null) {
            try {
                future = scheduledExecutorService.schedule(runnable, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                // The job is cancelled here, but the task is still scheduled through
                // DefaultExecutors below, because future stayed null.
                JobKt.cancel(context, cancellationException);
            }
        }
        return future != null ? new FutureHandle(future) : DefaultExecutors.instance.scheduleTask(j, runnable, context);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            JobKt.cancel(context, cancellationException);
            // After the job is cancelled, the runnable is still run on DefaultIoScheduler, so it
            // is not dropped.
            DefaultIoScheduler.INSTANCE.dispatch(context, runnable);
        }
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity comparison matches the use of System.identityHashCode in hashCode, so equal
        // dispatchers hash alike.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void scheduleResume(long j, CancellableContinuation continuation) {
        ScheduledExecutorService scheduledExecutorService = this.executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) this.executor : null;
        ScheduledFuture future = null;
        if (scheduledExecutorService != null) {
            ScheduledTask task = new ScheduledTask(this, continuation, 2);
            CoroutineContext context = continuation.context;
            try {
                future = scheduledExecutorService.schedule(task, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobKt.cancel(context, cancellationException);
            }
        }
        if (future != null) {
            // The CancelHandler holds the future and is registered to run if the continuation is
            // cancelled.
            continuation.invokeOnCancellation(new CancelHandler(0, future));
        } else {
            // Reached for an executor that cannot schedule or after a rejection; in the latter
            // case the context's job is already cancelled.
            DefaultExecutors.instance.scheduleResume(j, continuation);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
