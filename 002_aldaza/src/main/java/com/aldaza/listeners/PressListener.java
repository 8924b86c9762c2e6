/*
 * Forwards mouse presses and releases to SlidePanel.handlePress and handleRelease with the panel
 * it was built for; other mouse events do nothing.
 */
package com.aldaza.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener extends MouseAdapter {
		private SlidePanel owner;

		PressListener(SlidePanel owner) {
			super();
			this.owner = owner;
		}

		@Override
		public final void mousePressed(MouseEvent mouseEvent) {
			SlidePanel.handlePress(this.owner, mouseEvent);
		}

		@Override
		public final void mouseReleased(MouseEvent mouseEvent) {
			SlidePanel.handleRelease(this.owner, mouseEvent);
		}
	}
