/*
 * Holds two fixed arrays of drawable resource ids, four in primaryIds and seven in secondaryIds,
 * read by position.
 */
package com.quavalio.courtpiece;

public final class ResourceIds {
	
	public static final int[] primaryIds = new int[]{
		R.drawable.acecard,
		R.drawable.dewsicon,
		R.drawable.slicon,
		R.drawable.mlpic
	};
	
	public static final int[] secondaryIds = new int[]{
		R.drawable.bonfire_run_0,
		R.drawable.bonfire_run_1,
		R.drawable.bonfire_run_2,
		R.drawable.bonfire_run_3,
		R.drawable.chimpoco_run_0,
		R.drawable.chimpoco_run_1,
		R.drawable.mlp_running
	};
}
