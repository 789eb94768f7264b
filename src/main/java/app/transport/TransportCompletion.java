/*
 * Completes a ResultSource once scheduling has finished. A scheduling error is passed straight
 * through. Otherwise it starts a LatchReleaseTask thread to run the upload and blocks for at most
 * two seconds before publishing the session report. The report is set whether the upload finished
 * or the wait timed out.
 */
package app.transport;

import common.ExecutorHolder;
import common.SessionReport;

import delivery.ScheduleCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import tasks.ResultSource;

public final class TransportCompletion implements ScheduleCallback {

    public final SendQueue queue;
    public final ResultSource result;
    public final SessionReport report;

    public TransportCompletion(ResultSource result, SessionReport report, SendQueue queue) {
        this.queue = queue;
        this.result = result;
        this.report = report;
    }

    @Override
    public final void onScheduled(Exception error) {
        if (error != null) {
            result.setError(error);
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new LatchReleaseTask(queue, latch)).start();
        ExecutorService executor = ExecutorHolder.executor;
        // wait up to two seconds, ignoring interrupts but restoring the flag afterwards
        boolean interrupted = false;
        try {
            long remaining = TimeUnit.SECONDS.toNanos(2L);
            long deadline = System.nanoTime() + remaining;
            while (true) {
                try {
                    // A timed-out await returns false and still breaks the loop. After an
                    // interrupt, the loop retries with only the time left before the deadline, so
                    // the total wait stays near two seconds.
                    latch.await(remaining, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                    remaining = deadline - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        result.setResult(report);
    }
}
