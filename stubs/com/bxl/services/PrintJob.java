/* Stand-in for the vendor SDK's print job: the bytes to write, their output id (-1: none) and whether a caller waits. */
package com.bxl.services;

public class PrintJob {
	private final int outputId;
	private final byte[] data;
	private final boolean wait;

	public PrintJob(int outputId, byte[] data) { this(outputId, data, false); }

	public PrintJob(int outputId, byte[] data, boolean wait) {
		this.outputId = outputId;
		this.data = data;
		this.wait = wait;
	}

	public int getOutputId() { return outputId; }
	public byte[] getData() { return data; }
	public boolean isWait() { return wait; }
}
