package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SmsActionListener implements ActionListener
{
    private SmsActionSettingsPanel listener;
    
    SmsActionListener(SmsActionSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        SmsActionSettingsPanel.onAction(listener, event);
    }    
}
