/*
 * Converts a PDF into SWF files page by page by running pdf2swf from fixed Windows install paths,
 * after making sure the target folder exists.
 */
package com.base.utils.filetransfer;

import java.io.File;

/**
 * PDF文件转换类
 * 
 */
public class PDFConverter {
    public static final String SWFToolsExe_Path = "C:\\swftools\\pdf2swf.exe";
    public static final String SWFTools_Path = "C:\\swftools\\";
    public static final String LANGUAGE_DIR = "C:\\xpdf\\chinese-simplified";

    /**
     * 将pdf文件按页转换为swf文件
     * 
     * @param sourceFile
     * @param targetFolder
     * @param targetFileName
     * @return
     */
    public static boolean pdf2swfPaged(String sourceFile, String targetFolder, String targetFileName) {
        // The output path is built as targetFolder + targetFileName with no separator added, so
        // targetFolder needs its own trailing separator.
        File dest = new File(targetFolder);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        File source = new File(sourceFile);
        if (!source.exists()) {
            return false;
        }
        // 参数逐个传入，避免文件名被拆分成额外的命令参数
        String[] command = { SWFToolsExe_Path, "-s", "languagedir=" + LANGUAGE_DIR, sourceFile,
                "-o", targetFolder + targetFileName + "%.swf", "-f", "-T", "9", "-t", "-G", "-s",
                "storeallcharacters", "-s", "subpixels=1.5" };
        // Success means pdf2swf, run in the SWFTools directory, exited with code 0; a missing
        // source returns false before anything runs.
        return WatchThread.execute(command, new File(SWFTools_Path));
    }

}
