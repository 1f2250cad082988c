/*
 * Acts as a thread's uncaught-exception handler: it captures the throwable's stack trace as text,
 * writes it to the error log and passes it to the application's writeCrashLog. No other handler is
 * called from here, so what happens after it returns is up to the runtime.
 */
package com.evtatix.wta;

import android.util.Log;

import com.evtatix.wta.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final WtaApplication application;
    CrashHandler(WtaApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.debug("MyApplication", "我崩溃了");
        String msg = null;
        PrintStream printStream = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            // The trace is printed into an in-memory buffer instead of stderr, including any cause
            // chain, so it can be kept as a string.
            ex.printStackTrace(printStream);
            byte[] data = baos.toByteArray();
            // Bytes are decoded with the platform default charset.
            msg = new String(data);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        } finally {
            // Closing in finally releases both streams even if printing threw; close failures are
            // only printed, so execution still reaches the logging below.
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        Log.e("MyApplication", msg);
        application.writeCrashLog(msg);
    }
}
