package com.norvavan.https;

/**
 * Callback reporting, by URL, that a load finished or that pinning prevented it.
 */
public interface LoadedListener {
    public void Loaded(String url);
    public void PinningPreventedLoading(String url);
}
