/*
 * Wraps a file under the app's storage root for logs, GPS tracks and other records. Most
 * constructors join the root from SdCard.getSdPath with a fixed subdirectory and a time-stamped
 * name from simpleDate. Each write opens, writes and closes the file, storing raw bytes, text,
 * XOR-masked text, big-endian GPS doubles, or one timestamped hex line per data frame, which write
 * also encrypts and Base64-encodes. Reads return the whole content, return the stored doubles, or
 * stream the text into a TextView through ReadTask, and listFile enumerates the parent directory.
 */
package net.briletra.diagnostic.File;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.briletra.diagnostic.CommonFunction.WebscanEncDecFunction;
import net.briletra.diagnostic.Global.Global;

public class HanaFile extends File {
	public static final String FILE = "FILE";

    /**
     * Set by GetInputStream and closed by CloseInputStream, so those calls must come in that order
     * on the same instance.
     */
    private FileInputStream input;
	private HanaFile myFile = this;
    private ReadTask read = null;
	/**
	 * Plain hex text of the last frame given to the encrypting write, kept before encryption.
	 */
	public String str_Jig = null;

	public static final int SD_CARD = 1;
	public static final int EXTERNAL_SD_CARD = 2;
	public static final int GPS = 3;

	public static final String HISTORY_PATH = "/ULTRASCAN-B/History";
	public static final String LOG_PATH = "/ULTRASCAN-B/log";
	public static final String GPS_PATH = "/ULTRASCAN-B/GPS";
    public static final String RECORD_PATH = "/ULTRASCAN-B/Record";
	public static final int ASCENDING = 1;
	public static final int DESCENDING = 2;
    public Handler mHandler= new Handler(Looper.getMainLooper());

	public HanaFile() {
		// The name is the creation time plus .txt, under the log subdirectory of the root found
		// through Global.appContext.
		super(SdCard.getSdPath(SD_CARD, null) + LOG_PATH,
				simpleDate(System.currentTimeMillis()) + ".txt");
	}

	public HanaFile(int Type) {
		// The name is the current time in the default locale's date-time format, with no
		// extension.
		super(SdCard.getSdPath(SD_CARD, null) + GPS_PATH, toKorDate(System.currentTimeMillis()));

	}

	public HanaFile(int Type, Context con) {
		super(SdCard.getSdPath(Type, con) + LOG_PATH,
				simpleDate(System.currentTimeMillis()) + ".txt");
	}

	public HanaFile(File dir) {
		// Keeps the path as given, without the storage root; listFile wraps directory entries this
		// way.
		super(dir.getPath());
	}

	public HanaFile(String TAG, int Type, Context con) {
		super(SdCard.getSdPath(Type, con) + TAG, simpleDate(System.currentTimeMillis()) + ".txt");

	}

	public HanaFile(String fileRoot) {
		super(SdCard.getSdPath(SD_CARD, null) + fileRoot, simpleDate(System.currentTimeMillis()));

	}

	public HanaFile(URI uri) {
		super(uri);
	}

	public HanaFile(String parent, String child) {
		// parent is relative to the storage root, so LOG_PATH gives the same directory as the log
		// constructors.
		super(SdCard.getSdPath(SD_CARD, null) + parent, child);
	}

	public HanaFile(File dir, String pathName) {
		super(dir, pathName);
	}

	public boolean open() {
		// Returns true only when this call created the file; an existing file or a failed creation
		// gives false.
		if (!exists()) {
			try {
				this.getParentFile().mkdirs();
				return createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean write(byte[] buffer, boolean append) {
		try {
			FileOutputStream output = new FileOutputStream(this, append);
			output.write(buffer);
			output.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean write(String str, boolean append) {
		try {
			FileOutputStream output = new FileOutputStream(this, append);
			output.write(str.getBytes());
			output.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean write(byte[] buffer, int len, boolean append) {
		try {
			FileOutputStream output = new FileOutputStream(this, append);
			output.write(buffer, 0, len);
			output.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same line format as the encrypting write below, written as plain text and without setting
	 * str_Jig.
	 */
	public boolean write_jig(byte type, byte buffer[], int len, boolean append) {
		FileOutputStream os;
		FileOutputStream os2;
		StringBuffer sb;
		String data;
		try {
			os = new FileOutputStream(this, append);
			os2 = new FileOutputStream(this, append);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ByteArrayOutputStream cbos = new ByteArrayOutputStream();
			sb = new StringBuffer();
			data = new String();
			Calendar calendar = new GregorianCalendar();
			data = String.format("%02d:%02d:%02d.%03d | ", calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE),
					calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));

			for(int k = 0 ; k<len ; k++) {
				if (k == (len-1)) {
					if (type == 0x00) {
						sb.append(String.format("%02X\r\n", buffer[k]));
					} else if (type == 0x01) {
						sb.append(String.format("%02X\r\n\r\n", buffer[k]));
					}
				}
				else if(k ==0){
					if (type == 0x00) {
						sb.append(data + "REQ: " + String.format("%02X,", buffer[k]));
					} else if (type == 0x01) {
						sb.append(data + "RES: " + String.format("%02X,", buffer[k]));
					}
				}else if(k ==4 || k == (len-2)) {
					sb.append(String.format("%02X,", buffer[k]));
				}else {
					sb.append(String.format("%02X,", buffer[k]));
				}
			}

			os.write(sb.toString().getBytes());
			os.close();
			os2.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Formats len bytes as one line: a time stamp, REQ for type 0x00 or RES for 0x01, then
	 * upper-case hex bytes joined by commas. For type 0x00 and bytes 01 A2 03 this gives
	 * "HH:mm:ss.SSS | REQ: 01,A2,03" plus CRLF, and type 0x01 adds a second CRLF. With len 1 only
	 * the last-byte branch runs, so no stamp or prefix is written.
	 */
	public boolean write(byte type, byte buffer[], int len, boolean append) {
		FileOutputStream os;
		FileOutputStream os2;
		ByteArrayOutputStream bos;
		ByteArrayOutputStream cbos;
		String output;
		StringBuffer sb;
		String data;

		try {
			// The same file is opened twice here; only os is written, and both are closed.
			os = new FileOutputStream(this, append);
			os2 = new FileOutputStream(this, append);
			bos = new ByteArrayOutputStream();
			cbos = new ByteArrayOutputStream();
			sb = new StringBuffer();
			data = new String();
			Calendar calendar = new GregorianCalendar();

			data = String.format("%02d:%02d:%02d.%03d | ", calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE),
					calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));


			for(int k = 0 ; k<len ; k++) {
				if (k == (len-1)) {
					if (type == 0x00) {
						sb.append(String.format("%02X\r\n", buffer[k]));
					} else if (type == 0x01) {
						sb.append(String.format("%02X\r\n\r\n", buffer[k]));
					}
				}
				else if(k ==0){
					if (type == 0x00) {
						sb.append(data + "REQ: " + String.format("%02X,", buffer[k]));
					} else if (type == 0x01) {
						sb.append(data + "RES: " + String.format("%02X,", buffer[k]));
					}
				}else if(k ==4 || k == (len-2)){
                    sb.append(String.format("%02X,", buffer[k]));
                }else {
					sb.append(String.format("%02X,", buffer[k]));
				}
			}

			str_Jig = sb.toString();
			// Base64 with default flags wraps long output and ends with a newline; each frame is
			// stored as the fixed marker followed by that block.
			WebscanEncDecFunction.encrypt(str_Jig.getBytes("UTF-8"), cbos);

			output = Base64.encodeToString(cbos.toByteArray(), 0);
			// When OTG_DEMO equals 0x04 nothing is written, yet the stream was opened, so with
			// append false the file is left empty.
			if(Global.OTG_DEMO != 0x04) {
				os.write("JDMHS".getBytes());
				os.write(output.getBytes());
			}
			os.flush();
			os.close();
			os2.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the whole file in one call; returns null if it can't be opened or read.
	 */
	public String read() {
		byte[] buffer = null;
		try {
			FileInputStream input = new FileInputStream(this);
			// On a fresh FileInputStream, available() gives the file length; the bytes become a
			// String in the platform default charset.
			buffer = new byte[input.available()];
			input.read(buffer);
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return new String(buffer);
	}

    public FileInputStream GetInputStream()
    {
        try {
             input =new FileInputStream(this);
            return input;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public void CloseInputStream()
    {
        try {
           input.close();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Clears the view, then reads on a background thread; each chunk of up to 1024 chars is
	 * appended on the main thread through onProgressUpdate.
	 */
	public void read(TextView view) {
		view.setText(null);
		read = this.new ReadTask();
		read.execute(view);
	}

	class ReadTask extends AsyncTask<TextView, String, Boolean> {
		BufferedReader input = null;
		TextView view = null;
		char buf[] = new char[1024];

		@Override
		protected Boolean doInBackground(TextView... arg0) {
			try {
				view = arg0[0];

				input = new BufferedReader(new FileReader(myFile));

				int count;
				while ((count = input.read(buf)) != -1) {
					// Only the chars of this read are published.
					publishProgress(String.valueOf(buf, 0, count));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				// If the file never opened, input is null and the resulting exception is caught
				// and printed.
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			view.append(values[0]);
			super.onProgressUpdate(values);
		}
	}

    /**
     * Each call appends 16 bytes, latitude then longitude as big-endian doubles, so the file is a
     * flat run of pairs.
     */
    public void       GpsWrite(double latitude,double longitude){
        DataOutputStream  os;
        try{
            os = new DataOutputStream(new FileOutputStream(this,true));
            os.writeDouble(latitude);
            os.writeDouble(longitude);
            os.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public double[] GpsRead(){
        DataInputStream input = null;
        double[] buffer= null;
        int i = 0;
        try {
            input =new DataInputStream(new FileInputStream(this));
            // Each double takes 8 bytes, so 3 stored pairs (48 bytes) give 6 slots ordered
            // latitude, longitude, latitude, longitude. If the file cannot be opened, null is
            // returned.
            buffer = new double[input.available()/8];
            while (true){
                double values = -1;
                // At end of file readDouble throws EOFException, which ends the loop through the
                // catch. A stored value of exactly -1 also stops reading and leaves the later
                // slots at 0.0.
                values = input.readDouble();
                if(values == -1)
                    break;
                buffer[i++] = values;

            }
            input.close();

        }catch (IOException e){
            e.printStackTrace();
        }

        return buffer;

    }

	public boolean EncryptionWrite(String str, boolean append) {
		try {
			FileOutputStream output = new FileOutputStream(this, append);
			output.write(EncDecryption(str.getBytes()));
			output.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String DecryptionRead() {
		byte[] buffer = null;
		try {
			FileInputStream input = new FileInputStream(this);
			buffer = new byte[input.available()];
			input.read(buffer);
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return new String(EncDecryption(buffer));
	}

	/**
	 * XORs each byte with 0x55 in place, so one call both masks and unmasks; EncryptionWrite and
	 * DecryptionRead rely on this.
	 */
	private byte[] EncDecryption(byte[] buf) {
		for (int i = 0; i < buf.length; i++)
			buf[i] = (byte) (buf[i] ^ 0x55);
		return buf;
	}

	public static String toKorDate(long date) {
		Date day = new Date(date);
		DateFormat format = DateFormat.getDateTimeInstance();
		return format.format(day);
	}

	public String toModified() {
		long date = this.lastModified();
		Date day = new Date(date);
		DateFormat format = DateFormat.getDateTimeInstance();
		return format.format(day);
	}

	public ArrayList<HanaFile> listFile() {
		ArrayList<HanaFile> fileList = new ArrayList<HanaFile>();
		// Includes this file and any subdirectories; a missing or unreadable directory yields an
		// empty list.
		File[] list = getParentFile().listFiles();
		if (list != null)
			for (int i = 0; i < list.length; i++)
				fileList.add(new HanaFile(list[i]));
		return fileList;
	}

	public ArrayList<HanaFile> listFile(int sort) {
		ArrayList<HanaFile> fileList = new ArrayList<HanaFile>();
		File[] list = getParentFile().listFiles();
		if (list != null) {
			// File.compareTo orders by pathname, and simpleDate names are zero-padded from year to
			// second, so DESCENDING puts the newest file first.
			Arrays.sort(list);
			switch (sort) {
			case DESCENDING:
				for (int i = list.length - 1; i >= 0; i--)
					fileList.add(new HanaFile(list[i]));
				break;
			}
		}
		return fileList;
	}
	
	public static String simpleDate(long date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		// Pattern yyyy.MM.dd_HHmmss in the default time zone; Calendar months start at 0, hence
		// the +1.
		String temp = String.format("%04d.%02d.%02d_%02d%02d%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND));
		return temp;
	}

	static class SdCard {
		static String getSdPath(int Type, Context context) {
			File path = null;
			if (context == null) {
				context = Global.appContext;
			}

			// From API 29 the app-specific external files directory is used, or internal storage
			// if that is unavailable. Shared external storage is used below API 29, or when no
			// context exists.
			if (Build.VERSION.SDK_INT >= 29) {
				if (context == null) {
					path = Environment.getExternalStorageDirectory();
				} else {
					path = context.getExternalFilesDir(null);

					if (path == null)
						path = context.getFilesDir();
				}


			} else {

				path = Environment.getExternalStorageDirectory();
			}

			return path.getPath();
		}
	}

	// 로그 디렉토리 헬퍼
	public static File getLogRootDir(Context context) {
		// For the same context this is the directory the HanaFile(int, Context) constructor writes
		// into.
		String base = SdCard.getSdPath(SD_CARD, context);
		return new File(base + LOG_PATH);
	}

	// 메이커별 로그 디렉토리 헬퍼
	public static File getMakerLogDir(Context context, String maker) {
		File root = getLogRootDir(context);
		// Only builds the path; the directory is not created here.
		return new File(root, maker);
	}
}
