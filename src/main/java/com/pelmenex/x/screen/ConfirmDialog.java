/*
 * A modal dialog with a title, a wrapped and centered message, and Confirm and Cancel buttons,
 * which reports the choice to a ConfirmDialogListener. The creator builds instances from fixed
 * styles, and the interpolator copies a title, message, listener and size onto a dialog. The
 * dialog listens to its own ModalDialog button events, registering for them in build. It forwards
 * positive and negative presses only when the matching button was pressed and a listener is set.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.pelmenex.x.App;

public final class ConfirmDialog extends ModalDialog implements ModalDialog.ModalDialogListener {

	private final Label messageLabel;
	private final ModalDialogButton confirmButton;
	private final ModalDialogButton cancelButton;
	/**
	 * This may be null, in which case presses are ignored. A reused instance keeps its listener
	 * until something sets it again.
	 */
	private ConfirmDialogListener listener;

	/**
	 * Callbacks receive the dialog itself, so one listener can serve several dialogs.
	 */
	public interface ConfirmDialogListener {

		void onConfirm(final ConfirmDialog dialog);
		void onCancel(final ConfirmDialog dialog);

	}

	public static final class ConfirmDialogCreator implements ScreenCreator<ConfirmDialog> {

		private final App app;
        private final Label.LabelStyle titleStyle;
        private final Label.LabelStyle messageStyle;
        private final TextButton.TextButtonStyle buttonStyle;
		private final Drawable blockerBackground;
		private final Drawable background;

		public ConfirmDialogCreator(
			final App app,
            final Label.LabelStyle titleStyle,
            final Label.LabelStyle messageStyle,
            final TextButton.TextButtonStyle buttonStyle,
			final Drawable blockerBackground,
			final Drawable background
		){
			this.app = app;
            this.titleStyle = titleStyle;
            this.messageStyle = messageStyle;
            this.buttonStyle = buttonStyle;
			this.blockerBackground = blockerBackground;
			this.background = background;
		}

		@Override
		public ConfirmDialog createNew(){
			return new ConfirmDialog(app, titleStyle, messageStyle, buttonStyle, blockerBackground, background);
		}

		@Override
		public Class<ConfirmDialog> getType(){
			return ConfirmDialog.class;
		}
	}

	public static final class ConfirmDialogInterpolator implements PooledScreenInterpolator {

		private String title;
		private String message;
		/**
		 * The listener is copied onto the dialog even when null, which clears any listener left on
		 * a reused instance.
		 */
		private ConfirmDialogListener listener;
		private ModalDialogSize size;

		public ConfirmDialogInterpolator(
			final String title,
			final String message,
			final ConfirmDialogListener listener
		){
			// Medium is the default size; the no-argument form also starts with empty text and no
			// listener.
			this.size = ModalDialogSize.Medium;
			this.title = title;
			this.message = message;
			this.listener = listener;
		}

		public ConfirmDialogInterpolator(){
			this("", "", null);
		}

		public ConfirmDialogInterpolator setTitle(final String title){
			this.title = title;
			return this;
		}

		public String getTitle(){
			return this.title;
		}

		public ConfirmDialogInterpolator setMessage(final String message){
			this.message = message;
			return this;
		}

		public String getMessage(){
			return this.message;
		}

		public ConfirmDialogInterpolator setListener(final ConfirmDialogListener listener){
			this.listener = listener;
			return this;
		}

		public ConfirmDialogListener getListener(){
			return this.listener;
		}

		public ConfirmDialogInterpolator setSize(final ModalDialogSize size){
			this.size = size;
			return this;
		}

		public ModalDialogSize getSize(){
			return this.size;
		}

		@Override
		public Screen interpolateScreen(final Screen screen){
			// Other screen types are returned unchanged.
			if(screen instanceof ConfirmDialog){
				final ConfirmDialog confirmDialog = (ConfirmDialog)screen;
				confirmDialog.setTitle(this.title);
				confirmDialog.setMessage(this.message);
				confirmDialog.setListener(this.listener);
				confirmDialog.setSize(this.size);
			}
			return screen;
		}
	};

	public ConfirmDialog(
		final App app,
        final Label.LabelStyle titleStyle,
        final Label.LabelStyle messageStyle,
        final TextButton.TextButtonStyle buttonStyle,
		final Drawable blockerBackground,
		final Drawable background
	){
		super(app, blockerBackground, background, buttonStyle, titleStyle, messageStyle);

		if(app == null)
			throw new IllegalArgumentException("app cannot be null.");

		this.listener = null;

		this.messageLabel = new Label("", messageStyle);
		this.messageLabel.setWrap(true);
		this.messageLabel.setAlignment(Align.center);

		// The Positive and Negative types line up with the onPositive and onNegative handlers
		// below; Enter confirms and Escape cancels.
		this.confirmButton = new ModalDialogButton("Confirm", ModalDialogButtonType.Positive, Keys.ENTER);
		this.cancelButton = new ModalDialogButton("Cancel", ModalDialogButtonType.Negative, Keys.ESCAPE);

		this.addButton(this.confirmButton);
		this.addButton(this.cancelButton);
	}

	public void setMessage(final String message){
		this.messageLabel.setText(message);
		this.messageLabel.pack();
	}

	public void setListener(final ConfirmDialogListener listener){
		this.listener = listener;
	}

	@Override
	public void onPositive(final ModalDialogButton button){
		// The identity check ignores any other positive button, and a null listener makes the
		// press a no-op.
		if(button == this.confirmButton && this.listener != null)
			this.listener.onConfirm(this);
	}

	@Override
	public void onCustom(final ModalDialogButton button){ }

	@Override
	public void onNegative(final ModalDialogButton button){
		if(button == this.cancelButton && this.listener != null)
			this.listener.onCancel(this);
	}

	@Override
	public void build(){
		// This is ModalDialog's own setListener, not the ConfirmDialogListener setter above. It
		// makes the dialog receive its own button events and is repeated on every build, ahead of
		// the base build.
		super.setListener(this);
		super.build();
	}

	@Override
	public void populateDynamicContent(final Table dynamicContent){
		// The full-width cell gives the wrapped message its line length.
		dynamicContent.add(this.messageLabel).expandX().fillX();
	}
}
