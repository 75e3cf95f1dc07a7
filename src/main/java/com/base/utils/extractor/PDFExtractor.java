package com.base.utils.extractor;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

/**
 * PDF文件内容提取
 *
 */
public class PDFExtractor implements ContentExtractor {

	/* (non-Javadoc)
	 * <code>extract</code><br>
	 * @see com.base.utils.extractor.ContentExtractor#extract(java.io.InputStream)
	 */
	public String extract(InputStream content){
		
		String ts = "";
		PDDocument doc = null;
		PDFTextStripper stripper = null;

		try {
			// This method never throws. On any failure the error is printed and the empty string
			// is returned.
			doc = PDDocument.load(content);
			stripper = new PDFTextStripper();
			stripper.setSortByPosition(false);
			stripper.setStartPage(1);
			// Using Integer.MAX_VALUE as the end page takes every page, whatever the length.
			stripper.setEndPage(Integer.MAX_VALUE);
			ts = stripper.getText(doc);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Closing is done in its own try, so a close failure does not discard text that was
		// already extracted.
		try {
			if (doc != null) {
				doc.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ts;
	}
	
}
