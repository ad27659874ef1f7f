/*
 * Stand-in for the printer itself: listens on 127.0.0.1 on a free port, takes one connection after
 * another, records every byte it receives and answers the queries as the printer would: model,
 * manufacturer and code page ids as 5F ... 00, the battery level as one byte, and, while automatic
 * status back is enabled, a 4-byte status packet at once and on every change of state. Given no
 * model, it never answers.
 */
package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PrinterDevice implements AutoCloseable {
	public static final String MANUFACTURER = "STANDIN";
	public static final String CODE_PAGE = "437";

	private final String model;
	private final ServerSocket server;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private OutputStream out;
	private boolean statusBack;
	private boolean coverOpen;
	private boolean nearEnd;
	private boolean empty;
	private int battery = 100;
	private String codePage = CODE_PAGE;

	public PrinterDevice(String model) throws IOException {
		this.model = model;
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::serve, "printer device");
		accept.setDaemon(true);
		accept.start();
	}

	/** host:port, as the entry's address property takes it. */
	public String getAddress() { return "127.0.0.1:" + server.getLocalPort(); }

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				synchronized (this) {
					out = socket.getOutputStream();
					statusBack = false;
				}
				byte[] buffer = new byte[4096];
				byte[] tail = new byte[0];
				for (int n; (n = in.read(buffer)) > 0; ) {
					byte[] chunk = Arrays.copyOf(buffer, n);
					synchronized (this) {
						received.writeBytes(chunk);
						byte[] window = new byte[tail.length + n];
						System.arraycopy(tail, 0, window, 0, tail.length);
						System.arraycopy(chunk, 0, window, tail.length, n);
						for (int i = 0; i + 3 <= window.length; i++) {
							if (i + 3 > tail.length) command(window[i], window[i + 1], window[i + 2] & 0xFF);
						}
						tail = Arrays.copyOfRange(window, Math.max(0, window.length - 2), window.length);
					}
				}
			} catch (IOException x) { }
		}
	}

	private void command(byte a, byte b, int c) throws IOException {
		if (model == null) return;
		if (a == 0x1D && b == 0x49 && c == 0x43) reply(model);
		else if (a == 0x1D && b == 0x49 && c == 0x42) reply(MANUFACTURER);
		else if (a == 0x1D && b == 0x49 && c == 0x45 && codePage != null) reply(codePage);
		else if (a == 0x1F && b == 0x42 && c == 0x53) send(new byte[] { (byte) battery });
		else if (a == 0x1D && b == 0x61 && (c == 0xFF || c == 0)) {
			statusBack = c == 0xFF;
			if (statusBack) status();
		}
	}

	private void reply(String id) throws IOException {
		byte[] text = id.getBytes(StandardCharsets.US_ASCII);
		byte[] packet = new byte[text.length + 2];
		packet[0] = 0x5F;
		System.arraycopy(text, 0, packet, 1, text.length);
		send(packet);
	}

	private void status() throws IOException {
		send(new byte[] { (byte) (0x10 | (coverOpen ? 0x20 : 0)), 0, (byte) ((nearEnd ? 0x03 : 0) | (empty ? 0x0C : 0)), 0x0F });
	}

	private void send(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	/** Sets the cover and paper sensors; with status back enabled the new state goes out at once. */
	public synchronized void setState(boolean coverOpen, boolean nearEnd, boolean empty) throws IOException {
		this.coverOpen = coverOpen;
		this.nearEnd = nearEnd;
		this.empty = empty;
		if (statusBack && out != null) status();
	}

	public synchronized void setBattery(int level) { battery = level; }

	/** The code page it reports; null: it does not answer that query. */
	public synchronized void setCodePage(String codePage) { this.codePage = codePage; }

	/** Every byte received so far, over all connections. */
	public synchronized byte[] received() { return received.toByteArray(); }

	public synchronized void clearReceived() { received.reset(); }

	public void close() throws IOException { server.close(); }
}
