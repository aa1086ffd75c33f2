/*
 * Carries out one request with HttpURLConnection and wraps the answer in an Apache HttpResponse.
 * It copies the request's headers, sends form fields when the method is 1, reads the status and
 * headers, and attaches the body stream as the entity without reading it. The caller owns that
 * stream, and Request.readResponseBody reads and closes it.
 */
package com.android.volley.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import com.android.volley.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HTTP stack over java.net.HttpURLConnection, which follows the JVM's proxy settings.
 */
public class UrlConnectionStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // Both timeouts follow the request's retry policy, so a retried attempt waits longer.
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // Headers with null values are skipped rather than sent.
            if (header.getValue() != null) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Method 1 is POST, and the body is the form fields url-encoded in UTF-8.
        if (request.getMethod() == 1) {
            // The fields are encoded before the connection is touched, so an encoding failure
            // leaves it unopened.
            byte[] body = encodeParams(request.getParams());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            // Opening the output stream connects and sends the headers, so every request property
            // has to be set before this.
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        int status = connection.getResponseCode();
        // getResponseCode returns -1 when the reply is not valid HTTP, and that is turned into an
        // IOException.
        if (status == -1) {
            throw new IOException("Could not read the response code");
        }
        // The status line always says HTTP/1.1, whatever version the server used.
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), status, connection.getResponseMessage()));
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // the null key is the status line
            if (header.getKey() != null) {
                // A header that appears several times is added once for each value.
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        InputStream in;
        // For error statuses getInputStream throws, and the body, if there is one, comes from
        // getErrorStream instead, so responses such as 404 still carry their body.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        // getErrorStream can return null, and then the response has no entity, which
        // readResponseBody turns into an empty array.
        if (in != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(in);
            // getContentLength is -1 when the length is unknown.
            entity.setContentLength(connection.getContentLength());
            entity.setContentType(connection.getContentType());
            response.setEntity(entity);
        }
        return response;
    }

    /**
     * Joins the fields as name=value pairs separated by '&', in the map's iteration order, which
     * Request keeps as insertion order. For example, {q: "a b", page: "2"} becomes "q=a+b&page=2",
     * and a null value gives "name=".
     */
    private static byte[] encodeParams(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }
}
