package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerH implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerH(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Uses onVideoInputToggled, like settings listeners A to D, G and I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event);
    }
}
