package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerG implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerG(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Goes to onVideoInputToggled, the handler shared with listeners A to D, H and I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event);
    }
}
