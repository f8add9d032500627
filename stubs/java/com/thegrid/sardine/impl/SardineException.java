package com.thegrid.sardine.impl;

import java.io.IOException;

/** Stand-in for the WebDAV library's error (sardine-android, not served here): a request the server answered with a failure status. */
public class SardineException extends IOException {
    private final int statusCode;

    public SardineException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }
}
