/*
 * Part of the stand-in for the Bluetooth diagnostic module device (see StandinModule): a
 * Robolectric shadow of BluetoothSocket whose connect() reaches the plugged-in stand-in module
 * at the device's address and whose streams are that connection's.
 */
package net.briletra.diagnostic.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Sockets come only from create, which stores the device and UUID that connect() later hands to
 * StandinModule.
 */
@Implements(BluetoothSocket.class)
public class ShadowStandinSocket extends ShadowBluetoothSocket
{
    private BluetoothDevice device;
    private UUID uuid;
    private volatile StandinModule.Link link;
    private volatile boolean closed;

    static BluetoothSocket create(BluetoothDevice device, UUID uuid)
    {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowStandinSocket shadow = Shadow.extract(socket);
        shadow.device = device;
        shadow.uuid = uuid;
        return socket;
    }

    @Implementation
    protected void connect() throws IOException
    {
        if (closed)
            throw new IOException("socket closed");
        if (link == null)
            link = StandinModule.connect(device == null ? null : device.getAddress(), uuid);
    }

    @Implementation
    protected InputStream getInputStream()
    {
        // before connect(): Robolectric's own unconnected pipe
        return link == null ? super.getInputStream() : link.input;
    }

    @Implementation
    protected OutputStream getOutputStream()
    {
        // before connect(): Robolectric's own unconnected pipe
        return link == null ? super.getOutputStream() : link.output;
    }

    @Implementation
    protected boolean isConnected()
    {
        // A real socket's isConnected() stays true until its own close(); this one turns false as
        // soon as the module drops the link.
        return link != null && link.isOpen();
    }

    @Implementation
    protected BluetoothDevice getRemoteDevice()
    {
        return device;
    }

    @Implementation
    protected void close() throws IOException
    {
        closed = true;
        if (link != null)
            link.close();
    }
}
