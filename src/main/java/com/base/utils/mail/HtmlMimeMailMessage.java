/*
 * Adapts Spring's MimeMailMessage so that text set through setText, including by
 * SimpleMailMessage.copyTo, becomes the MIME body with MailUtil.CONTENT_TYPE instead of plain
 * text.
 */
package com.base.utils.mail;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.mail.MailParseException;
import org.springframework.mail.javamail.MimeMailMessage;

/**
 * 以HTML为正文的邮件, SimpleMailMessage.copyTo 可以填充它
 */
public class HtmlMimeMailMessage extends MimeMailMessage {

    public HtmlMimeMailMessage(MimeMessage mimeMessage) {
        super(mimeMessage);
    }

    /**
     * 正文按 MailUtil.CONTENT_TYPE 作为HTML发送
     */
    @Override
    public void setText(String text) throws MailParseException {
        try {
            // setContent replaces the whole body with this single part. A MessagingException is
            // rethrown as Spring's unchecked MailParseException, as the overridden signature
            // declares.
            getMimeMessage().setContent(text, MailUtil.CONTENT_TYPE);
        } catch (MessagingException ex) {
            throw new MailParseException(ex);
        }
    }
}
