package com.pelmenex.x.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.pelmenex.x.libgdx.StageExt;

/**
 * Keeps a stack of SceneScreens on one stage, with the last one in the array as the top screen;
 * while locked, every add and remove is ignored without any error.
 */
public class SceneScreenManager implements ScreenManager {
   private final DelayedRemovalArray<Screen> activeScreens = new DelayedRemovalArray<Screen>(4);

   private boolean locked = false;

   private final StageExt stage;

   /**
    * @param stage This cannot be null for a null-stage exception will be thrown.
    */
   public SceneScreenManager(StageExt stage) {
      if (stage == null) throw new NullPointerException("stage cannot be null.");

      this.stage = stage;
   }

   /**
    * Activates a screen and clears all currently active screens.
    * 
    * @param screen This cannot be null for a null-pointer exception will be thrown.
    */
   @Override
   public void activate(Screen screen) {
      // When locked, the call is dropped completely, both the clearing and the new screen.
      if (!locked) {
         // Remove all currently existing scenes.
         {
            DelayedRemovalArray<Screen> previous = activeScreens;
            // Each removal shifts the remaining screens down, so always remove the bottom one. The
            // top goes last, so no screen is told it is on top once it is removed.
            for (int i = 0, n = previous.size; i < n; i++) {
               removeActive(previous.first());
            }
         }

         // Add a new scene.
         activateOnTop(screen);
      }
   }

   /**
    * Adds a screen on top of all other screens. If the screen is already in the active list, it will not be
    * activated.
    *
    * @param screen This cannot be null for a null-pointer exception will be thrown.
    */
   @Override
   public void activateOnTop(Screen screen) {
      if (screen == null) throw new NullPointerException("screen cannot be null.");

      // A screen that is already active is not added again, and the old top is covered only when
      // something is really added.
      if (!locked && !activeScreens.contains(screen, true)) {
         if (activeScreens.size > 0) {
            activeScreens.peek().onCovered();
         }

         // Order matters: attach, size, notify, then build, so build sees the final size and the
         // screen already holds focus.
         stage.addActor(convertToSceneScreen(screen));
         screen.onResize((int) stage.getRoot().getWidth(), (int) stage.getRoot().getHeight());
         screen.onAdd();
         screen.build();

         activeScreens.add(screen);
      }
   }

   /**
    * Removes a screen from any position. Screens that are not in the active list are ignored.
    *
    * @param screen This cannot be null for a null-pointer exception will be thrown.
    */
   @Override
   public void removeActive(Screen screen) {
      if (screen == null) throw new NullPointerException("screen cannot be null.");

      // The screen is notified and disposed before leaving the array, and the new top gets onTop
      // only once the removal is done.
      if (!locked && activeScreens.contains(screen, true)) {
         screen.onRemove();
         screen.dispose();
         activeScreens.removeValue(screen, true);
         stage.getRoot().removeActor(convertToSceneScreen(screen));

         if (activeScreens.size > 0) {
            activeScreens.peek().onTop();
         }
      }
   }

   @Override
   public void lock() {
      locked = true;
   }

   @Override
   public void unlock() {
      locked = false;
   }

   @Override
   public void pause() {
      DelayedRemovalArray<Screen> screens = activeScreens;
      for (Screen screen : screens) {
         screen.pause();
      }
   }

   @Override
   public void resume() {
      DelayedRemovalArray<Screen> screens = activeScreens;
      for (Screen screen : screens) {
         screen.resume();
      }
   }

   /**
    * Each screen is rebuilt upon resizes.
    */
   @Override
   public void resize(int width, int height) {
      // Each screen is resized and then rebuilt, since build reads the size set by onResize.
      DelayedRemovalArray<Screen> screens = activeScreens;
      for (Screen screen : screens) {
         screen.onResize(width, height);
         screen.build();
      }
   }

   @Override
   public void onBackKey() {
      if (activeScreens.size > 0) {
         activeScreens.peek().back();
      }
   }

   @Override
   public void onMenuKey() {
      if (activeScreens.size > 0) {
         activeScreens.peek().menu();
      }
   }

   /**
    * Draws and then acts the stage holding all screens.
    */
   @Override
   public void update(float deltaTime) {
      // Drawing comes before acting, so what shows on screen is one step behind the latest update.
      stage.draw();
      stage.act(deltaTime);
   }

   /**
    * Gets the top most most screen.
    * 
    * @return The top most screen.
    */
   @Override
   public Screen getActiveScreen() {
      // Returns null when no screen is active, not an exception.
      return activeScreens.size == 0 ? null : activeScreens.peek();
   }

   /**
    * Gets a list of all active screens. It is prefered to assume the top most screen is the active one.
    * 
    * @return The array of screens that the renderer is updating and rendering.
    */
   @Override
   public Array<Screen> getActiveScreens() {
      // This is the live internal array; changing it from outside skips every screen callback.
      return activeScreens;
   }

   /**
    * Can be overridden to convert other screen types into a SceneScreen.
    * 
    * @param screen The value must be convert from ANY screen to SceneScreen.
    * 
    * @return The value in SceneScreen format.
    */
   protected SceneScreen convertToSceneScreen(Screen screen) {
      // Screens of any other type are refused with an exception, since only groups can be placed
      // on the stage.
      if (!(screen instanceof SceneScreen)) throw new RuntimeException("SceneScreenManager only supports screens of type SceneScreen.");
      return (SceneScreen) screen;
   }

   public boolean isLocked() {
      return locked;
   }

   /**
    * All scenes are added onto the stage root; these stage must be rendered during any update iteration.
    * 
    * @return The stage which is interpolating scenes into.
    */
   public Stage getStage() {
      return stage;
   }
}
