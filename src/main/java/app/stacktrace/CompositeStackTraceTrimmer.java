package app.stacktrace;

import app.util.FrameTrimmer;

/**
 * Composes multiple {@link StackTraceTrimmer}s, each applied to the original
 * stacktrace, and returns the first result of at most 1024 elements. If no
 * trimmer trims enough, {@link #fallbackTrimmer} is applied to the last result.
 */
public final class CompositeStackTraceTrimmer
        implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final FrameTrimmer fallbackTrimmer = new FrameTrimmer(0);

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] exceptionStackTrace) {

        // Stacktrace is good, return it.
        if (exceptionStackTrace.length <= 1024) {
            return exceptionStackTrace;
        }

        StackTraceElement[] result = exceptionStackTrace;
        // On entry the trace is longer than 1024, so the break can only fire after some trimmer
        // has run.
        for (StackTraceTrimmer t : trimmers) {
            // Stop iterating if there's no need for more trimming.
            if (result.length <= 1024) {
                break;
            }
            // Every trimmer gets the original trace, not the previous result. Trimmers do not
            // chain, and only the latest result is kept.
            result = t.trim(exceptionStackTrace);
        }

        // If stacktrace is still too long, apply the fallback trimming.
        if (result.length > 1024) {
            // With no trimmers, the fallback gets the untouched original trace.
            result = fallbackTrimmer.trim(result);
        }
        return result;
    }
}
