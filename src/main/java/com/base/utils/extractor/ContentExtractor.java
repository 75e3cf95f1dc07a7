package com.base.utils.extractor;

import java.io.InputStream;

/**
 * 内容提取
 *
 */
public interface ContentExtractor {

	/**
	 * <code>extract</code><br>
	 * 从输入流中提取文件内容
	 * @param content
	 * @return
	 */
	public String extract(InputStream content) throws ExtractorException;
	
}
