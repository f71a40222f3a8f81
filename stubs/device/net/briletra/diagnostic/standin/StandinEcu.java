/*
 * Stand-in for the bike's ECU behind the stand-in Bluetooth module (test side only, no real hardware here).
 * Plug it in with StandinModule.setEcu(ecu): the module hands it every request that is not a module command.
 *
 * It acknowledges the module-level link commands of every protocol family the makers use (the module is there
 * whatever the bike speaks), and answers the ECU-level messages - the init frames and the data requests - only in
 * the protocols it is made to speak, from a reply table the run gives it (ECU request bytes -> ECU reply bytes), in
 * each protocol's framing as the makers build it and WebscanMakeTxRxMessage.setRxMessage reads it:
 *   CAN (WebscanMakerCan, commands 0x2X, or 0x3X for CanType SINGLE): X1 open, X2 filter, X3 flow control,
 *     X4 transport, XC keep frame, XD/XE keep start/stop, XF close, 0x26/0x27 mask commands: acknowledged.
 *     X5 data [len 2][CAN id 4][PCI + data + padding | bare data | FF PCI + data]: answered as data id X5 with
 *     [response CAN id 4][extended address F1, when X4 set one][PCI][data], the PCI a single frame (padded to 8 bytes)
 *     or a first frame 1L LL followed by one byte and the data (setRxMessage reads the data of a long answer from
 *     OneMsg[7], from OneMsg[6] with TxType BYPASS). Response id: request id + 8 (0x7DF -> 0x7E8), for 29-bit ids
 *     the two address bytes swapped.
 *   K-line link (WebscanMakerKLine, WebscanMakerObd1): 0x51 channels, 0x52 bps, 0x53 pulse, 0x54 keep frame,
 *     0x5D high idle, 0x71 open, 0x81 Yamaha open, 0x7D/0x7E keep start/stop, 0x6E/0x6F Yamaha stop: acknowledged;
 *     0x7F close and 0x8F Yamaha close are answered with id 0x6F (WebscanMakerObd1.ProcExitModule waits for
 *     40 00 6F); 0x1F module reset is acknowledged (40 00 1F).
 *     0x72 5-baud init: [key byte 1][key byte 2] (setKeyBytes; ISO 9141 08 08, KWP EF 8F).
 *     0x73 fast init [wakeup low][wakeup high][recv mode][recv len][start message][idle start]: answered as data
 *     id 0x73 with the answer to the start message, framed as the protocol frames it.
 *   KWP (WebscanMakerKwp) 0x45 [format][target][source][length][data][checksum]: answered as data id 0x45 with
 *     [format][tester][ECU][data][checksum] (no addresses when the request has none; a length byte over 63 bytes).
 *   ISO 9141 (WebscanMakerS91412) 0x74 [recv mode][recv len][3 header bytes][data][checksum]: answered as data id
 *     0x74 with [48 6B <ECU address>][data][checksum].
 *   OBD1 (WebscanMakerObd1) 0x74 [recv mode][recv len][message incl. its checksum slot]: the whole message is the
 *     request, answered raw as data id 0x74; Yamaha 0x83 [message]: answered raw as data id 0x83; Yamaha init
 *     0x82/0x86 [start message][one more byte]: answered as id 0x83 (ProcTxRxCommNoIdleYAMAHA takes 0x83 as OK).
 * A request that is not in the table gets the negative reply 7F <service id> 11. A reply written "7F 10 78|50 03"
 * is sent as two reads (a pending reply, then the answer). setSilent(true): the link commands are still
 * acknowledged, the ECU answers nothing (the bike is off or not there).
 * Everything received is recorded (getBodies, getRequests) so tests can check the bytes the makers sent.
 */
package net.briletra.diagnostic.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * answer records each request, then sends CAN commands to can and the rest through a switch by
 * command. The framing helpers take the ECU request out of its frame, lookUp records it and finds
 * the table answers, and each answer is framed again as a module OK reply of the matching command.
 * The CAN open and transport frames set canBypass and canExtAddr, which shape every later X5
 * answer. Until those frames come, answers carry no extended address and keep the filler byte
 * after a first-frame PCI.
 */
public class StandinEcu implements StandinModule.Ecu
{
    public enum Protocol { CAN, KWP, ISO9141, OBD1 }

    /** One module request the ECU side got: its command and body. */
    public static class Received
    {
        public final int command;
        public final byte[] body;

        Received(int command, byte[] body)
        {
            this.command = command;
            this.body = body;
        }
    }

    private final EnumSet<Protocol> speaks;
    private final Map<String, String> table = new LinkedHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean silent;
    private int keyByte1 = -1, keyByte2 = -1;
    private int kwpAddress = 0x11;
    private int iso9141Address = 0x10;
    // CAN link state from the open (TxType) and transport (extended address) frames
    private boolean canBypass;
    private int canExtAddr = -1;

    public StandinEcu(Protocol first, Protocol... more)
    {
        speaks = EnumSet.of(first, more);
    }

    /** A table entry: request and reply as hex bytes ("10 03" or "10,03"); "|" in the reply separates reads. */
    public StandinEcu reply(String request, String reply)
    {
        table.put(norm(request), reply);
        return this;
    }

    public StandinEcu replies(Map<String, String> entries)
    {
        for (Map.Entry<String, String> e : entries.entrySet())
            reply(e.getKey(), e.getValue());
        return this;
    }

    /** The key bytes answered to a 5-baud init. */
    public StandinEcu setKeyBytes(int keyByte1, int keyByte2)
    {
        this.keyByte1 = keyByte1;
        this.keyByte2 = keyByte2;
        return this;
    }

    /** The ECU's own address in its KWP answers (source byte; default 0x11) and its ISO 9141 header (default 0x10). */
    public StandinEcu setAddress(int kwp, int iso9141)
    {
        kwpAddress = kwp;
        iso9141Address = iso9141;
        return this;
    }

    public StandinEcu setSilent(boolean silent)
    {
        this.silent = silent;
        return this;
    }

    /** Every request the ECU side got, in order. */
    public List<Received> getReceived()
    {
        synchronized (received)
        {
            return new ArrayList<>(received);
        }
    }

    /** The bodies of the requests with this command, as hex ("02 00 06 0E ..."), in order. */
    public List<String> getBodies(int command)
    {
        List<String> bodies = new ArrayList<>();
        for (Received r : getReceived())
            if (r.command == command)
                bodies.add(hex(r.body));
        return bodies;
    }

    /** The ECU-level requests taken out of their protocol framing (init start messages and data requests), as hex. */
    public List<String> getRequests()
    {
        synchronized (requests)
        {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public byte[][] answer(int command, byte[] body)
    {
        received.add(new Received(command, body.clone()));

        if ((command >= 0x21 && command <= 0x2F) || (command >= 0x31 && command <= 0x3F))
            return can(command, body);

        switch (command)
        {
            case 0x51: case 0x52: case 0x53: case 0x54: case 0x5D:
            case 0x71: case 0x81: case 0x7D: case 0x7E: case 0x6E: case 0x6F: case 0x1F:
                return one(StandinModule.ok(command, new byte[0]));
            case 0x7F:
            case 0x8F:
                return one(StandinModule.ok(0x6F, new byte[0]));
            case 0x72:
                return fiveBaudInit();
            case 0x73:
                return fastInit(body);
            case 0x45:
                if (!speaks.contains(Protocol.KWP)) return null;
                return kwpData(0x45, body, 0);
            case 0x74:
                if (speaks.contains(Protocol.ISO9141))
                    return iso9141Data(0x74, Arrays.copyOfRange(body, 2, body.length));
                if (!speaks.contains(Protocol.OBD1)) return null;
                return raw(0x74, Arrays.copyOfRange(body, 2, body.length));
            case 0x83:
                if (!speaks.contains(Protocol.OBD1)) return null;
                return raw(0x83, body);
            case 0x82:
            case 0x86:
                if (!speaks.contains(Protocol.OBD1)) return null;
                return raw(0x83, Arrays.copyOf(body, Math.max(0, body.length - 1)));
            default:
                return null;
        }
    }

    // CAN: the link commands are acknowledged, X5 carries the requests
    private byte[][] can(int command, byte[] body)
    {
        int x = command & 0x0F;
        if (x == 0x01 && body.length > 21)
            canBypass = body[21] == 1;
        if (x == 0x04 && body.length > 10)
            canExtAddr = body[8] == 1 ? body[10] & 0xFF : -1;
        if (x != 0x05)
            return one(StandinModule.ok(command, new byte[0]));
        if (!speaks.contains(Protocol.CAN) || body.length < 7)
            return null;

        int length = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
        long id = ((long) (body[2] & 0xFF) << 24) | ((body[3] & 0xFF) << 16) | ((body[4] & 0xFF) << 8) | (body[5] & 0xFF);
        int start;
        if (length <= 7 && (body[6] & 0xFF) == length)
            start = 7;                                  // whole single frame: PCI, data, padding
        else if ((body[6] & 0xF0) == 0x10 && body.length >= 8 + length)
            start = 8;                                  // first-frame PCI (TXISORXNON)
        else
            start = 6;                                  // bare data, the module makes the frames
        byte[] request = Arrays.copyOfRange(body, start, Math.min(body.length, start + length));
        List<byte[]> answers = lookUp(request);
        if (answers == null)
            return null;

        // For a 29-bit id only the two low bytes swap, so 18 DB 33 F1 is answered from 18 DB F1
        // 33, while ISO 15765-4 ECUs answer a functional 18 DB 33 F1 from a physical 18 DA F1 xx;
        // the 11-bit 0x7DF gets 0x7E8, as from a single ECU.
        long responseId = id == 0x7DF ? 0x7E8 : id > 0x7FF ? (id & 0xFFFF0000L) | ((id & 0xFF) << 8) | ((id >> 8) & 0xFF) : id + 8;
        byte[][] out = new byte[answers.size()][];
        for (int i = 0; i < out.length; i++)
        {
            byte[] data = answers.get(i);
            ByteBuilder p = new ByteBuilder();
            p.add((int) (responseId >> 24), (int) (responseId >> 16), (int) (responseId >> 8), (int) responseId);
            if (canExtAddr >= 0)
                p.add(0xF1);
            if (data.length <= 7)
            {
                p.add(data.length).add(data);
                while (p.size() < (canExtAddr >= 0 ? 13 : 12))
                    p.add(0x00);
            }
            else
            {
                // An ISO 15765-2 first frame carries the data right after its two PCI bytes, with
                // the rest in consecutive frames after flow control; here one 0x00 follows the PCI
                // unless the open frame set BYPASS, and the whole answer comes in this one reply.
                p.add(0x10 | ((data.length >> 8) & 0x0F), data.length & 0xFF);
                if (!canBypass)
                    p.add(0x00);
                p.add(data);
            }
            out[i] = StandinModule.ok(command, p.bytes());
        }
        return out;
    }

    private byte[][] fiveBaudInit()
    {
        if (silent || (!speaks.contains(Protocol.KWP) && !speaks.contains(Protocol.ISO9141) && !speaks.contains(Protocol.OBD1)))
            return null;
        boolean kwp = speaks.contains(Protocol.KWP) && !speaks.contains(Protocol.ISO9141);
        int kb1 = keyByte1 >= 0 ? keyByte1 : kwp ? 0xEF : 0x08;
        int kb2 = keyByte2 >= 0 ? keyByte2 : kwp ? 0x8F : 0x08;
        return one(StandinModule.ok(0x72, new byte[] { (byte) kb1, (byte) kb2 }));
    }

    // [wakeup low][wakeup high][recv mode][recv len][start message][idle start]
    private byte[][] fastInit(byte[] body)
    {
        if (body.length < 6)
            return null;
        if (speaks.contains(Protocol.KWP))
            return kwpData(0x73, body, 4);
        byte[] message = Arrays.copyOfRange(body, 4, body.length - 1);
        if (speaks.contains(Protocol.ISO9141))
            return iso9141Data(0x73, message);
        if (speaks.contains(Protocol.OBD1))
            return raw(0x73, message);
        return null;
    }

    // [format][target][source][length][data][checksum] from start
    private byte[][] kwpData(int command, byte[] body, int start)
    {
        int format = body[start] & 0xFF;
        boolean addressed = (format & 0xC0) != 0;
        int pos = start + 1;
        int tester = 0xF1;
        if (addressed)
        {
            tester = body[pos + 1] & 0xFF;
            pos += 2;
        }
        int length = format & 0x3F;
        if (length == 0)
            length = body[pos++] & 0xFF;
        byte[] request = Arrays.copyOfRange(body, pos, Math.min(body.length, pos + length));
        List<byte[]> answers = lookUp(request);
        if (answers == null)
            return null;

        byte[][] out = new byte[answers.size()][];
        for (int i = 0; i < out.length; i++)
        {
            byte[] data = answers.get(i);
            ByteBuilder p = new ByteBuilder();
            boolean lengthByte = data.length > 0x3F;
            p.add((addressed ? 0x80 : 0x00) | (lengthByte ? 0 : data.length));
            if (addressed)
                p.add(tester, kwpAddress);
            if (lengthByte)
                p.add(data.length);
            p.add(data).add(sum(p.bytes()));
            out[i] = StandinModule.ok(command, p.bytes());
        }
        return out;
    }

    // [3 header bytes][data][checksum]
    private byte[][] iso9141Data(int command, byte[] message)
    {
        if (message.length < 4)
            return null;
        byte[] request = Arrays.copyOfRange(message, 3, message.length - 1);
        List<byte[]> answers = lookUp(request);
        if (answers == null)
            return null;

        byte[][] out = new byte[answers.size()][];
        for (int i = 0; i < out.length; i++)
        {
            ByteBuilder p = new ByteBuilder().add(0x48, 0x6B, iso9141Address).add(answers.get(i));
            p.add(sum(p.bytes()));
            out[i] = StandinModule.ok(command, p.bytes());
        }
        return out;
    }

    private byte[][] raw(int command, byte[] request)
    {
        List<byte[]> answers = lookUp(request);
        if (answers == null)
            return null;
        byte[][] out = new byte[answers.size()][];
        for (int i = 0; i < out.length; i++)
            out[i] = StandinModule.ok(command, answers.get(i));
        return out;
    }

    /** The table's answers to one ECU request (the negative reply when it is not there); null when silent. */
    private List<byte[]> lookUp(byte[] request)
    {
        requests.add(hex(request));
        if (silent)
            return null;
        String reply = table.get(hex(request).replace(" ", ""));
        List<byte[]> answers = new ArrayList<>();
        if (reply == null)
        {
            // Every request not in the table gets 0x11, service not supported, even where a real
            // ECU that supports the service would answer with another code such as 0x12 or 0x31;
            // an empty request is answered as service 0.
            answers.add(new byte[] { 0x7F, request.length > 0 ? request[0] : 0, 0x11 });
            return answers;
        }
        for (String part : reply.split("\\|"))
            answers.add(bytes(part));
        return answers;
    }

    private static byte[][] one(byte[] reply)
    {
        return new byte[][] { reply };
    }

    private static int sum(byte[] b)
    {
        int s = 0;
        for (byte x : b)
            s += x & 0xFF;
        return s & 0xFF;
    }

    private static String norm(String hex)
    {
        return hex.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
    }

    /** "10 03" / "10,03" -> bytes. */
    public static byte[] bytes(String hex)
    {
        String h = norm(hex);
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** bytes -> "10 03". */
    public static String hex(byte[] b)
    {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", x & 0xFF));
        return s.toString();
    }

    private static class ByteBuilder
    {
        private byte[] buf = new byte[16];
        private int n;

        ByteBuilder add(int... values)
        {
            for (int v : values)
            {
                if (n == buf.length)
                    buf = Arrays.copyOf(buf, n * 2);
                buf[n++] = (byte) v;
            }
            return this;
        }

        ByteBuilder add(byte[] values)
        {
            for (byte v : values)
                add(v & 0xFF);
            return this;
        }

        int size()
        {
            return n;
        }

        byte[] bytes()
        {
            return Arrays.copyOf(buf, n);
        }
    }
}
