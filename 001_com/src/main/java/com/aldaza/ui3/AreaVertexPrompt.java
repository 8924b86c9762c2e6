/*
 * Sets the area editor's status text from a Boolean. True gives an HTML hint that a closed area
 * needs at least the configured minimum vertex count for the current area, and that clicking the
 * starting vertex closes it. False asks for clicks on the video.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

final class AreaVertexPrompt extends Command {
	private AreaEditorPanel owner;
	
	AreaVertexPrompt(AreaEditorPanel areaEditorPanel, Object obj, String s) {
		super(obj, s);
		owner = areaEditorPanel;
	}
	
	@Override
	protected final int handle(Object o) {
		boolean flag = ((Boolean) o).booleanValue();
		String s;
		if (flag) {
			byte minPoints = owner.config.minMissingObjectPoints.bytes[owner.areaIndex];
			s = AppContext.toHtml(owner.messages.getString("a_closed_area_contains_at_least") + " " + minPoints + " " + owner.messages.getString("vertices") + "\n"
					+ owner.messages.getString("click_on_starting_vertex_to_close_the_area"));
		}
		else {
			s = owner.messages.getString("click_on_video_to_set_the_vertices_of_the_area");
		}
		owner.statusLabel.setText(s);
		return 0;
	}
}
