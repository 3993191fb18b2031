/*
 * HTTP methods a request can use: GET or POST.
 */
package com.pelmenex.x.net;

public enum HttpRequestType {
    
    Get,
    Post;
    
}
