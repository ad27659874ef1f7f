/* Stand-in for the vendor SDK's Unicode printer: a Printer that keeps the encoding type the device reports. */
package com.bxl.printer;

import com.bxl.services.posprinter.POSPrinterProperties;

public class UnicodePOSPrinter extends Printer {
	private byte encodingType;

	public UnicodePOSPrinter(String model, POSPrinterProperties props, String codePage, String deviceName) {
		super(model, props, codePage, deviceName);
	}

	public void setEncodingType(byte encodingType) { this.encodingType = encodingType; }
}
