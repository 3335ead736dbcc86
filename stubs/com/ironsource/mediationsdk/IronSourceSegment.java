/** Stand-in for the IronSource SDK, which can't be had here: the user segment that ads are targeted at. */
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

public final class IronSourceSegment {

	private int age;
	private int level;
	private double iapTotal;
	private boolean paying;
	private String gender;
	private String segmentName;
	private long userCreationDate;
	private final Map<String, String> customs = new HashMap<>();

	public void setAge(int age) {
		this.age = age;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setIAPTotal(double iapTotal) {
		this.iapTotal = iapTotal;
	}

	public void setIsPaying(boolean paying) {
		this.paying = paying;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setSegmentName(String segmentName) {
		this.segmentName = segmentName;
	}

	public void setUserCreationDate(long userCreationDate) {
		this.userCreationDate = userCreationDate;
	}

	public void setCustom(String key, String value) {
		customs.put(key, value);
	}

	/** Read by tests. */
	public long getUserCreationDate() {
		return userCreationDate;
	}

	/** Read by tests. */
	public Map<String, String> getCustoms() {
		return customs;
	}
}
