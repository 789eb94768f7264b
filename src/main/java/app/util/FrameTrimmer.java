/*
 * Drops the skipped leading frames and, when more than MAX_FRAMES remain, keeps the first and last
 * half of that limit.
 */
package app.util;

import app.stacktrace.StackTraceTrimmer;

import java.util.Arrays;

/**
 * The last resort of the trimmers: after skipping the given number of frames, keeps the first and
 * the last frames of the trace, 1024 in all, and drops the middle.
 */
public final class FrameTrimmer implements StackTraceTrimmer {
    public static final int MAX_FRAMES = 1024;
    public final int skipped;

    public FrameTrimmer(int skipped) {
        this.skipped = skipped;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Math.min turns a skip past the end into an empty result instead of an exception; the
        // result is always a copy.
        StackTraceElement[] frames = Arrays.copyOfRange(stackTrace, Math.min(skipped, stackTrace.length), stackTrace.length);
        if (frames.length <= MAX_FRAMES) {
            return frames;
        }
        int head = MAX_FRAMES / 2;
        StackTraceElement[] kept = Arrays.copyOf(frames, MAX_FRAMES);
        // E.g. 2990 frames after the skip: kept holds frames 0 to 511, then the last 512, taken
        // from index 2478.
        System.arraycopy(frames, frames.length - (MAX_FRAMES - head), kept, head, MAX_FRAMES - head);
        return kept;
    }
}
