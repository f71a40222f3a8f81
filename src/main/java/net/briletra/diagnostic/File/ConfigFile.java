/*
 * Stores settings in config.txt. Each line is the text "key=value" encrypted by one shared
 * WebscanEncDecFunction instance. makeDataConfig creates the directories and seeds the file from
 * the app's bundled asset. read then decrypts lines until the key matches. write either appends a
 * new encrypted line or, when the key already exists, rebuilds the whole file through
 * changeReCreateFile.
 */
package net.briletra.diagnostic.File;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import net.briletra.diagnostic.CommonFunction.WebscanEncDecFunction;

public class ConfigFile extends File {
	public static final String DATA_PATH = "/ULTRASCAN-B/data";
	private static final String KEY = "CONFIG_AES_KEY_PLACEHOLDER";
	private static WebscanEncDecFunction aes256 = new WebscanEncDecFunction(KEY);
	private final String CONFIGDELIMITER;

	public ConfigFile(String fileRoot) {
		super(fileRoot + "/config.txt");
		CONFIGDELIMITER = "=";
	}

	public void makeDataConfig(Context context) {
		File parentDirectory = getParentFile();
		if (parentDirectory != null) {
			File grandParentDirectory = parentDirectory.getParentFile();
			if (grandParentDirectory != null && !grandParentDirectory.exists())
				grandParentDirectory.mkdirs();

			if (!parentDirectory.exists())
				parentDirectory.mkdirs();
		}

		// The asset is copied only when no file exists, so values already written are not replaced
		// by the defaults.
		if (!exists()) {

			try {

				// Copy the bundled default config from assets
				byte[] buffer = new byte[1024];
				int size = 0;
				InputStream is = context.getAssets().open("config.txt");
				OutputStream os = new FileOutputStream(this);

				while ((size = is.read(buffer)) > 0) {
					os.write(buffer, 0, size);
				}
				os.flush();
				os.close();
				is.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Grows its entry table as needed, so any number of entries is kept. Returns false when an
	 * exception is caught and printed, otherwise true.
	 */
	public boolean write(String key, String value, boolean append) {
		BufferedWriter writer;
		BufferedReader reader;
		boolean check = false;
		String str = null;
		String[][] str_arry = new String[10][2];
		try {
			writer = new BufferedWriter(new FileWriter(this, append));
			reader = new BufferedReader(new FileReader(this));
			int count = 0;
			while ((str = reader.readLine()) != null) {
				if (count == str_arry.length)
					str_arry = Arrays.copyOf(str_arry, count * 2);
				if (str_arry[count] == null)
					str_arry[count] = new String[2];
				aes256.aesDecode(str);
				// split drops trailing empty strings, so "mode=" gives ["mode"] and takes the else
				// branch with an empty value. Only a line that splits into exactly two parts keeps
				// its value.
				String[] str_deArry = aes256.aesDecode(str).split(
						CONFIGDELIMITER);
				if (str_deArry.length == 2) {
					str_arry[count][0] = str_deArry[0];
					str_arry[count][1] = str_deArry[1];
				} else {
					str_arry[count][0] = str_deArry[0];
					str_arry[count][1] = "";
				}


				// Every matching line gets the new value, so duplicate keys are all updated in the
				// rebuilt file.
				if (key.equals(str_deArry[0])) {
					str_arry[count][1] = value;
					check = true;
				}
				count++;
			}
			reader.close();
			// A found key needs the file rewritten, while an unknown key is added as one more
			// encrypted line through the writer opened above.
			if (check == true) {
				writer.close();
				if (!changeReCreateFile(str_arry, count))
					return false;
			} else {
				String encData = aes256.aesEncode(key + CONFIGDELIMITER
						+ value);
				writer.write(encData);
				writer.newLine();
				writer.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public String read(String key) {
		String str = null;
		BufferedReader reader;

		try {
			reader = new BufferedReader(new FileReader(this));
			while ((str = reader.readLine()) != null) {
				String[] str_Array = aes256.aesDecode(str).split(
						CONFIGDELIMITER);
				// An empty value gives "", the same result as a missing key or a read error.
				if (str_Array.length == 1) {
					if (key.equals(str_Array[0])) {
						return "";
					}
				} else {

					// The first matching line wins; for "level=3" the result is "3".
					if (key.equals(str_Array[0])) {
						return str_Array[1];
					}
				}

			}
			reader.close();
			return "";

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Only the first temp_count rows of str are written, so the array may hold more rows than
	 * entries.
	 */
	public boolean changeReCreateFile(String str[][], int temp_count) {

		try {
			File temp_file = new File(String.valueOf(this));

			// createNewFile only creates a missing file; the FileWriter below, opened with append
			// false, then truncates it before the rows are written.
			temp_file.createNewFile();
			BufferedWriter reCreate_writer = new BufferedWriter(
					new FileWriter(this, false));

			for (int i = 0; i < temp_count; i++) {
				String newline = str[i][0] + CONFIGDELIMITER + str[i][1];

				String newline_enc = aes256.aesEncode(newline);
				reCreate_writer.write(newline_enc);
				reCreate_writer.newLine();
			}
			reCreate_writer.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

}
