/*
 * Stand-in for the vendor SDK's connection manager. Whatever the bus, it opens a TCP socket to the
 * entry's host:port, where the device stand-in (or a network printer) listens, and reports the bus
 * as the connection type. A reader thread puts each chunk it reads on the read queue, or in BLE
 * mode hands it to the service's ReadDataDispatchforBLE. Bluetooth writes go out in packets of the
 * set size with the set sleep between; in BLE mode each write is acknowledged, as a BLE link does,
 * by calling the service's countDown from a thread of its own.
 */
package com.bxl.connectivity;

import com.bxl.services.posprinter.POSPrinterBaseService;
import com.bxl.services.runnable.ReadDataDispatchforBLE;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class ConnectivityManager {
	public enum ConnectionType { NONE, BLUETOOTH, BLUETOOTH_LE, NETWORK, USB, WIFI_DIRECT }

	private static final ConnectivityManager instance = new ConnectivityManager();

	private ConnectionType connectionType = ConnectionType.NONE;
	private Socket socket;
	private OutputStream out;
	private POSPrinterBaseService service;
	private String deviceName;
	private int btPacketSize = 200;
	private int btSleepTime = 50;

	public static ConnectivityManager getInstance() { return instance; }

	public synchronized void connect(POSPrinterBaseService service, LinkedBlockingQueue readQueue, LinkedBlockingQueue eventQueue,
			String deviceBus, String address, boolean secure, int timeout, String pinCode) throws IOException {
		disconnect();
		this.service = service;
		switch (deviceBus) {
			case "Bluetooth": connectionType = ConnectionType.BLUETOOTH; break;
			case "Bluetooth Low Energy": connectionType = ConnectionType.BLUETOOTH_LE; break;
			case "USB": connectionType = ConnectionType.USB; break;
			case "Wi-Fi Direct": connectionType = ConnectionType.WIFI_DIRECT; break;
			default: connectionType = ConnectionType.NETWORK;
		}
		int colon = address.lastIndexOf(':');
		Socket s = new Socket();
		s.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), Math.max(timeout, 0));
		socket = s;
		out = s.getOutputStream();
		deviceName = address;
		InputStream in = s.getInputStream();
		Thread reader = new Thread(() -> {
			byte[] buffer = new byte[1024];
			try {
				for (int n; (n = in.read(buffer)) > 0; ) {
					byte[] chunk = Arrays.copyOf(buffer, n);
					ReadDataDispatchforBLE ble = service.getReadDataDispatchforBLE();
					if (connectionType == ConnectionType.BLUETOOTH_LE && ble != null) ble.dispatch(chunk);
					else readQueue.put(chunk);
				}
			} catch (IOException | InterruptedException x) { }
		}, "device reader");
		reader.setDaemon(true);
		reader.start();
	}

	public synchronized void write(byte[] data) {
		try {
			if (connectionType == ConnectionType.BLUETOOTH) {
				for (int i = 0; i < data.length; i += btPacketSize) {
					if (i > 0) Thread.sleep(btSleepTime);
					out.write(data, i, Math.min(btPacketSize, data.length - i));
				}
			} else {
				out.write(data);
			}
			out.flush();
			if (connectionType == ConnectionType.BLUETOOTH_LE) {
				Thread ack = new Thread(service::countDown, "BLE write acknowledgement");
				ack.setDaemon(true);
				ack.start();
			}
		} catch (IOException | InterruptedException x) {
			x.printStackTrace();
		}
	}

	public synchronized void disconnect() {
		try {
			if (socket != null) socket.close();
		} catch (IOException x) { }
		socket = null;
		connectionType = ConnectionType.NONE;
	}

	public ConnectionType getConnectionType() { return connectionType; }
	public String getDeviceName() { return deviceName; }
	public void setBTPacketSize(int size) { btPacketSize = size; }
	public void setBTSleepTime(int millis) { btSleepTime = millis; }
}
