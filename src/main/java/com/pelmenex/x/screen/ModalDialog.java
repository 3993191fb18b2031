/*
 * Base for modal dialog screens: build lays out a centered content table holding a title, a middle
 * part filled by the subclass and a row of buttons. The table sits over a full-screen blocker that
 * closes the dialog when touched outside the content. Buttons are described by ModalDialogButton,
 * and their clicks go to a ModalDialogListener; Positive and Negative clicks also pop the dialog
 * through the screen manager. Keyboard shortcuts work through a parallel list of keycodes and are
 * registered while the dialog has focus. ModalDialogInterpolator copies a title, a listener and a
 * button list onto a dialog instance, so the same screen can be reused.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.App;
import com.pelmenex.x.input.InputManager;
import com.pelmenex.x.input.Keyboard;
import com.pelmenex.x.libgdx.ImageActor;
import com.pelmenex.x.libgdx.VirtualTextButton;
import com.pelmenex.x.utils.Direction;

public abstract class ModalDialog extends SceneScreen {
   /**
    * Shared instances: Dialogs passes ENTER_TRANSITION when opening a dialog, and leave passes
    * LEAVE_TRANSITION when popping it.
    */
   public static final SlideEnterTransition ENTER_TRANSITION = new SlideEnterTransition(Direction.Up, 0.15f, Interpolation.exp5Out);
   public static final SlideLeaveTransition LEAVE_TRANSITION = new SlideLeaveTransition(Direction.Down, 0.3f, Interpolation.exp5Out);

   /**
    * The first leave sets this, so repeated clicks or touches issue only one popActive. onRemove
    * clears it, so a reused instance can leave again.
    */
   private boolean leaving = false;

   private final Table content = new Table();

   private final Table dynamicContent = new Table();

   private final Table buttonContent = new Table();

   /**
    * Parallel to buttonShortcuts: index i of each refers to the same button, which the shortcut
    * lookup in onKeyUp relies on.
    */
   private final Array<VirtualTextButton> buttons = new Array<VirtualTextButton>(0);
   // One entry per button, -1 when the button has no shortcut.
   private final IntArray buttonShortcuts = new IntArray(0);

   private ModalDialogListener listener = null;

   private ModalDialogSize size = ModalDialogSize.Medium;

   private final App app;

   private final TextButton.TextButtonStyle buttonStyle;
   private final Label.LabelStyle textStyle;

   /**
    * Covers the stage beneath the content; act keeps it aligned to the stage origin.
    */
   private final ImageActor contentBlocker;

   private final Label titleLabel;

   private final Keyboard keyboard;

   public ModalDialog(final App app, Drawable blocker, Drawable background, TextButton.TextButtonStyle buttonStyle, Label.LabelStyle titleStyle, Label.LabelStyle textStyle) {
      if (app == null) throw new IllegalArgumentException("app cannot be null.");

      this.app = app;

      this.buttonStyle = buttonStyle;

      this.textStyle = textStyle;

      this.contentBlocker = new ImageActor(blocker);
      this.content.setBackground(background);

      this.titleLabel = new Label("", titleStyle);
      this.titleLabel.setWrap(true);
      this.titleLabel.setAlignment(Align.center);

      this.contentBlocker.addListener(new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Example: on an 800-wide Medium dialog the content spans x 200 to 600, so a touch at
            // x 150 is outside and closes the dialog.
            float contentX = content.getX();
            float contentY = content.getY();

            // If they clicked outside the content, leave the dialog.
            if (x < contentX || x > (content.getWidth() + contentX) || y < contentY || y > (content.getHeight() + contentY)) {
               leave();
            }

            // Returning true consumes every touch on the blocker, inside or outside the content,
            // so screens below the dialog never receive it.
            return true;
         }
      });

      keyboard = new Keyboard();
      keyboard.addListener(new Keyboard.KeyboardListener() {
         @Override
         public boolean onKeyDown(int keycode) {
            // Consumes key presses; shortcuts act only on key release.
            return true;
         }

         @Override
         public void onKeyUp(int keycode) {
            // Only the topmost screen reacts, so a dialog covered by another screen does not fire
            // its buttons.
            if (app.getScreenManager().getActiveScreens().peek() == ModalDialog.this) {
               IntArray shortcuts = buttonShortcuts;
               int n = shortcuts.size;
               for (int i = 0; i < n; i++) {
                  int shortcut = shortcuts.get(i);
                  // The -1 check keeps a keycode of -1 from matching buttons that have no
                  // shortcut. The break means only the first button with a given shortcut is
                  // clicked.
                  if (shortcut == keycode && shortcut != -1) {
                     buttons.get(i).click();
                     break;
                  }
               }
            }
         }
      });
   }

   public App getApp() {
      return app;
   }

   public Label.LabelStyle getTextStyle() {
      return textStyle;
   }

   public TextButton.TextButtonStyle getButtonStyle() {
      return buttonStyle;
   }

   public void clearButtons() {
      // Both lists are cleared together to keep their indices aligned.
      buttons.clear();
      buttonShortcuts.clear();
   }

   public void setListener(ModalDialogListener listener) {
      this.listener = listener;
   }

   public void setTitle(String title) {
      titleLabel.setText(title);
      // pack resizes the label to fit the new text before the next build lays it out.
      titleLabel.pack();
   }

   /**
    *
    * @param size An exception should be thrown for a scenario of null modal size.
    */
   public void setSize(ModalDialogSize size) {
      if (size == null) throw new IllegalArgumentException("size cannot be null.");
      this.size = size;
   }

   /**
    * Adds a button.
    *
    * @param button
    */
   public void addButton(final ModalDialogButton button) {
      final VirtualTextButton textButton = new VirtualTextButton(button.getTitle(), buttonStyle);
      textButton.setAction(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // The listener is read at click time, so one set after addButton still receives the
            // click.
            final ModalDialogButtonType buttonType = button.getType();

            // Positive and Negative buttons notify and then always leave, even with no listener.
            // Custom buttons notify onCustom and keep the dialog open.
            if (buttonType != ModalDialogButtonType.Custom) {
               if (listener != null) {
                  if (buttonType == ModalDialogButtonType.Positive) {
                     listener.onPositive(button);
                  } else if (buttonType == ModalDialogButtonType.Negative) {
                     listener.onNegative(button);
                  }
               }

               leave();
            } else {
               if (listener != null) {
                  listener.onCustom(button);
               }
            }
         }
      });

      // -1 means no shortcut, so nothing is registered with the keyboard. The -1 is still stored,
      // which keeps buttonShortcuts aligned with buttons.
      int shortcut = button.getShortcut();
      if (shortcut != -1) {
         keyboard.addKey(shortcut);
      }
      buttonShortcuts.add(shortcut);

      buttons.add(textButton);
   }

   private void leave() {
      if (!leaving) {
         leaving = true;
         app.getScreenManager().popActive(LEAVE_TRANSITION);
      }
   }

   @Override
   public void onFocused() {
      super.onFocused();

      InputManager inputManager = app.getInputManager();
      // The keyboard handler is added only when hasHandler reports it missing, and onLostFocus
      // removes it, so shortcuts work only while this dialog is focused.
      if (!inputManager.hasHandler(keyboard, true)) {
         inputManager.addHandler(keyboard);
      }
   }

   @Override
   public void onLostFocus() {
      super.onLostFocus();
      app.getInputManager().removeHandler(keyboard);
   }

   @Override
   public void onRemove() {
      super.onRemove();
      leaving = false;
   }

   @Override
   public void act(float delta) {
      super.act(delta);

      // Finds where the dialog's local origin lies on the stage and moves the blocker by the
      // negative of that, so the blocker stays over the stage area even while the dialog group is
      // offset. Example: mid-slide with the dialog at stage (0, -300), the blocker goes to local
      // (0, 300), which is stage (0, 0).
      Vector2 tmp = Pools.obtain(Vector2.class);
      tmp.x = 0;
      tmp.y = 0;
      localToStageCoordinates(tmp);
      contentBlocker.setPosition(-tmp.x, -tmp.y);
      Pools.free(tmp);
   }

   /**
    * Builds the entire dialog.
    */
   @Override
   public void build() {
      // build also runs after every resize, so children and table cells are cleared first;
      // otherwise each rebuild would add the rows again.
      clear();

      content.reset();
      dynamicContent.reset();
      buttonContent.reset();

      {
         // The content leaves size.space of each dimension on every side. Example: Medium (0.25)
         // on 800x480 gives 400x240, placed at (200, 120) so it is centered.
         float width = getWidth();
         float height = getHeight();

         // Block input outside of dialog.
         contentBlocker.setSize(width, height);

         // Build content table.
         content.setSize((width - (size.space * width * 2)), (height - (size.space * height * 2)));
         content.setPosition(width / 2 - content.getWidth() / 2, height / 2 - content.getHeight() / 2);
      }

      {
         // Adds the title content to the the top.
         content.add(titleLabel).expandX().fillX();
         content.row().space(10);
      }

      {
         // Allow derivatives to add content to the dynamic content.
         populateDynamicContent(dynamicContent);
      }

      {
         for (TextButton button : buttons) {
            // Each button gets a fixed width of 150 and padding of 10 on every side, all in one
            // row.
            buttonContent.add(button).width(150).pad(10);
         }
      }


      content.add(dynamicContent);
      content.row().space(10);

      content.add(buttonContent).expandX().fillX();

      // The blocker is added before the content, so the content draws above it and receives
      // touches inside its bounds first.
      addActor(contentBlocker);
      addActor(content);
   }

   /**
    * Derived must populate dynamic content.
    * 
    * @param content
    */
   public abstract void populateDynamicContent(Table content);

   /**
    * Describes a button for modal dialogs.
    */
   public static class ModalDialogButton {
      private String title;
      private ModalDialogButtonType type;
      private int shortcut;
      /**
       * Any value carried with the button; the listener can read it through getObject.
       */
      private Object object;

      public ModalDialogButton() {
         // Defaults: no title, Custom type, a shortcut of -1 meaning none, and no object.
         this(null, null, -1, null);
      }

      public ModalDialogButton(String title, ModalDialogButtonType type) {
         this(title, type, -1, null);
      }

      public ModalDialogButton(String title, ModalDialogButtonType type, int shortcut) {
         this(title, type, shortcut, null);
      }

      public ModalDialogButton(String title, ModalDialogButtonType type, int shortcut, Object object) {
         this.title = title;
         this.shortcut = shortcut;
         this.object = object;

         // A null type becomes Custom, so getType never returns null.
         if (type == null) this.type = ModalDialogButtonType.Custom;
         else this.type = type;
      }

      public void setShortcut(int shortcut) {
         this.shortcut = shortcut;
      }

      public int getShortcut() {
         return shortcut;
      }

      public void setTitle(String title) {
         this.title = title;
      }

      public String getTitle() {
         return title;
      }

      public void setType(ModalDialogButtonType type) {
         if (type == null) this.type = ModalDialogButtonType.Custom;
         else this.type = type;
      }

      public ModalDialogButtonType getType() {
         return type;
      }

      public void setObject(Object object) {
         this.object = object;
      }

      public Object getObject() {
         return object;
      }
   }

   /**
    * Each button has a type.
    */
   public enum ModalDialogButtonType {
      Positive, Negative, Custom;
   }

   /**
    * Applies a title, listener and buttons to a modal dialog screen.
    */
   public static final class ModalDialogInterpolator implements PooledScreenInterpolator {
      private final Array<ModalDialogButton> buttons = new Array<ModalDialogButton>(0);

      private String title;
      private ModalDialogListener listener;

      public ModalDialogInterpolator(String title, ModalDialogListener listener) {
         this.title = title;
         this.listener = listener;
      }

      public ModalDialogInterpolator() {
         this("", null);
      }

      public void setTitle(String title) {
         this.title = title;
      }

      public String getTitle() {
         return title;
      }

      public void setListener(ModalDialogListener listener) {
         this.listener = listener;
      }

      public ModalDialogListener getListener() {
         return listener;
      }

      public void addButton(ModalDialogButton button) {
         buttons.add(button);
      }

      @Override
      public Screen interpolateScreen(Screen screen) {
         // Screens that are not ModalDialogs are returned unchanged.
         if (screen instanceof ModalDialog) {
            ModalDialog modalDialog = (ModalDialog) screen;
            modalDialog.setTitle(title);
            modalDialog.setListener(listener);

            // Existing buttons are cleared first, so a reused dialog shows only this
            // interpolator's buttons. The same ModalDialogButton objects are passed on to the
            // dialog.
            modalDialog.clearButtons();
            for (ModalDialogButton button : buttons) {
               modalDialog.addButton(button);
            }

            return screen;
         } else {
            return screen;
         }
      }
   }

   /**
    * Notified when a dialog button is clicked. Positive and negative buttons also close the dialog.
    */
   public static interface ModalDialogListener {
      void onPositive(ModalDialogButton button);

      void onNegative(ModalDialogButton button);

      void onCustom(ModalDialogButton button);
   }

   // Space left on each side of the content, as a fraction of the screen size.
   public enum ModalDialogSize {
      /**
       * Example: Huge leaves 0.05 per side, so the content fills 90% of each dimension; Small
       * leaves 0.35, giving 30%.
       */
      Small(.35f), Medium(.25f), Large(.15f), Huge(.05f);

      public final float space;

      ModalDialogSize(float space) {
         this.space = space;
      }
   }
}
