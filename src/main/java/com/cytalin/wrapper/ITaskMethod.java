package com.cytalin.wrapper;

/**
 * A task for {@link AsyncRunnable} to run.
 */
public interface ITaskMethod {
    /**
     * Runs on the thread AsyncRunnable starts, never on the caller's.
     */
    void execute();
}
