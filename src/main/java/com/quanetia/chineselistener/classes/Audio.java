package com.quanetia.chineselistener.classes;

import android.media.MediaPlayer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Plays a part of a decrypted clip a given number of times. Listeners hear once the clip has been
 * played playTimes times.
 */
public class Audio implements MediaPlayer.OnCompletionListener {

	public static final String PROPERTY_PLAYED = "played";

	private final MediaPlayer player = new MediaPlayer();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private int playTimes;
	private int timesPlayed = 0;
	private boolean released = false;

	/**
	 * Sets the player's source to length bytes of the file from start on, at the given volume on
	 * both sides, and prepares it.
	 */
	public Audio(FileDescriptor fd, int playTimes, float volume, int start, int length) throws IOException {
		this.playTimes = playTimes;
		player.setDataSource(fd, start, length);
		player.setVolume(volume, volume);
		player.setOnCompletionListener(this);
		player.prepare();
	}

	/**
	 * Starts the clip; returns whether it is playing.
	 */
	public boolean playAudio() {
		if (released) {
			return false;
		}
		player.start();
		return player.isPlaying();
	}

	/**
	 * Pauses a playing clip; returns whether it was playing.
	 */
	public boolean pauseAudio() {
		if (!isPlaying()) {
			return false;
		}
		player.pause();
		return true;
	}

	public boolean isPlaying() {
		return !released && player.isPlaying();
	}

	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}

	/**
	 * Ends the current play as if it had been heard to the end.
	 */
	public void skip() {
		pauseAudio();
		onCompletion(player);
	}

	public void release() {
		released = true;
		player.release();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (released) {
			return;
		}
		timesPlayed++;
		if (timesPlayed < playTimes) {
			player.seekTo(0);
			player.start();
		} else {
			listeners.firePropertyChange(new PropertyChangeEvent(this, PROPERTY_PLAYED, timesPlayed - 1, timesPlayed));
		}
	}
}
