/*
 * Moves keyboard focus between the octet fields of one IpAddressField. Left or Backspace with the
 * caret at position 0 jumps to the end of the previous field, and Right with the caret at the end
 * of the text jumps to the next one.
 */
package com.aldaza.ui4;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter that moves focus between the fields of an IpAddressField
 * with the arrow and backspace keys.
 */
final class GridKeyNavigator extends KeyAdapter {
    private IpAddressField grid;

    GridKeyNavigator(IpAddressField field) {
        this.grid = field;
    }

    public final void keyPressed(final KeyEvent e) {
        // 找到当前聚焦的输入框的索引
        int idx = -1;
        // Finds which octet field raised the event by reference identity; idx stays -1 if none
        // matches.
        for (int i = 0; i < this.grid.octetFields.length; i++) {
            if (this.grid.octetFields[i] == e.getSource()) {
                idx = i;
                break;
            }
        }

        // 左箭头或退格：光标在开头时跳到前一个字段
        if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            if (idx > 0 && this.grid.octetFields[idx].getCaretPosition() == 0) {
                this.grid.octetFields[idx - 1].requestFocus();
                // Putting the caret at the end lets a repeated Backspace or Left carry on from the
                // last character of the previous field.
                this.grid.octetFields[idx - 1].setCaretPosition(
                    this.grid.octetFields[idx - 1].getText().length());
            }
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            // 右箭头：光标在末尾时跳到下一个字段
            if (idx < this.grid.octetFields.length - 1
                    && this.grid.octetFields[idx].getCaretPosition()
                       == this.grid.octetFields[idx].getText().length()) {
                this.grid.octetFields[idx + 1].requestFocus();
            }
        }
    }
}
