/*
 * Holds user settings and the last score, read from and written to the "pref" preferences store by
 * load and save.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UserData {

	public int recentScore = 0;
	public boolean music = true;
	public GameTheme theme = null;
	private GameThemes themes;
	public int tutorialTimes = 0;
	public boolean autoSignIn = false;
	public boolean gpgsDialog = true;
	
	/**
	 * Opened when the object is built, so Gdx.app must already exist by then.
	 */
	private Preferences pref = Gdx.app.getPreferences("pref");
	
	public UserData(GameThemes themes)
	{
		this.themes = themes;
	}
	
	public void load()
	{
		music = pref.getBoolean("music", true);
		recentScore = pref.getInteger("recentScore", 0);
		tutorialTimes = pref.getInteger("tutorialTimes", 0);
		autoSignIn = pref.getBoolean("autoSignIn", false);
		String themeID = pref.getString("theme", "blue");
		gpgsDialog = pref.getBoolean("gpgs", true);
		
		// An unknown theme id leaves theme as it was, which is null on a first load.
		if (themeID.contentEquals("blue"))
			theme = themes.Blue;
		else if (themeID.contentEquals("pink"))
			theme = themes.Pink;
	}
	
	public void save()
	{
		pref.putBoolean("music", music);
		pref.putInteger("recentScore", recentScore);
		pref.putInteger("tutorialTimes", tutorialTimes);
		pref.putBoolean("autoSignIn", autoSignIn);
		pref.putBoolean("gpgs", gpgsDialog);
		
		// If theme is neither known theme, no theme key is written and the stored value stays as
		// before.
		if (theme == themes.Blue)
			pref.putString("theme", "blue");
		else if (theme == themes.Pink)
			pref.putString("theme", "pink");
		
		pref.flush();
	}
}
