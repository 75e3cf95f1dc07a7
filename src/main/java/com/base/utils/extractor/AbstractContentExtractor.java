package com.base.utils.extractor;

import java.io.InputStream;

/**
 * 内容提取基类
 *
 */
public abstract class AbstractContentExtractor implements
		ContentExtractor {

	/* (non-Javadoc)
	 * <code>extract</code><br>
	 * @see com.base.utils.extractor.ContentExtractor#extract(java.io.InputStream)
	 */
	public abstract String extract(InputStream content)
			throws ExtractorException;

}
