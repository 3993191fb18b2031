/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** An animation event; the stand-in's animations fire none. */
public class Event {
}
