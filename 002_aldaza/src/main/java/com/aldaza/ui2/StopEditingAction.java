/*
 * Reads the AlarmSettingPanel result. Confirmation stops editing, so JTable takes the editor's
 * value; otherwise editing is canceled and the cell keeps its value. It returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

/**
 * ZoneTypeCellEditorの編集終了イベントを処理するバックグラウンド動作です。
 */
final class StopEditingAction extends BackgroundTask {
	private ZoneTypeCellEditor owner;
	StopEditingAction(ZoneTypeCellEditor owner, Object dialog) {
		super(dialog);
		this.owner = owner;
	}
	@Override
	protected final int handleResult(final Object dialog) {
		AlarmSettingPanel zonedlg = (AlarmSettingPanel)dialog;
		if(zonedlg.isConfirmed()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}
