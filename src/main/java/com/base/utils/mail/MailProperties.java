/*
 * Java mail settings whose only preset entry is the SMTP auth flag.
 */
package com.base.utils.mail;

import java.util.Properties;

/**
 * 用作配置验证类
 */
public class MailProperties extends Properties {

    public MailProperties(String auth) {
        super.setProperty("mail.smtp.auth", auth);
    }

}
