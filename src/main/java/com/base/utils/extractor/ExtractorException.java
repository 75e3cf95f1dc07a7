/*
 * Checked exception raised by the content extractors; its four constructors pass the message and
 * cause straight to Exception, so either one may be absent.
 */
package com.base.utils.extractor;

/**
 * 内容提取异常
 *
 */
public class ExtractorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExtractorException() {
		super();
	}

	/**
	 * @param message
	 */
	public ExtractorException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ExtractorException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ExtractorException(String message, Throwable cause) {
		super(message, cause);
	}

}
