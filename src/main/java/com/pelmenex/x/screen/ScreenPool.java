/*
 * Keeps reusable Screen instances for each registered type and builds new ones through the type's
 * ScreenCreator only when none is free. Each type has a free list and a used list. acquire takes
 * the last free screen, creating one if the free list is empty, resets it if it is Pool.Poolable
 * and moves it to the used list; free moves it back. A type must be registered before acquire or
 * cache is called on it, and unregisterType or dispose disposes the pooled screens.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

public final class ScreenPool implements Disposable {
    /**
     * A type counts as registered for hasRegisteredType and acquire only while its class is a key
     * here.
     */
    private final ArrayMap<Class<? extends Screen>, ScreenCreator<? extends Screen>> screenCreators;

    /**
     * Screens ready to be handed out, keyed by class; acquire takes from the end of each list.
     */
    private final ArrayMap<Class<? extends Screen>, Array<Screen>> freeScreens;

    /**
     * Screens handed out and not yet freed; free only accepts screens found here.
     */
    private final ArrayMap<Class<? extends Screen>, Array<Screen>> usedScreens;

    public ScreenPool() {
        screenCreators = new ArrayMap<Class<? extends Screen>, ScreenCreator<? extends Screen>>(20);
        freeScreens = new ArrayMap<Class<? extends Screen>, Array<Screen>>(20);
        usedScreens = new ArrayMap<Class<? extends Screen>, Array<Screen>>(20);
    }

    /**
     * Registering a type again replaces its creator and puts new empty free and used lists in
     * place.
     */
    public ScreenPool registerType(final ScreenCreator<? extends Screen> screenCreator) {
        screenCreators.put(screenCreator.getType(), screenCreator);
        freeScreens.put(screenCreator.getType(), new Array<Screen>(2));
        usedScreens.put(screenCreator.getType(), new Array<Screen>(2));

        return this;
    }

    /**
     * Does nothing if the creator's type is not registered; otherwise every free and used screen
     * of that type is disposed and both of its lists are removed.
     */
    public ScreenPool unregisterType(final ScreenCreator<? extends Screen> screenCreator) {
        Class<? extends Screen> type = screenCreator.getType();

        if (screenCreators.containsKey(type)) {
            screenCreators.removeKey(type);

            disposeScreenType(type);
        }

        return this;
    }

    public boolean hasRegisteredType(Class<? extends Screen> type) {
        return screenCreators.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Screen> Screen acquire(Class<T> type) {
        if (!screenCreators.containsKey(type)) {
            throw new IllegalArgumentException("Screen of type " + type.getSimpleName() + " is not registered.");
        }

        Array<Screen> free = freeScreens.get(type);

        // A new screen is created only when none is free, so the pool grows by one for each
        // acquire beyond what has been freed.
        if (free.size == 0) {
            free.add(screenCreators.get(type).createNew());
        }

        Screen screen = free.get(free.size - 1);

        // Reset runs on every hand-out, including for a screen that was just created.
        if (screen instanceof Pool.Poolable) {
            ((Pool.Poolable) screen).reset();
        }

        // Identity comparison (false) makes sure this exact instance is the one moved out of the
        // free list.
        usedScreens.get(type).add(screen);
        free.removeValue(screen, false);

        return screen;
    }

    public void free(Screen screen) {
        // Lookup uses the screen's exact runtime class, so a screen is ignored if that class is
        // not a key here or if the screen is not in its used list.
        if (usedScreens.containsKey(screen.getClass())) {
            Array<Screen> used = usedScreens.get(screen.getClass());
            if (used.contains(screen, false)) {
                used.removeValue(screen, false);
                freeScreens.get(screen.getClass()).add(screen);
            }
        }
    }

    /**
     * Acquire followed by free leaves one screen in the free list; a screen is created only if
     * none was free.
     */
    public <T extends Screen> void cache(Class<T> type) {
        Screen screen = acquire(type);
        free(screen);
    }

    /**
     * Warms every registered type; for example, three registered types with empty pools end up
     * with one free screen each.
     */
    public void cacheAll() {
        int n = screenCreators.size;
        for (int i = 0; i < n; i++) {
            cache(screenCreators.getKeyAt(i));
        }
    }

    @Override
    public void dispose() {
        disposeScreenMap(usedScreens);
        disposeScreenMap(freeScreens);
    }

    private void disposeScreenType(Class<? extends Screen> type) {
        final Array<Screen> freeScreens = this.freeScreens.get(type);
        for (Screen screen : freeScreens) {
            screen.dispose();
        }

        final Array<Screen> usedScreens = this.usedScreens.get(type);
        for (Screen screen : usedScreens) {
            screen.dispose();
        }

        this.freeScreens.removeKey(type);
        this.usedScreens.removeKey(type);
    }

    private void disposeScreenMap(ArrayMap<Class<? extends Screen>, Array<Screen>> screenMap) {
        int n = screenMap.size;
        for (int i = 0; i < n; i++) {
            for (Screen s : screenMap.getValueAt(i)) {
                s.dispose();
            }
        }

        screenMap.clear();
    }
}
