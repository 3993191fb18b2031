package com.cytalin.wrapper;

/**
 * Runs a task off the caller's thread, so the caller never waits for it.
 */
public class AsyncRunnable {
    public void execute(final ITaskMethod task) {
        // Each call starts a new thread, so tasks may run at once and in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }, "Wrapper report").start();
    }
}
