/* Stand-in for the RT_Printer Bluetooth printer driver (a vendor jar, not served here): a device
 * stand-in with no radio. It keeps one printer connection and records what is sent to it while
 * connected: every byte written (text, ESC/POS commands, BT_Write data) and the printed text, where
 * printString ends a line and LF is a line break (CR moves no line). States: 0 none, 1 listening,
 * 2 connecting, 3 connected; each change is reported to the handler as what=1 with the state in
 * arg1; a connection first sends what=4 with the device name under "device_name". */
package com.RT_Printer.BluetoothPrinter.BLUETOOTH;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class BluetoothPrintDriver {

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_DEVICE_NAME = 4;
    private static final String DEVICE_NAME = "device_name";

    private static int state = STATE_NONE;
    private static BluetoothDevice connectedDevice;
    private static final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private static final StringBuilder printedText = new StringBuilder();

    private final Context context;
    private final Handler handler;

    public BluetoothPrintDriver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (handler != null) handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }

    /** Starts waiting for a connection. */
    public void start() {
        connectedDevice = null;
        setState(STATE_LISTEN);
    }

    public void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        connectedDevice = device;
        if (handler != null) {
            Message message = handler.obtainMessage(MESSAGE_DEVICE_NAME);
            Bundle bundle = new Bundle();
            bundle.putString(DEVICE_NAME, deviceName(device));
            message.setData(bundle);
            handler.sendMessage(message);
        }
        setState(STATE_CONNECTED);
    }

    public void stop() {
        connectedDevice = null;
        setState(STATE_NONE);
    }

    /** Reading the name needs the Bluetooth connect permission on newer systems; else the address. */
    private static String deviceName(BluetoothDevice device) {
        try {
            String name = device.getName();
            return name != null ? name : device.getAddress();
        } catch (SecurityException e) {
            return device.getAddress();
        }
    }

    public static synchronized boolean IsNoConnection() {
        return state != STATE_CONNECTED;
    }

    public static synchronized BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    /** Sends the bytes to the connected printer; nothing is sent without a connection. */
    public static synchronized void BT_Write(byte[] data) {
        if (IsNoConnection() || data == null) return;
        written.write(data, 0, data.length);
    }

    private static void command(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        BT_Write(data);
    }

    /** Prints the text and ends the line. */
    public static synchronized void printString(String text) {
        if (IsNoConnection()) return;
        String line = String.valueOf(text);
        BT_Write(line.getBytes(StandardCharsets.UTF_8));
        printedText.append(line.replace("\r\n", "\n").replace('\r', '\n'));
        LF();
    }

    public static synchronized void CR() {
        command(0x0D);
    }

    public static synchronized void LF() {
        if (IsNoConnection()) return;
        command(0x0A);
        printedText.append('\n');
    }

    /** 0 left, 1 centre, 2 right. */
    public static synchronized void SetAlignMode(byte mode) {
        command(0x1B, 0x61, mode);
    }

    public static synchronized void SetLineSpacing(byte dots) {
        command(0x1B, 0x33, dots);
    }

    public static synchronized void SetFontEnlarge(byte size) {
        command(0x1D, 0x21, size);
    }

    public static synchronized void SetBold(byte bold) {
        command(0x1B, 0x45, bold);
    }

    public static synchronized void SetCharacterFont(byte font) {
        command(0x1B, 0x4D, font);
    }

    /** Everything written to the printer so far. */
    public static synchronized byte[] getWrittenBytes() {
        return written.toByteArray();
    }

    /** The text printed so far, one printed line per line. */
    public static synchronized String getPrintedText() {
        return printedText.toString();
    }

    /** Forgets the connection and what was printed. */
    public static synchronized void reset() {
        state = STATE_NONE;
        connectedDevice = null;
        written.reset();
        printedText.setLength(0);
    }
}
