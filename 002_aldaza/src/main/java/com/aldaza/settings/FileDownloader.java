package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import com.aldaza.task.Logger2;
import java.io.File;
import java.io.FileOutputStream;

// ━━━ Download a file into local storage ━━━
public final class FileDownloader extends VideoCallback {

	public FileDownloader( AppContext context ) {
		super( context );
		output = null;
		outputFile = null;
	}

	public final boolean open( String host , String path , String output ) {

		// set the file to save data into
		outputFile = output;
		// connect to the server and obtain the file
		return super.start( host , path );
	}

	@Override
	public final void onData( int code , byte[] buffer , int offset , int len ) {
		super.onData( code , buffer , offset , len );

		if ( outputFile == null ) {
			return;
		}

		try {
			// output file not open for writing yet
			if ( output == null ) {
				output = new FileOutputStream( new File( outputFile ) , false );
			}

			// write the data into the file
			output.write( buffer , offset , len );
		} catch ( Exception e ) {
			Logger2 logger;
			logger = app.getLogger();
			String text;
			text = "Ftp file write error :" + e.getMessage() ;
			logger.message( text );
			onResult( ( byte ) -1 );
		}

	}

	@Override
	public final void onComplete() {
		super.onComplete();

		if ( output != null ) {
			try {
				output.close();
				output = null;
			} catch ( Exception e ) {
				Logger2 logger;
				logger = app.getLogger();
				String text;
				text = "Ftp file close error :" + e.getMessage() ;
				logger.message( text );
			}

		}

	}

	// path of the local file to write data to
	private String outputFile;
	// output file opened for writing
	private FileOutputStream output;

}
