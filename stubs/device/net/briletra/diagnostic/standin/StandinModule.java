/*
 * Stand-in for the Bluetooth diagnostic module device (test side only, no real hardware here).
 * It answers the module frames the app sends over RFCOMM/SPP:
 *   request [0xC0][cmd hi][cmd lo][len hi][len lo][body][cs], cs = low byte of sum of (b ^ 0xFF);
 *   reply   [0x40][cmd hi][cmd lo][len hi][len lo][payload][cs]  (NG: [0x48]..., NRC at [5]).
 * Module commands: 1 FW version, 4 serial, 256 watchdog, 0x494E, 20/21 firmware block/erase-write.
 * Every other command goes to the ECU set with setEcu (no ECU: no reply, the app times out).
 * Each reply reaches the app in one InputStream.read(). Wired in by ShadowStandinDevice and
 * ShadowStandinSocket (give both in @Config(shadows=...) or robolectric.properties "shadows=");
 * set up with plugIn(address, name), ended with unplug() in @After.
 */
package net.briletra.diagnostic.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import net.briletra.diagnostic.Global.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * plugIn makes the module current for the running application. ShadowStandinSocket.connect reaches
 * it through connect and open, which add a Link. The app's bytes written to Link.output are cut
 * into whole frames by nextRequest and answered by answer, either itself or through the Ecu, and
 * deliver queues the replies for Link.input. The static current belongs to one application object,
 * so current() turns off and forgets a module left by an earlier test.
 */
public class StandinModule
{
    /** The ECU behind the module: gets every non-module request (command and body). */
    public interface Ecu
    {
        /**
         * Returns the replies to send back, each one reaching the app in one read() (e.g. a
         * "7F sid 78" pending reply, then the answer); null or none = no reply (timeout).
         */
        byte[][] answer(int command, byte[] body);
    }

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int CMD_FW_VERSION = 1;
    public static final int CMD_SERIAL = 4;
    public static final int CMD_FW_BLOCK = 20;
    public static final int CMD_FW_ERASE_WRITE = 21;
    public static final int CMD_WATCHDOG = 256;
    public static final int CMD_ECU_CONNECT = 0x494E;

    // NG codes (the module error codes listed in Protocol/MakeTxRxMessage.java)
    public static final int NRC_COMMAND = 0x01;
    public static final int NRC_CHECKSUM = 0x03;
    public static final int NRC_LENGTH = 0x09;

    public static final int FW_BLOCK = 0x200;

    private static StandinModule current;
    private static Object currentApp;

    public final String address;
    public final String name;
    private volatile String serial = "SS0101A12-0001";
    private volatile int fwMajor = 2, fwMinor = 3;
    private volatile boolean on = true;
    private volatile boolean answering = true;
    private volatile Ecu ecu;
    private final List<Link> links = new ArrayList<Link>();
    private final List<Integer> commands = Collections.synchronizedList(new ArrayList<Integer>());

    // firmware update state
    private ByteArrayOutputStream fwReceived;
    private int fwSize = -1;
    private int fwNextSeq;
    private byte[] fwImage;

    private StandinModule(String address, String name)
    {
        this.address = address;
        this.name = name;
    }

    /**
     * Makes a stand-in module with this address and name the current one for this test, and
     * gives the app an enabled default adapter with the module as a bonded device. A module of an
     * earlier test is gone, and the app's watchdog left from it is ended first (see unplug).
     */
    public static StandinModule plugIn(String address, String name)
    {
        boolean earlierTest = current == null || currentApp != RuntimeEnvironment.getApplication();
        current();
        if (earlierTest)
            endWatchdog();
        return attach(address, name);
    }

    private static synchronized StandinModule attach(String address, String name)
    {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);

        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);

        Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
        if (adapter.getBondedDevices() != null)
            bonded.addAll(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);

        current = new StandinModule(address, name);
        currentApp = RuntimeEnvironment.getApplication();
        return current;
    }

    /**
     * End of a test (call it in @After): the module goes off, so every link drops, and the app's
     * watchdog thread (WebscanBluetoothWatchDog_Thread, started by connectBT for firmware other
     * than 1.0-1.6) is let end. That thread otherwise outlives the test and polls, fails or
     * reconnects during a later one.
     */
    public static void unplug()
    {
        StandinModule module = current();
        if (module != null)
            module.switchOff();
        endWatchdog();
    }

    // watchdog threads that did not end (one that waits on the firmware update screen): not waited for again
    private static final Set<Thread> stuck = Collections.synchronizedSet(new HashSet<Thread>());

    /**
     * No reconnect is due, its next poll is due now: the poll fails on the dropped link and the
     * thread returns. Waits for it up to 8 s (its own 5 s period if it reads the old poll time).
     */
    private static void endWatchdog()
    {
        Thread watchdog = Global.watchdog;
        if (watchdog == null || !watchdog.isAlive() || stuck.contains(watchdog))
            return;
        Global.initialBT = false;
        Global.retryBtFlag = false;
        Global.lastTimer = 0;
        try
        {
            watchdog.join(8000);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        if (watchdog.isAlive())
            stuck.add(watchdog);
    }

    /** The module plugged in by this test (a module from an earlier test is gone), or null. */
    public static synchronized StandinModule current()
    {
        if (current != null && currentApp != RuntimeEnvironment.getApplication())
        {
            synchronized (current)
            {
                current.on = false;
                for (Link link : current.links)
                    link.drop();
                current.links.clear();
            }
            current = null;
        }
        return current;
    }

    public StandinModule setSerial(String serial)
    {
        if (serial.length() != 14)
            throw new IllegalArgumentException("the module serial has 14 characters");
        this.serial = serial;
        return this;
    }

    public String getSerial()
    {
        return serial;
    }

    /** Firmware version answered to command 1 (the app reads it as "major.minor"). */
    public StandinModule setFirmwareVersion(int major, int minor)
    {
        fwMajor = major;
        fwMinor = minor;
        return this;
    }

    public StandinModule setEcu(Ecu ecu)
    {
        this.ecu = ecu;
        return this;
    }

    /** Off: open links drop (their streams throw IOException) and connecting fails. */
    public void switchOff()
    {
        List<Link> dropped;
        synchronized (this)
        {
            on = false;
            dropped = new ArrayList<Link>(links);
        }
        for (Link link : dropped)
            link.close();
    }

    public synchronized void switchOn()
    {
        on = true;
    }

    /** false: the link stays up but nothing is answered (every request times out). */
    public StandinModule setAnswering(boolean answering)
    {
        this.answering = answering;
        return this;
    }

    /** Commands of all well-formed requests received, in order. */
    public List<Integer> getCommands()
    {
        synchronized (commands)
        {
            return new ArrayList<Integer>(commands);
        }
    }

    /** The firmware image taken by the last accepted write (cmd 21 sub 1), or null. */
    public synchronized byte[] getFirmwareImage()
    {
        return fwImage;
    }

    /** A reply frame [head][cmd hi][cmd lo][len hi][len lo][payload][cs]. */
    public static byte[] frame(int head, int command, byte[] payload)
    {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) head;
        f[1] = (byte) (command >> 8);
        f[2] = (byte) command;
        f[3] = (byte) (payload.length >> 8);
        f[4] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 5, payload.length);
        f[f.length - 1] = (byte) checksum(f, f.length - 1);
        return f;
    }

    /** Frames put one after another, as the app parses data replies. */
    public static byte[] join(byte[]... frames)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] f : frames)
            out.write(f, 0, f.length);
        return out.toByteArray();
    }

    public static byte[] ok(int command, byte[] payload)
    {
        return frame(0x40, command, payload);
    }

    public static byte[] ng(int command, int nrc)
    {
        return frame(0x48, command, new byte[] { (byte) nrc });
    }

    static int checksum(byte[] b, int n)
    {
        int cs = 0;
        for (int i = 0; i < n; i++)
            cs += (b[i] & 0xFF) ^ 0xFF;
        return cs & 0xFF;
    }

    /** Called by ShadowStandinSocket.connect(). */
    static Link connect(String address, UUID uuid) throws IOException
    {
        StandinModule module = current();
        if (module == null || !module.address.equalsIgnoreCase(address))
            throw new IOException("read failed, socket might closed or timeout, read ret: -1");
        return module.open(uuid);
    }

    private Link open(UUID uuid) throws IOException
    {
        Link link = new Link();
        synchronized (this)
        {
            if (!on)
                throw new IOException("read failed, socket might closed or timeout, read ret: -1");
            if (uuid != null && !uuid.equals(SPP_UUID))
                throw new IOException("Service discovery failed");
            links.add(link);
            if (links.size() > 1)
                return link;
        }
        acl(BluetoothDevice.ACTION_ACL_CONNECTED);
        return link;
    }

    private void closed(Link link)
    {
        synchronized (this)
        {
            if (!links.remove(link) || !links.isEmpty())
                return;
        }
        acl(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }

    // the system's ACL broadcast when the first link to the module comes up / the last one ends
    private void acl(String action)
    {
        // The app's own sendBroadcast sends this with only EXTRA_DEVICE, where on a device the
        // system sends the ACL broadcasts.
        Intent intent = new Intent(action);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** Answers one well-formed request; null = no reply. */
    private byte[][] answer(int command, byte[] body)
    {
        commands.add(command);
        if (!answering)
            return null;
        switch (command)
        {
            case CMD_FW_VERSION:
                if (body.length != 0) return one(ng(command, NRC_LENGTH));
                return one(ok(command, new byte[] { (byte) fwMajor, (byte) fwMinor }));
            case CMD_SERIAL:
                if (body.length != 0) return one(ng(command, NRC_LENGTH));
                return one(ok(command, serial.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case CMD_WATCHDOG:
            case CMD_ECU_CONNECT:
                if (body.length != 0) return one(ng(command, NRC_LENGTH));
                return one(ok(command, new byte[0]));
            case CMD_FW_ERASE_WRITE:
                return one(eraseWrite(body));
            case CMD_FW_BLOCK:
                return one(block(body));
            default:
                Ecu e = ecu;
                return e == null ? null : e.answer(command, body);
        }
    }

    private static byte[][] one(byte[] reply)
    {
        return new byte[][] { reply };
    }

    // cmd 21: [sub][size 4 bytes big-endian]; sub 0 = erase (starts an image), sub 1 = write
    private synchronized byte[] eraseWrite(byte[] body)
    {
        if (body.length != 5)
            return ng(CMD_FW_ERASE_WRITE, NRC_LENGTH);
        int size = ((body[1] & 0xFF) << 24) | ((body[2] & 0xFF) << 16) | ((body[3] & 0xFF) << 8) | (body[4] & 0xFF);
        if (body[0] == 0)
        {
            fwReceived = new ByteArrayOutputStream();
            fwSize = size;
            fwNextSeq = 0;
            return ok(CMD_FW_ERASE_WRITE, new byte[] { 0 });
        }
        if (body[0] == 1)
        {
            // all blocks of the erased size must be in, and the size must be the erased one
            if (fwReceived == null || size != fwSize || fwNextSeq != (fwSize + FW_BLOCK - 1) / FW_BLOCK)
                return ng(CMD_FW_ERASE_WRITE, NRC_COMMAND);
            fwImage = Arrays.copyOf(fwReceived.toByteArray(), fwSize);
            fwReceived = null;
            return ok(CMD_FW_ERASE_WRITE, new byte[] { 1 });
        }
        return ng(CMD_FW_ERASE_WRITE, NRC_COMMAND);
    }

    // cmd 20: [seq hi][seq lo][0x200 data]; reply echoes seq in [5..6], result [7] (0 = taken)
    private synchronized byte[] block(byte[] body)
    {
        if (body.length != FW_BLOCK + 2)
            return ng(CMD_FW_BLOCK, NRC_LENGTH);
        int seq = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
        int result = 1;
        if (fwReceived != null && seq == fwNextSeq && seq * FW_BLOCK < fwSize)
        {
            fwReceived.write(body, 2, FW_BLOCK);
            fwNextSeq++;
            result = 0;
        }
        return ok(CMD_FW_BLOCK, new byte[] { body[0], body[1], (byte) result });
    }

    /** One RFCOMM connection: the app's output goes in, the replies come out. */
    class Link
    {
        private final LinkedList<byte[]> replies = new LinkedList<byte[]>();
        private int headPos;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private boolean open = true;

        final InputStream input = new InputStream()
        {
            @Override
            public int available() throws IOException
            {
                synchronized (Link.this)
                {
                    check();
                    // Counts only the rest of the first queued reply, where a real socket's
                    // available() counts every byte received and not yet read.
                    return replies.isEmpty() ? 0 : replies.getFirst().length - headPos;
                }
            }

            @Override
            public int read() throws IOException
            {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : (one[0] & 0xFF);
            }

            // gives at most the rest of one reply, so a reply never merges with the next
            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                synchronized (Link.this)
                {
                    while (replies.isEmpty())
                    {
                        check();
                        try
                        {
                            Link.this.wait();
                        }
                        catch (InterruptedException e)
                        {
                            // A real socket's blocked read does not end on Thread.interrupt(),
                            // only on data or close(); here an interrupt ends it with
                            // InterruptedIOException.
                            throw new java.io.InterruptedIOException();
                        }
                    }
                    check();
                    byte[] head = replies.getFirst();
                    // On a real RFCOMM socket a read may return part of a reply or several replies
                    // at once; here it never crosses a reply boundary, so the app's joining of
                    // split replies is not exercised.
                    int n = Math.min(len, head.length - headPos);
                    System.arraycopy(head, headPos, b, off, n);
                    headPos += n;
                    if (headPos == head.length)
                    {
                        replies.removeFirst();
                        headPos = 0;
                    }
                    return n;
                }
            }

            @Override
            public void close()
            {
                Link.this.close();
            }
        };

        final OutputStream output = new OutputStream()
        {
            @Override
            public void write(int b) throws IOException
            {
                write(new byte[] { (byte) b }, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException
            {
                byte[][] out;
                synchronized (Link.this)
                {
                    check();
                    pending.write(b, off, len);
                }
                // Requests are answered inside write(), so each reply is already queued when
                // write() returns, without the delay of a real link.
                while ((out = nextRequest()) != null)
                {
                    for (byte[] reply : out)
                        if (reply != null && reply.length > 0)
                            deliver(reply);
                }
            }

            @Override
            public void close()
            {
                Link.this.close();
            }
        };

        private void check() throws IOException
        {
            if (!open)
                throw new IOException("socket closed");
        }

        // takes one whole request frame off the received bytes and answers it; null = none left
        private byte[][] nextRequest()
        {
            byte[] buf;
            int start = 0;
            synchronized (this)
            {
                buf = pending.toByteArray();
                while (start < buf.length && (buf[start] & 0xFF) != 0xC0)
                    start++;                                  // not a frame start: dropped
                if (buf.length - start < 5)
                {
                    keep(buf, start);
                    return null;
                }
                int len = ((buf[start + 3] & 0xFF) << 8) | (buf[start + 4] & 0xFF);
                if (buf.length - start < len + 6)
                {
                    keep(buf, start);
                    return null;
                }
                keep(buf, start + len + 6);
            }
            int len = ((buf[start + 3] & 0xFF) << 8) | (buf[start + 4] & 0xFF);
            int command = ((buf[start + 1] & 0xFF) << 8) | (buf[start + 2] & 0xFF);
            byte[] frameBytes = Arrays.copyOfRange(buf, start, start + len + 6);
            if (checksum(frameBytes, len + 5) != (frameBytes[len + 5] & 0xFF))
                return answering ? one(ng(command, NRC_CHECKSUM)) : new byte[0][];
            return orNone(answer(command, Arrays.copyOfRange(frameBytes, 5, 5 + len)));
        }

        private byte[][] orNone(byte[][] r)
        {
            return r == null ? new byte[0][] : r;
        }

        private void keep(byte[] buf, int from)
        {
            pending.reset();
            pending.write(buf, from, buf.length - from);
        }

        synchronized void deliver(byte[] reply)
        {
            if (!open)
                return;
            replies.addLast(reply.clone());
            notifyAll();
        }

        synchronized boolean isOpen()
        {
            return open;
        }

        synchronized void drop()
        {
            open = false;
            replies.clear();
            notifyAll();
        }

        void close()
        {
            drop();
            closed(this);
        }
    }
}
