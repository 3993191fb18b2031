/*
 * Opens a confirm or alert dialog above the current screens. Each call fills a pooled interpolator
 * with a title, a message, a size and, for confirm, a listener. It passes the interpolator to the
 * app's screen manager, which activates the dialog class on top with the modal enter transition.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.App;

public class Dialogs {
   /**
    * Uses the Medium size.
    */
   public static void confirm(App app, String title, String message, final ConfirmDialog.ConfirmDialogListener listener) {
      confirm(app, title, message, listener, ModalDialog.ModalDialogSize.Medium);
   }

   public static void confirm(App app, String title, String message, final ConfirmDialog.ConfirmDialogListener listener, ModalDialog.ModalDialogSize size) {
      // The pooled interpolator is set on the manager only for the activateOnTop call, then
      // cleared and freed, so anything it applies must happen during that call. The pool may hand
      // the same object to the next dialog.
      ConfirmDialog.ConfirmDialogInterpolator interpolator = Pools.obtain(ConfirmDialog.ConfirmDialogInterpolator.class);
      interpolator.setListener(listener);
      interpolator.setTitle(title);
      interpolator.setMessage(message);
      interpolator.setSize(size);
      ComplexSceneScreenManager screenManager = app.getScreenManager();
      screenManager.setInterpolator(interpolator);
      screenManager.activateOnTop(ConfirmDialog.class, ModalDialog.ENTER_TRANSITION);
      screenManager.setInterpolator(null);
      Pools.free(interpolator);
   }

   public static void alert(App app, String title, String message) {
      alert(app, title, message, ModalDialog.ModalDialogSize.Medium);
   }

   public static void alert(App app, String title, String message, ModalDialog.ModalDialogSize size) {
      AlertDialog.AlertDialogInterpolator interpolator = Pools.obtain(AlertDialog.AlertDialogInterpolator.class);
      interpolator.setTitle(title);
      interpolator.setMessage(message);
      interpolator.setSize(size);
      ComplexSceneScreenManager screenManager = app.getScreenManager();
      screenManager.setInterpolator(interpolator);
      screenManager.activateOnTop(AlertDialog.class, ModalDialog.ENTER_TRANSITION);
      screenManager.setInterpolator(null);
      Pools.free(interpolator);
   }
}
