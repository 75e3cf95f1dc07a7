/*
 * Scales a picture read from a stream to fit a box, keeping its aspect ratio, and writes it as
 * JPEG to another stream. Neither stream is closed here.
 */
package com.base.utils.filetransfer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * 缩略图处理类
 * 
 */
public class ThumbnailUtils {
    /**
     * 将图片按原宽高比例缩放到width x height之内, 以JPEG格式输出
     * 
     * @param in
     *            图片流
     * @param out
     *            缩略图输出流
     * @param width
     *            最大宽度
     * @param height
     *            最大高度
     * @throws IOException
     *             输入不是图片时
     */
    public static void makeThumbnail(InputStream in, OutputStream out, int width, int height)
            throws IOException {
        // ImageIO.read returns null when no installed reader recognises the data, which becomes
        // the IOException below.
        BufferedImage source = ImageIO.read(in);
        if (source == null) {
            throw new IOException("Error: the input is not an image.");
        }
        // The smaller ratio makes both sides fit: 400x200 into a 100x100 box gives min(0.25, 0.5)
        // = 0.25, so 100x50. A source smaller than the box is enlarged the same way.
        double scale = Math.min((double) width / source.getWidth(),
                (double) height / source.getHeight());
        // Math.max keeps each side at least 1 pixel. A zero box or a very thin image would
        // otherwise round to 0, which BufferedImage rejects.
        int thumbWidth = Math.max(1, (int) Math.round(source.getWidth() * scale));
        int thumbHeight = Math.max(1, (int) Math.round(source.getHeight() * scale));
        // TYPE_INT_RGB has no alpha channel, matching JPEG; transparent source pixels are drawn
        // over the initial black and come out black.
        BufferedImage thumbnail = new BufferedImage(thumbWidth, thumbHeight,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumbnail.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, thumbWidth, thumbHeight, null);
        g.dispose();
        ImageIO.write(thumbnail, "jpg", out);
    }
}
