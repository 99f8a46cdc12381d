/*
 * Reads and writes whole local files as UTF-8 text, and builds DevItemInfo nodes for the local
 * device list. Failures give null or false instead of throwing. readFile and writeFile share a
 * quiet close helper, so an error while closing never replaces the result already chosen.
 */
package com.Player.web.websocket;

import com.Player.web.response.DevItemInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local device list file helpers.
 */
public class FileUtils {

    /** Whole file as UTF-8 text; null if it is missing or unreadable. */
    public static String readFile(String path) {
        File file = new File(path);
        // A missing path and a directory both give null here, before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop ends when read returns -1 at end of file.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** Creates or overwrites the file with the UTF-8 text; true on success. */
    public static boolean writeFile(String path, String content) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a write that fails partway leaves
            // the file partly written.
            out = new FileOutputStream(path);
            // A null content throws NullPointerException, which is not caught here; the finally
            // block still closes the stream.
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            // Null-tolerant, so it can run in finally even when opening the stream failed.
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    /** A node of the local list; conn_params carries the raw dev_id, from which readList recovers umid/ip. */
    public static DevItemInfo toDevItemInfo(String node_name, int parent_node_id, int node_type, int conn_mode, int vendor_id,
                                            int node_id, String dev_id, String dev_ip, int dev_port, String dev_user, String dev_pwd,
                                            int dev_ch_num, int dev_ch_no, int dev_stream_no, String custom_param) {
        DevItemInfo info = new DevItemInfo();
        info.node_name = node_name;
        info.parent_node_id = parent_node_id;
        info.node_type = node_type;
        info.conn_mode = conn_mode;
        info.vendor_id = vendor_id;
        info.node_id = node_id;
        info.dev_id = dev_id;
        // umid also gets the raw dev_id, so the two fields start equal.
        info.umid = dev_id;
        info.ip = dev_ip;
        info.port = dev_port;
        info.dev_user = dev_user;
        info.dev_passaword = dev_pwd;
        info.dev_ch_num = dev_ch_num;
        info.dev_ch_no = dev_ch_no;
        info.dev_stream_no = dev_stream_no;
        info.custom_param = custom_param;
        // Built from the same arguments as the fields above, so conn_params matches them only
        // until a field is changed later.
        info.conn_params = DevItemInfo.toConnectParams(vendor_id, dev_id, dev_ip, dev_port, dev_user, dev_pwd, conn_mode, dev_ch_no, dev_stream_no);
        return info;
    }
}
