/*
 * Holds request parameters, a response listener, a download progress listener and a timeout.
 */
package com.pelmenex.x.net;

public final class HttpRequest {
    
    private String[] parameters;
    private HttpRequestListener listener = null;
    private DownloadListener downloadListener = null;
    private long timeout = 0l;
    
    public void send() {
        
    }

}
