/*
 * A modal dialog that shows a title, a wrapped and centered message, and a single Close button.
 * The creator holds the styles and backgrounds and builds fresh dialogs from them. The
 * interpolator carries a title, message and size and copies them onto a dialog instance, so one
 * instance can be shown again with new text. The message label is placed into the dynamic content
 * area that ModalDialog asks this class to populate.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.pelmenex.x.App;

public final class AlertDialog extends ModalDialog {

	private final Label messageLabel;
	private final ModalDialogButton closeButton;

	/**
	 * Builds AlertDialogs with the same six arguments every time and keeps no per-dialog state.
	 */
	public static final class AlertDialogCreator implements ScreenCreator<AlertDialog> {

		private final App app;
        private final Label.LabelStyle titleStyle;
        private final Label.LabelStyle messageStyle;
        private final TextButton.TextButtonStyle buttonStyle;
		private final Drawable blockerBackground;
		private final Drawable background;

		public AlertDialogCreator(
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
		public AlertDialog createNew(){
			return new AlertDialog(app, titleStyle, messageStyle, buttonStyle, blockerBackground, background);
		}

		@Override
		public Class<AlertDialog> getType(){
			return AlertDialog.class;
		}
	}

	public static final class AlertDialogInterpolator implements PooledScreenInterpolator {

		private String title;
		private String message;
		private ModalDialogSize size;

		public AlertDialogInterpolator(
			final String title,
			final String message
		){
			// Medium is the default size unless setSize changes it.
			this.size = ModalDialogSize.Medium;
			this.title = title;
			this.message = message;
		}

		public AlertDialogInterpolator(){
			this("", "");
		}

		public AlertDialogInterpolator setTitle(final String title){
			this.title = title;
			return this;
		}

		public String getTitle(){
			return this.title;
		}

		public AlertDialogInterpolator setMessage(final String message){
			this.message = message;
			return this;
		}

		public String getMessage(){
			return this.message;
		}

		public AlertDialogInterpolator setSize(final ModalDialogSize size){
			this.size = size;
			return this;
		}

		public ModalDialogSize getSize(){
			return this.size;
		}

		@Override
		public Screen interpolateScreen(final Screen screen){
			// Any other screen type passes through unchanged.
			if(screen instanceof AlertDialog){
				final AlertDialog alertDialog = (AlertDialog)screen;
				alertDialog.setTitle(this.title);
				alertDialog.setMessage(this.message);
				alertDialog.setSize(this.size);
			}
			return screen;
		}
	};

	public AlertDialog(
		final App app,
        final Label.LabelStyle titleStyle,
        final Label.LabelStyle messageStyle,
        final TextButton.TextButtonStyle buttonStyle,
		final Drawable blockerBackground,
		final Drawable background
	){
		super(app, blockerBackground, background, buttonStyle, titleStyle, messageStyle);

		// Java requires the super call first, so app has already reached ModalDialog before this
		// check runs.
		if(app == null)
			throw new IllegalArgumentException("app cannot be null.");

		this.messageLabel = new Label("", messageStyle);
		// Wrapping needs a width, which comes from the cell in populateDynamicContent that expands
		// and fills horizontally.
		this.messageLabel.setWrap(true);
		this.messageLabel.setAlignment(Align.center);

		// This is registered as a negative button bound to the Enter key, and it is the dialog's
		// only button.
		this.closeButton = new ModalDialogButton("Close", ModalDialogButtonType.Negative, Keys.ENTER);
		
		this.addButton(this.closeButton);
	}

	public void setMessage(final String message){
		this.messageLabel.setText(message);
		// pack recomputes the label's preferred size for the new text.
		this.messageLabel.pack();
	}

	@Override
	public void populateDynamicContent(final Table dynamicContent){
		// The label takes the full width of the row, which gives the wrapped text its line length.
		dynamicContent.add(this.messageLabel).expandX().fillX();
	}
}
