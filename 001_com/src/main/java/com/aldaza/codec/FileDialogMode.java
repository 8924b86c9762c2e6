/*
 * Chooses between the open dialog (kOpenMode) and the save dialog in showFileDialog.
 */
package com.aldaza.codec;

/**
 * 文件对话框模式（打开/保存）
 */
public enum FileDialogMode {

	kSaveMode, kOpenMode
	
}
