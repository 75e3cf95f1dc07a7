/*
 * Runs the ffmpeg command line, through WatchThread.execute, to convert a video to FLV or to grab
 * one frame as an image; both entry points first check that the input file exists.
 */
package com.base.utils.filetransfer;

import java.io.File;

/**
 * 视频处理类, 调用ffmpeg命令
 * 
 */
public class FFMpeg {
    private static final String FFMPEG_PATH = "ffmpeg";

    /**
     * 视频文件格式转换flv
     * 
     * @param videoFile
     * @param flvFileName
     * @return
     */
    public static boolean mm2Flv(String videoFile, String flvFileName) {
        // -y overwrites an existing output file, and -ar 22050 sets the audio sample rate. The
        // arguments go as an array, so a path with spaces stays a single argument.
        String[] command = { FFMPEG_PATH, "-y", "-i", videoFile, "-ar", "22050", "-f", "flv",
                flvFileName };
        return run(videoFile, command);
    }

    /**
     * 取视频某一秒的帧图
     * 
     * @param videoFile
     * @param imageFile
     * @param second
     *            取图的时间点(秒)
     * @param width
     *            图片宽
     * @param height
     *            图片高
     * @return
     */
    public static boolean getVedioImage(String videoFile, String imageFile, int second, int width,
            int height) {
        // -ss placed before -i seeks the input to the given second before decoding; -vframes 1
        // writes a single frame scaled to width x height, for example "320x240".
        String[] command = { FFMPEG_PATH, "-y", "-ss", String.valueOf(second), "-i", videoFile,
                "-vframes", "1", "-s", width + "x" + height, "-f", "image2", imageFile };
        return run(videoFile, command);
    }

    private static boolean run(String videoFile, String[] command) {
        // A missing input returns false without starting a process; otherwise the result is
        // whatever WatchThread.execute reports.
        if (!new File(videoFile).exists()) {
            return false;
        }
        return WatchThread.execute(command, null);
    }
}
