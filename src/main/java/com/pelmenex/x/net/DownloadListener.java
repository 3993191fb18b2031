/*
 * Callback that subclasses implement to receive download progress as two sizes.
 */
package com.pelmenex.x.net;

public abstract class DownloadListener {
    
    public abstract void receiveProgress(long fileSize, long totalSize);

}
