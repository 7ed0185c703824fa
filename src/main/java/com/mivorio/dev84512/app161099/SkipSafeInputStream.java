package com.mivorio.dev84512.app161099;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Filter stream whose skip keeps going until the requested count is reached or the stream ends.
 */
final class SkipSafeInputStream extends FilterInputStream {
    /**
     * Creates a <code>SkipSafeInputStream</code>
     * by assigning the  argument <code>in</code>
     * to the field <code>this.in</code> so as
     * to remember it for later use.
     *
     * @param   in   the underlying input stream, or <code>null</code> if
     *          this instance is to be created without an underlying stream.
     */
    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    /**
     * See the general contract of the <code>skip</code>
     * method of <code>InputStream</code>.
     *
     * @exception IOException  if an I/O error occurs.
     * @see java.io.InputStream#read()
     */
    @Override
    public final long skip(long bytesToSkip) throws IOException {

        long bytesSkipped = 0L;

        while (bytesSkipped < bytesToSkip) {
            long skippedNow = in.skip(bytesToSkip - bytesSkipped);

            // A zero-byte skip does not prove the stream ended, so one byte is read to tell; a
            // read of -1 ends the loop.
            if (skippedNow == 0L) {

                if (read() < 0) {
                    break;  // we reached EOF
                } else {
                    skippedNow = 1; // we read one byte
                }

            }

            bytesSkipped += skippedNow;
        }

        // Less than requested only when the end was reached; zero when asked for zero or fewer
        // bytes.
        return bytesSkipped;
    }
}
