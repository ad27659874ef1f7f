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
import jpos.services.POSPrinterService114;

/**
 * JavaPOS POS printer service that turns UnifiedPOS calls into device byte commands through the
 * printer from getPrinter, passed to inputData. Capability and state getters read the
 * POSPrinterProperties from getProperties. Unsupported operations throw JposException code 106.
 */
public class POSPrinterService1000 extends MyPOSPrinterBaseService implements POSPrinterService114
{
  /**
   * Set only in createPrinter. It holds this instance's device, used by every command method.
   */
  private Printer prDevice;

  static
  {
    POSPrinterService1000.class.getSimpleName();
  }

  public POSPrinterService1000()
  {
  }

  public void printBitmap(int paramInt1, Bitmap paramBitmap, int paramInt2, int paramInt3)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    // The station argument is written big-endian into four bytes. Bytes 1 and 2, the middle two,
    // are read out as signed values and passed to the bitmap encoder. For example, 0x00123456
    // gives 0x12 and 0x34, and a byte of 0x80 or above turns negative.
    ByteBuffer localByteBuffer = ByteBuffer.allocate(4);
    localByteBuffer.putInt(paramInt1);
    int i = localByteBuffer.get(1);
    int j = localByteBuffer.get(2);
    try
    {
      byte[] arrayOfByte = getPrinter().getBitmapData(paramBitmap, paramInt2, paramInt3, i, j);
      // Bitmap output uses the same inputData flags as text and barcode output (true, true).
      // Setting commands such as cut or mark feed pass false, false.
      inputData(arrayOfByte, true, true);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      // Encoder argument errors are reported as JposException code 106, the same code every
      // failure in this class uses.
      throw new JposException(106, localIllegalArgumentException.getMessage());
    }
  }

  public void printBitmap(int paramInt1, String paramString, int paramInt2, int paramInt3, POSPrinter.BitmapOptions paramBitmapOptions)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] arrayOfByte = null;
    try
    {
      arrayOfByte = getPrinter().getBitmapData(paramString, paramInt2, paramInt3, paramBitmapOptions);
      // A null result from the encoder means the file could not be decoded. It is reported here
      // rather than sending nothing.
      if (arrayOfByte == null)
      {
        throw new JposException(106, "Bitmap decoder failed.");
      }
      inputData(arrayOfByte, true, true);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      throw new JposException(106, localIllegalArgumentException.getMessage());
    }
  }

  public void printPDF(int paramInt1, String paramString, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    // The extension check takes everything from the last dot, or the whole name when it has none.
    // A null name throws NullPointerException.
    String str = paramString.substring(Math.max(paramString.lastIndexOf('.'), 0));
    if (!str.equalsIgnoreCase(".pdf")) {
      throw new JposException(106, "Invalid file name.");
    }
    try
    {
      // Confirms the PDF library can be loaded before constructing it. A missing class or native
      // library becomes a JposException instead of an Error escaping to the caller.
      Class.forName("com.bxl.mupdf.MuPDFCore");
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new JposException(106, localClassNotFoundException.getMessage());
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
    {
      throw new JposException(106, localUnsatisfiedLinkError.getMessage());
    }

    MuPDFCore localMuPDFCore = null;
    try
    {
      // Opening the document needs the Android context held by JavaPOSContext. Any failure to open
      // it is rethrown as code 106.
      localMuPDFCore = new MuPDFCore(JavaPOSContext.getInstance().getContext(), paramString);
    }
    catch (Exception localException)
    {
      throw new JposException(106, localException.getMessage());
    }
    // A document reporting zero pages is rejected before any page rendering is attempted.
    if (localMuPDFCore.countPages() == 0) {
      throw new JposException(106, "Count pages failed.");
    }
    printPdfPages(localMuPDFCore, paramInt4, paramInt2, paramInt3, paramInt5);
  }

  public void printPDF(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    throws JposException
  {
    // Each page from paramInt4 to paramInt5 goes through the single-page form and its checks.
    int i = paramInt4;
    do
    {
      printPDF(paramInt1, paramString1, paramInt2, paramInt3, i, paramInt6);
    } while (++i <= paramInt5);
  }

  /**
   * Renders page paramInt1 (1 is the first) at the given width and sends it as printBitmap does.
   * A page outside the document sends nothing.
   */
  private void printPdfPages(MuPDFCore paramMuPDFCore, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    throws JposException
  {
    if ((paramInt1 < 1) || (paramInt1 > paramMuPDFCore.countPages())) {
      return;
    }
    try
    {
      Bitmap localBitmap = paramMuPDFCore.drawPage(paramInt1 - 1, paramInt2 > 0 ? paramInt2 : getRecLineWidth());
      inputData(getPrinter().getBitmapData(localBitmap, paramInt2, paramInt3, paramInt4, 0), true, true);
    }
    catch (IOException | IllegalArgumentException localException)
    {
      throw new JposException(106, localException.getMessage());
    }
  }

  public int getCountPDFPages(String paramString)
  {
    try
    {
      return new MuPDFCore(JavaPOSContext.getInstance().getContext(), paramString).countPages();
    }
    catch (Exception localException)
    {
      return 0;
    }
  }

  public int getCapRecRuledLine()
  {
    return ((POSPrinterProperties) getProperties()).getCapRecRuledLine();
  }

  public int getCapSlpRuledLine()
  {
    return ((POSPrinterProperties) getProperties()).getCapSlpRuledLine();
  }

  public void drawRuledLine(int paramInt1, String paramString, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void printMemoryBitmap(int paramInt1, byte[] paramArrayOfByte, int paramInt2, int paramInt3, int paramInt4)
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

  public void setPageModeHorizontalPosition(int paramInt)
  {
    ((POSPrinterProperties) getProperties()).setPageModeHorizontalPosition(paramInt);
  }

  public String getPageModePrintArea()
  {
    return ((POSPrinterProperties) getProperties()).getPageModePrintArea();
  }

  public void setPageModePrintArea(String paramString)
    throws JposException
  {
    // Only the count of comma-separated fields is checked: exactly four. Their contents are stored
    // unparsed. A null argument throws NullPointerException.
    String[] arrayOfString = paramString.split(",");
    if (arrayOfString.length != 4) {
      throw new JposException(106, "Invalid parameter");
    }
    ((POSPrinterProperties) getProperties()).setPageModePrintArea(paramString);
  }

  public int getPageModePrintDirection()
  {
    return ((POSPrinterProperties) getProperties()).getPageModePrintDirection();
  }

  public void setPageModePrintDirection(int paramInt)
  {
    ((POSPrinterProperties) getProperties()).setPageModePrintDirection(paramInt);
  }

  public int getPageModeStation()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeStation();
  }

  public void setPageModeStation(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getPageModeVerticalPosition()
  {
    return ((POSPrinterProperties) getProperties()).getPageModeVerticalPosition();
  }

  public void setPageModeVerticalPosition(int paramInt)
  {
    ((POSPrinterProperties) getProperties()).setPageModeVerticalPosition(paramInt);
  }

  public void clearPrintArea()
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] arrayOfByte = getPrinter().getClearPrintAreaData();
    inputData(arrayOfByte, false, false);
  }

  public void compareFirmwareVersion(String paramString, int[] paramArrayOfInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void pageModePrint(int paramInt)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] arrayOfByte = getPrinter().getPageModePrintData(paramInt);
    inputData(arrayOfByte, false, false);
  }

  public void updateFirmware(String paramString)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    // Accepts only non-empty paths ending exactly in ".fls" or ".bin". The match is
    // case-sensitive.
    if ((paramString == null) || (paramString.length() == 0) || ((!paramString.endsWith(".fls")) && (!paramString.endsWith(".bin")))) {
      throw new JposException(106, "Invalid parameter");
    }
    File localFile = new File(paramString);
    if (!localFile.exists())
      throw new JposException(106, "Invalid parameter");
    long l = localFile.length();
    // A zero length covers both an empty file and a path that is a directory. Both are reported
    // with the message below.
    if (l > 0L) {
      // The whole file is held in memory and cast to int, so files over Integer.MAX_VALUE bytes
      // cannot be loaded this way.
      byte[] arrayOfByte = new byte[(int)l];
      FileInputStream localFileInputStream = null;
      try
      {
        localFileInputStream = new FileInputStream(paramString);
        // A single read call is relied on to fill the buffer. Its return count is not checked, so
        // a short read sends the unread tail as zeros.
        localFileInputStream.read(arrayOfByte);
        // Firmware is sent with flags (false, true), a combination different from both print
        // output and setting commands.
        inputData(arrayOfByte, false, true);
      }
      catch (IOException localIOException)
      {
        throw new JposException(106, localIOException.getMessage());
      }
      finally
      {
        // The stream is closed on every path, and a close failure is ignored so it cannot mask the
        // original exception.
        if (localFileInputStream != null)
          try
          {
            localFileInputStream.close();
          }
          catch (IOException localIOException2)
          {
          }
      }
    }
    else {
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

  public void resetStatistics(String paramString)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void retrieveStatistics(String[] paramArrayOfString)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void updateStatistics(String paramString)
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

  public void setMapCharacterSet(boolean paramBoolean)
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

  public void setCartridgeNotify(int paramInt)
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

  public void setJrnCurrentCartridge(int paramInt)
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

  public void setRecCurrentCartridge(int paramInt)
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

  public void setSlpCurrentCartridge(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpPrintSide()
  {
    return ((POSPrinterProperties) getProperties()).getSlpPrintSide();
  }

  public void changePrintSide(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void markFeed(int paramInt)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] arrayOfByte = getPrinter().getMarkFeedData(paramInt);
    inputData(arrayOfByte, false, false);
  }

  public int getCapPowerReporting()
  {
    return ((POSPrinterProperties) getProperties()).getCapPowerReporting();
  }

  public int getPowerNotify()
  {
    return ((POSPrinterProperties) getProperties()).getPowerNotify();
  }

  public void setPowerNotify(int paramInt)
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

  public void setAsyncMode(boolean paramBoolean)
  {
    ((POSPrinterProperties) getProperties()).setAsyncMode(paramBoolean);
  }

  public int getCharacterSet()
  {
    return ((POSPrinterProperties) getProperties()).getCharacterSet();
  }

  public void setCharacterSet(int paramInt)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    // The device is sent the character-set command first. The property is only updated after
    // inputData returns without throwing.
    byte[] arrayOfByte = getPrinter().getCharacterSetData(paramInt);
    inputData(arrayOfByte, false, false);
    ((POSPrinterProperties) getProperties()).setCharacterSet(paramInt);
  }

  public int getOptReorderForFarsi()
  {
    return ((POSPrinterProperties) getProperties()).getOptReorderForFarsi();
  }

  public void setOptReorderForFarsi(int paramInt)
    throws JposException
  {
    // Requires an enabled device even though only the stored property is changed and nothing is
    // sent.
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    ((POSPrinterProperties) getProperties()).setOptReorderForFarsi(paramInt);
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

  public void setFlagWhenIdle(boolean paramBoolean)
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

  public void setJrnLetterQuality(boolean paramBoolean)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineChars();
  }

  public void setJrnLineChars(int paramInt)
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

  public void setJrnLineHeight(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineSpacing()
  {
    return ((POSPrinterProperties) getProperties()).getJrnLineSpacing();
  }

  public void setJrnLineSpacing(int paramInt)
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

  public void setMapMode(int paramInt)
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

  public void setRecLetterQuality(boolean paramBoolean)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineChars();
  }

  public void setRecLineChars(int paramInt)
  {
    ((POSPrinterProperties) getProperties()).setRecLineChars(paramInt);
  }

  public String getRecLineCharsList()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineCharsList();
  }

  public int getRecLineHeight()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineHeight();
  }

  public void setRecLineHeight(int paramInt)
  {
    ((POSPrinterProperties) getProperties()).setRecLineHeight(paramInt);
  }

  public int getRecLineSpacing()
  {
    return ((POSPrinterProperties) getProperties()).getRecLineSpacing();
  }

  public void setRecLineSpacing(int paramInt)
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

  public void setRotateSpecial(int paramInt)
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

  public void setSlpLetterQuality(boolean paramBoolean)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLineChars()
  {
    return ((POSPrinterProperties) getProperties()).getSlpLineChars();
  }

  public void setSlpLineChars(int paramInt)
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

  public void setSlpLineHeight(int paramInt)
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

  public void setSlpLineSpacing(int paramInt)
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

  public void beginInsertion(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void beginRemoval(int paramInt)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void clearOutput()
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void cutPaper(int paramInt)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    byte[] arrayOfByte = getPrinter().getCutPaperData(paramInt);
    inputData(arrayOfByte, false, false);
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

  public void printBarCode(int paramInt1, String paramString, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    try
    {
      byte[] arrayOfByte = getPrinter().getBarCodeData(paramString, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6);
      inputData(arrayOfByte, true, true);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      throw new JposException(106, localIllegalArgumentException.getMessage());
    }
  }

  public void printBitmap(int paramInt1, String paramString, int paramInt2, int paramInt3)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    // Same byte split as the Bitmap overload: the middle two big-endian bytes of the first
    // argument become extra encoder parameters.
    ByteBuffer localByteBuffer = ByteBuffer.allocate(4);
    localByteBuffer.putInt(paramInt1);
    int i = localByteBuffer.get(1);
    int j = localByteBuffer.get(2);
    try
    {
      byte[] arrayOfByte = getPrinter().getBitmapData(paramString, paramInt2, paramInt3, i, j);
      inputData(arrayOfByte, true, true);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      throw new JposException(106, localIllegalArgumentException.getMessage());
    }
  }

  public void printBox(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    byte[] arrayOfByte = getPrinter().printBox(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
    inputData(arrayOfByte, true, true);
  }

  /**
   * Expands left/right alignment escape pairs within one line into a space-padded 42-column line,
   * then sends the result through printNormal, so the device-enabled and empty-text checks happen
   * there. Lines without both alignment markers are passed on unchanged.
   */
  public void printImmediate(int paramInt, String paramString)
    throws JposException
  {
    // The alignment markers are built from these two bytes followed by a two-letter code. Each
    // marker is therefore four characters long, which the 4-character substring scans below depend
    // on.
    byte[] arrayOfByte = new byte[2];
    arrayOfByte[0] = 27;
    arrayOfByte[1] = 124;

    String str1 = new String(arrayOfByte);
    String str2 = str1 + "lA";
    String str3 = str1 + "cA";
    String str4 = str1 + "rA";

    // Counts markers found on the current line: 1 means only the left marker, 2 means both left
    // and right. It is reset at the start of each line.
    int i = 0;
    StringBuffer localStringBuffer = new StringBuffer();
    String[] arrayOfString = paramString.split("\n");
    for (int j = 0; j < arrayOfString.length; j++)
    {
      i = 0;
      // The right marker is only counted when the left marker is also present on the line.
      if (arrayOfString[j].indexOf(str2) >= 0)
      {
        i++;
        if (arrayOfString[j].indexOf(str4) >= 0) {
          i++;
        }
      }
      // Lines without the left marker fall through to be copied as they are.
      if (i == 1) {
        localStringBuffer.append(arrayOfString[j] + "\n");
      }
      else if (i == 2)
      {
        // Left- and right-aligned parts are padded with spaces to a 42-column line
        String str5 = arrayOfString[j].replace(str2, "");
        str5 = str5.replace(str4, "");
        String str12 = "";
        if (str5.length() > 42)
        {
          int k = 0;
          // Scans every 4-character window and keeps the last match. The right part therefore
          // starts at the final right marker. If no marker matches, k stays 0 and the whole line
          // becomes the right part.
          for (int i1 = 0; i1 <= arrayOfString[j].length() - 4; i1++)
          {
            if (arrayOfString[j].substring(i1, i1 + 4).equals(str4))
            {
              k = i1;
            }
          }
          String str6 = arrayOfString[j].substring(0, k);
          String str7 = arrayOfString[j].substring(k, arrayOfString[j].length());
          str6 = str6.replace(str2, "");
          str7 = str7.replace(str4, "");
          if (str6.length() <= 42)
          {
            // Splits the combined text at column 42. The padding count is 42 minus the length of
            // the overflow. For example, 50 characters give 8 characters of overflow, 34 spaces,
            // and then the overflow.
            String str8 = str5.substring(0, 42);
            String str10 = "";
            for (int i2 = 0; i2 < 42 - (str5.length() - str8.length()); i2++)
            {
              str10 = str10 + " ";
            }
            str5 = str5.substring(42, str5.length());
            str12 = str8 + str10 + str5;
          }
          else
          {
            // i2 is the number of full 42-column rows in the left part. For example, a left part
            // of 100 characters gives i2 = 2 and a remainder i1 of 16.
            int i2 = str6.length() / 42;
            int i3 = str6.substring(0, i2 * 42).length();
            String str11 = "";
            int i1 = str6.length() - i2 * 42;
            str12 = str6.substring(0, i3);
            str6 = str6.substring(i2 * 42, str6.length());
            // The full rows of the left part come first, then its remainder; when the right part
            // fits beside the remainder it is padded to the end of that row.
            if (i1 + str7.length() <= 42)
            {
              str5 = str7;
              for (int i4 = 0; i4 < 42 - (i1 + str7.length()); i4++)
              {
                str11 = str11 + " ";
              }
            }
            str12 = str12 + str6 + str11 + str7;
          }
          localStringBuffer.append(str12 + "\n");
        }
        else
        {
          int k = 0;
          for (int i1 = 0; i1 <= arrayOfString[j].length() - 4; i1++)
          {
            if (arrayOfString[j].substring(i1, i1 + 4).equals(str4))
            {
              k = i1;
            }
          }
          String str6 = arrayOfString[j].substring(0, k);
          String str7 = arrayOfString[j].substring(k, arrayOfString[j].length());
          str6 = str6.replace(str2, "");
          str7 = str7.replace(str4, "");
          String str8 = "";
          // Padding fills the line out to 42 columns. For example, a 10-character left part and a
          // 5-character right part get 27 spaces. If the two parts already exceed 42, the count is
          // negative and no space is added.
          int i1 = 42 - (str6.length() + str7.length());
          for (int i2 = 0; i2 < i1; i2++)
          {
            str8 = str8 + " ";
          }
          String str9 = str6 + str8 + str7;
          localStringBuffer.append(str9 + "\n");
        }
      }
      else
      {
        localStringBuffer.append(arrayOfString[j] + "\n");
      }
    }
    printNormal(paramInt, localStringBuffer.toString());
  }

  public void printNormal(int paramInt, String paramString)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }
    // Null and empty text are both rejected with code 106 before encoding.
    if ((paramString == null) || (paramString.length() == 0)) {
      throw new JposException(106, "Specified text is null or length is zero");
    }
    byte[] arrayOfByte = getPrinter().getNormalData(paramString);
    inputData(arrayOfByte, true, true);
  }

  public void printRawData(String paramString)
    throws JposException
  {
    // Raw data is printed through the normal text path on station value 2.
    printNormal(2, paramString);
  }

  public void printTwoNormal(int paramInt, String paramString1, String paramString2)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void rotatePrint(int paramInt1, int paramInt2)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setBitmap(int paramInt1, int paramInt2, String paramString, int paramInt3, int paramInt4)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setLogo(int paramInt, String paramString)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void transactionPrint(int paramInt1, int paramInt2)
    throws JposException
  {
    // Only the control argument is used. The station argument is ignored.
    setTransactionControl(paramInt2);
  }

  public void validateData(int paramInt, String paramString)
    throws JposException
  {
    throw new JposException(106, "The specified method is not supported by the UnifiedPOS Service.");
  }

  public void printLine(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(106, "The device is not enabled.");
    }

    byte[] arrayOfByte = getPrinter().printLine(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
    inputData(arrayOfByte, true, true);
  }

  /**
   * Lets the base class build its printer, then always replaces it with an SPP_R200IIall instance,
   * whatever device name is given. The name comparison only adds to the log text.
   */
  @Override
  protected void createPrinter(String paramString1, String paramString2, String paramString3)
  {
    InternalLogMessages.Message += ", Override CreatePrinter";
    super.createPrinter(paramString1, paramString2, paramString3);
    prDevice = super.getPrinter();

    if (prDevice != null)
      InternalLogMessages.Message += ", Super Device is not null";
    else {
      InternalLogMessages.Message += ", Super Device is null";
    }
    InternalLogMessages.Message += ", Device Name: " + paramString1;

    if ("SPP-R200".equals(paramString1))
    {
      InternalLogMessages.Message += ", paramString1 equals with " + paramString1;
    }
    else
    {
      InternalLogMessages.Message += ", paramString1 not equals with " + paramString1;
    }

    InternalLogMessages.Message += ", Creatind Printer SPP-R200";
    // Built from the base class's properties, which must already be in place from
    // super.createPrinter.
    prDevice = new SPP_R200IIall(paramString1, (POSPrinterProperties) super.getProperties(), paramString2, paramString3);
    InternalLogMessages.Message += ", Created Printer SPP-R200";
  }

  /**
   * All command methods in this class encode through this printer, so they depend on createPrinter
   * having run first. Until then it returns null.
   */
  @Override
  protected Printer getPrinter()
  {
    return prDevice;
  }

  @Override
  protected boolean validateDevice()
  {
    return super.validateDevice();
  }

  public void myclaim(int paramInt)
    throws JposException
  {
    throw new JposException(106, "My claim call.");
  }
}
