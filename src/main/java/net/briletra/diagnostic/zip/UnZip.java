/*
 * Extracts the first entry of a zip archive into a location prefix, then deletes the archive.
 * Paths are built by plain concatenation, and entryFile confirms each output path stays under that
 * base.
 */
package net.briletra.diagnostic.zip;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZip {
	private static final int BUF_SIZE = 1024;

	private String m_strZipFile, m_strLocation;


	public UnZip(String zipFile, String location) {
		m_strZipFile = zipFile;
		m_strLocation = location;
	}

	/**
	 * Returns true once the archive is read and deleted, even if it held no entries; any exception
	 * is logged and gives false.
	 */
	public boolean unzip() {
		try {
			// 파일에서 추출할 파일 읽음
			FileInputStream fin = new FileInputStream(m_strLocation + m_strZipFile);
			ZipInputStream zin = new ZipInputStream(fin);
			ZipEntry ze = zin.getNextEntry();
			if(ze != null) {
				FileOutputStream out = new FileOutputStream(entryFile(ze.getName()));
				BufferedInputStream in = new BufferedInputStream(zin);
				BufferedOutputStream dout = new BufferedOutputStream(out);

				byte[] data = new byte[BUF_SIZE];
				int cnt = 0;
				// read returns -1 at the end of the current entry, which ends the copy.
				while ((cnt = in.read(data, 0, BUF_SIZE)) >= 0) {
					dout.write(data, 0, cnt);
				}

				zin.closeEntry();

				in.close();
				dout.close();
				out.close();
			}

			zin.close();
			fin.close();

			File file = new File(m_strLocation + m_strZipFile);
			if (file.exists()) {
				file.delete();
			}
			return true;
		} catch (Exception e) {
			Log.e("Error", "unzip", e);
			return false;
		}
	}

	private File entryFile(String name) throws IOException {
		File target = new File(m_strLocation + name);
		File base;
		if (m_strLocation.isEmpty()) {
			base = new File(".");
		} else if (m_strLocation.endsWith(File.separator) || m_strLocation.endsWith("/")) {
			base = new File(m_strLocation);
		} else {
			// Without a trailing separator, the location acts as a file-name prefix, so its parent
			// directory is the base.
			base = new File(m_strLocation).getAbsoluteFile().getParentFile();
		}
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		// For example, location "/data/out/" with name "../x" resolves to "/data/x", which is
		// outside the base and is rejected.
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Entry outside target directory: " + name);
		}
		return target;
	}
}
