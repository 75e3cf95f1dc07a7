package com.base.utils.filetransfer;

import gui.ava.html.image.generator.HtmlImageGenerator;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 文件转换处理类
 * 
 */
public class FileTransfer {

    /**
     * HTML转换成图片
     * 
     * @param url
     * @param target
     * @return
     */
    public static boolean HTML2Image(String url, String target) {
        final CountDownLatch loaded = new CountDownLatch(1);
        HtmlImageGenerator imageGenerator = new HtmlImageGenerator() {
            @Override
            protected void onDocumentLoad() {
                loaded.countDown();
            }
        };
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file:///" + url;
        }
        imageGenerator.loadUrl(url);
        // 页面在后台线程中载入, 载入完成后再生成图片
        try {
            loaded.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        imageGenerator.saveAsImage(target);
        // This is always true. Load and save problems are not reported through the return value.
        return true;
    }

    /**
     * PDF文件转图片
     * 
     * @param pdfFile
     *            PDF文件流
     * @param saveFile
     *            生成的图片文件
     * @param formatWideth
     *            图片宽
     * @param formatHeight
     *            图片高
     * @param uniqueName
     *            图片名称
     * @param password
     *            密码
     * @return
     */
    public static boolean PDF2Image(InputStream pdfFile, OutputStream saveFile, int formatWideth,
            int formatHeight, String uniqueName, String password) {
        // Any exception, including a missing password or a denied permission, is printed and
        // turned into false.
        try {
            return PDF2Image.makeImage(pdfFile, saveFile, formatWideth, formatHeight, uniqueName,
                    password);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 图片生成缩略图
     * 
     * @param fromFile
     * @param saveFile
     * @param formatWideth
     * @param formatHeight
     * @return
     */
    public static boolean imgThumbnail(InputStream fromFile, OutputStream saveFile,
            int formatWideth, int formatHeight) {
        // Failures are printed and reported as false, never thrown.
        try {
            ThumbnailUtils.makeThumbnail(fromFile, saveFile, formatWideth, formatHeight);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 视频文件格式转换flv
     * 
     * @param vedioFile
     * @param flvFileName
     * @return
     */
    public static boolean mm2Flv(String vedioFile, String flvFileName) {
        return FFMpeg.mm2Flv(vedioFile, flvFileName);
    }

    /**
     * 视频文件取首帧图
     * 
     * @param vedioFile
     * @param imageFile
     * @param formatWideth
     *            图片宽
     * @param formatHeight
     *            图片高
     * @return
     */
    public static boolean vedio2Image(String vedioFile, String imageFile, int formatWideth,
            int formatHeight) {
        return FFMpeg.getVedioImage(vedioFile, imageFile, 0, formatWideth, formatHeight);
    }

    /**
     * pdf转换swf格式
     * 
     * @param sourceFile
     * @param targetFolder
     * @param targetFileName
     * @return
     */
    public static boolean PDF2SwfPaged(String sourceFile, String targetFolder, String targetFileName) {
        // targetFolder and targetFileName are joined without a separator, so the folder must end
        // with one.
        return PDFConverter.pdf2swfPaged(sourceFile, targetFolder, targetFileName);
    }
}
