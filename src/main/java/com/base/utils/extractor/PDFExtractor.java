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
	public String extract(InputStream content) throws ExtractorException {
		
		String ts = "";
		ExtractorException failure = null;
		PDDocument doc = null;
		PDFTextStripper stripper = null;

		try {
			// A stream that cannot be read as a PDF, or whose text cannot be extracted, throws
			// ExtractorException once the document is closed.
			doc = PDDocument.load(content);
			stripper = new PDFTextStripper();
			stripper.setSortByPosition(false);
			stripper.setStartPage(1);
			// Using Integer.MAX_VALUE as the end page takes every page, whatever the length.
			stripper.setEndPage(Integer.MAX_VALUE);
			ts = stripper.getText(doc);
		} catch (Exception e) {
			failure = new ExtractorException(e);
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
		if (failure != null) {
			throw failure;
		}
		return ts;
	}
	
}
