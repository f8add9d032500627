package com.thegrid.sardine;

import java.net.URI;
import java.util.Date;

/**
 * Stand-in for the WebDAV library's resource (sardine-android, served on no registry reachable
 * here): one file or folder of a PROPFIND listing, with the properties the app reads.
 */
public final class DavResource {
    private final URI href;
    private final String name;
    private final boolean directory;
    private final Long contentLength;
    private final Date modified;
    private final String etag;

    public DavResource(URI href, String name, boolean directory, Long contentLength, Date modified, String etag) {
        this.href = href;
        this.name = name;
        this.directory = directory;
        this.contentLength = contentLength;
        this.modified = modified;
        this.etag = etag;
    }

    /** The absolute address of the resource. */
    public URI getHref() { return href; }

    /** The last path segment, decoded. */
    public String getName() { return name; }

    public boolean isDirectory() { return directory; }

    /** getcontentlength, or null when the server sent none. */
    public Long getContentLength() { return contentLength; }

    /** getlastmodified, or null. */
    public Date getModified() { return modified; }

    /** getetag without its quotes, or null. */
    public String getEtag() { return etag; }
}
