package com.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.im4java.core.ConvertCmd;
import org.im4java.core.IM4JavaException;
import org.im4java.core.IMOperation;
import org.im4java.process.Pipe;

/**
 * Runs image conversion through im4java. ConvertCmd(true) invokes GraphicsMagick, which must be
 * installed.
 */
public class ImageUtil {

    /**
     * 图片旋转
     *
     * @param srcImg 需要旋转的图片
     * @param desImg 生成的图片
     * @param degrees 正为顺时间，负为逆时间，0<degress<360
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static void rotate(String srcImg, String desImg, double degrees) throws IOException, InterruptedException, IM4JavaException
    {
        IMOperation op = new IMOperation();

        op.rotate(degrees);

        op.addImage(srcImg);
        op.addImage(desImg);

        ConvertCmd convert = new ConvertCmd(true);

        convert.run(op);
    }

    /**
     * 右旋转90度
     *
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static void rotateRight(String srcImg, String desImg) throws IOException, InterruptedException, IM4JavaException
    {
        // 90 degrees clockwise.
        rotate(srcImg, desImg, 90);
    }

    /**
     * 左旋转90度
     *
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static void rotateLeft(String srcImg, String desImg) throws IOException, InterruptedException, IM4JavaException
    {
        // 270 degrees clockwise, the same as 90 degrees counter-clockwise.
        rotate(srcImg, desImg, 270);
    }

    /**
     * 右旋转90度
     *
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static void rotateRight(String srcImg) throws IOException, InterruptedException, IM4JavaException
    {
        // Source and destination are the same path, so the original file is overwritten.
        rotateRight(srcImg, srcImg);
    }

    /**
     * 左旋转90度
     *
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static void rotateLeft(String srcImg) throws IOException, InterruptedException, IM4JavaException
    {
        rotateLeft(srcImg, srcImg);
    }

    /**
     * 图片旋转 - 图片以流的形式进行处理
     *
     * @param is 图片流
     * @param degrees 正为顺时间，负为逆时间，0<degress<360
     * @return 旋转后的图片流
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static byte[] rotate(InputStream is, double degrees) throws IOException, InterruptedException, IM4JavaException
    {
        IMOperation op = new IMOperation();
        // "-" makes the command read the image from stdin. The second "-" writes the result to
        // stdout, connected through the Pipe objects below.
        op.addImage("-");
        op.rotate(degrees);
        op.addImage("-");

        Pipe pipeIn = new Pipe(is, null);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Pipe pipeOut = new Pipe(null, os);

        ConvertCmd convert = new ConvertCmd(true);

        convert.setInputProvider(pipeIn);

        convert.setOutputConsumer(pipeOut);

        convert.run(op);
        // Closes the caller's stream after a successful conversion. If run throws, the stream
        // stays open.
        is.close();

        // The whole converted image is held in memory.
        return os.toByteArray();
    }

    /**
     * 右旋转90度 - 图片以流的形式进行处理
     *
     * @param is 图片流
     * @return 旋转后的图片流
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static byte[] rotateRight(InputStream is) throws IOException, InterruptedException, IM4JavaException
    {
        return rotate(is, 90);
    }

    /**
     * 左旋转90度 - 图片以流的形式进行处理
     *
     * @param is 图片流
     * @return 旋转后的图片流
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static byte[] rotateLeft(InputStream is) throws IOException, InterruptedException, IM4JavaException
    {
        return rotate(is, 270);
    }

    /**
     * 调整图片大小，并且保持原宽高比例进行压缩
     *
     * @param is 图片流
     * @param height 需要调整的高度大小
     * @param width 需要调整的宽度大小
     * @return 调整后的图片流
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @throws org.im4java.core.IM4JavaException
     */
    public static byte[] resize(InputStream is, int height , int width) throws IOException, InterruptedException, IM4JavaException
    {
        IMOperation op = new IMOperation();
        op.addImage("-");
        // Sizes passed in are a bounding box; per this method's contract, the aspect ratio is
        // kept.
        op.resize(width, height);
        op.addImage("-");

        Pipe pipeIn = new Pipe(is, null);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Pipe pipeOut = new Pipe(null, os);

        ConvertCmd convert = new ConvertCmd(true);

        convert.setInputProvider(pipeIn);

        convert.setOutputConsumer(pipeOut);

        convert.run(op);
        is.close();

        return os.toByteArray();
    }

    /**
     * Manual check that rotates a fixed local file in place.
     */
    public static void main(String[] args) throws Exception{
        rotateLeft("D:/bsp_left.jpg");
    }
}
