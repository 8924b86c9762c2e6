/*
 * Command that refreshes the ffmpeg libraries. It deletes the old DLLs, downloads a zip from the
 * logged-in host into the DLL directory, unzips it and, on a 32-bit runtime, builds a
 * NativeDecoder to check that the library loads. The outcome is stored in
 * owner.state.streamingActive and lastErrorMessage; then loggedIn is cleared and the pending
 * request is marked rescheduled.
 */
package com.aldaza.control;

import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import java.util.Calendar;
import viewer.VIDEO.DECODER.NativeDecoder;

final class FfmpegLoaderTask extends Command {
	private MainControl owner;

	FfmpegLoaderTask(MainControl o, Object ownerObject, String desc) {
		super(ownerObject, desc);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		System.out.println("Downloading ffmpeg");
		AppEnvironment.deleteFfmpegDlls();
		AppEnvironment.makeDirs(AppEnvironment.getFfmpegDllDir());
		
		// Start time, used only for the download duration printed on success.
		long dt1 = Calendar.getInstance().getTimeInMillis();
		long dt2 = 0;
		String fPath = AppEnvironment.getFfmpegDllDir();
        System.out.println("ffmpeg dll local path: " + fPath);
		
		boolean isSuc = AppEnvironment.downloadFfmpegZip(owner.loginInfo.host.value, fPath, owner.state);
		if(isSuc){
			dt2 = Calendar.getInstance().getTimeInMillis();
			System.out.println("Download dll time = " + (dt2 - dt1));
			
			String outPath = AppEnvironment.getFfmpegDllDir();
			AppEnvironment.unzipTo(outPath, AppEnvironment.getFfmpegZipPath());
			try{
				// Only a non-64-bit runtime builds a decoder and calls getVersion. An exception
				// there marks streaming inactive but leaves lastErrorMessage as it was.
				if(!NativeDecoder.is64BitRuntime()){
					NativeDecoder decoder = null;
					decoder = new NativeDecoder();
					decoder.getVersion();
				}
				owner.state.streamingActive = true;
				owner.state.lastErrorMessage = "";
				System.out.println("ffmpeg Success and ready");
			}catch(Exception e){
				System.out.println("dll ffmpeg error");
				owner.state.streamingActive = false;
			}
		}
		else {
			System.out.println("Downloading ffmpeg fail");
			owner.state.streamingActive = false;
			owner.state.lastErrorMessage = "Dll fail";
		}
		
		//reset flag busy ffmpeg
		owner.state.loggedIn = false;
		// arg must be a PendingRequest or the cast throws; rescheduled is set after both success
		// and failure.
		PendingRequest pr = (PendingRequest)arg;
		pr.rescheduled = true;

		return 0;
	}

}
