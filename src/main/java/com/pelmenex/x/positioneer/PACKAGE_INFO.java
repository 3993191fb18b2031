package com.pelmenex.x.positioneer;

/**
 * Holds no members.
 */
public final class PACKAGE_INFO { }
