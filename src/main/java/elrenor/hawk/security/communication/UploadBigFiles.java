package elrenor.hawk.security.communication;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file as a multipart POST, entirely inside the constructor. It blocks until the
 * server answers, so on Android it has to run off the main thread.
 */
public class UploadBigFiles {
    private final char PARAMETER_DELIMITER = '&';
    private final char PARAMETER_EQUALS_CHAR = '=';

    public UploadBigFiles(String path, String url, String service) {
        Log.e(getClass().getSimpleName(), path);
        Log.e(getClass().getSimpleName(), url);
        HttpURLConnection httpURLConnection = null;
        long currentTimeMillis = System.currentTimeMillis();
        int i = 1024;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            URL uploadUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) uploadUrl.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Chunked streaming in 1024-byte chunks sends the body without a known length and
            // without holding it all in memory.
            httpURLConnection.setChunkedStreamingMode(i);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            // The boundary "*****" must match the delimiter lines written below and the closing
            // line after the file bytes.
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes("--" + "*****" + "\r\n");
            // service is sent as the filename of the part named "uploadedfile".
            String contentDisposition = "Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + service + "\"\r\n";
            Log.i(getClass().getSimpleName(), "connstr->" + contentDisposition);
            dataOutputStream.writeBytes(contentDisposition);
            // This blank line ends the part headers; the file bytes follow it.
            dataOutputStream.writeBytes("\r\n");
            int available = fileInputStream.available();
            // Each read is capped at 1048576 bytes, so a 3 MB file takes at least three passes. An
            // empty file gives a zero-length buffer and read returns 0, so the loop is skipped and
            // an empty part is sent.
            int min = Math.min(available, 1048576);
            byte[] buffer = new byte[min];
            int read = fileInputStream.read(buffer, 0, min);
            Log.e(getClass().getSimpleName(), "bytesAvailable " + available);
            // copy the file in chunks of at most 1 MB; a failing chunk ends the body early
            while (read > 0) {
                try {
                    try {
                        dataOutputStream.write(buffer, 0, min);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Log.e(getClass().getSimpleName(), "115  OOM ");
                    }
                    available = fileInputStream.available();
                    min = Math.min(available, 1048576);
                    read = fileInputStream.read(buffer, 0, min);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "bytesAvailable error in try  124" + available);
                    e.printStackTrace();
                    break;
                }
            }
            // A CRLF, then the boundary with a trailing "--", closes the multipart body. This must
            // happen before the response is requested.
            dataOutputStream.writeBytes("\r\n");
            dataOutputStream.writeBytes("--" + "*****" + "--" + "\r\n");
            Log.e(getClass().getSimpleName(), "112 --> end of wrte");
            // getResponseCode completes the request, so everything written after this point is not
            // sent.
            Log.i(getClass().getSimpleName(), "server response code " + httpURLConnection.getResponseCode());
            Log.i(getClass().getSimpleName(), "server response msg " + httpURLConnection.getResponseMessage());
            // For non-200 codes the body comes from the error stream, because getInputStream
            // throws for error statuses.
            Log.i(getClass().getSimpleName(), "server response content " + getStringFromInputStream(httpURLConnection.getResponseCode() != 200 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream()));
            fileInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (Exception e3) {
            Log.e(getClass().getSimpleName(), "" + e3.getMessage());
            e3.printStackTrace();
        }
        // Uses integer division, so 2500 ms logs as 2 seconds.
        Log.e(getClass().getSimpleName(), "Time for uplaod " + ((System.currentTimeMillis() - currentTimeMillis) / 1000) + " sekund:)");
    }

    /**
     * Reads the whole stream. Line breaks are dropped, so "a\nb" becomes "ab".
     */
    private String getStringFromInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
