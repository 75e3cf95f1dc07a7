/*
 * Extracts the text of a PowerPoint file through Apache POI's PowerPointExtractor and turns read
 * failures into ExtractorException.
 */
package com.base.utils.extractor;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hslf.extractor.PowerPointExtractor;

/**
 * Office PowerPoint文件内容提取
 *
 */
public class MSPowerPointExtractor implements ContentExtractor {

	/* (non-Javadoc)
	 * <code>extract</code><br>
	 * @see com.base.utils.extractor.ContentExtractor#extract(java.io.InputStream)
	 */
	public String extract(InputStream content) throws ExtractorException {
		try {
			PowerPointExtractor extractor = new PowerPointExtractor(content);
			return extractor.getText();
		} catch (IOException e) {
			// Only the IOException's message is carried over, not the exception itself as a cause.
			throw new ExtractorException(e.getMessage());
		}
	}
	
}
