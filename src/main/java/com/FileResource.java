package com;

import com.siemens.mp.io.file.FileConnection;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;

/**
 * A resource that is referenced by a system file style identifier, and is
 * wrapped within a {@link DataInputStream} or {@link java.io.DataOutputStream}.
 */
public final class FileResource extends StreamResource {
	
	private FileConnection connection;
	/**
	 * Constructs a new IO resource, based on an identifier of a file system style.
	 * 
	 * @param name the identifier of this resource.
	 */
	public FileResource(String name) {
		super(name);
	}
	
	/**
	 * Open the input from the class resources when {@link Platform#useResources}
	 * is set, otherwise through a {@link FileConnection}.
	 */
	public final void openInput() {
		// Read the file from the class resources.
		if (Platform.useResources) {
			input = new DataInputStream(getClass().getResourceAsStream(path));
		}
			
		// Read the file through the file system.
		else {
			openConnection(Connector.READ);
			try {
				// A connection that failed to open has been reported
				if (connection != null)
					input = connection.openDataInputStream(); 
			} 
			catch (IOException err) {
				err.printStackTrace();
			}
		}
	}

	/**
	 * Open the file connection through the {@link FileConnection}.
	 */
	public final void openConnection(int mode) {
		try {
			connection = (FileConnection) Connector.open("file://" + path, mode);
		} 
		catch (IOException err) {
			// Failure is only printed; connection keeps whatever it held before.
			err.printStackTrace();
		}
	}
	
	/**
	 * Create the file, replacing any existing one, and open its output.
	 */
	public final void create() {
		try {
			// Connect to the file (in case instance has been reused)
			openConnection(Connector.READ_WRITE);
			if (connection == null)
				return;
						
			// Replace any existing file
			if (connection.exists())
				connection.delete();
				
			// Deleting first means the file is always recreated empty before output is opened.
			connection.create();
			
			output = connection.openDataOutputStream();
		}
		catch (IOException err) {
			err.printStackTrace();
		} 
	}	
	
	/**
	 * Close the file, and flush any remaining input/output
	 */
	public final void close() {
		// Clean the output
		if (output != null) {
			try {
				// Flushed before closing so buffered bytes reach the file; output is nulled only
				// if both succeed.
				output.flush();
				output.close();
				output = null;
			}
			catch (IOException err) {
				err.printStackTrace();
			}
		}
		
		// Clean the input
		if (input != null) {
			try {
				input.close();
			} catch (Exception ignore) {
			}
			input = null;
		}
		
		// Closed after its streams, and nulled only on success, so a failed close can be retried.
		if (connection != null) {
			try {
				connection.close();
				connection = null;
			} 
			catch (IOException err) {
				err.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the size of the file
	 */
	public final long size() {
		// Stays 0 on IOException. Needs openInput() first with resources, or an open connection
		// otherwise.
		long length = 0L;
		
		try {
			// A resource stream only reports its available bytes.
			if (Platform.useResources)
				length = input.available();
				
			// Otherwise ask the file system.
			else
				length = connection.fileSize();	
		} 
		catch (IOException err) {
			err.printStackTrace();
		}
		
		return length;
	}
}
