/*
 * Builds fixture files on disk for the other tests. It makes a half-red image whose format follows
 * the file name, and multi-page PDFs written with PDFBox that can be password protected.
 */
package com.base.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Writes the images and PDFs the tests read.
 */
public class TestFiles {

    /**
     * Fills the left half red and leaves the right half at the black that a new RGB image starts
     * with; any name not ending in .png is written as JPEG.
     */
    public static File image(File file, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, width / 2, height);
        g.dispose();
        // Using the absolute form makes sure a bare file name still has a parent directory to
        // create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /** A PDF of the given pages, each saying "Page n"; encrypted when userPassword is given. */
    public static File pdf(File file, int pages, String userPassword) throws Exception {
        PDDocument doc = new PDDocument();
        for (int i = 1; i <= pages; i++) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDPageContentStream content = new PDPageContentStream(doc, page);
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 24);
            content.moveTextPositionByAmount(72, 700);
            content.drawString("Page " + i);
            content.endText();
            // Each page's stream is closed before the next page is added.
            content.close();
        }
        if (userPassword != null) {
            // The owner password is fixed, so only the user password varies between callers.
            doc.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission()));
        }
        doc.save(file);
        doc.close();
        return file;
    }
}
