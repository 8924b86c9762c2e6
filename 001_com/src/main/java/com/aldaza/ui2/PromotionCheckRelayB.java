package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the target's _checkPromotion.
 */
final class PromotionCheckRelayB implements ActionListener {
	private VideoPropertyView T;
    PromotionCheckRelayB(VideoPropertyView T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.privacyMaskCheckBoxActionPerformed(T, event);}
}
