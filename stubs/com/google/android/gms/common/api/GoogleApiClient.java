/* Stand-in for Google Play services, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.common.api;

/** The connection to Google Play services that the games calls go through. */
public final class GoogleApiClient {
}
