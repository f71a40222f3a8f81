package net.briletra.diagnostic.FileDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
	private static final int  MEGABYTE = 1024 * 1024;

	/** Returns false when the file could not be fetched or written. */
	public static boolean downloadFile(String fileUrl, File directory){
		try {
			URL url = new URL(fileUrl);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.connect();
			// The File argument is opened as the output file itself, so it must name a file path,
			// not a directory.
			// Both streams are closed when this block exits, whether or not an exception occurs.
			try (InputStream inputStream = urlConnection.getInputStream();
					FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
				urlConnection.getContentLength();

				byte[] buffer = new byte[MEGABYTE];
				int bufferLength = 0;
				// Copies until read returns -1; a zero-length read would also stop the loop early.
				while((bufferLength = inputStream.read(buffer))>0 ){
					fileOutputStream.write(buffer, 0, bufferLength);
				}
			}
			return true;
		}
		catch ( FileNotFoundException e )
		{
			e.printStackTrace();
		}
		catch ( MalformedURLException e )
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

}
