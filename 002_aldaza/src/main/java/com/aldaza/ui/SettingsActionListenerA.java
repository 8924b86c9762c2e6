package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerA implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerA(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Uses onVideoInputToggled, the handler shared by settings listeners A to D and G to I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event);
    }
}
