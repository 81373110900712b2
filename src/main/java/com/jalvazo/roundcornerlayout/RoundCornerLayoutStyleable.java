/*
 * Holds an array of integer IDs plus named index constants into it, so callers can pick each
 * rounding attribute's entry by name instead of by position.
 */
package com.jalvazo.roundcornerlayout;

public final class RoundCornerLayoutStyleable {
	/**
	 * Each constant is a position in the RoundCornerLayout array below; for example, index 5
	 * selects its sixth entry.
	 */
	public static final int RoundCornerLayout_roundAsCircle = 0;
	public static final int RoundCornerLayout_roundBottomLeft = 1;
	public static final int RoundCornerLayout_roundBottomRight = 2;
	public static final int RoundCornerLayout_roundTopLeft = 3;
	public static final int RoundCornerLayout_roundTopRight = 4;
	public static final int RoundCornerLayout_roundedCornerRadius = 5;
	public static final int RoundCornerLayout_roundingBorderColor = 6;
	public static final int RoundCornerLayout_roundingBorderWidth = 7;
	/**
	 * Entry order must match the index constants above, so adding or reordering values means
	 * renumbering them.
	 */
	public static final int[] RoundCornerLayout = new int[]{2130903861,
			2130903862, 2130903863, 2130903865, 2130903866, 2130903867,
			2130903868, 2130903869};
}
