package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.model.ExposureBuffer;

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
				data = frame.data.senseUp.value[frame.camId];
				frame.selectSenseUpMode(data);
				frame.sendCommandValue((byte) 21, data);
			}

			// wdr
			if (frame.changedFlags[9]) {
				data = frame.data.wdr.value[frame.camId];

				// The range and the plain mode are alternative UI updates. Command 42 is sent with
				// the same value either way.
				if (frame.data.wdrRangeEnabled[frame.camId]) {
					byte low = frame.data.wdr.first[frame.camId];
					byte high = frame.data.wdr.second[frame.camId];
					frame.setWdrRange(low, high, data);
				} else {
					frame.selectWdrMode(data);
				}
				frame.sendCommandValue((byte) 42, data);
			}

			// day / night
			if (frame.changedFlags[7]) {
				byte delayed = frame.data.dayNight.second[frame.camId];
				data = frame.data.dayNight.value[frame.camId];
				frame.setDayNightMode(delayed, data);
				frame.sendCommandValue((byte) 14, data);
			}

			// Sharpness
			if (frame.changedFlags[6]) {
				byte first = frame.data.sharpness.first[frame.camId];
				byte second = frame.data.sharpness.second[frame.camId];
				data = frame.data.sharpness.value[frame.camId];
				AdvancedSettingDialog.applyWdrData(frame, first, second, 1, data);
				frame.sendCommandValue((byte) 4, data);
			}

			// iris control
			if (frame.changedFlags[5]) {
				byte min;
				byte max;

				// One flag can send two commands, each gated by its capability. With neither
				// capability, nothing is sent.
				if (frame.hasIrisControl) {
					min = frame.data.irisControl.first[frame.camId];
					max = frame.data.irisControl.second[frame.camId];
					data = frame.data.irisControl.value[frame.camId];
					AdvancedSettingDialog.applyIrisControlData(frame, min, max, 1, data, data);
					frame.sendCommandValue((byte) 6, data);
				}

				if (frame.hasIrisSensitivity) {
					min = frame.data.irisSensitivity.first[frame.camId];
					max = frame.data.irisSensitivity.second[frame.camId];
					data = frame.data.irisSensitivity.value[frame.camId];
					AdvancedSettingDialog.applyIrisSensitivityData(frame, min, max, 1, data);
					frame.sendCommandValue((byte) 22, data);
				}
			}

			// flicker
			if (frame.changedFlags[4]) {
				data = frame.data.flicker.value[frame.camId];
				frame.selectFlickerMode(data);
				frame.sendCommandValue((byte) 13, data);
			}

			// AWB
			if (frame.changedFlags[3]) {
				data = frame.data.whiteBalance.value[frame.camId];
				frame.selectWhiteBalance(data);
				frame.sendCommandValue((byte) 9, data);
			}
			
			//exposureBuffer
			if (frame.changedFlags[2]) {
				ExposureBuffer exposureBuffer;
				data = frame.data.exposure.value[frame.camId];
				// A dirty but empty buffer skips the UI update. Command 5 is still sent.
				if ((exposureBuffer = frame.data.exposureBuffers.buffers[frame.camId]).dirty) {
					if (!frame.data.exposureBuffers.buffers[frame.camId].isEmpty()) {
						frame.setExposureCombo(data, data);
					}
				} else {
					byte first = frame.data.exposure.first[frame.camId];
					byte second = frame.data.exposure.second[frame.camId];
					AdvancedSettingDialog.applyExposureData(frame, first, second, 1, data, data);
				}
				frame.sendCommandValue((byte) 5, data);
			}

			// mirror
			if (frame.changedFlags[1]) {
				data = frame.data.mirror.value[frame.camId];
				frame.selectMirrorMode(data);
				frame.sendCommandValue((byte) 8, data);
			}

			//zoom
			if (frame.changedFlags[10]) {
				data = frame.data.zoom.value[frame.camId];
				frame.selectZoomType(data);
				frame.sendCommandValue((byte) 20, data);
			}
			
			// VA Alarm
			if (frame.changedFlags[14]) {
				// Resets and always sends 0, whatever vaDisplay or other stored values hold.
				AdvancedSettingDialog.resetIntCommand(frame, 0);
				frame.sendCommandValue((byte) 59, (byte) 0);
			}

			if (frame.changedFlags[15]) {
				data = frame.data.vaDisplay.value[frame.camId];
				frame.selectVaDisplayMode(data);
				frame.sendCommandValue((byte) 68, data);
			}
		}
		return 0;
	}
}
