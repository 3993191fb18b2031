/**
 * This framework serves as a base platform for applications. It creates an easy way of managing screens and passing
 * data around software components.
 */
package com.pelmenex.x.screen;
