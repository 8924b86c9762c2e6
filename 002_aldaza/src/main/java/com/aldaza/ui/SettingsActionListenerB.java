package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerB implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerB(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Goes to onVideoInputToggled, the same handler as listeners A, C, D, G, H and I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event);
    }
}
