// Stand-in for the measurement SDK's answer receiver: a posted task leaves its answer here, and
// the caller waits a given time for it.
package r5;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class o0_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile String answer;

    void answer(String value) {
        answer = value;
        answered.countDown();
    }

    /** The answer, or null when none came within the time in milliseconds. */
    public String d0(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }
}
