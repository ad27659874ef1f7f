/*
 * Stand-in for the vendor SDK's event worker: delivers each queued event to the EventCallbacks
 * given to open. The event source is the callbacks' event source, or the service when that is null.
 */
package com.bxl.services.runnable;

import com.bxl.services.posprinter.POSPrinterBaseService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

import jpos.events.DirectIOEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

public class EventRunnable implements Runnable {
	/** A queued event with the callbacks it goes to. */
	public record Delivery(EventCallbacks callbacks, JposEvent event) { }

	private final LinkedBlockingQueue eventQueue;

	public EventRunnable(LinkedBlockingQueue eventQueue) {
		this.eventQueue = eventQueue;
	}

	/** Queues the event that make builds from the event source. */
	public static void post(LinkedBlockingQueue eventQueue, POSPrinterBaseService service, Function<Object, JposEvent> make) {
		EventCallbacks callbacks = service.getEventCallbacks();
		Object source = callbacks == null ? null : callbacks.getEventSource();
		eventQueue.add(new Delivery(callbacks, make.apply(source != null ? source : service)));
	}

	public void run() {
		try {
			while (true) {
				Delivery delivery = (Delivery) eventQueue.take();
				EventCallbacks callbacks = delivery.callbacks();
				JposEvent event = delivery.event();
				if (callbacks == null) continue;
				if (event instanceof StatusUpdateEvent) callbacks.fireStatusUpdateEvent((StatusUpdateEvent) event);
				else if (event instanceof OutputCompleteEvent) callbacks.fireOutputCompleteEvent((OutputCompleteEvent) event);
				else if (event instanceof DirectIOEvent) callbacks.fireDirectIOEvent((DirectIOEvent) event);
			}
		} catch (InterruptedException x) { }
	}
}
