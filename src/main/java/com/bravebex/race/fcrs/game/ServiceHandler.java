/*
 * Performs a blocking HTTP request and returns the whole response body read as UTF-8 text; any
 * method value other than GET is sent as POST with no request body.
 */
package com.bravebex.race.fcrs.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP client for the more-apps catalogue.
 */
public class ServiceHandler {

    public final static int GET = 1;

    /**
     * Returns the response body, or null when the request fails.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == GET ? "GET" : "POST");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so each line gets a '\n' back and the result
                // always ends with one.
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            // A server status of 400 or above also lands here, because getInputStream throws
            // IOException for it.
            return null;
        }
    }
}
