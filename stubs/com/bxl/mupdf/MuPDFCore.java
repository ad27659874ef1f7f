/* Stand-in for the vendor SDK's PDF core, on PDFBox: opens a PDF, counts its pages and renders one to a Bitmap. */
package com.bxl.mupdf;

import android.content.Context;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class MuPDFCore {
	private final PDDocument document;

	/** Fails with an IOException on a missing or non-PDF file. */
	public MuPDFCore(Context context, String path) throws IOException {
		document = Loader.loadPDF(new File(path));
	}

	public int countPages() { return document.getNumberOfPages(); }

	/** Renders page index (0 is the first) scaled to width dots. */
	public Bitmap drawPage(int index, int width) throws IOException {
		float scale = width / document.getPage(index).getMediaBox().getWidth();
		BufferedImage image = new PDFRenderer(document).renderImage(index, scale, ImageType.RGB);
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
