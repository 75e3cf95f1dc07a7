/*
 * Checks ImageUtil's quarter-turn rotations on files and on streams, its proportional resize and
 * its main method. Each result is read back with ImageIO and checked for size and pixel colour.
 */
package com.base.utils;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Decodes the bytes that the stream-based ImageUtil methods return.
     */
    private static BufferedImage read(byte[] bytes) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    @Test
    public void rotateFilesAndStreams() throws Exception {
        File source = TestFiles.image(folder.newFile("wide.png"), 40, 20);
        File target = new File(folder.getRoot(), "tall.png");
        // A quarter turn swaps the sides, so 40x20 becomes 20x40.
        ImageUtil.rotateRight(source.getPath(), target.getPath());
        BufferedImage tall = ImageIO.read(target);
        assertEquals(20, tall.getWidth());
        assertEquals(40, tall.getHeight());
        // the left half of the source is red: after a right turn the red half is on top
        assertTrue((tall.getRGB(10, 5) >> 16 & 0xFF) > 200);
        assertTrue((tall.getRGB(10, 35) >> 16 & 0xFF) < 50);
        // rotateLeft with a single path rewrites that file in place, undoing the right turn.
        ImageUtil.rotateLeft(target.getPath());
        assertEquals(40, ImageIO.read(target).getWidth());

        // The stream form returns the rotated image as bytes instead of writing a file.
        BufferedImage turned = read(ImageUtil.rotateLeft(new FileInputStream(source)));
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void resizeFitsTheBoxKeepingProportions() throws Exception {
        File source = TestFiles.image(folder.newFile("wide.png"), 400, 200);
        // The 2:1 ratio is kept; the test pins the result at 50x25.
        BufferedImage resized = read(ImageUtil.resize(new FileInputStream(source), 100, 50));
        assertEquals(50, resized.getWidth());
        assertEquals(25, resized.getHeight());
    }

    @Test
    public void mainRotatesItsFileLeft() throws Exception {
        // ImageUtil.main works on this fixed path. The test therefore creates a 40x20 image there,
        // expects main to leave it 20 wide, and deletes it afterwards.
        File file = TestFiles.image(new File("D:/bsp_left.jpg"), 40, 20);
        ImageUtil.main(new String[0]);
        assertEquals(20, ImageIO.read(file).getWidth());
        file.delete();
    }
}
