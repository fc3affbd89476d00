/*
 * Runs one download job on a worker thread, making up to three attempts that may each use a
 * different URL. run() calls download() in a loop until a final outcome sets isInterrupt or
 * entry.trytimes reaches tryTimes. Each attempt picks a URL by attempt number, resumes from the
 * stored offset with a Range header, and streams the body into the destination file through a
 * memory map or direct writes. It then checks the length and an optional MD5. Outcomes reach
 * DownloadListener callbacks and optional IOExceptionListener reports, and the entry is saved
 * through DBController when the attempt starts and again in finally. pause() may be called from
 * another thread.
 */
package com.dalvino.downloader.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.IOExceptionListenManager;
import com.dalvino.downloader.notify.IOExceptionListener;
import com.dalvino.downloader.utilities.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * DownloadTask related code is executed in this thread
 */
public class DownloadThread implements Runnable {

    private File destFile;

    private final DownloadListener listener;

    /**
     * Ends the run() loop. It is set true on pause, cancel, completion or a forced pause, and set
     * false where an attempt asks for another try.
     */
    private boolean isInterrupt = false;

    private DownloadEntry entry;

    /**
     * Byte offset where the current attempt starts writing; download() computes it from
     * entry.currentLength.
     */
    private int startPos;

    /**
     * Timestamp taken once at construction and sent with every report, so all reports from this
     * thread share one key.
     */
    private String longTime;

    /**
     * Attempt limit. entry.trytimes counts attempts, and its values 0, 1 and 2 choose the URL in
     * download().
     */
    private int tryTimes = 3;

    /**
     * Volatile so that pause() on another thread sees the current worker. It is null before run()
     * starts and after it ends.
     */
    private volatile Thread downloadThread;

    /**
     * 下载过程中的Bug反馈监听
     */
    private IOExceptionListener reportListener;

    /**
     * 任务下载过程中的回调
     */
    interface DownloadListener {

        void onDownloadCompleted();

        void onDownloadPaused();

        void onDownloadProgressChanged(int currentLength);

        void onDownloadCancelled();
    }

    /**
     * Only stores the entry, file and listener and captures the timestamp; no work starts until
     * run() executes.
     */
    public DownloadThread(Context context, DownloadEntry preEntry, File destFile,
                          DownloadListener listener) {
        this.destFile = destFile;
        this.entry = preEntry;
        this.listener = listener;
        longTime = System.currentTimeMillis() + "";
    }

    @Override
    public void run() {
        // Recorded first so that pause() can interrupt this thread during a blocking read.
        downloadThread = Thread.currentThread();
        // 初始化获取反馈监听
        reportListener = IOExceptionListenManager.getInstance().getListenr();
        if (null != reportListener) {
            reportLog(reportListener, "download start " + entry.packName, 3, entry.packName);
        }

        // Each download() call is one attempt. A retry either increments entry.trytimes or leaves
        // isInterrupt false. When the outcome is final, finally resets trytimes to 0, so
        // isInterrupt alone then ends the loop.
        while (!isInterrupt && entry.trytimes < tryTimes) {
            Log.d("test", getClass().getName() + "-----------------" + entry.trytimes);
            download();
        }
        downloadThread = null;
    }

    /**
     * 开始下载逻辑
     */
    private void download() {
        // Every attempt clears the pause and cancel flags and saves the entry before any network
        // work.
        entry.status = DownloadStatus.downloading;
        entry.isCannceled = false;
        entry.isPaused = false;

        // 最开始也需要储存任务的相关信息
        DBController.getInstance().newOrUpdate(entry);
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        RandomAccessFile output = null;
        try {
            // If the file is gone, the config supplies a new file derived from the URL.
            if (!destFile.exists()) {
                destFile = DownloadConfig.getConfig().getDownloadFile(entry.url, null);
            }

            String destPath;
            //如果下载不完整，或者文件校验不完整，都会默认走三次，防止失败
            switch (entry.trytimes) {
                case 0:
                    destPath = UrlUtils.encodeUrl(entry.url.trim());
                    break;
                case 1:
                    // 使用Re_Url
                    if (!TextUtils.isEmpty(entry.reurl)) {
                        destPath = UrlUtils.encodeUrl(entry.reurl.trim());
                    } else {
                        destPath = UrlUtils.encodeUrl(entry.url.trim());
                    }
                    break;
                case 2:
                    // 使用Re_Url
                    if (!TextUtils.isEmpty(entry.reurl2)) {
                        destPath = UrlUtils.encodeUrl(entry.reurl2.trim());
                    } else {
                        destPath = UrlUtils.encodeUrl(entry.url.trim());
                    }
                    break;
                default:
                    destPath = UrlUtils.encodeUrl(entry.url.trim());
                    break;
            }

            URL mPath = new URL(destPath.trim());
            httpURLConnection = (HttpURLConnection) mPath.openConnection();
            // On a null connection, falls back to the primary url regardless of the attempt
            // number.
            if (httpURLConnection == null) {
                // 连接为空时改用原始url
                destPath = UrlUtils.encodeUrl(entry.url.trim());
                mPath = new URL(destPath.trim());
                httpURLConnection = (HttpURLConnection) mPath.openConnection();
            }

            // 用来保存当前请求的url
            entry.tempurl = destPath;
            // Resumes one byte before the stored length, so the last stored byte is fetched and
            // written again. Example: currentLength 5000 and totalLength 10000 give startPos 4999,
            // the header "bytes=4999-", and currentLength reset to 4999. With no known total, no
            // progress (0 becomes -1), or an offset past the last byte, it restarts at 0.
            startPos = this.entry.currentLength - 1;

            if (entry.totalLength <= 0 || startPos < 0) {
                startPos = 0;
            } else if (startPos > entry.totalLength - 1) {
                startPos = 0;
            }
            this.entry.currentLength = startPos;
            if (startPos != 0) {
                httpURLConnection.setRequestProperty("Range", "bytes=" + startPos + "-");
            }
            httpURLConnection.setDefaultUseCaches(false);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setDoInput(true);
            // Redirects are not followed, so a 3xx status reaches the else branch below and counts
            // as a failed attempt.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(30 * 1000);
            httpURLConnection.setReadTimeout(30 * 1000);
            httpURLConnection.connect();
            int code = httpURLConnection.getResponseCode();
            //可读可写
            comm(destFile.getPath());
            if (code == 206 || code == 200) {
                if (code == 302 && entry.trytimes == tryTimes - 1) {
                    if (null != reportListener) {
                        reportLog(reportListener, "download connection return responseCode " + code + " "
                                + httpURLConnection.getHeaderField("location"), 0, entry.packName);
                    }
                }
                // 首次下载时记录文件总长度
                if (entry.totalLength == 0) {
                    // The total is recorded only when it is 0. getContentLength() returns -1 when
                    // the length is unknown, and that total is filled in after the read loop.
                    this.entry.totalLength = httpURLConnection.getContentLength();
                }
                output = new RandomAccessFile(destFile, "rw");
                inputStream = httpURLConnection.getInputStream();
                // This is the length of this response body, not the whole file. Example: startPos
                // 4999 and a 5001-byte body map file bytes 4999 to 9999.
                final int fileSize = httpURLConnection.getContentLength();
                MappedByteBuffer buffer = null;
                if (fileSize >= 0) {
                    buffer = output.getChannel().map(
                            FileChannel.MapMode.READ_WRITE, startPos, fileSize);
                } else {
                    // 长度未知时直接写入文件
                    output.seek(startPos);
                }
                // Reads in 3 KB chunks. The pause and cancel flags are checked before each read,
                // so they take effect between chunks, and each chunk advances currentLength and
                // reports progress.
                byte[] temp = new byte[1024 * 3];
                int len = 0;
                bufferedInputStream = new BufferedInputStream(inputStream);
                while (!entry.isCannceled && !entry.isPaused && (len = bufferedInputStream.read(temp, 0, temp.length)) != -1) {
                    if (buffer != null) {
                        buffer.put(temp, 0, len);
                    } else {
                        output.write(temp, 0, len);
                    }
                    entry.currentLength += len;
                    listener.onDownloadProgressChanged(entry.currentLength);
                }
                // Only a body read to its end with an unknown total makes the total equal to the
                // bytes counted.
                if (len == -1 && entry.totalLength < 0) {
                    entry.totalLength = entry.currentLength;
                }
                httpURLConnection.disconnect();
                output.close();
                bufferedInputStream.close();
                inputStream.close();

                // 如果文件大小不一致，重新下载（重新下载之前会先删除本地文件）
                if (!entry.isPaused && !entry.isCannceled) {
                    // With attempts left, a length mismatch resets the download. resetDownload
                    // deletes the file and advances trytimes, so the next attempt starts from zero
                    // on the next URL. On the last attempt a mismatch falls through to the MD5 or
                    // completion branches.
                    if ((entry.currentLength != entry.totalLength)
                            && entry.trytimes < tryTimes - 1) {
                        // 再重新下载一次
                        if (null != reportListener) {
                            reportLog(reportListener, "download length is not the same " + code, 0, entry.packName);
                        }
                        resetDownload(entry, destFile);
                    } else if (!TextUtils.isEmpty(entry.md5v)) {
                        // getFileMd5 returns "" on any read error, which never equals a non-empty
                        // md5v and so counts as a mismatch.
                        String md5 = getFileMd5(destFile);
                        if (!md5.equals(entry.md5v) && entry.trytimes < tryTimes - 1) {
                            // 再重新下载一次
                            if (null != reportListener) {
                                reportLog(reportListener, "download filed md5 is not the same", 0, entry.packName);

                            }
                            resetDownload(entry, destFile);
                        } else if (!md5.equals(entry.md5v)) {
                            // 最后一次尝试校验仍不一致，上报文件并暂停任务，不标记为完成
                            if (null != reportListener) {
                                reportLog(reportListener, "download filed md5 is not the same", 0, entry.packName);
                                // On the last attempt, sends the URL that was used and the file to
                                // the report listener before pausing.
                                reportListener.uplodaFile(entry.tempurl, destFile);
                            }
                            pauseDownloadInAccident();
                        } else {
                            // 如果下载成功，反馈成功的状态
                            if (null != reportListener) {
                                reportLog(reportListener, "download success", 1, entry.packName);
                            }
                            entry.progress = 100;
                            entry.status = DownloadStatus.completed;
                        }
                    } else {
                        if (null != reportListener) {
                            reportLog(reportListener, "download success", 1, entry.packName);
                        }
                        entry.progress = 100;
                        entry.status = DownloadStatus.completed;
                    }

                }

            } else {
                if (null != reportListener) {
                    reportLog(reportListener, "download connection return responseCode " + code + " "
                            + httpURLConnection.getHeaderField("location"), 0, entry.packName);
                }

                // For any code other than 200 or 206, the file and offset are kept and trytimes
                // advances, so the next attempt resumes with the next URL. On the last attempt the
                // task pauses.
                if (entry.trytimes < tryTimes - 1) {
                    // 再重新下载一次
                    isInterrupt = false;
                    entry.trytimes++;
                } else {
                    pauseDownloadInAccident();
                }
            }

            // Turns the final flags into exactly one callback. Each of the three branches sets
            // isInterrupt; any other state leaves the loop to retry.
            if (entry.isPaused) {
                entry.status = DownloadStatus.paused;
                listener.onDownloadPaused();
                isInterrupt = true;
            } else if (entry.isCannceled) {
                listener.onDownloadCancelled();
                entry.status = DownloadStatus.cancelled;
                isInterrupt = true;
                // 任务被取消，需要删除本地任务文件
            } else if (entry.status == DownloadStatus.completed) {
                Log.d("test", getClass().getName() + "----------------下载完成");
                listener.onDownloadCompleted();
                isInterrupt = true;
            }

        } catch (IOException e) {
            Log.d("test", getClass().getName() + "--------------IoException");
            e.printStackTrace();
            if (null != reportListener) {
                reportLog(reportListener, "download IO Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
            }

            // 磁盘空间不足或文件丢失时重置下载
            if (e.toString().contains("space") || e.toString().contains("No such file")) {
                if (null != reportListener) {
                    reportListener.onNoMemory(entry);
                }
                // resetDownload increments trytimes, and the decrement below undoes it. With the
                // increment in the next branch, a full-disk or missing-file error costs one
                // attempt, as other IO errors do.
                resetDownload(entry, destFile);
                entry.trytimes--;
            }
            // If pause was not requested and attempts remain, the next attempt resumes from the
            // kept offset; otherwise the task pauses.
            if (!entry.isPaused && entry.trytimes < tryTimes - 1) {
                isInterrupt = false;
                entry.trytimes++;
            } else {
                pauseDownloadInAccident();
            }
        } catch (Exception e) {
            Log.d("test", getClass().getName() + "--------------Exception");
            e.printStackTrace();

            // 重新下载
            if (null != reportListener) {
                reportLog(reportListener, "download Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
            }
            // Any other exception restarts from zero through resetDownload, which also advances
            // trytimes, or pauses on the last attempt.
            if (entry.trytimes < tryTimes - 1) {
                isInterrupt = false;
                resetDownload(entry, destFile);
            } else {
                pauseDownloadInAccident();
            }
        } finally {
            // Runs on every path, so resources are released after exceptions too; errors while
            // closing are ignored.
            if (null != httpURLConnection) {
                httpURLConnection.disconnect();
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
            }
            if (entry != null) {
                // Final statuses reset trytimes to 0, so a later run starts again with the primary
                // url. Both branches then save the entry through refreshData.
                if ((entry.status == DownloadStatus.paused || entry.status == DownloadStatus.cancelled ||
                        entry.status == DownloadStatus.completed || entry.status == DownloadStatus.error)) {
                    // 状态更新完之后，重置三次尝试数据
                    entry.trytimes = 0;
                    refreshData(destFile);
                } else {
                    refreshData(destFile);
                }
            }
        }
    }

    /**
     * 因为某种原因暂停在后台运行
     */
    private void pauseDownloadInAccident() {
        // Used when attempts are used up or the final check fails. The task is left paused, not
        // failed, so its file and progress stay for a later resume.
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        listener.onDownloadPaused();
        isInterrupt = true;
    }

    /**
     * 重新下载数据
     */
    private void resetDownload(DownloadEntry entry, File destFile) {
        // 重新下载的时候需要把开始位置置为0
        entry.pos1 = 0;
        // With currentLength and totalLength at 0, the next attempt computes startPos 0 and
        // records a new total. The incremented trytimes selects the next URL.
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes++;
        if (destFile.exists()) {
            entry.filePath = "";
            destFile.delete();
        }
    }

    /**
     * 刷新本地数据
     */
    private void refreshData(File destFile) {
        // On cancel, zeroes the counters and deletes the file. On error, removes the database
        // record and the file. Otherwise it stores the absolute path when the file exists and
        // saves the entry.
        if (entry.status == DownloadStatus.cancelled) {
            // 任务被取消，需要删除本地任务文件
            // 删除本地文件前，需要重置任务，否则任务会变成未下载状
            entry.pos1 = 0;
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (destFile.exists()) {
                entry.filePath = "";
                destFile.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            // 异常错误，需要将任务删除，以便下次重新下载
            DBController.getInstance().delete(entry);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            // 这里需要把本地路径存入数据库
            if (destFile.exists()) {
                entry.filePath = destFile.getAbsolutePath();
            }
            DBController.getInstance().newOrUpdate(entry);
        }
    }

    /**
     * 反馈日志，并传送时间戳
     */
    private void reportLog(IOExceptionListener listener, String message, int state, String packName) {
        // Adds this thread's timestamp and entry to each message.
        if (listener != null) {
            listener.reportProgressLog(longTime, entry, message, state, packName);
        }
    }

    public boolean isRunning() {
        // True only while the status is downloading, which download() sets at the start of each
        // attempt.
        return entry.status == DownloadStatus.downloading;
    }

    /**
     * 暂停
     */
    public void pause() {
        // The read loop sees the flag at its next check. The field is copied to a local once, so
        // run() can clear it without the null check and the interrupt seeing different values.
        entry.isPaused = true;
        Thread thread = downloadThread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void comm(String path) {
        // Runs chmod 644 on the path as an external process without waiting for it to finish; only
        // an IOException from starting it is caught and printed.
        String comm = "chmod 644 " + path;
        try {
            Runtime.getRuntime().exec(comm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件Md5
     */
    private static String getFileMd5(File file) {
        FileInputStream fis = null;
        try {
            // Reads the file in 10 KB blocks and writes each digest byte as two lowercase hex
            // digits. Example: byte 0x0a gives "a", padded to "0a", so the result always has 32
            // characters.
            MessageDigest digest = MessageDigest.getInstance("md5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] data = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (byte byt : data) {
                String temp = Integer.toHexString(byt & 0xff);
                if (temp.length() == 1) {
                    sb.append("0");
                }
                sb.append(temp);
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
