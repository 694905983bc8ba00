/*
 * Holds one resource identifier constant, assigned once in a static initializer.
 */
package app.playservices.errors;

public final class PlayServicesErrors {
	public static final int common_google_play_services_unknown_issue;

	static {
		common_google_play_services_unknown_issue = 2131492955;
	}
}
