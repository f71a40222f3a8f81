/*
 * Sends one multipart/form-data POST. The constructor opens the connection and takes a boundary
 * from the clock; header fields must be set before the first part, because the first write() sets
 * the multipart Content-Type and opens the output stream, after which request headers are fixed.
 * Parts go out in the order they are added, and finish() writes the closing boundary, closes the
 * stream and collects the reply, so it is the last call on an instance.
 */
package net.briletra.diagnostic.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST over HttpURLConnection: header fields, form fields and files are
 * added in turn, and finish() ends the body and returns the server's reply line by line.
 */
public class WebscanMultipartUtility {
    private static final String LINE_FEED = "\r\n";

    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private OutputStream outputStream;

    public WebscanMultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // Built from the current time in milliseconds between === marks; every part relies on this
        // text not appearing inside its own content.
        boundary = "===" + System.currentTimeMillis() + "===";

        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        // No caching, and both directions on: the body is written and the reply read on this same
        // connection.
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
    }

    /** Sets a request header; it must come before the first form field or file. */
    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        // A null value is sent as an empty field, not as the text null.
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=" + charset + LINE_FEED
                + LINE_FEED
                + (value == null ? "" : value) + LINE_FEED);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // Guessed from the file name's extension; when the platform cannot map it,
        // application/octet-stream is sent instead.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED
                + "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + LINE_FEED
                + "Content-Transfer-Encoding: binary" + LINE_FEED
                + LINE_FEED);
        // The header write above has already opened outputStream, so it is set in the copy loop.
        try (InputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies the file in 4096-byte chunks straight into the body, so a large file is never
            // held whole in memory.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        // Ends the part so the next boundary line starts on a fresh line.
        write(LINE_FEED);
    }

    /** Ends the body and reads the reply; a status other than 200 is an IOException. */
    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE_FEED);
        outputStream.flush();
        outputStream.close();

        List<String> response = new ArrayList<String>();
        // getResponseCode blocks until the server's status line has arrived.
        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        // The reply is decoded with the same charset used for the form fields.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        }
        httpConn.disconnect();
        return response;
    }

    /**
     * The body is multipart, so its own Content-Type (with the boundary) is set when the body is
     * begun, over any Content-Type given to addHeaderField.
     */
    private void write(String text) throws IOException {
        if (outputStream == null) {
            httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            outputStream = httpConn.getOutputStream();
        }
        outputStream.write(text.getBytes(charset));
    }
}
