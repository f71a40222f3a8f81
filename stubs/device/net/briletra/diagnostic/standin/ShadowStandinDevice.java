/*
 * Part of the stand-in for the Bluetooth diagnostic module device (see StandinModule): a
 * Robolectric shadow of BluetoothDevice whose RFCOMM sockets (the SPP record, or the
 * createRfcommSocket(1) fallback) are ShadowStandinSocket sockets of this device.
 */
package net.briletra.diagnostic.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

/**
 * Both factories give ShadowStandinSocket sockets; createRfcommSocket ignores the channel that a
 * real device would open.
 */
@Implements(BluetoothDevice.class)
public class ShadowStandinDevice extends ShadowBluetoothDevice
{
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException
    {
        return ShadowStandinSocket.create(device, uuid);
    }

    @Implementation
    protected BluetoothSocket createRfcommSocket(int channel) throws IOException
    {
        return ShadowStandinSocket.create(device, null);
    }
}
