/*
 * Keeps process-wide sound, music and vibration switches in static fields and checks them before
 * each playback call. playMusic, playSound and vibrate test the matching flag before they touch
 * the libGDX object, so callers can call them without checking first. One Music reference can be
 * tracked so that enabling or disabling music can resume or pause it at once. The plain setters
 * and toggles only flip flags.
 */
package com.pelmenex.x.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class XAudio {
    /**
     * The single tracked track. storeMusic or playMusic with setReference replace it, clearMusic
     * nulls it, and it is used only when an interactWithInstance argument is true.
     */
    private static Music musicInstance = null;
    private static boolean soundsEnabled = true;
    private static boolean musicEnabled = true;
    private static boolean vibrationEnabled = true;

    public static void storeMusic(Music instance) {
        musicInstance = instance;
    }

    public static void clearMusic() {
        musicInstance = null;
    }

    public static void setSoundsEnabled(boolean enabled) {
        soundsEnabled = enabled;
    }

    public static boolean isSoundsEnabled() {
        return soundsEnabled;
    }

    public static void enableSounds() {
        soundsEnabled = true;
    }

    public static void disableSounds() {
        soundsEnabled = false;
    }

    public static void toggleSounds() {
        soundsEnabled = !soundsEnabled;
    }

    public static void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void enableMusic(boolean interactWithInstance) {
        musicEnabled = true;

        if (musicInstance != null && interactWithInstance) {
            musicInstance.play();
        }
    }

    public static void disableMusic(boolean interactWithInstance) {
        musicEnabled = false;

        if (musicInstance != null && interactWithInstance) {
            musicInstance.pause();
        }
    }

    /**
     * With interaction on, this routes through enableMusic or disableMusic so the tracked music is
     * played or paused. Otherwise only the flag flips and current playback is left alone.
     */
    public static void toggleMusic(boolean interactWithInstance) {
        if (interactWithInstance) {
            if (musicEnabled) {
                disableMusic(true);
            } else {
                enableMusic(true);
            }
        } else {
            musicEnabled = !musicEnabled;
        }
    }

    public static void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    public static boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public static void enableVibration() {
        vibrationEnabled = true;
    }

    public static void disableVibration() {
        vibrationEnabled = false;
    }

    public static void toggleVibration() {
        vibrationEnabled = !vibrationEnabled;
    }

    public static void playMusic(Music music, boolean setReference) {
        if (musicEnabled) {
            music.play();
        }

        // The reference is stored even when music is disabled and nothing played, so a later
        // enableMusic(true) starts this track.
        if (setReference) {
            musicInstance = music;
        }
    }

    public static long playSound(Sound sound) {
        if (soundsEnabled) {
            return sound.play();
        }

        // Disabled sounds yield -1 instead of an id from Sound.play.
        return -1;
    }

    public static void vibrate(int millis) {
        if (vibrationEnabled) {
            Gdx.input.vibrate(millis);
        }
    }
}
