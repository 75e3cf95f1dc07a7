/*
 * Sends mail through MailUtil to a local GreenMail SMTP server and inspects what arrived. The
 * context helper builds a Spring context whose mailSender bean logs in to that server and installs
 * it in the static SpringBeanHolder. The @Before method does this for every test, and the sends
 * rely on MailUtil finding that bean there. failuresAndAddressChecks installs a sender for a
 * closed port instead, and springBeanHolderGetBean installs one for port 1.
 */
package com.base.utils.mail;

import static org.junit.Assert.*;

import com.base.commons.SpringBeanHolder;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class MailUtilTest {

    /**
     * The rule gives each test a fresh SMTP server on the GreenMail test port, so received counts
     * start at zero.
     */
    @Rule
    public GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

    /** The caller's web application context, holding a mailSender that logs in to the server. */
    private static StaticWebApplicationContext context(int port) {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setHost("127.0.0.1");
        sender.setPort(port);
        sender.setUsername("sender");
        sender.setPassword("secret");
        sender.setJavaMailProperties(new MailProperties("true"));
        StaticWebApplicationContext context = new StaticWebApplicationContext();
        // The bean is registered before refresh, and because the holder is static, each call
        // replaces the context that any later lookup sees.
        context.getBeanFactory().registerSingleton("mailSender", sender);
        context.refresh();
        SpringBeanHolder.setWebApplicationContext(context);
        return context;
    }

    @Before
    public void wireMailSender() {
        // This account matches the user name and password the sender logs in with.
        greenMail.setUser("sender@localhost", "sender", "secret");
        context(ServerSetupTest.SMTP.getPort());
    }

    @Test
    public void springBeanHolderGetBean() {
        // Port 1 is never contacted; only the identity of the bean returned through the holder
        // matters here.
        assertSame(context(1).getBean("mailSender"), SpringBeanHolder.getBean("mailSender"));
        // Null and empty names give null rather than an exception.
        assertNull(SpringBeanHolder.getBean(null));
        assertNull(SpringBeanHolder.getBean(""));
    }

    @Test
    public void sendHtmlMailToEveryAddress() throws Exception {
        assertTrue(MailUtil.sendMail("a@localhost,b@localhost", "sender@localhost", "通知", "<b>你好</b>", null));
        MimeMessage[] received = greenMail.getReceivedMessages();
        // GreenMail stores one copy per recipient, so two comma-separated addresses yield two
        // messages, each listing both.
        assertEquals(2, received.length);
        for (MimeMessage message : received) {
            assertEquals("通知", message.getSubject());
            assertTrue(message.getContentType().startsWith("text/html"));
            assertEquals(MailUtil.CONTENT_PRIX + "<b>你好</b>", message.getContent());
        }
        // Recipients keep the order in which they were given in the string.
        assertEquals("b@localhost", received[1].getAllRecipients()[1].toString());
    }

    @Test
    public void sendOnAMessageReadFromAStream() throws Exception {
        // Headers from the parsed message survive unless the call sets them: X-Origin is kept,
        // while Subject and To are replaced.
        String raw = "X-Origin: archive\r\nSubject: old\r\nTo: old@localhost\r\n\r\nold body\r\n";
        assertTrue(MailUtil.sendMail("c@localhost", "sender@localhost", "new", "body",
                new ByteArrayInputStream(raw.getBytes("US-ASCII"))));
        MimeMessage received = greenMail.getReceivedMessages()[0];
        assertEquals("archive", received.getHeader("X-Origin")[0]);
        assertEquals("new", received.getSubject());
        assertEquals("c@localhost", received.getRecipients(RecipientType.TO)[0].toString());
    }

    @Test
    public void sendSimpleAndMimeMessages() throws Exception {
        SimpleMailMessage simple = new SimpleMailMessage();
        simple.setFrom("sender@localhost");
        simple.setTo("d@localhost");
        simple.setSubject("simple");
        simple.setText("text");
        assertTrue(MailUtil.sendMail(simple));

        MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()));
        mime.setFrom(new InternetAddress("sender@localhost"));
        mime.setRecipients(RecipientType.TO, "e@localhost");
        mime.setSubject("mime");
        mime.setText("text");
        assertTrue(MailUtil.sendMail(mime));
        // Messages are stored in send order, so index 0 is the simple one.
        assertEquals("simple", greenMail.getReceivedMessages()[0].getSubject());
        assertEquals("mime", greenMail.getReceivedMessages()[1].getSubject());
    }

    @Test
    public void failuresAndAddressChecks() throws Exception {
        // Binding port 0 and then closing it yields a port with nothing listening, so the send is
        // refused and must report false.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        context(closedPort);
        assertFalse(MailUtil.sendMail("a@localhost", "sender@localhost", "s", "c", null));

        assertTrue(MailUtil.checkMailString("li.lei@example.com.cn"));
        // An address needs a dotted domain and exactly one @; null is rejected without throwing.
        assertFalse(MailUtil.checkMailString("li.lei@example"));
        assertFalse(MailUtil.checkMailString("a@b@example.com"));
        assertFalse(MailUtil.checkMailString(null));
    }
}
