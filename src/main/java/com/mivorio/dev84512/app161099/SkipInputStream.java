/*
 * Stream filter whose skip keeps going so callers get the full count unless the stream ends.
 */
package com.mivorio.dev84512.app161099;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipInputStream extends FilterInputStream {
    public SkipInputStream(InputStream stream) {
        super(stream);
    }

    // keeps skipping until n bytes are skipped or the stream ends
    @Override
    public final long skip(long n) throws IOException {
        // For n of zero or less the loop never runs, and 0 is returned.
        long skipped = 0;
        while (skipped < n) {
            long skippedNow = this.in.skip(n - skipped);
            // A zero skip from the wrapped stream does not prove end of stream, so one byte is
            // read to test it. A result of -1 returns the partial count; otherwise that byte
            // counts as skipped.
            if (skippedNow == 0) {
                if (this.read() < 0) {
                    return skipped;
                } else {
                    skippedNow = 1;
                }
            }
            skipped += skippedNow;
        }
        return skipped;
    }
}
