package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * Result of the upgrade check.
 */
public class Version implements Serializable {
	private static final long serialVersionUID = 1L;

	private int hasNewVersion;
	private String versionName;
	private String releaseNote;

	public int getHasNewVersion() {
		return hasNewVersion;
	}

	public void setHasNewVersion(int hasNewVersion) {
		this.hasNewVersion = hasNewVersion;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public void setReleaseNote(String releaseNote) {
		this.releaseNote = releaseNote;
	}
}
