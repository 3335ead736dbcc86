/** Stand-in for the IronSource SDK, which can't be had here: why a load or show failed. */
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {

	private final String errorMessage;

	public IronSourceError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
