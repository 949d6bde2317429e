package com.norvavan.glideprogress;

/**
 * Callback receiving total bytes, remaining bytes and a done flag for a transfer.
 */
public interface ProgressListener {

    void progress(long totalBytes, long remainingBytes,boolean done);

}
