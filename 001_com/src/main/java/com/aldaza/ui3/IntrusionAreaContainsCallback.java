/*
 * Command callback that updates the owner dialog's message label from a Boolean result. When true,
 * the label shows the minimum vertex count for the current area, read from
 * config.minIntrusionPoints at owner.areaIndex, plus a hint to close the area; when false, a hint
 * to click on the video.
 */
package com.aldaza.ui3;

final class IntrusionAreaContainsCallback extends com.aldaza.codec.Command {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaContainsCallback(IntrusionAreaDialog owner, Object data, String text) {
		super(data, text);
		this.owner = owner;
	}
	
	@Override
	protected final int handle(Object obj) {
		// obj must be a non-null Boolean, since unboxing null throws. Only the true branch passes
		// its text through AppContext.toHtml.
		boolean isAreaContainsPoint = (Boolean) obj;

		if (owner.DEBUG) {
			System.out.println("IntrusionAreaSettingViewG, mOnIsAreaContainsPointCallback, isAreaContainsPoint = " + isAreaContainsPoint);
		}

		String warningMessage;
		if (isAreaContainsPoint) {
			byte mAreaPoint = owner.config.minIntrusionPoints.bytes[owner.areaIndex];
			warningMessage = owner.strings.getString("a_closed_area_contains_at_least") + " " + mAreaPoint + " " + owner.strings.getString("vertices") + "\n" + owner.strings.getString("click_on_starting_vertex_to_close_the_area");
			warningMessage = com.aldaza.codec.AppContext.toHtml(warningMessage);
			owner.messageLabel.setText(warningMessage);
		} else {
			warningMessage = owner.strings.getString("click_on_video_to_set_the_vertices_of_the_area");
			owner.messageLabel.setText(warningMessage);
		}

		return 0;
	}
}
