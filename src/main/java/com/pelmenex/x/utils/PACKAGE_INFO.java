package com.pelmenex.x.utils;

/**
 * Has no members.
 */
public final class PACKAGE_INFO {}
