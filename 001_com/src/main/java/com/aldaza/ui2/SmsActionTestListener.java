package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SmsActionTestListener implements ActionListener
{
    private SmsActionSettingsPanel listener;
    
    SmsActionTestListener(SmsActionSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        listener.testButtonActionPerformed(event);
    }    
}
