/*
 * Kinds of request failure: a general failure or a timeout.
 */
package com.pelmenex.x.net;

public enum HttpResponseError {
    
    Failed,
    Timeout;
    
}
