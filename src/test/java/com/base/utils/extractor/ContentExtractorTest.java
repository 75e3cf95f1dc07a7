/*
 * Feeds plain text, a generated PDF and in-memory PowerPoint bytes to the extractors. It checks
 * both the recovered text and that unreadable input throws ExtractorException.
 */
package com.base.utils.extractor;

import static org.junit.Assert.*;

import com.base.utils.TestFiles;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContentExtractorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void plainPdfAndPowerPointText() throws Exception {
        // The expected text puts a newline before every line, so the plain extractor's output
        // starts with one.
        assertEquals("\nfirst\nsecond", new PlainFileExtractor().extract(
                new ByteArrayInputStream("first\nsecond".getBytes())));

        File pdf = TestFiles.pdf(folder.newFile("a.pdf"), 2, null);
        String pdfText = new PDFExtractor().extract(new FileInputStream(pdf));
        // The extracted text serves as the failure message, which shows what the PDF yielded if a
        // page is missing.
        assertTrue(pdfText, pdfText.contains("Page 1") && pdfText.contains("Page 2"));
        try {
            new PDFExtractor().extract(new ByteArrayInputStream("no pdf".getBytes()));
            fail("bytes that are no PDF must throw");
        } catch (ExtractorException expected) {
        }

        // The slide show is written to memory with POI, so no .ppt file is needed on disk.
        HSLFSlideShow slideShow = new HSLFSlideShow();
        slideShow.createSlide().createTextBox().setText("Hello slides");
        ByteArrayOutputStream ppt = new ByteArrayOutputStream();
        slideShow.write(ppt);
        ContentExtractor extractor = new MSPowerPointExtractor();
        assertTrue(extractor.extract(new ByteArrayInputStream(ppt.toByteArray())).contains("Hello slides"));
        try {
            extractor.extract(new ByteArrayInputStream("no ppt".getBytes()));
            fail("bytes that are no .ppt must throw");
        } catch (ExtractorException expected) {
        }
    }
}
