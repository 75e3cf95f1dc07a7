package com.base.utils.filetransfer;

import java.io.BufferedReader;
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
            // A null stream ends the thread at once.
            if (is == null) {
                return;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            while (!over) {
                // Lines are discarded until the end of the stream. Draining is the only purpose of
                // this loop.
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
}
