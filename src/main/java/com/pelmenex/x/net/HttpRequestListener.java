/*
 * Callback receiving the response bytes on success, or an error kind otherwise.
 */
package com.pelmenex.x.net;

public abstract class HttpRequestListener {
    
    public abstract void onSuccess(byte[] data);
    
    public abstract void onError(HttpResponseError error);
    
}
