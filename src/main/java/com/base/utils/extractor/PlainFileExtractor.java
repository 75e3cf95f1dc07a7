/*
 * Reads a text stream line by line with the platform default charset and returns the lines joined
 * into one string.
 */
package com.base.utils.extractor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 纯文本文件内容提取
 *
 */
public class PlainFileExtractor implements ContentExtractor {

	/* (non-Javadoc)
	 * <code>extract</code><br>
	 * 从输入流中提取文件内容
	 * @see com.base.utils.extractor.ContentExtractor#extract(java.io.InputStream)
	 */
	public String extract(InputStream content) throws ExtractorException {
		InputStreamReader isr = new InputStreamReader(content);
		BufferedReader bs = new BufferedReader(isr);
		String ci;
		StringBuffer c = new StringBuffer();
		try {
			ci = bs.readLine();
			while (ci != null) {
				// The newline goes before each line, so the result begins with "\n" and has no
				// trailing one; an empty stream gives "".
				c.append("\n");
				c.append(ci);
				ci = bs.readLine();
			}
		} catch (IOException e) {
			throw new ExtractorException(e);
		}
		return c.toString();
	}

	
}
