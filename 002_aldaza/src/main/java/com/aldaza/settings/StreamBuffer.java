package com.aldaza.settings;

import com.aldaza.stream.InputBuffer;
import com.aldaza.codec.AppContext;
import java.lang.reflect.Array;

// ━━━ Collects received data into a memory buffer ━━━
public final class StreamBuffer extends VideoCallback {

	public StreamBuffer( AppContext context ) {
		super( context );
		stream = null;
	}

	@Override
	public final void onData( int code , byte[] buffer , int offset , int len ) {
		super.onData( code , buffer , offset , len );

		if ( stream == null && contentLength > 0 ) {
			if ( contentLength > Integer.MAX_VALUE ) {
				// length does not fit into a memory buffer
				return;
			}
			stream = new InputBuffer();
			stream.buffer = new byte[( int ) contentLength];
		}
		if ( stream == null ) {
			// no memory buffer for an unknown content length
			return;
		}

		int len1;
		len1 = stream.position;
		byte[] target;
		target = stream.buffer;
		int len3;
		len3 = Array.getLength( stream.buffer );
		InputBuffer current = stream;
		int len2;
		len2 = current.position;
		len3 -= len2;
		if ( len <= len3 ) {
			System.arraycopy( buffer , offset , target , len1 , len );
			current = stream;
			current.advance( len );
		}

	}

	public InputBuffer stream;

}
