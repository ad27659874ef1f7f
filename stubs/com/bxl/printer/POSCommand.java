/* Stand-in for the vendor SDK's POS commands: the encoding type query. */
package com.bxl.printer;

public class POSCommand {
	public static final byte[] TRANSMIT_PRINTER_ID_ENCODING_TYPE = { 0x1D, 0x49, 0x47 };
}
