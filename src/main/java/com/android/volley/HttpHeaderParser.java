package com.android.volley;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

/**
 * Reads the charset a response declares.
 */
public class HttpHeaderParser {

    /**
     * Returns the charset that the Content-Type header names, or null.
     */
    public static String parseCharset(HttpResponse response) {
        Header contentType = response.getFirstHeader("Content-Type");
        if (contentType != null) {
            for (HeaderElement element : contentType.getElements()) {
                NameValuePair charset = element.getParameterByName("charset");
                if (charset != null && charset.getValue() != null) {
                    return charset.getValue();
                }
            }
        }
        return null;
    }
}
