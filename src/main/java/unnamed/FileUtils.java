/*
 * Helpers for reading, writing, copying and deleting files and for splitting path strings, mostly
 * working on absolute paths as strings. Writers create missing parent directories first through
 * createParentDirectories, which relies on getParentPath. Error handling differs by method: some
 * wrap IOException in RuntimeException, some print the stack trace and return an empty or null
 * result. The log writer in ReportHelper appends one line per record through writeString, and
 * readFileAsJsonArray turns such a line-per-record file back into one JSON array.
 */
package unnamed;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    // 文件后缀名之前的点号
    public static final String DOT = ".";

    private FileUtils()  { }

    /**
     * 读文件 返回StringBuilder
     *
     * @param absoluteFilePath 文件路径 不为空
     * @param charset 编码格式 不为空
     * @return StringBuilder
     */
    public static StringBuilder readFileWithCharset(String absoluteFilePath, String charset) {
        // Returns null when the path is not an existing regular file, so callers must check for
        // null; read errors are rethrown unchecked.
        File f = new File(absoluteFilePath);
        StringBuilder builder = new StringBuilder("");
        if (f != null && f.isFile()) {
            BufferedReader reader = null;
            try {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(f), charset);
                reader = new BufferedReader(isr);
                String str = null;
                while ((str = reader.readLine()) != null) {
                    // A separator is added only once the builder already holds text, so a file
                    // with lines "a" and "b" gives "a\r\nb" with no trailing separator.
                    if (!builder.toString().equals("")) {
                        builder.append("\r\n");
                    }
                    builder.append(str);
                }
                reader.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                // Closing again in finally covers the case where readLine threw before the close
                // above.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        } else {
            builder = null;
        }
        return builder;
    }

    /**
     * 写文件 支持UTF-8
     *
     * @param absoluteFilePath 写入文件路径 不为空
     * @param content 内容 不为null
     * @param append 是否是追加
     * @return 是否成功写入文件
     */
    public static boolean writeString(String absoluteFilePath,
                               String content, boolean append) {
        // The content is logged only when debug output is on and it is non-empty; printWhenEnabled
        // below does its own enabled check.
        if (LogConfig.debugEnabled && !(StringUtils.isEmpty(content))) {
            Logger.printWhenEnabled("插入Logi记录------->" + content);
        }
        Logger.printWhenEnabled("写入paath------->" + absoluteFilePath);
        BufferedWriter writer = null;
        try {
            // The result is ignored; if the directories could not be made, opening the stream
            // fails and is rethrown as RuntimeException.
            createParentDirectories(absoluteFilePath);
            File f = new File(absoluteFilePath);
            if (!f.exists()) {
                f.createNewFile();
            }
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(f, append), "UTF-8"));
            writer.write(content);
            // In append mode each write ends with CRLF, so successive records stay one per line;
            // overwrite mode writes the content exactly.
            if (append) {
                writer.write("\r\n");
            }
            // Success returns true; every failure throws instead of returning false.
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the buffered writer, so a write error can surface here and
                    // is rethrown as well.
                    writer.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }

    /**
     * 读文件 返回每行组成的List
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 每行组成的List
     */
    public static List<String> readLines(String absoluteFilePath) {
        // Empty lines are skipped; a missing file or read error is printed and yields the lines
        // gathered so far, possibly an empty list.
        List<String> list = new ArrayList<String>();
        FileInputStream fstream = null;
        try {
            fstream = new FileInputStream(absoluteFilePath);
            BufferedReader in = new BufferedReader(new InputStreamReader(fstream, "UTF-8"));
            String strLine = null;
            while ((strLine = in.readLine()) != null) {
                if (!StringUtils.isEmpty(strLine)) {
                    list.add(strLine);
                }
            }
            in.close();
            fstream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 读文件 返回文件中的所有内容String
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 文件中的所有内容
     */
    public static String readFileAsString(String absoluteFilePath){
        // Every line, the last one included, is followed by CRLF; a missing file throws when the
        // stream opens, before the isFile check, and the method returns "".
        StringBuilder sb = new StringBuilder();
        try {
            File f = new File(absoluteFilePath);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(f), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            if (f.isFile() && f.exists()) {
                String str = null;
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                    sb.append("\r\n");
                }
                br.close();
                isr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 读文件 返回通过逗号分割的内容String，首尾用[]包含成为json array String
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 文件中的所有内容
     */
    public static String readFileAsJsonArray(String absoluteFilePath){
        // Each line is taken as one JSON value: lines {"a":1} and {"b":2} give [{"a":1},{"b":2}];
        // an empty or unreadable file gives "[]".
        StringBuilder sb = new StringBuilder();
        StringBuilder jsonStr = new StringBuilder();
        sb.append("[");
        BufferedReader br = null;
        try {
            File f = new File(absoluteFilePath);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(f), "UTF-8");
            br = new BufferedReader(isr);
            if (f.isFile() && f.exists()) {
                String str = null;
                while ((str = br.readLine()) != null) {
                    jsonStr.append(str);
                    jsonStr.append(",");
                }
                br.close();
                isr.close();
                // 去掉最后一个逗号，空文件时没有逗号
                if (jsonStr.length() > 0) {
                    // Removing the last character drops the comma added after the final line.
                    sb.append(jsonStr.substring(0, jsonStr.length() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 把流读成String
     *  @param inStream 待读流 不为空
     *
     * @return 流内容组成的String
     */
    public static String readStreamToString(InputStream inStream) {
        // Bytes are gathered in 1024-byte chunks and decoded as UTF-8 only at the end, so a
        // multibyte character split across chunks still decodes correctly; returns null on
        // IOException.
        String result = null;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            // The caller's stream is closed here on success.
            inStream.close();
            outStream.close();
            byte[] data = outStream.toByteArray();// 流的二进制数据
            result = new String(data, "UTF-8"); // 把二进制数据转化为String
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断文件是否为空
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 文件是否为空
     */
    public static boolean isFileEmpty (String absoluteFilePath) {
        // Uses available() as the file size; a missing or unreadable file reports false, the same
        // as a non-empty file.
        boolean returnValue =false;
        try {
            FileInputStream fstream = new FileInputStream(absoluteFilePath);
            int size = fstream.available();
            fstream.close();
            if (size == 0) {
                returnValue = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 创建文件路径
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 文件路径是否创建成功
     */
    public static boolean createParentDirectories(String absoluteFilePath) {
        // Example: "/data/logs/app.log" checks or creates "/data/logs"; a path without a separator
        // returns false without touching the disk.
        String parentDirPath = getParentPath(absoluteFilePath);
        if (StringUtils.isEmpty(parentDirPath)) {
            return false;
        }
        File parentDirFile = new File(parentDirPath);
        // && binds tighter than ||, so mkdirs runs only when the parent is not already an existing
        // directory.
        return parentDirFile.exists() && parentDirFile.isDirectory()  || parentDirFile.mkdirs();
    }

    /**
     * 取得文件名的路径部分
     *
     * @param filePath 全文件路径 不为空
     * @return  文件名的路径部分

     */
    public static String getParentPath(String filePath) {
        // null or "" is returned unchanged; a path with no separator gives "", e.g. "logs/a.txt"
        // gives "logs" and "a.txt" gives "".
        if (!StringUtils.isEmpty(filePath)) {
            int lastSlashPos = filePath.lastIndexOf(File.separator);
            filePath = (lastSlashPos == -1) ? "" : filePath.substring(0, lastSlashPos);
        }
        return filePath;
    }

    /**
     * 写文件 支持UTF-8
     *
     * @param absoluteFilePath 写入文件路径 不为空
     * @param content 内容 不为null
     * @return 是否成功写入文件
     */
    public static boolean writeText(String absoluteFilePath, String content) {
        return writeString(absoluteFilePath, content, false);
    }

    /**
     * Copies in overwrite mode and closes src once the destination stream has been opened.
     */
    public static boolean copyStreamToPath(String destPath, InputStream src) {
        return copyStreamToPathWithMode(destPath, src, false);
    }

    /**
     * 写文件
     *
     * @param destPath 写入文件路径 不为空
     * @param src 流 不为null
     * @param append 是否是追加
     * @return 是否成功写入文件
     */
    public static boolean copyStreamToPathWithMode(String destPath, InputStream src, boolean append) {
        // A null destPath is passed on as a null File, but copyStreamToFile needs a non-null dest.
        File dest = (destPath != null) ? new File(destPath) : null;
        return copyStreamToFile(dest, src, append);
    }

    /**
     * 写文件
     *
     * @param dest 写入文件 不为null
     * @param src 流 不为null
     * @param append 是否是追加
     * @return 是否成功写入文件
     */
    public static boolean copyStreamToFile(File dest, InputStream src, boolean append) {
        OutputStream out = null;
        try {
            // The result is ignored; a missing directory then surfaces as FileNotFoundException
            // from the open below.
            createParentDirectories(dest.getAbsolutePath());
            out = new FileOutputStream(dest, append);
            byte[] buf = new byte[1024];
            int len = src.read(buf);
            while (len != -1) {
                out.write(buf, 0, len);
                len = src.read(buf);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                    // src is closed only when out was opened, so if opening the destination fails
                    // the caller still owns src, as copyFileToPath handles.
                    src.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }

    public static boolean copyFileToPath(String srcPath, String destPath) {
        FileInputStream src = null;
        try {
            // A missing source becomes a RuntimeException. The opened stream is closed by
            // copyStreamToFile, or below if the copy fails.
            src = new FileInputStream(srcPath);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
        try {
            return copyStreamToPath(destPath, src);
        } catch (RuntimeException e) {
            try {
                src.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    /**
     * 读文件
     *
     * @param absoluteFilePath 文件路径 不为空
     * @param charset 编码格式 不为空
     * @return 文件的每行列表
     */
    public static List<String> readLinesWithCharset(String absoluteFilePath, String charset){
        // Unlike readLines, empty lines are kept; returns null when the path is not an existing
        // regular file.
        File f = new File(absoluteFilePath);
        List<String> list = new ArrayList<String>();

        if (f != null && f.isFile()) {
            BufferedReader reader = null;
            try {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(f), charset);
                reader = new BufferedReader(isr);
                String str = null;
                while ((str = reader.readLine()) != null) {
                    list.add(str);
                }
                reader.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    /**
     * 取得文件名，去掉目录和后级
     *
     * @param filePath 全文件路径 不为空
     * @return  文件名，去掉目录和后级
     */
    public static String getFileNameWithoutExtension(String filePath) {
        // Uses the last dot and the last separator: "/a/b.txt" gives "b", "/a.d/b" gives "b"
        // because the dot is in the directory part, and "x.tar.gz" gives "x.tar".
        if (!StringUtils.isEmpty(filePath)) {
            int dotPos = filePath.lastIndexOf(DOT);
            int slashPos = filePath.lastIndexOf(File.separator);
            //  文件名中不包含路径
            if (slashPos == -1) {
                filePath = dotPos == -1 ? filePath : filePath.substring(0, dotPos);
            }
            //  文件名中包含路径
            else {
                //  文件名中不包含后缀
                if (dotPos == -1) {
                    filePath = filePath.substring(slashPos + 1);
                }
                //  文件名中包含后缀
                else {
                    //  .在最后一个/之后  返回 去掉目录和后缀的文件名
                    if (slashPos < dotPos) {
                        filePath = filePath.substring(slashPos + 1, dotPos);
                    }
                    //  文件名中含有/  但不含有.  返回 文件名
                    else {
                        filePath = filePath.substring(slashPos + 1);
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * 取得文件名，去掉目录
     *
     * @param filePath 全文件路径 不为空
     * @return  文件名，去掉目录
     */
    public static String getFileName(String filePath) {
        // Example: "/a/b.txt" gives "b.txt"; a path with no separator is returned as is.
        if (!StringUtils.isEmpty(filePath)) {
            int slashPos = filePath.lastIndexOf(File.separator);
            //  含有目录时去掉最后一个/及之前的部分
            if (slashPos != -1) {
                filePath = filePath.substring(slashPos + 1);
            }
        }
        return filePath;
    }

    /**
     * 取得文件后级名
     *
     * @param filePath 全文件路径 不为空
     * @return 文件后级名
     */
    public static String getFileExtension(String filePath) {
        // Example: "/a/b.txt" gives "txt", "/a.d/b" gives "" because the dot lies before the last
        // separator, and "b." gives "".
        if (!StringUtils.isEmpty(filePath)) {
            int dotPos = filePath.lastIndexOf(DOT);
            int slashPos = filePath.lastIndexOf(File.separator);
            if (dotPos == -1) {
                filePath = "";
            } else {
                //  .在目录部分，文件名没有后缀
                if (slashPos >= dotPos){
                    filePath = "";
                } else {
                    filePath = filePath.substring(dotPos + 1);
                }
            }
        }
        return filePath;
    }

    /**
     * 判断当前路径是否是文件
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return  当前路径是否是文件

     */
    public static boolean isFile(String absoluteFilePath) {
        boolean isFile = false;
        if (!StringUtils.isEmpty(absoluteFilePath)) {
            File f = new File(absoluteFilePath);
            if (f.exists() && f.isFile()) {
                isFile = true;
            }
        }
        return isFile;
    }

    /**
     * 判断当前文件是否是文件夹
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return  当前文件是否是文件夹
     */
    public static boolean isDirectory(String absoluteFilePath) {
        boolean isDir = false;
        if (!StringUtils.isEmpty(absoluteFilePath)) {
            File f = new File(absoluteFilePath);
            if (f.exists() && f.isDirectory()) {
                isDir = true;
            }
        }
        return isDir;
    }

    /**
     * 删除文件
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return 文件路径是否删除成功
     */
    public static boolean deleteRecursively(String absoluteFilePath) {
        // Returns true for an empty path or one that does not exist. For a directory, children are
        // deleted first; their individual results are ignored, but a child left behind makes the
        // final delete of the directory fail and return false.
        boolean isDelSuc = true;
        if (!StringUtils.isEmpty(absoluteFilePath)) {
            File f = new File(absoluteFilePath);
            if (f.exists()) {
                //删除文件
                if (f.isFile()) {
                    isDelSuc = f.delete();
                } else if (f.isDirectory()) {
                    //删除文件夹
                    File deleteFile[] = f.listFiles();
                    // listFiles returns null when the directory cannot be listed, and nothing is
                    // deleted then.
                    if (deleteFile == null) {
                        return false;
                    }
                    for (File delFile : deleteFile) {
                        if (delFile.isFile()) {
                            delFile.delete();
                        } else if (delFile.isDirectory()) {
                            deleteRecursively(delFile.getAbsolutePath());
                        }
                    }
                    isDelSuc = f.delete();
                } else {
                    isDelSuc = false;
                }
            }
        }
        return isDelSuc;
    }

    /**
     * 获取当前文件长度
     *
     * @param absoluteFilePath 文件路径 不为空
     */
    public static long getFileLength(String absoluteFilePath){
        // -1 marks a path that is not an existing regular file, so it can be told apart from a
        // real zero-length file.
        long fileLength = -1L;
        if (!StringUtils.isEmpty(absoluteFilePath)) {
            File f = new File(absoluteFilePath);
            if (f.exists() && f.isFile()) {
                fileLength = f.length();
            }
        }
        return fileLength;
    }

    /**
     * Creates filePath as a directory when it is not one (the mkdirs result is ignored), then
     * overwrites fileName inside it; errors propagate as checked exceptions.
     */
    public static void writeBytesToFile(String filePath,String fileName,
                                        byte[] data) throws Exception {
        File file = new File(filePath);
        if (!file.isDirectory())
            file.mkdirs();

        File file2 = new File(filePath, fileName);

        FileOutputStream out = new FileOutputStream(file2);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * 创建文件夹并返回文件夹
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return  文件夹
     */
    public static File createDirectory(String absoluteFilePath) {
        // The File is returned whether or not mkdirs succeeded, so callers needing the directory
        // should check it.
        File newFile = new File(absoluteFilePath);
        if (!isDirectoryPath(absoluteFilePath)) {
            newFile.mkdirs();
        }
        return newFile;
    }

    /**
     * 判断文件夹是否存在
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return  文件夹是否存在
     */
    public static boolean isDirectoryPath(String absoluteFilePath){
        File file = new File(absoluteFilePath);
        return file.isDirectory();
    }

    /**
     * 文件或文件夹是否存在
     *
     * @param absoluteFilePath 文件路径 不为空
     * @return  文件或文件夹是否存在
     */
    public static boolean exists(String absoluteFilePath){
        File file = new File(absoluteFilePath);
        return file.exists();
    }

    /**
     * 判断当前系统存储设备是否准备完毕
     */
    public static boolean isExternalStorageMounted() {
        // True only when external storage state is MEDIA_MOUNTED, i.e. readable and writable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
