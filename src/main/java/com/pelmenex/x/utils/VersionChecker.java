/*
 * Decides whether an integer version is accepted. A version passes if it equals the current
 * version or appears in a growable list of compatible versions. The constructors and the chainable
 * add methods append to that list, keeping duplicates, which do not change any result.
 */
package com.pelmenex.x.utils;

import com.badlogic.gdx.utils.IntArray;

public final class VersionChecker {

	/**
	 * Starts with capacity 4 and grows when more versions are added.
	 */
	private final IntArray compatibleVersions;
	private int currentVersion;
	
	/**
	 * Here null can only bind to the varargs array, which that constructor skips, so no compatible
	 * versions are stored.
	 */
	public VersionChecker (final int currentVersion) {
		this(currentVersion, null);
	}
	
	public VersionChecker (final int currentVersion, final int compatibleVersion) {
		compatibleVersions = new IntArray(4);
		this.currentVersion = currentVersion;
		compatibleVersions.add(compatibleVersion);
	}
	
	public VersionChecker (final int currentVersion, final int compatibleVersion1, final int compatibleVersion2) {
		compatibleVersions = new IntArray(4);
		this.currentVersion = currentVersion;
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
	}
	
	public VersionChecker (final int currentVersion, final int compatibleVersion1, final int compatibleVersion2,
			final int compatibleVersion3) {
		compatibleVersions = new IntArray(4);
		this.currentVersion = currentVersion;
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
		compatibleVersions.add(compatibleVersion3);
	}
	
	public VersionChecker (final int currentVersion, final int compatibleVersion1, final int compatibleVersion2,
			final int compatibleVersion3, final int compatibleVersion4) {
		compatibleVersions = new IntArray(4);
		this.currentVersion = currentVersion;
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
		compatibleVersions.add(compatibleVersion3);
		compatibleVersions.add(compatibleVersion4);
	}
	
	/**
	 * A null array is skipped, which leaves the list empty.
	 */
	public VersionChecker (final int currentVersion, final int... compatibleVersions) {
		this.compatibleVersions = new IntArray(4);
		this.currentVersion = currentVersion;
		if (compatibleVersions != null) {
			for (int v : compatibleVersions) this.compatibleVersions.add(v); 
		}
	}
	
	/**
	 * Current version 1 and an empty compatible list, through the same null-to-varargs route.
	 */
	public VersionChecker () {
		this(1, null);
	}
	
	public VersionChecker setCurrentVersion (final int currentVersion) {
		this.currentVersion = currentVersion;
		return this;
	}
	
	public int getCurrentVersion () {
		return currentVersion;
	}
	
	public VersionChecker addCompatibleVersion (final int compatibleVersion) {
		compatibleVersions.add(compatibleVersion);
		return this;
	}
	
	public VersionChecker addCompatibleVersions (final int compatibleVersion1, final int compatibleVersion2) {
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
		return this;
	}
	
	public VersionChecker addCompatibleVersions (final int compatibleVersion1, final int compatibleVersion2, final int compatibleVersion3) {
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
		compatibleVersions.add(compatibleVersion3);
		return this;
	}
	
	public VersionChecker addCompatibleVersions (final int compatibleVersion1, final int compatibleVersion2, final int compatibleVersion3,
			final int compatibleVersion4) {
		compatibleVersions.add(compatibleVersion1);
		compatibleVersions.add(compatibleVersion2);
		compatibleVersions.add(compatibleVersion3);
		compatibleVersions.add(compatibleVersion4);
		return this;
	}
	
	public VersionChecker addCompatibleVersions (final int... compatibleVersions) {
		if (compatibleVersions != null) {
			for (int v : compatibleVersions) this.compatibleVersions.add(v); 
		}
		return this;
	}
	
	/**
	 * Checks only the list, so the current version gives false here unless it was also added.
	 */
	public boolean hasCompatibleVersion (final int version) {
		return compatibleVersions.contains(version);
	}
	
	public boolean isVersion (final int version) {
		return version == currentVersion;
	}
	
	/**
	 * Example: with current 3 and compatible 1 and 2, version 2 gives true and version 4 gives
	 * false.
	 */
	public boolean isCompatible (final int version) {
		return version == currentVersion || compatibleVersions.contains(version);
	}	
	
}
