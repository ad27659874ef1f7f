/*
 * Implements a POS printer service that turns UnifiedPOS calls into printer command bytes. Most
 * print and control methods first require the device to be enabled. They then ask the Printer
 * returned by getPrinter() to build a byte array and pass it to inputData: printing calls use the
 * flags true, true, control commands use false, false, and firmware uses false, true. Property and
 * capability getters read the POSPrinterProperties object held by the base service, and several
 * setters write there without sending anything. createPrinter must run before any command method,
 * because it installs the SPP_R200IIall instance that getPrinter returns; many optional operations
 * simply throw JposException with code 106.
 */
package mellavan;

import android.graphics.Bitmap;

import com.bxl.mupdf.MuPDFCore;
import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import jpos.JavaPOSContext;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService114;

/**
 * Relies on inherited members for shared state: getDeviceEnabled for the enable check,
 * getProperties for the property store, inputData for queuing bytes, and setTransactionControl for
 * transaction mode.
 */
public class POSPrinterService1000 extends MyPOSPrinterBaseService implements POSPrinterService114
{
  /**
   * Set only in createPrinter. It holds this instance's device, used by every command method.
   */
  private Printer prDevice;

  /**
   * Does nothing, so prDevice stays null and getPrinter returns null until createPrinter has run.
   */
  public POSPrinterService1000()
  {
  }

  /**
   * Sends an in-memory bitmap. The station argument also carries two extra settings in its middle
   * bytes, which are passed to the printer as brightness and compression.
   */
  public void printBitmap(int station, Bitmap bitmap, int width, int alignment)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    // ByteBuffer writes big-endian, so byte 1 is the second-highest byte of station. For example,
    // station 0x00320102 gives the bytes 00 32 01 02, so brightness is 0x32 (50) and compress is
    // 1.
    ByteBuffer stationBytes = ByteBuffer.allocate(4);
    stationBytes.putInt(station);
    // ByteBuffer.get returns a signed byte, so a byte value above 127 arrives negative; 0xC8
    // becomes -56.
    int brightness = stationBytes.get(1);
    int compress = stationBytes.get(2);
    try
    {
      // Argument errors raised while building the image bytes are rethrown as JposException code
      // 106 with the same message. Any other exception passes through unchanged.
      byte[] printData = getPrinter().getBitmapData(bitmap, width, alignment, brightness, compress);
      inputData(printData, true, true);
    }
    catch (IllegalArgumentException x)
    {
      throw new JposException(106, x.getMessage());
    }
  }

  /**
   * Loads the bitmap from a file with explicit options, so, unlike the overloads that take only a
   * width and alignment, nothing is unpacked from station here.
   */
  public void printBitmap(int station, String fileName, int width, int alignment, POSPrinter.BitmapOptions options)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] printData = null;
    try
    {
      printData = getPrinter().getBitmapData(fileName, width, alignment, options);
      // A null result from the builder is turned into an error before anything is sent. That
      // JposException is not caught by the IllegalArgumentException handler below, so it reaches
      // the caller unchanged.
      if (printData == null)
      {
        throw new JposException(106, "Bitmap decoder failed.");
      }
      inputData(printData, true, true);
    }
    catch (IllegalArgumentException x)
    {
      throw new JposException(106, x.getMessage());
    }
  }

  /**
   * Prints one page of a PDF file. The file name must end in .pdf, the MuPDF class must be
   * loadable, and the document must have at least one page; the page is then rendered and sent by
   * printPdfPages.
   */
  public void printPDF(int station, String fileName, int width, int alignment, int page, int brightness)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    // The extension check takes everything from the last dot, or the whole name when it has none.
    // A null name throws NullPointerException.
    String extension = fileName.substring(Math.max(fileName.lastIndexOf('.'), 0));
    // The comparison ignores case, so "Receipt.PDF" passes, while "report" (no dot, so the whole
    // name is compared) is rejected.
    if (!extension.equalsIgnoreCase(".pdf")) {
      throw new JposException(106, "Invalid file name.");
    }
    try
    {
      // Loading the class up front turns a missing library into JposException code 106 before any
      // constructor call. If class initialization throws UnsatisfiedLinkError, the JVM rethrows
      // that Error without wrapping it, and the second catch handles it.
      Class.forName("com.bxl.mupdf.MuPDFCore");
    }
    catch (ClassNotFoundException x)
    {
      throw new JposException(106, x.getMessage());
    }
    catch (UnsatisfiedLinkError x)
    {
      throw new JposException(106, x.getMessage());
    }

    MuPDFCore core = null;
    try
    {
      // Any exception from opening the document, such as a missing or unreadable file, is reported
      // as JposException code 106 carrying that exception's message.
      core = new MuPDFCore(JavaPOSContext.getInstance().getContext(), fileName);
    }
    catch (Exception x)
    {
      throw new JposException(106, x.getMessage());
    }
    // An empty document is an error. A page number outside the document is not an error here;
    // printPdfPages quietly skips it.
    if (core.countPages() == 0) {
      throw new JposException(106, "Count pages failed.");
    }
    // The file is opened again for every call, including each page of the range overload.
    printPdfPages(core, page, width, alignment, brightness);
  }

  /**
   * Prints a page range by calling the single-page form once per page. Each page is validated and
   * its file opened separately, so a failure partway stops after the earlier pages were already
   * sent.
   */
  public void printPDF(int station, String fileName, int width, int alignment, int startPage, int endPage, int brightness)
    throws JposException
  {
    // Each page from startPage to endPage goes through the single-page form and its checks.
    int page = startPage;
    // The do-while always runs at least once. With startPage 3 and endPage 1, page 3 is still
    // printed and the loop then ends.
    do
    {
      printPDF(station, fileName, width, alignment, page, brightness);
    } while (++page <= endPage);
  }

  /**
   * Renders the given page (1 is the first) at the given width and sends it as printBitmap does.
   * A page outside the document sends nothing.
   */
  private void printPdfPages(MuPDFCore core, int page, int width, int alignment, int brightness)
    throws JposException
  {
    // The range is 1-based. A page of 0 or above the page count returns without sending anything
    // or raising an error.
    if ((page < 1) || (page > core.countPages())) {
      return;
    }
    try
    {
      // drawPage takes a 0-based index, hence page - 1. A width of 0 or less renders at the
      // receipt line width from the properties, but the original width is still what goes to
      // getBitmapData.
      Bitmap bitmap = core.drawPage(page - 1, width > 0 ? width : getRecLineWidth());
      // Compression is fixed at 0 here, unlike printBitmap, which takes it from the station
      // argument.
      inputData(getPrinter().getBitmapData(bitmap, width, alignment, brightness, 0), true, true);
    }
    catch (IOException | IllegalArgumentException x)
    {
      throw new JposException(106, x.getMessage());
    }
  }

  /**
   * Returns the page count, or 0 when opening the file throws for any reason. A caller cannot tell
   * an unreadable file from one with no pages.
   */
  public int getCountPDFPages(String fileName)
  {
    try
    {
      return new MuPDFCore(JavaPOSContext.getInstance().getContext(), fileName).countPages();
    }
    catch (Exception x)
    {
      return 0;
    }
  }

  /**
   * The getters from here on read the POSPrinterProperties held by the base service. The cast
   * throws ClassCastException if getProperties() returns any other type.
   */
  public int getCapRecRuledLine()
  {
    return ((POSPrinterProperties) getProperties()).getCapRecRuledLine();
  }

  public int getCapSlpRuledLine()
  {
    return ((POSPrinterProperties) getProperties()).getCapSlpRuledLine();
  }

  /**
   * The methods in this class that throw this message do so on every call, whatever their
   * arguments or the device state.
   */
  public void drawRuledLine(int station, String positionList, int lineDirection, int lineWidth, int lineStyle, int lineColor)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void printMemoryBitmap(int station, byte[] data, int type, int width, int alignment)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public boolean getCapCompareFirmwareVersion()
  {
    return ((POSPrinterProperties) getProperties()).isCapCompareFirmwareVersion();
  }

  public boolean getCapConcurrentPageMode()
  {
    return ((POSPrinterProperties) getProperties()).isCapConcurrentPageMode();
  }

  public boolean getCapRecPageMode()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecPageMode();
  }

  public boolean getCapSlpPageMode()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpPageMode();
  }

  public boolean getCapUpdateFirmware()
  {
    return ((POSPrinterProperties) getProperties()).isCapUpdateFirmware();
  }

  public String getPageModeArea()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeArea();
  }

  public int getPageModeDescriptor()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeDescriptor();
  }

  public int getPageModeHorizontalPosition()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeHorizontalPosition();
  }

  /**
   * Stores the position only. No enable check is made and no command is sent; the same holds for
   * the other page-mode setters that just write properties.
   */
  public void setPageModeHorizontalPosition(int position)
  {
    ((POSPrinterProperties) getProperties()).setPageModeHorizontalPosition(position);
  }

  public String getPageModePrintArea()
  {
    return ((POSPrinterProperties) getProperties()).getPageModePrintArea();
  }

  public void setPageModePrintArea(String area)
    throws JposException
  {
    // The area must hold exactly four comma-separated fields, as in "0,0,400,600". String.split
    // drops trailing empty strings, so "0,0,400," yields three fields and is rejected. A null area
    // throws NullPointerException, and the field contents are not checked.
    String[] fields = area.split(",");
    if (fields.length != 4) {
      throw new JposException(106, "Invalid parameter");
    }
    ((POSPrinterProperties) getProperties()).setPageModePrintArea(area);
  }

  public int getPageModePrintDirection()
  {
    return ((POSPrinterProperties) getProperties()).getPageModePrintDirection();
  }

  public void setPageModePrintDirection(int direction)
  {
    ((POSPrinterProperties) getProperties()).setPageModePrintDirection(direction);
  }

  public int getPageModeStation()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeStation();
  }

  public void setPageModeStation(int station)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getPageModeVerticalPosition()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeVerticalPosition();
  }

  public void setPageModeVerticalPosition(int position)
  {
    ((POSPrinterProperties) getProperties()).setPageModeVerticalPosition(position);
  }

  /**
   * Control commands such as this one are sent with both inputData flags false, whereas printed
   * content uses true, true.
   */
  public void clearPrintArea()
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] command = getPrinter().getClearPrintAreaData();
    inputData(command, false, false);
  }

  public void compareFirmwareVersion(String firmwareFileName, int[] result)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The control value goes unchanged to the printer's page-mode command builder, and any checking
   * of it happens there.
   */
  public void pageModePrint(int control)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] command = getPrinter().getPageModePrintData(control);
    inputData(command, false, false);
  }

  /**
   * Sends a firmware file to the device. The file name must be non-empty and end with .fls or
   * .bin, the file must exist, and its length must be above zero; the whole file is then sent as
   * one byte array.
   */
  public void updateFirmware(String firmwareFileName)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    // endsWith is case-sensitive, so "update.BIN" fails this check.
    if ((firmwareFileName == null) || (firmwareFileName.length() == 0) || ((!firmwareFileName.endsWith(".fls")) && (!firmwareFileName.endsWith(".bin")))) {
      throw new JposException(106, "Invalid parameter");
    }
    File file = new File(firmwareFileName);
    if (!file.exists())
      throw new JposException(106, "Invalid parameter");
    // An existing but empty file has length 0 and is rejected in the else branch below.
    long length = file.length();
    if (length > 0L) {
      // The buffer is sized to the file length and filled by the read call that follows.
      byte[] firmware = new byte[(int)length];
      FileInputStream in = null;
      try
      {
        in = new FileInputStream(firmwareFileName);
        in.read(firmware);
        // The firmware bytes go to inputData with the first flag false and the second true, a
        // combination no other method in this class uses.
        inputData(firmware, false, true);
      }
      catch (IOException x)
      {
        throw new JposException(106, x.getMessage());
      }
      finally
      {
        // Errors while closing are ignored, so they never replace an IOException already being
        // reported or undo a send that has already happened.
        if (in != null)
          try
          {
            in.close();
          }
          catch (IOException x)
          {
          }
      }
    }
    else {
      // The same message is used for a zero-length file, whatever the cause of that length.
      throw new JposException(106, "File does not exist or File is a directory.");
    }
  }

  public boolean getCapStatisticsReporting()
  {
    return ((POSPrinterProperties) getProperties()).isCapStatisticsReporting();
  }

  public boolean getCapUpdateStatistics()
  {
    return ((POSPrinterProperties) getProperties()).isCapUpdateStatistics();
  }

  public void resetStatistics(String statisticsBuffer)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void retrieveStatistics(String[] statisticsBuffer)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void updateStatistics(String statisticsBuffer)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public boolean getCapMapCharacterSet()
  {
    return ((POSPrinterProperties) getProperties()).isCapMapCharacterSet();
  }

  public boolean getMapCharacterSet()
  {
    return ((POSPrinterProperties) getProperties()).isMapCharacterSet();
  }

  public void setMapCharacterSet(boolean mapCharacterSet)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getRecBitmapRotationList()
  {
    return ((POSPrinterProperties) getProperties()).getRecBitmapRotationList();
  }

  public String getSlpBitmapRotationList()
  {
    return ((POSPrinterProperties) getProperties()).getSlpBitmapRotationList();
  }

  public int getCapJrnCartridgeSensor()
  {
    return ((POSPrinterProperties) getProperties()).getCapJrnCartridgeSensor();
  }

  public int getCapJrnColor()
  {
    return ((POSPrinterProperties) getProperties()).getCapJrnColor();
  }

  public int getCapRecCartridgeSensor()
  {
    return ((POSPrinterProperties) getProperties()).getCapRecCartridgeSensor();
  }

  public int getCapRecColor()
  {
    return ((POSPrinterProperties) getProperties()).getCapRecColor();
  }

  public int getCapRecMarkFeed()
  {
    return ((POSPrinterProperties) getProperties()).getCapRecMarkFeed();
  }

  public boolean getCapSlpBothSidesPrint()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpBothSidesPrint();
  }

  public int getCapSlpCartridgeSensor()
  {
    return ((POSPrinterProperties) getProperties()).getCapSlpCartridgeSensor();
  }

  public int getCapSlpColor()
  {
    return ((POSPrinterProperties) getProperties()).getCapSlpColor();
  }

  public int getCartridgeNotify()
  {
    return ((POSPrinterProperties) getProperties()).getCartridgeNotify();
  }

  public void setCartridgeNotify(int notify)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnCartridgeState()
  {
    return ((POSPrinterProperties) getProperties()).getJrnCartridgeState();
  }

  public int getJrnCurrentCartridge()
  {
    return ((POSPrinterProperties) getProperties()).getJrnCurrentCartridge();
  }

  public void setJrnCurrentCartridge(int cartridge)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecCartridgeState()
  {
    return ((POSPrinterProperties) getProperties()).getRecCartridgeState();
  }

  public int getRecCurrentCartridge()
  {
    return ((POSPrinterProperties) getProperties()).getRecCurrentCartridge();
  }

  public void setRecCurrentCartridge(int cartridge)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpCartridgeState()
  {
    return ((POSPrinterProperties) getProperties()).getSlpCartridgeState();
  }

  public int getSlpCurrentCartridge()
  {
    return ((POSPrinterProperties) getProperties()).getSlpCurrentCartridge();
  }

  public void setSlpCurrentCartridge(int cartridge)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpPrintSide()
  {
    return ((POSPrinterProperties) getProperties()).getSlpPrintSide();
  }

  public void changePrintSide(int side)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void markFeed(int type)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] command = getPrinter().getMarkFeedData(type);
    inputData(command, false, false);
  }

  public int getCapPowerReporting()
  {
    return ((POSPrinterProperties) getProperties()).getCapPowerReporting();
  }

  public int getPowerNotify()
  {
    return ((POSPrinterProperties) getProperties()).getPowerNotify();
  }

  public void setPowerNotify(int powerNotify)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getPowerState()
  {
    return ((POSPrinterProperties) getProperties()).getPowerState();
  }

  public int getCapCharacterSet()
  {
    return ((POSPrinterProperties) getProperties()).getCapCharacterSet();
  }

  public boolean getCapConcurrentJrnRec()
  {
    return ((POSPrinterProperties) getProperties()).isCapConcurrentJrnRec();
  }

  public boolean getCapConcurrentJrnSlp()
  {
    return ((POSPrinterProperties) getProperties()).isCapConcurrentJrnSlp();
  }

  public boolean getCapConcurrentRecSlp()
  {
    return ((POSPrinterProperties) getProperties()).isCapConcurrentRecSlp();
  }

  public boolean getCapCoverSensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapCoverSensor();
  }

  public boolean getCapJrn2Color()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrn2Color();
  }

  public boolean getCapJrnBold()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnBold();
  }

  public boolean getCapJrnDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnDhigh();
  }

  public boolean getCapJrnDwide()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnDwide();
  }

  public boolean getCapJrnDwideDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnDwideDhigh();
  }

  public boolean getCapJrnEmptySensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnEmptySensor();
  }

  public boolean getCapJrnItalic()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnItalic();
  }

  public boolean getCapJrnNearEndSensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnNearEndSensor();
  }

  public boolean getCapJrnPresent()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnPresent();
  }

  public boolean getCapJrnUnderline()
  {
    return ((POSPrinterProperties) getProperties()).isCapJrnUnderline();
  }

  public boolean getCapRec2Color()
  {
    return ((POSPrinterProperties) getProperties()).isCapRec2Color();
  }

  public boolean getCapRecBarCode()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecBarCode();
  }

  public boolean getCapRecBitmap()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecBitmap();
  }

  public boolean getCapRecBold()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecBold();
  }

  public boolean getCapRecDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecDhigh();
  }

  public boolean getCapRecDwide()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecDwide();
  }

  public boolean getCapRecDwideDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecDwideDhigh();
  }

  public boolean getCapRecEmptySensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecEmptySensor();
  }

  public boolean getCapRecItalic()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecItalic();
  }

  public boolean getCapRecLeft90()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecLeft90();
  }

  public boolean getCapRecNearEndSensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecNearEndSensor();
  }

  public boolean getCapRecPapercut()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecPapercut();
  }

  public boolean getCapRecPresent()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecPresent();
  }

  public boolean getCapRecRight90()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecRight90();
  }

  public boolean getCapRecRotate180()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecRotate180();
  }

  public boolean getCapRecStamp()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecStamp();
  }

  public boolean getCapRecUnderline()
  {
    return ((POSPrinterProperties) getProperties()).isCapRecUnderline();
  }

  public boolean getCapSlp2Color()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlp2Color();
  }

  public boolean getCapSlpBarCode()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpBarCode();
  }

  public boolean getCapSlpBitmap()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpBitmap();
  }

  public boolean getCapSlpBold()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpBold();
  }

  public boolean getCapSlpDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpDhigh();
  }

  public boolean getCapSlpDwide()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpDwide();
  }

  public boolean getCapSlpDwideDhigh()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpDwideDhigh();
  }

  public boolean getCapSlpEmptySensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpEmptySensor();
  }

  public boolean getCapSlpFullslip()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpFullslip();
  }

  public boolean getCapSlpItalic()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpItalic();
  }

  public boolean getCapSlpLeft90()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpLeft90();
  }

  public boolean getCapSlpNearEndSensor()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpNearEndSensor();
  }

  public boolean getCapSlpPresent()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpPresent();
  }

  public boolean getCapSlpRight90()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpRight90();
  }

  public boolean getCapSlpRotate180()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpRotate180();
  }

  public boolean getCapSlpUnderline()
  {
    return ((POSPrinterProperties) getProperties()).isCapSlpUnderline();
  }

  public boolean getCapTransaction()
  {
    return ((POSPrinterProperties) getProperties()).isCapTransaction();
  }

  public boolean getAsyncMode()
  {
    return ((POSPrinterProperties) getProperties()).isAsyncMode();
  }

  /**
   * Stores the flag in the properties without sending any command.
   */
  public void setAsyncMode(boolean asyncMode)
  {
    ((POSPrinterProperties) getProperties()).setAsyncMode(asyncMode);
  }

  public int getCharacterSet()
  {
    return ((POSPrinterProperties) getProperties()).getCharacterSet();
  }

  /**
   * Sends the code-page command first and updates the stored character set only afterwards. If
   * building or queuing the command throws, the property keeps its old value.
   */
  public void setCharacterSet(int characterSet)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] command = getPrinter().getCharacterSetData(characterSet);
    inputData(command, false, false);
    ((POSPrinterProperties) getProperties()).setCharacterSet(characterSet);
  }

  public int getOptReorderForFarsi()
  {
    return ((POSPrinterProperties) getProperties()).getOptReorderForFarsi();
  }

  /**
   * Requires the device to be enabled, yet only updates the stored property and sends nothing to
   * the printer.
   */
  public void setOptReorderForFarsi(int optReorderForFarsi)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    ((POSPrinterProperties) getProperties()).setOptReorderForFarsi(optReorderForFarsi);
  }

  public String getCharacterSetList()
  {
    return ((POSPrinterProperties) getProperties()).getCharacterSetList();
  }

  public boolean getCoverOpen()
  {
    return ((POSPrinterProperties) getProperties()).isCoverOpen();
  }

  public int getErrorLevel()
  {
    return ((POSPrinterProperties) getProperties()).getErrorLevel();
  }

  public int getErrorStation()
  {
    return ((POSPrinterProperties) getProperties()).getErrorStation();
  }

  public String getErrorString()
  {
    return ((POSPrinterProperties) getProperties()).getErrorString();
  }

  public boolean getFlagWhenIdle()
  {
    return ((POSPrinterProperties) getProperties()).isFlagWhenIdle();
  }

  public void setFlagWhenIdle(boolean flagWhenIdle)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getFontTypefaceList()
  {
    return ((POSPrinterProperties) getProperties()).getFontTypefaceList();
  }

  public boolean getJrnEmpty()
  {
    return ((POSPrinterProperties) getProperties()).isJrnEmpty();
  }

  public boolean getJrnLetterQuality()
  {
    return ((POSPrinterProperties) getProperties()).isJrnLetterQuality();
  }

  public void setJrnLetterQuality(boolean jrnLetterQuality)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineChars();
  }

  public void setJrnLineChars(int jrnLineChars)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getJrnLineCharsList()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineCharsList();
  }

  public int getJrnLineHeight()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineHeight();
  }

  public void setJrnLineHeight(int jrnLineHeight)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineSpacing()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineSpacing();
  }

  public void setJrnLineSpacing(int jrnLineSpacing)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineWidth()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineWidth();
  }

  public boolean getJrnNearEnd()
  {
    return ((POSPrinterProperties) getProperties()).isJrnNearEnd();
  }

  public int getMapMode()
  {
    return ((POSPrinterProperties) getProperties()).getMapMode();
  }

  public void setMapMode(int mapMode)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getOutputID()
  {
    return ((POSPrinterProperties) getProperties()).getOutputID();
  }

  public String getRecBarCodeRotationList()
  {
    return ((POSPrinterProperties) getProperties()).getRecBarCodeRotationList();
  }

  public boolean getRecEmpty()
  {
    return ((POSPrinterProperties) getProperties()).isRecEmpty();
  }

  public boolean getRecLetterQuality()
  {
    return ((POSPrinterProperties) getProperties()).isRecLetterQuality();
  }

  public void setRecLetterQuality(boolean recLetterQuality)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineChars();
  }

  /**
   * Writes the stored value with no enable check and no printer command; setRecLineHeight below
   * behaves the same way.
   */
  public void setRecLineChars(int recLineChars)
  {
    ((POSPrinterProperties) getProperties()).setRecLineChars(recLineChars);
  }

  public String getRecLineCharsList()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineCharsList();
  }

  public int getRecLineHeight()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineHeight();
  }

  public void setRecLineHeight(int recLineHeight)
  {
    ((POSPrinterProperties) getProperties()).setRecLineHeight(recLineHeight);
  }

  public int getRecLineSpacing()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineSpacing();
  }

  public void setRecLineSpacing(int recLineSpacing)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecLinesToPaperCut()
  {
    return ((POSPrinterProperties) getProperties()).getRecLinesToPaperCut();
  }

  public int getRecLineWidth()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineWidth();
  }

  public boolean getRecNearEnd()
  {
    return ((POSPrinterProperties) getProperties()).isRecNearEnd();
  }

  public int getRecSidewaysMaxChars()
  {
    return ((POSPrinterProperties) getProperties()).getRecSidewaysMaxChars();
  }

  public int getRecSidewaysMaxLines()
  {
    return ((POSPrinterProperties) getProperties()).getRecSidewaysMaxLines();
  }

  public int getRotateSpecial()
  {
    return ((POSPrinterProperties) getProperties()).getRotateSpecial();
  }

  public void setRotateSpecial(int rotateSpecial)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getSlpBarCodeRotationList()
  {
    return ((POSPrinterProperties) getProperties()).getSlpBarCodeRotationList();
  }

  public boolean getSlpEmpty()
  {
    return ((POSPrinterProperties) getProperties()).isSlpEmpty();
  }

  public boolean getSlpLetterQuality()
  {
    return ((POSPrinterProperties) getProperties()).isSlpLetterQuality();
  }

  public void setSlpLetterQuality(boolean slpLetterQuality)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineChars();
  }

  public void setSlpLineChars(int slpLineChars)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getSlpLineCharsList()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineCharsList();
  }

  public int getSlpLineHeight()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineHeight();
  }

  public void setSlpLineHeight(int slpLineHeight)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLinesNearEndToEnd()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLinesNearEndToEnd();
  }

  public int getSlpLineSpacing()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineSpacing();
  }

  public void setSlpLineSpacing(int slpLineSpacing)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLineWidth()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineWidth();
  }

  public int getSlpMaxLines()
  {
    return ((POSPrinterProperties) getProperties()).getSlpMaxLines();
  }

  public boolean getSlpNearEnd()
  {
    return ((POSPrinterProperties) getProperties()).isSlpNearEnd();
  }

  public int getSlpSidewaysMaxChars()
  {
    return ((POSPrinterProperties) getProperties()).getSlpSidewaysMaxChars();
  }

  public int getSlpSidewaysMaxLines()
  {
    return ((POSPrinterProperties) getProperties()).getSlpSidewaysMaxLines();
  }

  public void beginInsertion(int timeout)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void beginRemoval(int timeout)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void clearOutput()
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The percentage is handed unchanged to the printer's cut command builder.
   */
  public void cutPaper(int percentage)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] command = getPrinter().getCutPaperData(percentage);
    inputData(command, false, false);
  }

  public void endInsertion()
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void endRemoval()
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Builds barcode bytes from all the layout arguments and queues them as print data. Argument
   * errors from the builder become JposException code 106.
   */
  public void printBarCode(int station, String data, int symbology, int height, int width, int alignment, int textPosition)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    try
    {
      byte[] printData = getPrinter().getBarCodeData(data, symbology, height, width, alignment, textPosition);
      inputData(printData, true, true);
    }
    catch (IllegalArgumentException x)
    {
      throw new JposException(106, x.getMessage());
    }
  }

  /**
   * Uses the same packing of brightness and compression into the middle bytes of station as the
   * Bitmap overload, but reads the image from the named file.
   */
  public void printBitmap(int station, String fileName, int width, int alignment)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    ByteBuffer stationBytes = ByteBuffer.allocate(4);
    stationBytes.putInt(station);
    int brightness = stationBytes.get(1);
    int compress = stationBytes.get(2);
    try
    {
      byte[] printData = getPrinter().getBitmapData(fileName, width, alignment, brightness, compress);
      inputData(printData, true, true);
    }
    catch (IllegalArgumentException x)
    {
      throw new JposException(106, x.getMessage());
    }
  }

  /**
   * The printer object builds the box bytes, which are queued like other printed content.
   */
  public void printBox(int x1, int y1, int x2, int y2, int thickness)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    byte[] printData = getPrinter().printBox(x1, y1, x2, y2, thickness);
    inputData(printData, true, true);
  }

  /**
   * Lays out each line carrying both the left and right alignment markers so that the left text
   * starts the row and the right text ends it within 42 columns. Every other line is copied
   * unchanged, and the result goes to printNormal, which makes the enable and empty-text checks. A
   * null data argument throws NullPointerException at the split, before those checks.
   */
  public void printImmediate(int station, String data)
    throws JposException
  {
    // These two bytes form the prefix shared by the three alignment markers, making each marker
    // exactly 4 characters long.
    byte[] escapeBytes = new byte[2];
    escapeBytes[0] = 27;
    escapeBytes[1] = 124;

    // new String uses the platform charset; both bytes are below 128, so the string has exactly
    // two characters.
    String escape = new String(escapeBytes);
    String leftMarker = escape + "lA";
    String centerMarker = escape + "cA";
    String rightMarker = escape + "rA";

    // Counts markers found on the current line: 1 means only the left marker, 2 means both left
    // and right. It is reset at the start of each line.
    int markers = 0;
    StringBuffer expanded = new StringBuffer();
    // split drops trailing empty strings and a newline is re-added after every line. So "a\n\n"
    // becomes "a\n", and an empty string becomes "\n", which then passes printNormal's empty-text
    // check.
    String[] lines = data.split("\n");
    for (int j = 0; j < lines.length; j++)
    {
      markers = 0;
      // The right marker is looked for only when the left marker is present, so a line with just
      // the right marker keeps markers at 0.
      if (lines[j].indexOf(leftMarker) >= 0)
      {
        markers++;
        if (lines[j].indexOf(rightMarker) >= 0) {
          markers++;
        }
      }
      // Lines without the left marker fall through to be copied as they are.
      if (markers == 1) {
        // A line with the left marker but no right marker keeps its marker and is copied as is.
        expanded.append(lines[j] + "\n");
      }
      else if (markers == 2)
      {
        // Left- and right-aligned parts are padded with spaces to a 42-column line
        String text = lines[j].replace(leftMarker, "");
        text = text.replace(rightMarker, "");
        String laidOut = "";
        // The line's text, with both markers removed, exceeds one 42-column row, so it is split
        // over rows instead of being padded on one.
        if (text.length() > 42)
        {
          int rightStart = 0;
          // Scans every 4-character window and keeps the last match. The right part therefore
          // starts at the final right marker. If no marker matches, rightStart stays 0 and the
          // whole line becomes the right part.
          for (int pos = 0; pos <= lines[j].length() - 4; pos++)
          {
            if (lines[j].substring(pos, pos + 4).equals(rightMarker))
            {
              rightStart = pos;
            }
          }
          // left is everything before the last right marker, with left markers removed; right is
          // everything after it, with right markers removed.
          String left = lines[j].substring(0, rightStart);
          String right = lines[j].substring(rightStart, lines[j].length());
          left = left.replace(leftMarker, "");
          right = right.replace(rightMarker, "");
          // Example: a 30-character left part and a 20-character right part give text of length
          // 50. firstRow takes 42 characters, the loop adds 42 - 8 = 34 spaces, and the last 8
          // characters end the second row.
          if (left.length() <= 42)
          {
            String firstRow = text.substring(0, 42);
            String spaces = "";
            // When more than 42 characters remain after firstRow, the bound is negative and no
            // spaces are added.
            for (int n = 0; n < 42 - (text.length() - firstRow.length()); n++)
            {
              spaces = spaces + " ";
            }
            text = text.substring(42, text.length());
            laidOut = firstRow + spaces + text;
          }
          else
          {
            // fullRows is the number of full 42-column rows in the left part. For example, a left
            // part of 100 characters gives fullRows = 2 and a remainder of 16.
            int fullRows = left.length() / 42;
            String spaces = "";
            // remainder is how many characters of the left part spill onto the last row; with
            // fullRows = 2 and a left part of 100, it is 100 - 84 = 16.
            int remainder = left.length() - fullRows * 42;
            laidOut = left.substring(0, fullRows * 42);
            left = left.substring(fullRows * 42, left.length());
            // The full rows of the left part come first, then its remainder; when the right part
            // fits beside the remainder it is padded to the end of that row.
            if (remainder + right.length() <= 42)
            {
              text = right;
              // Example: a remainder of 16 with a 10-character right part adds 42 - 26 = 16
              // spaces, making the final row exactly 42 characters.
              for (int n = 0; n < 42 - (remainder + right.length()); n++)
              {
                spaces = spaces + " ";
              }
            }
            // When the remainder and the right part together exceed 42, spaces is still empty and
            // the right part follows the remainder directly.
            laidOut = laidOut + left + spaces + right;
          }
          expanded.append(laidOut + "\n");
        }
        else
        {
          // The text fits on one row: the right part is found the same way as above and the gap is
          // filled with spaces.
          int rightStart = 0;
          for (int pos = 0; pos <= lines[j].length() - 4; pos++)
          {
            if (lines[j].substring(pos, pos + 4).equals(rightMarker))
            {
              rightStart = pos;
            }
          }
          String left = lines[j].substring(0, rightStart);
          String right = lines[j].substring(rightStart, lines[j].length());
          left = left.replace(leftMarker, "");
          right = right.replace(rightMarker, "");
          String spaces = "";
          // Example: "Total" (5) and "9.99" (4) give 42 - 9 = 33 spaces, so the line is exactly 42
          // characters.
          int padding = 42 - (left.length() + right.length());
          // If the two parts together exceed 42, padding is negative and no spaces are inserted.
          for (int n = 0; n < padding; n++)
          {
            spaces = spaces + " ";
          }
          String line = left + spaces + right;
          expanded.append(line + "\n");
        }
      }
      else
      {
        // Covers lines with no left marker, including those with only a right marker, which keep
        // their marker text unchanged.
        expanded.append(lines[j] + "\n");
      }
    }
    // The rebuilt text, with a newline after every line, is printed through the normal path on the
    // same station.
    printNormal(station, expanded.toString());
  }

  /**
   * Checks the enable state before the text, so a disabled device reports that error even for null
   * text.
   */
  public void printNormal(int station, String data)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    if ((data == null) || (data.length() == 0)) {
      throw new JposException(106, "Specified text is null or length is zero");
    }
    // The printer converts the text to command bytes, which are queued as print data.
    byte[] printData = getPrinter().getNormalData(data);
    inputData(printData, true, true);
  }

  public void printRawData(String data)
    throws JposException
  {
    // Raw data is printed through the normal text path on the receipt station.
    printNormal(POSPrinterConst.PTR_S_RECEIPT, data);
  }

  public void printTwoNormal(int stations, String data1, String data2)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void rotatePrint(int station, int rotation)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setLogo(int location, String data)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Passes only the control value to the inherited transaction handling and does not use station.
   */
  public void transactionPrint(int station, int control)
    throws JposException
  {
    setTransactionControl(control);
  }

  public void validateData(int station, String data)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The printer object builds the line bytes, which are queued like printBox output.
   */
  public void printLine(int x1, int y1, int x2, int y2, int thickness)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    byte[] printData = getPrinter().printLine(x1, y1, x2, y2, thickness);
    inputData(printData, true, true);
  }

  /**
   * Runs the base setup, then installs an SPP_R200IIall device in prDevice whatever the model name
   * is. Progress notes are appended to the static InternalLogMessages.Message, which keeps growing
   * with each call.
   */
  @Override
  protected void createPrinter(String printerModel, String codePage, String deviceName)
  {
    InternalLogMessages.Message += ", Override CreatePrinter";
    super.createPrinter(printerModel, codePage, deviceName);
    // super.getPrinter() is called explicitly, because the override below would return prDevice,
    // which has not been set yet at this point.
    prDevice = super.getPrinter();

    if (prDevice != null)
      InternalLogMessages.Message += ", Super Device is not null";
    else {
      InternalLogMessages.Message += ", Super Device is null";
    }
    InternalLogMessages.Message += ", Device Name: " + printerModel;

    // The comparison only changes the logged text; the printer created below is the same type in
    // both branches.
    if ("SPP-R200".equals(printerModel))
    {
      InternalLogMessages.Message += ", paramString1 equals with " + printerModel;
    }
    else
    {
      InternalLogMessages.Message += ", paramString1 not equals with " + printerModel;
    }

    InternalLogMessages.Message += ", Creatind Printer SPP-R200";
    prDevice = new SPP_R200IIall(printerModel, (POSPrinterProperties) super.getProperties(), codePage, deviceName);
    InternalLogMessages.Message += ", Created Printer SPP-R200";
  }

  /**
   * Returns the device set in createPrinter rather than the base printer, so each getPrinter()
   * call in this class builds commands with that SPP_R200IIall instance.
   */
  @Override
  protected Printer getPrinter()
  {
    return prDevice;
  }

  /**
   * Adds no checks of its own and returns the base result unchanged.
   */
  @Override
  protected boolean validateDevice()
  {
    return super.validateDevice();
  }

  /**
   * Throws JposException code 106 on every call, whatever the timeout.
   */
  public void myclaim(int timeout)
    throws JposException
  {
    throw new JposException(106, "My claim call.");
  }
}
