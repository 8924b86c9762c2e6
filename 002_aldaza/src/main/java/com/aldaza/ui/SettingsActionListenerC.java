package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerC implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerC(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Uses onVideoInputToggled, the handler shared with listeners A, B, D, G, H and I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event); 
    }
}
