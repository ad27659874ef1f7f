/*
 * Stand-in for the vendor SDK's handling of data from the device, used as it is in BLE mode and by
 * ReaderRunnable for the other buses. A 4-byte automatic status back packet updates CoverOpen,
 * RecNearEnd and RecEmpty and queues a StatusUpdateEvent on each change; an id reply while an
 * output id waits completes that output; any other reply while a directIO command is pending
 * becomes a DirectIOEvent (for the battery query its value is the level).
 */
package com.bxl.services.runnable;

import com.bxl.services.posprinter.POSPrinterBaseService;
import com.bxl.services.posprinter.POSPrinterProperties;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import jpos.POSPrinterConst;
import jpos.events.DirectIOEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;

public class ReadDataDispatchforBLE {
	protected final POSPrinterBaseService service;
	protected final LinkedBlockingQueue eventQueue;
	protected final LinkedBlockingQueue outputIDQueue;

	public ReadDataDispatchforBLE(POSPrinterBaseService service, LinkedBlockingQueue eventQueue,
			LinkedBlockingQueue outputIDQueue, LinkedBlockingQueue printQueue) {
		this.service = service;
		this.eventQueue = eventQueue;
		this.outputIDQueue = outputIDQueue;
	}

	/** Handles one chunk read from the device, which may hold several replies. */
	public void dispatch(byte[] data) {
		int start = 0;
		while (start < data.length) {
			if (data.length - start >= 4 && (data[start] & 0x93) == 0x10 && (data[start + 1] & 0x83) == 0
					&& (data[start + 2] & 0xF0) == 0 && data[start + 3] == 0x0F) {
				status(data[start], data[start + 2]);
				start += 4;
				continue;
			}
			int end = data.length;
			if (data[start] == 0x5F) {
				end = start + 1;
				while (end < data.length && data[end - 1] != 0x00) end++;
			}
			reply(Arrays.copyOfRange(data, start, end));
			start = end;
		}
	}

	private void reply(byte[] reply) {
		Object outputId = reply[0] == 0x5F ? outputIDQueue.poll() : null;
		int command = service.getDirectIOCommand();
		if (outputId != null) {
			EventRunnable.post(eventQueue, service, source -> new OutputCompleteEvent(source, (Integer) outputId));
		} else if (command != 0) {
			service.setDirectIOCommand(0);
			int value = command == 2 ? reply[0] & 0xFF : 0;
			EventRunnable.post(eventQueue, service, source -> new DirectIOEvent(source, command, value, reply));
		}
	}

	private void status(byte cover, byte paper) {
		POSPrinterProperties props = service.getProperties();
		boolean coverOpen = (cover & 0x20) != 0;
		boolean empty = (paper & 0x0C) != 0;
		boolean nearEnd = (paper & 0x03) != 0;
		if (coverOpen != props.isCoverOpen()) {
			props.setCoverOpen(coverOpen);
			post(coverOpen ? POSPrinterConst.PTR_SUE_COVER_OPEN : POSPrinterConst.PTR_SUE_COVER_OK);
		}
		if (empty != props.isRecEmpty() || nearEnd != props.isRecNearEnd()) {
			props.setRecEmpty(empty);
			props.setRecNearEnd(nearEnd);
			post(empty ? POSPrinterConst.PTR_SUE_REC_EMPTY
					: nearEnd ? POSPrinterConst.PTR_SUE_REC_NEAREMPTY : POSPrinterConst.PTR_SUE_REC_PAPEROK);
		}
	}

	private void post(int status) {
		EventRunnable.post(eventQueue, service, source -> new StatusUpdateEvent(source, status));
	}
}
