/*
 * Three integer resource identifiers kept as compile-time constants.
 */
package app.ids2;

public final class ResourceIds {
	public static final int resIdPrimary = 2131099712;
	public static final int resIdSecondary = 2131099714;
	public static final int resIdAccent = 2131099721;
}
