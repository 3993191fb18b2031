package com.pelmenex.x.sequencer;

/**
 * Holds no members.
 */
public final class PACKAGE_INFO {
}
