/*
 * A single lazily created instance sends a POST that carries no body and reads the whole reply
 * into a String.
 */
package com.dortavex.Hide_N_Kiss;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {

    private static HTTPPost httpPost;

    private HTTPPost() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static HTTPPost instanse() {
        if (httpPost == null) {
            httpPost = new HTTPPost();
        }
        return httpPost;
    }

    /**
     * Sends a POST to the url and returns the response body
     */
    public String HttpByPost(String url) throws IOException {
        // Connector.open throws IOException for a URL it cannot open. The finally block closes the
        // connection whether the reply is read or an exception is thrown.
        HttpConnection connection = (HttpConnection) Connector.open(url);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            // Opening the input stream sends the request and waits for the reply.
            InputStream inputStream = connection.openInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            int b;
            // Reads one byte at a time until -1 marks the end of the stream.
            while ((b = inputStream.read()) != -1) {
                response.write(b);
            }
            inputStream.close();
            // The bytes become a String in the platform default encoding.
            return new String(response.toByteArray());
        } finally {
            connection.close();
        }
    }
}
