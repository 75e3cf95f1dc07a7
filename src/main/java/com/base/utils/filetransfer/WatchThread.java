/*
 * Runs an external command and drains its standard output and error on two WatchThreads so that
 * output piling up does not block the child. execute waits for the process to exit and reports
 * success as exit code 0.
 */
package com.base.utils.filetransfer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 监听线程
 * 
 */
public class WatchThread extends Thread {
    InputStream is;
    volatile boolean over;

    public WatchThread(InputStream is) {
        this.is = is;
        this.over = false;
    }

    @Override
    public void run() {
        try {
            if (is == null) {
                return;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            // The inner loop discards lines until end of stream, and only then is over checked; it
            // is volatile so that execute's setOver is seen.
            while (!over) {
                while (br.readLine() != null) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    /**
     * 运行命令直到结束, 退出码为0时返回true
     *
     * @param command
     * @param dir 工作目录, null时为当前目录
     * @return
     */
    static boolean execute(String[] command, File dir) {
        try {
            // Each array element reaches the process as one argument; an exception from exec or
            // waitFor gives false.
            Process pro = Runtime.getRuntime().exec(command, null, dir);
            WatchThread wti = new WatchThread(pro.getInputStream());
            WatchThread wte = new WatchThread(pro.getErrorStream());
            wti.start();
            wte.start();
            int extV = pro.waitFor();
            wti.setOver(true);
            wte.setOver(true);
            return extV == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
