/*
 * Sends mail through a Spring mail sender bean that is looked up by name, and reports success as a
 * boolean instead of throwing. The address-based overload builds a simple message. That message's
 * fields are copied into a MIME message, which is either created empty or parsed from a supplied
 * stream, and the result goes to the sender. Each stage catches its own exceptions, logs a warning
 * and yields false or null, so callers only ever see the return value.
 */
package com.base.utils.mail;

import com.base.commons.SpringBeanHolder;
import com.base.utils.StringUtils;

import java.io.InputStream;

import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class MailUtil {

    protected static final Log logger = LogFactory.getLog(MailUtil.class);

    /**
     * Prepended to every body built from plain addresses, so the text always begins with this meta
     * tag.
     */
    public final static String CONTENT_PRIX = "<meta http-equiv=Content-Type content=text/html; charset=GBK>";

    public final static String CONTENT_TYPE = "text/html;charset=GB2312";

    /**
     * 发送邮件方法,成功则返回true,失败返回false
     *
     * @param to
     * @param from
     * @param subject
     * @param content
     * @return
     */
    public static boolean sendMail(String to, String from, String subject,
            String content, InputStream is) {
        try {
            // A null `to` throws inside this try, so the call logs it and returns false.
            SimpleMailMessage simpleMessage = generateSimpleMessage(to, from, subject, content);
            return sendMail(simpleMessage, is);
        } catch (Exception e) {
            logger.warn("发送邮件时遇到错误", e);
        }
        return false;
    }

    public static boolean sendMail(SimpleMailMessage mail) {
        return sendMail(mail, null);
    }

    public static boolean sendMail(SimpleMailMessage mail, InputStream is) {
        try {
            return sendMail(getMimeMessage(mail, is));
        } catch (Exception e) {
            logger.warn("发送邮件时遇到错误", e);
        }
        return false;
    }

    /**
     * 发送邮件方法，成功则返回true，失败则返回false
     *
     * @param mail
     * @return
     */
    public static boolean sendMail(MimeMessage mail) {
        try {
            getJavaMailSender().send(mail);
            return true;
        } catch (Exception e) {
            logger.warn("发送邮件时遇到错误", e);
        }
        return false;
    }

    public static boolean checkMailString(String thisMail) {
        return StringUtils.isEmail(thisMail);
    }

    // ===================================private=================================

    private static MimeMessage getMimeMessage(SimpleMailMessage mail,
                                              InputStream is) {
        try {
            HtmlMimeMailMessage message = null;

            // With a stream, the sender parses a message from it before the copied fields are
            // applied; otherwise an empty message is created.
            if (is != null) {
                message = new HtmlMimeMailMessage(getJavaMailSender()
                        .createMimeMessage(is));
            } else {
                message = new HtmlMimeMailMessage(getJavaMailSender().createMimeMessage());
            }
            mail.copyTo(message);

            return message.getMimeMessage();
        } catch (Exception e) {
            logger.warn("发送邮件时遇到错误", e);
        }
        // Null signals failure, and the caller passes it to sendMail(MimeMessage) without
        // checking.
        return null;
    }

    private static SimpleMailMessage generateSimpleMessage(String to,
                                                           String from, String subject, String content) {
        SimpleMailMessage simpleMessage = new SimpleMailMessage();
        simpleMessage.setTo(to.split(","));
        simpleMessage.setFrom(from);
        simpleMessage.setSubject(subject);
        simpleMessage.setText(CONTENT_PRIX + content);
        return simpleMessage;
    }

    private static JavaMailSenderImpl getJavaMailSender() {
        // Looked up on every call, so sending one message from a SimpleMailMessage fetches the
        // bean twice.
        return SpringBeanHolder.getBean("mailSender");
    }
}
