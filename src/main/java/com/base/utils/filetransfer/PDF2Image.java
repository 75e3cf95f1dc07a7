/*
 * Renders the first page of a PDF into a thumbnail written to the caller's stream. The page goes
 * through a temporary JPEG in the working directory, which ThumbnailUtils then reads and scales to
 * the requested size. An encrypted document is opened only with a password that grants content
 * extraction.
 */
package com.base.utils.filetransfer;

import com.ibm.icu.impl.Assert;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardDecryptionMaterial;

/**
 * PDF文件处理类
 * 
 */
public class PDF2Image {
    /**
     * 将PDF的第一页转为图片
     * 
     * @param pdfFile
     * @param saveFile
     * @param wideth
     * @param height
     * @param uniqueName
     * @param password
     * @return
     * @throws Exception
     */
    public static boolean makeImage(InputStream pdfFile, OutputStream saveFile, int wideth,
            int height, String uniqueName, String password) throws Exception {
        // A null stream returns false, the only false result; other failures are thrown instead.
        if (pdfFile == null) {
            return false;
        }
        PDDocument document = null;
        // The random UUID name keeps concurrent calls from sharing one temporary file. It is
        // created before loading so the finally block can remove it.
        File pdf2imageFile = new File(UUID.randomUUID() + ".jpg");
        pdf2imageFile.createNewFile();
        try {
            document = PDDocument.load(pdfFile);
            if (document.isEncrypted()) {
                // Without a password, an encrypted document fails at once, before any decryption
                // is tried.
                if (password == null) {
                    throw new IOException("Error: You do not have permission to extract images.");
                } else {
                    Assert.assrt(password != null);
                    StandardDecryptionMaterial spm = new StandardDecryptionMaterial(password);
                    document.openProtection(spm);
                    AccessPermission ap = document.getCurrentAccessPermission();
                    // Decrypting isn't enough: the permissions opened by the password must also
                    // allow content extraction.
                    if (!ap.canExtractContent()) {
                        throw new IOException(
                                "Error: You do not have permission to extract images.");
                    }
                }
            }
            @SuppressWarnings("unchecked")
            List<PDPage> pages = document.getDocumentCatalog().getAllPages();
            Iterator<PDPage> iter = pages.iterator();
            // A document with no pages writes nothing to saveFile yet still returns true.
            if (iter.hasNext()) {
                PDPage page = iter.next();
                BufferedImage bufferedImage = page.convertToImage();
                FileOutputStream out = new FileOutputStream(pdf2imageFile);
                try {
                    ImageIO.write(bufferedImage, "jpg", out);
                } finally {
                    // The JPEG must be fully written and closed before it is reopened for the
                    // thumbnail.
                    out.close();
                }
                InputStream in = new FileInputStream(pdf2imageFile);
                try {
                    ThumbnailUtils.makeThumbnail(in, saveFile, wideth, height);
                } finally {
                    in.close();
                }
            }
        } finally {
            if (document != null) {
                document.close();
            }
            // The temporary file is removed on every path, whether or not a thumbnail was written.
            pdf2imageFile.delete();
        }
        return true;
    }
}
