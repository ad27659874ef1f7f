package mellavan;

import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

import jpos.POSPrinterConst;

/**
 * The printer that createPrinter builds: a 2-inch, 384-dot receipt printer. It sets its capability
 * properties: a receipt station with bitmap, barcode, page mode, cutter and sensors, and 42 columns
 * of the small font that printImmediate lays out.
 */
public class SPP_R200IIall extends Printer {
	public SPP_R200IIall(String model, POSPrinterProperties props, String codePage, String deviceName) {
		super(model, props, codePage, deviceName);
		// These capability settings run after super, so they are applied to the props passed to
		// super.
		props.setCapRecPresent(true);
		props.setCapRecBitmap(true);
		props.setCapRecBarCode(true);
		props.setCapRecBold(true);
		props.setCapRecUnderline(true);
		props.setCapRecDhigh(true);
		props.setCapRecDwide(true);
		props.setCapRecDwideDhigh(true);
		props.setCapRecPapercut(true);
		props.setCapRecEmptySensor(true);
		props.setCapRecNearEndSensor(true);
		props.setCapCoverSensor(true);
		props.setCapRecPageMode(true);
		props.setCapTransaction(true);
		props.setCapUpdateFirmware(true);
		props.setCapRecMarkFeed(POSPrinterConst.PTR_MF_TO_TAKEUP | POSPrinterConst.PTR_MF_TO_CUTTER
				| POSPrinterConst.PTR_MF_TO_CURRENT_TOF | POSPrinterConst.PTR_MF_TO_NEXT_TOF);
		props.setCapRecColor(POSPrinterConst.PTR_COLOR_PRIMARY);
		props.setCapCharacterSet(POSPrinterConst.PTR_CCS_UNICODE);
		props.setCharacterSetList("437,850,852,858,860,863,864,865,866,1252,1256");
		props.setRecLineCharsList("32,42");
		// This must be one of the values in RecLineCharsList; printImmediate pads each line to
		// these 42 columns.
		props.setRecLineChars(42);
		// 384 dots across give 9 dots per character at 42 columns (378 dots) and 12 dots at 32
		// columns.
		props.setRecLineWidth(384);
		props.setRecLineHeight(24);
		props.setRecLineSpacing(30);
		// The page area is as wide as the 384-dot line, and the print area covers all of it from
		// the origin.
		props.setPageModeArea("384,800");
		props.setPageModePrintArea("0,0,384,800");
		props.setRecBarCodeRotationList("0");
		props.setRecBitmapRotationList("0");
	}
}
