package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class LogBackupListener extends Command
{
	final LogBackupDialog owner;

// Constructors --------------------------------------------------------------

	LogBackupListener(LogBackupDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object connectionObj, Object pendingRequestObj)
	{
		PendingRequest request = (PendingRequest)pendingRequestObj;
	
		// States 0 and 1 only report. State 2 asks for the file, state 3 polls progress, and state
		// 4 starts the download.
		switch (owner.state.privacyCornerY.value)
		{
		case 0:
			System.out.println("Not Ready to get maintenance Log File");
			owner.statusLabel.setText("Not Ready");
			break;
			
		case 1:
			System.out.println("Maintenance Log File being download by the others");
			owner.statusLabel.setText("Maintenance Log File being download by the others");
			break;
			
		case 2:
			System.out.println("Ready to get maintenance Log File");
			owner.mainControl.multiPacket.setLevel((byte)1);
			owner.connection.write(owner.mainControl.multiPacket);
			// Marks the request for rescheduling, so the state is checked again.
			request.rescheduled = true;
			break;
			
		case 3:
			long currentTime = System.currentTimeMillis();
			
			// Progress is polled at most once per 500 ms, and a start time of 0 or less sends at
			// once. For example, with a start of 1000, 1300 is skipped and 1500 sends.
			if (owner.startTime <= 0 || currentTime - owner.startTime >= 500)
			{
				owner.startTime = currentTime;
				System.out.println("Preparing maintenance Log File");
				owner.statusLabel.setText("Preparing..." + owner.state.ptzZoomLevelReceived.value + "%");
				owner.mainControl.multiPacket.setLevel((byte)0);
				owner.connection.write(owner.mainControl.multiPacket);
			}
			
			request.priority = 500;
			request.rescheduled = true;
			break;
			
		case 4:
			System.out.println("Completed download maintenance Log File Name");
			owner.logNameField.setText(owner.state.logFileName.value);
			owner.startTime = 0;
			
			// Let the backup service to download the log file
			
			String defaultDirectory = owner.defaultDirectory;
			
			if (defaultDirectory != null)
			{	
				owner.backupTask.setCallback(new FtpCompletionCallback(this, this));
				owner.backupTask.startFile(defaultDirectory, owner.state.logFileName.value,
					owner.state.logLocalPath.value);
				owner.statusLabel.setText("Start Downloading...");
			}
			else
			{
				System.out.println("Cannot get the remote path");
			}

			break;
		}
		
		// Buttons are re-enabled only in states 0, 1 and 4. In states 2 and 3 they are left as
		// they are.
		if (owner.state.privacyCornerY.value == 0 ||
			owner.state.privacyCornerY.value == 1 ||
			owner.state.privacyCornerY.value == 4)
		{
			owner.startButton.setEnabled(true);
			owner.cancelButton.setEnabled(true);
			owner.browseButton.setEnabled(true);
		}

		return 0;
	}
}
