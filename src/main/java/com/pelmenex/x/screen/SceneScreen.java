/*
 * Base screen built on a scene2d Group. It folds the manager's onAdd and onTop calls into
 * onFocused and its onRemove and onCovered calls into onLostFocus. It also stops acting while
 * paused and takes its size from onResize.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.utils.XUtils;

public abstract class SceneScreen extends Group implements Screen {
   private boolean paused = false;

   @Override
   public void act(float delta) {
      // Pausing skips act for this group and its children, so their actions stop; drawing is not
      // changed here.
      if (!paused) super.act(delta);
   }

   @Override
   public void onAdd() {
      onFocused();
   }

   @Override
   public void onRemove() {
      onLostFocus();
   }

   @Override
   public void onTop() {
      onFocused();
   }

   @Override
   public void onCovered() {
      onLostFocus();
   }

   /**
    * Called when the screen has finally gained focus.
    */
   public void onFocused() {
   }

   /**
    * Called when the screen loses its focus, either by being covered or removed.
    */
   public void onLostFocus() {
   }

   @Override
   public void back() {
   }

   @Override
   public void menu() {
   }

   @Override
   public void pause() {
      paused = true;
   }

   @Override
   public void resume() {
      paused = false;
   }

   public boolean isPaused() {
      return paused;
   }

   @Override
   public void onResize(int width, int height) {
      // The manager calls onResize before build, so subclasses such as ModalDialog can read the
      // width and height in build.
      super.setWidth(width);
      super.setHeight(height);
   }

   @Override
   public void dispose() {
      XUtils.Instance.Scene.recursiveClear(this);
   }

   @Override
   public abstract void build();
}
