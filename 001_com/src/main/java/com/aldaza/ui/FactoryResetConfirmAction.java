package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.data.EntryArrayRecord.Entry;

// Applies every changed camera setting once the confirmation dialog was accepted
final class FactoryResetConfirmAction extends Command {
	
	private AdvancedSettingDialog frame;
	
	FactoryResetConfirmAction(AdvancedSettingDialog frame, Object target) {
		super(target);
		this.frame = frame;
	}
	
	@Override
	protected final int handle(Object confirm) { 
		if (((ConfirmDialog) confirm).isConfirmed()) {
			byte data;

			// sense up
			if (frame.changedFlags[8]) {
				data = frame.deviceSettings.senceUp.modeBytes[frame.camId];
				frame.selectSenseUpMode(data);
				frame.sendCommandValue((byte) 21, data);
			}

			// wdr
			if (frame.changedFlags[9]) {
				data = frame.deviceSettings.wdr.modeBytes[frame.camId];

				// The range and the plain mode are alternative UI updates. Command 42 is sent with
				// the same value either way.
				if (frame.deviceSettings.enabledArray[frame.camId]) {
					byte low = frame.deviceSettings.wdr.controlBytes[frame.camId];
					byte high = frame.deviceSettings.wdr.lockBytes[frame.camId];
					frame.setWdrRange(low, high, data);
				} else {
					frame.selectWdrMode(data);
				}
				frame.sendCommandValue((byte) 42, data);
			}

			// day / night
			if (frame.changedFlags[7]) {
				byte delayed = frame.deviceSettings.dayNight.lockBytes[frame.camId];
				data = frame.deviceSettings.dayNight.modeBytes[frame.camId];
				frame.setDayNightMode(delayed, data);
				frame.sendCommandValue((byte) 14, data);
			}

			// Sharpness
			if (frame.changedFlags[6]) {
				byte first = frame.deviceSettings.sharpness.controlBytes[frame.camId];
				byte second = frame.deviceSettings.sharpness.lockBytes[frame.camId];
				data = frame.deviceSettings.sharpness.modeBytes[frame.camId];
				frame.setSharpnessData(first, second, data);
				frame.sendCommandValue((byte) 4, data);
			}

			// iris control
			if (frame.changedFlags[5]) {
				byte min;
				byte max;

				// One flag can send two commands, each gated by its capability. With neither
				// capability, nothing is sent.
				if (frame.hasIrisControl) {
					min = frame.deviceSettings.irisControl.controlBytes[frame.camId];
					max = frame.deviceSettings.irisControl.lockBytes[frame.camId];
					data = frame.deviceSettings.irisControl.modeBytes[frame.camId];
					frame.setIrisControlData(min, max, 1, data, data);
					frame.sendCommandValue((byte) 6, data);
				}

				if (frame.hasIrisSensitivity) {
					min = frame.deviceSettings.irisSensitivity.controlBytes[frame.camId];
					max = frame.deviceSettings.irisSensitivity.lockBytes[frame.camId];
					data = frame.deviceSettings.irisSensitivity.modeBytes[frame.camId];
					frame.setIrisSensitivityData(min, max, data);
					frame.sendCommandValue((byte) 22, data);
				}
			}

			// flicker
			if (frame.changedFlags[4]) {
				data = frame.deviceSettings.flickness.modeBytes[frame.camId];
				frame.selectFlickerMode(data);
				frame.sendCommandValue((byte) 13, data);
			}

			// AWB
			if (frame.changedFlags[3]) {
				data = frame.deviceSettings.whiteBalance.modeBytes[frame.camId];
				frame.selectWhiteBalance(data);
				frame.sendCommandValue((byte) 9, data);
			}
			
			//exposureBuffer
			if (frame.changedFlags[2]) {
				Entry exposureBuffer;
				data = frame.deviceSettings.exposure.modeBytes[frame.camId];
				// A dirty but empty buffer skips the UI update. Command 5 is still sent.
				if ((exposureBuffer = frame.deviceSettings.exposureInfoArr.entries[frame.camId]).enabled) {
					if (!(frame.deviceSettings.exposureInfoArr.entries[frame.camId].end == 0)) {
						frame.setExposureCombo(data, data);
					}
				} else {
					byte first = frame.deviceSettings.exposure.controlBytes[frame.camId];
					byte second = frame.deviceSettings.exposure.lockBytes[frame.camId];
					frame.setExposureData(first, second, 1, data, data);
				}
				frame.sendCommandValue((byte) 5, data);
			}

			// mirror
			if (frame.changedFlags[1]) {
				data = frame.deviceSettings.mirror.modeBytes[frame.camId];
				frame.selectMirrorMode(data);
				frame.sendCommandValue((byte) 8, data);
			}

			//zoom
			if (frame.changedFlags[10]) {
				data = frame.deviceSettings.digitalZoom.modeBytes[frame.camId];
				frame.selectZoomType(data);
				frame.sendCommandValue((byte) 20, data);
			}
			
			// VA Alarm
			if (frame.changedFlags[14]) {
				// Resets and always sends 0, whatever vaDisplay or other stored values hold.
				frame.selectInstallMode(0);
				frame.sendCommandValue((byte) 59, (byte) 0);
			}

			if (frame.changedFlags[15]) {
				data = frame.deviceSettings.vaInfoDisplayMode.modeBytes[frame.camId];
				frame.selectVaDisplayMode(data);
				frame.sendCommandValue((byte) 68, data);
			}
		}
		return 0;
	}
}
