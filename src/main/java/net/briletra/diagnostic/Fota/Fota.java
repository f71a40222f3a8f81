/*
 * Updates the firmware of a connected device on a background thread. startFota sets a global busy
 * flag and starts ThreadFota, which loads the boot and OS images from raw app resources into byte
 * arrays. ThreadFota then drives the device through an erase, a block-by-block download and a
 * final write command, using the shared Global.makeTxRxMessage and Global.btControl link. Each
 * stage records its progress in fotaStatus and in the total and sub offset counters, which a UI
 * can poll through getFotaStatus, the percent getters and getFotaCurrentSubTitle. The state lives
 * in public fields that the caller's thread and the worker thread both read and write.
 */
package net.briletra.diagnostic.Fota;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class Fota implements FotaFeature
{
    /**
     * Set by startFota before the worker thread starts, because loadFotaBinary reads it from that
     * thread to resolve the raw resources.
     */
    private Context mContext;

    //FOTA
    public  boolean isFotaRunning;
    /**
     * Holds one of the FOTA_TYPE_* values; getFotaCurrentSubTitle picks its text from it, and each
     * update step sets it when that step begins.
     */
    public  int currentFotaUpdateType;
    /**
     * Copied from the FotaFeature constants in initFota; decides whether the boot image is loaded
     * and processed at all.
     */
    public  boolean  isUpdateBoot;
    public  boolean isUpdateOs;
    public  String   fotaVerBootNew;
    public  String   fotaVerOsNew;
    public  String   fotaVerBootOld;
    public  String   fotaVerOsOld;
    /**
     * Whole images read into memory by loadBootBinary and loadOsBinary; the matching *Size fields
     * hold their lengths.
     */
    public  byte[]   fotaBytesBoot;
    public  byte[]   fotaBytesOs;
    public  int fotaBytesBootSize;
    public  int fotaBytesOsSize;
    /**
     * Sum of both image sizes, set in updateFotaBinary; it is the divisor of getFotaTotalPercent.
     */
    public  int totalFotaSize;
    public  int totalFotaOffset;
    /**
     * Size and bytes sent for the image currently in progress; both are reset to 0 offset at the
     * start of each image.
     */
    public  int subFotaSize;
    public  int subFotaOffset;
    /**
     * Counts the enabled images, 0 to 2, from the two isUpdate flags.
     */
    public  int totalFotaCount;
    /**
     * Holds one of the FOTA_STATUS_* codes below; written only through setFotaStatus so every
     * change is logged.
     */
    public  int fotaStatus;
    public  int fota_boot_file_id;
    public  int fota_os_file_id;

    /**
     * Values for currentFotaUpdateType.
     */
    private final int FOTA_TYPE_NONE = 0;
    private final int FOTA_TYPE_BOOT = 1;
    private final int FOTA_TYPE_OS   = 2;

    /**
     * Progress codes grouped by hundreds: 100s for start and init, 200s for the boot image, 300s
     * for the OS image and 900 for completion.
     */
    public  final int FOTA_STATUS_NONE                      = 0x00;
    public  final int FOTA_STATUS_START                     = 0x64; //100
    public  final int FOTA_STATUS_INIT                      = 0x6E; //110
    public  final int FOTA_STATUS_BOOT_DOWNLOAD_START       = 0xC8; //200
    public  final int FOTA_STATUS_BOOT_DOWNLOADING          = 0xD2; //210
    public  final int FOTA_STATUS_BOOT_DOWNLOAD_SUCCESS     = 0xDC; //220
    public  final int FOTA_STATUS_BOOT_DOWNLOAD_FINISH      = 0xE6; //230
    public  final int FOTA_STATUS_OS_DOWNLOAD_START         = 0x12C; //300
    public  final int FOTA_STATUS_OS_DOWNLOADING            = 0x136; //310
    public  final int FOTA_STATUS_OS_DOWNLOAD_SUCCESS       = 0x140; //320
    public  final int FOTA_STATUS_OS_DOWNLOAD_FINISH        = 0x14A; //330
    public  final int FOTA_STATUS_ALL_FINISH                = 0x384; //900

    /**
     * Failure codes from 910 up, with 93x for the boot image and 94x for the OS image.
     */
    public  final int FOTA_STATUS_INIT_FAIL                 = 0x38E; //910
    public  final int FOTA_STATUS_BOOT_LOAD_FAIL            = 0x3A3; //931
    public  final int FOTA_STATUS_BOOT_DOWNLOAD_FAIL        = 0x3A4; //932
    public  final int FOTA_STATUS_BOOT_FLASH_ERASE_FAIL     = 0x3A5; //933
    public  final int FOTA_STATUS_BOOT_REBOOT_FAIL          = 0x3A6; //934
    public  final int FOTA_STATUS_OS_LOAD_FAIL              = 0x3AD; //941
    public  final int FOTA_STATUS_OS_DOWNLOAD_FAIL          = 0x3AE; //942
    public  final int FOTA_STATUS_OS_FLASH_ERASE_FAIL       = 0x3AF; //943
    public  final int FOTA_STATUS_OS_REBOOT_FAIL            = 0x3B0; //944

    /**
     * Log tag used by every Log.i call in this class.
     */
    private final String DEBUG_FOTA = "[ULTRASCAN-B][FOTA]";
    /**
     * 4096-byte chunk size used by copy.
     */
    private final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Starts every field at its defaults, so an instance is ready for startFota right after
     * construction.
     */
    public Fota()
    {
        //Init FOTA Value
        initFota();
    }

    /**
     * Resets all progress state; calling it again before a new run clears the counters and status
     * left by a previous one.
     */
    public void initFota()
    {
        isFotaRunning   = false;
        currentFotaUpdateType = FOTA_TYPE_NONE;
        // IS_UPDATE_BOOT and IS_UPDATE_OS come from the implemented FotaFeature interface.
        isUpdateBoot    = IS_UPDATE_BOOT;
        isUpdateOs      = IS_UPDATE_OS;
        fotaVerBootNew  = "unknown";
        fotaVerOsNew    = "2.3";
        fotaBytesBootSize   = 0;
        fotaBytesOsSize     = 0;
        totalFotaSize   = 0;
        totalFotaOffset = 0;
        subFotaSize     = 0;
        subFotaOffset   = 0;
        totalFotaCount  = 0;

        if(isUpdateBoot) totalFotaCount++;
        if(isUpdateOs)   totalFotaCount++;

        // Raw resource ids that loadBootBinary and loadOsBinary turn into android.resource URIs.
        fota_boot_file_id = R.raw.bike_boot;
        fota_os_file_id   = R.raw.ultrascanb_os_ver2_3;

        setFotaStatus(FOTA_STATUS_NONE);
    }

    public int getFotaStatus()
    {
        // Logs on every read, so a UI polling this repeatedly produces one log line per poll.
        Log.i(DEBUG_FOTA, "getFotaStatus() : " + fotaStatus);
        return fotaStatus;
    }


    public void setFotaStatus(int nStatus)
    {
        Log.i(DEBUG_FOTA, "setFotaStatus() : " + nStatus);
        fotaStatus = nStatus;
    }


    public byte[] getFotaBytesBoot() {
        return fotaBytesBoot;
    }


    public void setFotaBytesBoot(byte[] fotaBytesBoot) {
        this.fotaBytesBoot = fotaBytesBoot;
    }


    public byte[] getFotaBytesOs() {
        return fotaBytesOs;
    }


    public void setFotaBytesOs(byte[] fotaBytesOs) {
        this.fotaBytesOs = fotaBytesOs;
    }


    public String getFotaVerBootNew() {
        return fotaVerBootNew;
    }


    public void setFotaVerBootNew(String fotaVerBootNew) {
        this.fotaVerBootNew = fotaVerBootNew;
    }


    public String getFotaVerOsNew() {
        return fotaVerOsNew;
    }


    public void setFotaVerOsNew(String fotaVerOsNew) {
        this.fotaVerOsNew = fotaVerOsNew;
    }


    public String getFotaVerBootOld() {
        return fotaVerBootOld;
    }


    public void setFotaVerBootOld(String fotaVerBootOld) {
        this.fotaVerBootOld = fotaVerBootOld;
    }


    public String getFotaVerOsOld() {
        return fotaVerOsOld;
    }


    public void setFotaVerOsOld(String fotaVerOsOld) {
        this.fotaVerOsOld = fotaVerOsOld;
    }


    public int getTotalFotaSize() {
        return totalFotaSize;
    }


    public void setTotalFotaSize(int totalFotaSize) {
        this.totalFotaSize = totalFotaSize;
    }


    public int getSubFotaSize() {
        return subFotaSize;
    }


    public void setSubFotaSize(int subFotaSize) {
        this.subFotaSize = subFotaSize;
    }


    /**
     * InterruptedException is caught and only printed, so interrupting the worker thread shortens
     * a pause but does not stop the update.
     */
    private void fotaSleep(int millisecond)
    {
        try
        {
            Thread.sleep(millisecond);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Copies bytes from an {@link InputStream} to an {@link OutputStream}.
     *
     * @param input
     *            the <code>InputStream</code> to read from
     * @param output
     *            the <code>OutputStream</code> to write to
     * @return the number of bytes copied
     * @throws IOException
     *             In case an I/O problem occurs
     */
    private long copy(InputStream input, OutputStream output)
            throws IOException
    {
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int n = 0;
        // Reads until end of stream (-1); a read of 0 bytes just loops again, and count is a long
        // so it cannot overflow for large streams.
        while ((n = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }


    /**
     * Get the contents of an <code>InputStream</code> as a <code>byte[]</code>
     * .
     * <p>
     * This method buffers the input internally, so there is no need to use a
     * <code>BufferedInputStream</code>.
     *
     * @param input
     *            the <code>InputStream</code> to read from
     * @return the requested byte array
     * @throws NullPointerException
     *             if the input is null
     * @throws IOException
     *             if an I/O error occurs
     */
    private byte[] toByteArray(InputStream input)
            throws IOException
    {
        // Holds the whole stream in memory, so the returned array is as large as the resource.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }


    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be
     * ignored. This is typically used in finally blocks.
     *
     * @param closeable
     *            the object to close, may be null or already closed
     */
    private void closeQuietly(Closeable closeable)
    {
        // Catches Throwable, so nothing thrown by close reaches the caller, and a null argument is
        // ignored.
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (Throwable ioe)
        {
            ioe.printStackTrace();
        }
    }


    /**
     * Returns null when opening or reading the URI throws an IOException; the stream is closed in
     * every case through closeQuietly.
     */
    private byte[] getBytes( Context context, Uri uri )
    {
        byte[] ret = null;
        InputStream inputStream = null;

        try
        {
            ContentResolver resolver = context.getContentResolver();
            inputStream = resolver.openInputStream( uri );
            ret = toByteArray( inputStream );
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeQuietly( inputStream );
        }

        return ret;
    }


    /**
     * Returns false on any exception; a null from getBytes makes the .length access throw, which
     * lands in this catch and is reported as a load failure.
     */
    private boolean loadOsBinary(Context context)
    {
        boolean nResult = true;

        try
        {
            final String AUTHORITY = context.getPackageName();
            Uri uri = Uri.parse( "android.resource://" + AUTHORITY + "/" + fota_os_file_id ) ;

            fotaBytesOs = getBytes( context, uri );
            fotaBytesOsSize = fotaBytesOs.length;

            Log.i(DEBUG_FOTA, "loadOsBinary() fotaBytesOsSize["+fotaBytesOsSize+"]");
        }
        catch(Exception e)
        {
            nResult = false;
            e.printStackTrace();
        }
        return nResult;
    }


    /**
     * Same flow as loadOsBinary, but fills the boot fields from fota_boot_file_id.
     */
    private boolean loadBootBinary(Context context)
    {
        boolean nResult = true;

        try
        {
            final String AUTHORITY = context.getPackageName();
            Uri uri = Uri.parse( "android.resource://" + AUTHORITY + "/" + fota_boot_file_id ) ;
            fotaBytesBoot = getBytes( context, uri );
            fotaBytesBootSize = fotaBytesBoot.length;

            Log.i(DEBUG_FOTA, "loadBootBinary() fotaBytesBootSize["+fotaBytesBootSize+"]");
        }
        catch(Exception e)
        {
            nResult = false;
            e.printStackTrace();
        }
        return nResult;
    }


    /**
     * The boot image is loaded first and the OS image is skipped if that fails, so the status ends
     * as INIT, BOOT_LOAD_FAIL or OS_LOAD_FAIL.
     */
    private boolean loadFotaBinary()
    {
        Log.i(DEBUG_FOTA, "loadFotaBinary()");

        boolean nResult = true;
        setFotaStatus(FOTA_STATUS_INIT);

        if(isUpdateBoot)
        {
            if(!loadBootBinary(mContext))
            {
                setFotaStatus(FOTA_STATUS_BOOT_LOAD_FAIL);
                nResult = false;
            }
        }

        if(isUpdateOs && nResult == true)
        {
            if(!loadOsBinary(mContext))
            {
                setFotaStatus(FOTA_STATUS_OS_LOAD_FAIL);
                nResult = false;
            }
        }

        return nResult;
    }


    /**
     * Calls WriteReadMsg up to Global.RETRY times and stops at the first result of 1; it returns
     * the last result, or 0 when RETRY is zero or less, and callers treat anything but 1 as
     * failure.
     */
    private int ProcTxRxCommNoIdle()
    {
        Log.e("error","00010");
        int nTemp = 0;
        int nTryCount = 0;
        int nCount = Global.RETRY;
        while(nTryCount < nCount)
        {
            nTemp = Global.btControl.WriteReadMsg();

            if(nTemp == 1) break;
            else ++nTryCount;
        }
        return nTemp;
    }


    /**
     * Sends command 21 with a 0x00 lead byte followed by the OS image size; returns 1 only when
     * the exchange succeeds.
     */
    private int appFwErase()
    {
        int nResult = 0;
        int fwErase[] = new int[5];
        fwErase[0] = 0x00;

        Log.i(DEBUG_FOTA, "fwErase() Start");
        if( Global.makeTxRxMessage == null )
        {
            Log.i(DEBUG_FOTA, "fwErase() Global.makeTxRxMessage == null");
            return nResult;
        }

        // Size is sent big-endian: 70000 (0x00011170) becomes 0x00, 0x01, 0x11, 0x70.
        fwErase[1] = (fotaBytesOsSize >> 24) & 0xFF;
        fwErase[2] = (fotaBytesOsSize >> 16) & 0xFF;
        fwErase[3] = (fotaBytesOsSize >> 8) & 0xFF;
        fwErase[4] = (fotaBytesOsSize >> 0) & 0xFF;
        Global.makeTxRxMessage.setTxMessage(21, fwErase, 5);

        if(ProcTxRxCommNoIdle() != 1)
        {
            Log.i(DEBUG_FOTA, "fwErase() Global.WebscanMaker.ProcTxRxCommNoIdle() -> fail");
            return nResult;
        }
        Log.i(DEBUG_FOTA, "fwErase() End");
        nResult = 1;
        return nResult;
    }


    /**
     * Same frame as appFwErase except for the 0x01 lead byte; after a successful exchange the
     * first reply byte is stored in Global.fotaUpdateCheck.
     */
    private int appFwWrite()
    {
        int nResult = 0;
        int fwErase[] = new int[5];
        fwErase[0] = 0x01;

        Log.i(DEBUG_FOTA, "fwWrite() Start");

        if(Global.makeTxRxMessage == null)
        {
            Log.i(DEBUG_FOTA, "fwWrite() Global.makeTxRxMessage -> null");
            return nResult;
        }

        fwErase[1] = (fotaBytesOsSize >> 24) & 0xFF;
        fwErase[2] = (fotaBytesOsSize >> 16) & 0xFF;
        fwErase[3] = (fotaBytesOsSize >> 8) & 0xFF;
        fwErase[4] = (fotaBytesOsSize >> 0) & 0xFF;
        Global.makeTxRxMessage.setTxMessage(21, fwErase, 5);

        if(ProcTxRxCommNoIdle() != 1)
        {
            Log.i(DEBUG_FOTA, "fwWrite() Global.WebscanMaker.ProcTxRxCommNoIdle() -> fail");
            return nResult;
        }

        Global.fotaUpdateCheck = Global.readBuff[0];
        Log.i(DEBUG_FOTA, "fwWrite() End");
        nResult = 1;
        return nResult;
    }


    /**
     * Sends the OS image in 0x200 (512) byte blocks, each prefixed by a two-byte block number, and
     * advances only when the reply echoes that block number with a zero result.
     */
    private int appFwDownload()
    {
        int nResult = 0;
        int fwDownload[] = new int[0x202];
        int nOffset = 0;
        int nHexLineNumber = 0;
        // retries of the current block; reset after each acknowledged block
        int nRetryCount = 0;

        Log.i(DEBUG_FOTA, "appFwDownload() Start");
        while(nOffset < fotaBytesOsSize)
        {
            int nReadLen = 0x200;
            if(fotaBytesOsSize - nOffset > 0x200)
            {
                nReadLen = 0x200;
            }
            else
            {
                nReadLen = fotaBytesOsSize - nOffset;
            }

            if(Global.makeTxRxMessage == null)
            {
                Log.i(DEBUG_FOTA, "appFwDownload() Global.makeTxRxMessage -> null");
                return nResult;
            }

            // Block number goes high byte first: block 300 is sent as 0x01, 0x2C.
            fwDownload[0] = (nHexLineNumber >> 8) & 0xFF;
            fwDownload[1] = (nHexLineNumber) & 0xFF;

            // Every frame is a full 0x202 entries, so the tail of a short last block is filled
            // with 0xff before the data is copied over it.
            for(int nIndex = 0; nIndex < 0x200; ++nIndex)
            {
                fwDownload[nIndex + 2] = 0xff;
            }

            for(int nIndex = 0; nIndex < nReadLen; ++nIndex)
            {
                fwDownload[nIndex + 2] = fotaBytesOs[nOffset + nIndex];
            }

            Global.makeTxRxMessage.setTxMessageFota(20, fwDownload, 0x202);

            // A failed exchange ends the download at once; only a bad reply to a completed
            // exchange is retried.
            if(ProcTxRxCommNoIdle() != 1)
            {
                Log.i(DEBUG_FOTA, "appFwDownload() Global.WebscanMaker.ProcTxRxCommNoIdle() -> fail");
                return nResult;
            }

            // The reply carries the echoed block number in bytes 5 and 6 and the result in byte 7.
            int nResSequenceNum = Global.readBuff[5] * 256 + Global.readBuff[6];
            int nResResult = Global.readBuff[7];
            if(nResSequenceNum != nHexLineNumber || nResResult != 0)
            {
                // nOffset is unchanged here, so the same block is resent; six consecutive bad
                // replies to one block abort the download.
                nRetryCount++;
                if(nRetryCount > 0x05)
                {
                    Log.i(DEBUG_FOTA, "appFwDownload() Global.WebscanMaker.ProcTxRxCommNoIdle() -> Retry Over");
                    return nResult;
                }

                Log.i(DEBUG_FOTA, "appFwDownload() Global.WebscanMaker.ProcTxRxCommNoIdle() -> Not OK. " +
                        "nResSequenceNum:" + nResSequenceNum + " nResResult:" + nResResult);
            }
            else
            {
                // Both progress counters grow only for acknowledged blocks, which is what the
                // percent getters report.
                totalFotaOffset += nReadLen;
                subFotaOffset += nReadLen;
                nHexLineNumber++;
                nOffset += nReadLen;
                nRetryCount = 0;

                Log.i(DEBUG_FOTA, "appFwDownload() " +
                        "fotaBytesOsSize[" + fotaBytesOsSize + "] nOffset[" + nOffset + "] nHexLineNumber[" + (nHexLineNumber - 1) + "]");
            }
        }

        Log.i(DEBUG_FOTA, "appFwDownload() End");
        nResult = 1;
        return nResult;
    }


    /**
     * Runs erase, download and write in that order, stopping at the first step that fails and
     * setting its failure status; an exception is only printed and returns 0 without a failure
     * status.
     */
    private int updateOsBinary()
    {
        int nResult = 0;
        try {
            Log.i(DEBUG_FOTA, "updateOsBinary() Start");

            setFotaStatus(FOTA_STATUS_OS_DOWNLOAD_START);
            currentFotaUpdateType = FOTA_TYPE_OS;
            subFotaSize = fotaBytesOsSize;
            subFotaOffset = 0;

            if (appFwErase() == 1) {
                setFotaStatus(FOTA_STATUS_OS_DOWNLOADING);
                // Pauses 7 seconds after a successful erase before the first block is sent.
                fotaSleep(7000);
            } else {
                setFotaStatus(FOTA_STATUS_OS_FLASH_ERASE_FAIL);
                Log.i(DEBUG_FOTA, "updateOsBinary() appFwErase Fail");
                return nResult;
            }

            if (appFwDownload() == 1) {
                setFotaStatus(FOTA_STATUS_OS_DOWNLOAD_SUCCESS);
                fotaSleep(1000);
            } else {
                setFotaStatus(FOTA_STATUS_OS_DOWNLOAD_FAIL);
                Log.i(DEBUG_FOTA, "updateOsBinary() appFwDownload Fail");
                return nResult;
            }

            if (appFwWrite() == 1) {
                nResult = 1;
            } else {
                // A failed write is reported as OS_REBOOT_FAIL.
                setFotaStatus(FOTA_STATUS_OS_REBOOT_FAIL);
                Log.i(DEBUG_FOTA, "updateOsBinary() appFwWrite Fail");
                return nResult;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return nResult;
    }


    /**
     * Sends nothing to the device: it only sets the boot statuses and sub counters and always
     * returns 1.
     */
    private int updateBootBinary()
    {
        try
        {
            Log.i(DEBUG_FOTA, "updateBootBinary() Start - NA");

            setFotaStatus(FOTA_STATUS_BOOT_DOWNLOAD_START);
            currentFotaUpdateType = FOTA_TYPE_BOOT;
            subFotaSize = fotaBytesBootSize;
            subFotaOffset = 0;
            setFotaStatus(FOTA_STATUS_BOOT_DOWNLOAD_SUCCESS);

            Log.i(DEBUG_FOTA, "updateBootBinary() End - NA");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * Runs the boot step and then the OS step; the OS step only runs when the boot step returned
     * 1.
     */
    private void updateFotaBinary()
    {
        Log.i(DEBUG_FOTA, "updateFotaBinary()");

        int nResult = 1;
        setTotalFotaSize(fotaBytesBootSize + fotaBytesOsSize);
        totalFotaOffset = 0;
        // Global.boolThreadUpdateProgressBarSub is reset only after a step succeeds, while the
        // total flag is reset by ThreadFota when it ends.
        Global.boolThreadUpdateProgressBarTotal = true;

        if(isUpdateBoot)
        {
            Global.boolThreadUpdateProgressBarSub = true;
            subFotaSize = fotaBytesBootSize;
            subFotaOffset = 0;

            nResult = updateBootBinary();
            if(nResult == 1)
            {
                setFotaStatus(FOTA_STATUS_BOOT_DOWNLOAD_FINISH);
                Global.boolThreadUpdateProgressBarSub = false;
            }
        }

        if(isUpdateOs && nResult == 1)
        {
            Global.boolThreadUpdateProgressBarSub = true;
            subFotaSize = fotaBytesOsSize;
            subFotaOffset = 0;

            nResult = updateOsBinary();
            if(nResult == 1)
            {
                setFotaStatus(FOTA_STATUS_OS_DOWNLOAD_FINISH);
                Global.boolThreadUpdateProgressBarSub = false;
            }
        }

        // ALL_FINISH is set only when every enabled step returned 1; with both flags off nResult
        // stays 1 and the status goes straight to ALL_FINISH.
        if(nResult == 1)
        {
            setFotaStatus(FOTA_STATUS_ALL_FINISH);
        }

        return;
    }


    /**
     * Integer percent with truncation, e.g. 1024 of 1300 bytes gives 78; throws
     * ArithmeticException while totalFotaSize is 0, as it is from initFota until updateFotaBinary
     * sets it.
     */
    public int getFotaTotalPercent()
    {
        int nRet =  totalFotaOffset * 100  / totalFotaSize;
        Log.i(DEBUG_FOTA, "getFotaTotalPercent() - [" + nRet + "]" );
        return nRet;
    }


    /**
     * Same truncating formula over the current image; subFotaSize is 0 after initFota, so this
     * throws until an update step has started.
     */
    public int getFotaSubPercent()
    {
        int nRet =  subFotaOffset * 100  / subFotaSize;
        Log.i(DEBUG_FOTA, "getFotaSubPercent() - [" + nRet + "]");
        return nRet;
    }


    /**
     * Picks the label from currentFotaUpdateType, falling back to a generic label before any step
     * has started.
     */
    public String getFotaCurrentSubTitle()
    {
        String nRet;

        if(currentFotaUpdateType == FOTA_TYPE_BOOT)
        {
            nRet = "Ultrascan-B Boot Binary";
        }
        else if(currentFotaUpdateType == FOTA_TYPE_OS)
        {
            nRet = "Ultrascan-B OS Binary";
        }
        else
        {
            nRet = "Ultrascan-B Binary";
        }

        return nRet;
    }


    /**
     * Sends command 1 and, on success, logs the first 16 reply bytes before building the version;
     * returns "Unknown" when the link object is missing or the exchange fails.
     */
    public String getFotaFwVersion()
    {
        Log.i(DEBUG_FOTA, "fwVersion() Start");

        if( Global.makeTxRxMessage == null )
        {
            Log.i(DEBUG_FOTA, "fwVersion() Global.makeTxRxMessage == null");
            return "Unknown";
        }

        Global.makeTxRxMessage.setTxMessage(1);

        if(ProcTxRxCommNoIdle() == 1)
        {
            for(int i = 0; i < 16; ++i)
            {
                Log.i(DEBUG_FOTA, "fwVersion() " + String.format("Global.readBuff[%2d]=[%02x]", i, Global.readBuff[i]));
            }

            // The version is built from two reply bytes as major.minor, so a minor of 10 reads
            // 1.10; the parts are compared as integers below.
            return String.format("%d.%d", Global.readBuff[5], Global.readBuff[6]);
        }

        Log.i(DEBUG_FOTA, "fwVersion() Global.WebscanMaker.ProcTxRxCommNoIdle() -> fail");
        return "Unknown";
    }


    /**
     * Returns true only when the device version is strictly lower than getFotaUpdateFwVersion.
     */
    public boolean checkFotaUpdate()
    {
        boolean bFotaUpdate = false;
        // A failed read returns "Unknown", and parsing then throws NumberFormatException to
        // the caller.
        String strFotaVersion = getFotaFwVersion();
        String strFotaUpdateFwVersion = getFotaUpdateFwVersion();

        if(compareFwVersion(strFotaVersion, strFotaUpdateFwVersion) >= 0) bFotaUpdate = false;
        else bFotaUpdate = true;
        return bFotaUpdate;
    }


    /**
     * Returns a negative, zero or positive difference: "2.3" against "2.10" compares majors 2 and
     * 2, then minors 3 and 10, giving -7. Both strings need a dot, or pa[1] or pb[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public int compareFwVersion(String strA, String strB)
    {
        String[] pa = strA.split("\\.");
        String[] pb = strB.split("\\.");
        int nMajor = Integer.parseInt(pa[0]) - Integer.parseInt(pb[0]);
        if(nMajor != 0) return nMajor;
        return Integer.parseInt(pa[1]) - Integer.parseInt(pb[1]);
    }


    /**
     * Returns false without starting anything while Global.fotaDownloadStatus is true; the flag is
     * set here before the thread starts and cleared when ThreadFota ends.
     */
    public boolean startFota(Context context)
    {
        Log.i(DEBUG_FOTA, "startFotaUpdate() -----------------------------");
        Log.i(DEBUG_FOTA, "startFotaUpdate() isUpdateBoot["+isUpdateBoot+"]");
        Log.i(DEBUG_FOTA, "startFotaUpdate() fotaVerBootNew["+fotaVerBootNew+"]");
        Log.i(DEBUG_FOTA, "startFotaUpdate() isUpdateOs["+isUpdateOs+"]");
        Log.i(DEBUG_FOTA, "startFotaUpdate() fotaVerOsNew["+fotaVerOsNew+"]");

        mContext = context;

        boolean bResult = true;

        if(Global.fotaDownloadStatus == false)
        {
            Global.fotaDownloadStatus = true;

            setFotaStatus(FOTA_STATUS_START);

            ThreadFota threadFota = new ThreadFota();
            // A daemon thread does not keep the process alive if only daemon threads remain.
            threadFota.setDaemon(true);
            threadFota.start();

            Log.i(DEBUG_FOTA, "startFotaUpdate() Fota Download Start.... ");

        }
        else
        {
            Log.i(DEBUG_FOTA, "startFotaUpdate() Aleady running...");
            bResult = false;
        }

        return bResult;
    }


    /**
     * Fixed target version; checkFotaUpdate compares the device's reported version with it.
     */
    public String getFotaUpdateFwVersion()
    {
        String strFotaUpdateVersion = "2.3";
        return strFotaUpdateVersion;
    }


    /*
     * Class Thread
     * */
    class ThreadFota extends Thread
    {
        /**
         * Loads both images and then runs the update, only if loading succeeded.
         */
        @Override
        public void run()
        {
            super.run();
            try
            {
                Log.i(DEBUG_FOTA, "ThreadFota run() Start-----------------------------");

                if(loadFotaBinary())
                {
                    updateFotaBinary();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Cleared in finally so that startFota can run again even after an exception in
                // loading or updating.
                Global.fotaDownloadStatus = false;
                Global.boolThreadUpdateProgressBarTotal = false;
            }

            Log.i(DEBUG_FOTA, "ThreadFota run() End-----------------------------");
        }
    }//Class ThreadFota
}//Class Fota
