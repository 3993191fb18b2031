package com.pelmenex.x.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class can provide non-power-of-two support. Handy when your platform does not offer it out of the box.
 */
public final class PotRegion extends TextureRegion implements LifecycleListener {
	private FileHandle fileHandle;
	private boolean npotSupported;
	/** The padded texture made here, if any; the region's own otherwise belongs to its caller. */
	private Texture texture;

	/**
	 * Loads the image at once unless NPOT textures are supported. With support, no texture is
	 * created here.
	 */
	public PotRegion(FileHandle parentFileHandle, boolean npotSupported) {
		fileHandle = parentFileHandle;
		this.npotSupported = npotSupported;
		// Called from the constructor, so fileHandle and npotSupported must be set before it.
		attemptReload();
	}

	public PotRegion(TextureRegion region, FileHandle parentFileHandle, boolean npotSupported) {
		super(region);
		fileHandle = parentFileHandle;
		this.npotSupported = npotSupported;
	}

	public FileHandle getFileHandle() {
		return fileHandle;
	}

	public void setNpotSupported(boolean npotSupported) {
		this.npotSupported = npotSupported;
	}

	/**
	 * On Android the texture made here is released while its GL context still holds it, and
	 * rebuilt on resume.
	 */
	@Override
	public void pause() {
		if (Gdx.app.getType() == Application.ApplicationType.Android && !npotSupported && texture != null) {
			texture.dispose();
		}
	}

	@Override
	public void resume() {
		// On Android the GL context can be lost during pause, so the texture is rebuilt from the
		// file on resume.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			attemptReload();
		}
	}

	@Override
	public void dispose() {
		if (texture != null) {
			texture.dispose();
		}
	}

	private void attemptReload() {
		if (!npotSupported) {
			byte[] imageContent = fileHandle.readBytes();
			if (imageContent != null) {
				Pixmap backgroundPixmap = new Pixmap(imageContent, 0, imageContent.length);
				Pixmap newBackgroundPixmap = new ForcePotPixmap(backgroundPixmap);
				// The new texture is built from the padded power-of-two pixmap.
				setTexture(texture = new Texture(newBackgroundPixmap));
				// The region keeps the original image size, so only the image area of the padded
				// texture is shown.
				setRegion(0, 0, backgroundPixmap.getWidth(), backgroundPixmap.getHeight());
				// Both pixmaps are freed once the texture has been uploaded.
				backgroundPixmap.dispose();
				newBackgroundPixmap.dispose();
			}
		}
	}
}
