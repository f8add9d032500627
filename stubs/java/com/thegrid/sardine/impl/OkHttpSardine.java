package com.thegrid.sardine.impl;

import com.thegrid.sardine.DavResource;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import javax.xml.parsers.DocumentBuilderFactory;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the WebDAV client of sardine-android (com.thegrizzlylabs.sardineandroid, published
 * only on JitPack, which is not reachable here), written on OkHttp: PROPFIND listings, GET, PUT,
 * DELETE, MOVE and MKCOL with HTTP basic authentication. Calls block. A failure status throws
 * {@link SardineException} with that status; a dropped connection throws an IOException.
 */
public class OkHttpSardine {
    private static final String DAV = "DAV:";
    private static final MediaType XML = MediaType.parse("application/xml; charset=utf-8");
    private static final String PROPFIND = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/><d:getcontentlength/>"
            + "<d:getlastmodified/><d:getetag/></d:prop></d:propfind>";

    private final OkHttpClient client;
    private String authorization;

    public OkHttpSardine() {
        this(new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    public void setCredentials(String username, String password) {
        authorization = Credentials.basic(username, password, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The folder (or file) at url and its direct children; the resource itself comes first. */
    public List<DavResource> list(String url) throws IOException {
        return list(url, 1);
    }

    public List<DavResource> list(String url, int depth) throws IOException {
        Request.Builder request = request(url).method("PROPFIND", RequestBody.create(PROPFIND, XML))
                .header("Depth", String.valueOf(depth));
        try (Response response = execute(request)) {
            ResponseBody body = response.body();
            return parse(url, body == null ? new byte[0] : body.bytes());
        }
    }

    /** Whether something is at url: a 404 says no, other failures throw. */
    public boolean exists(String url) throws IOException {
        try {
            list(url, 0);
            return true;
        } catch (SardineException e) {
            if (e.getStatusCode() == 404) return false;
            throw e;
        }
    }

    /** The content at url; the caller closes the stream. */
    public InputStream get(String url) throws IOException {
        try (Response response = execute(request(url).get())) {
            ResponseBody body = response.body();
            return new ByteArrayInputStream(body == null ? new byte[0] : body.bytes());
        }
    }

    public void put(String url, byte[] data) throws IOException {
        put(url, data, "application/octet-stream");
    }

    public void put(String url, byte[] data, String contentType) throws IOException {
        execute(request(url).put(RequestBody.create(data, MediaType.parse(contentType)))).close();
    }

    public void delete(String url) throws IOException {
        execute(request(url).delete()).close();
    }

    /** Moves (renames) source to destination, never over an existing resource. */
    public void move(String sourceUrl, String destinationUrl) throws IOException {
        execute(request(sourceUrl).method("MOVE", null).header("Destination", destinationUrl).header("Overwrite", "F")).close();
    }

    public void createDirectory(String url) throws IOException {
        execute(request(url).method("MKCOL", null)).close();
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (authorization != null) builder.header("Authorization", authorization);
        return builder;
    }

    private Response execute(Request.Builder request) throws IOException {
        Request built = request.build();
        Response response = client.newCall(built).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            throw new SardineException(code, built.method() + " " + built.url() + ": HTTP " + code);
        }
        return response;
    }

    private static List<DavResource> parse(String requestUrl, byte[] xml) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new IOException("Unreadable PROPFIND answer: " + e.getMessage(), e);
        }
        URI base = URI.create(requestUrl);
        NodeList responses = document.getElementsByTagNameNS(DAV, "response");
        List<DavResource> resources = new ArrayList<>();
        for (int i = 0; i < responses.getLength(); i++) {
            Element response = (Element) responses.item(i);
            String href = text(response, "href");
            if (href == null) continue;
            String trimmed = href.endsWith("/") ? href.substring(0, href.length() - 1) : href;
            String name = URLDecoder.decode(trimmed.substring(trimmed.lastIndexOf('/') + 1), "UTF-8");
            String length = text(response, "getcontentlength");
            String modified = text(response, "getlastmodified");
            String etag = text(response, "getetag");
            resources.add(new DavResource(
                    base.resolve(href),
                    name,
                    response.getElementsByTagNameNS(DAV, "collection").getLength() > 0,
                    length == null || length.isEmpty() ? null : Long.valueOf(length),
                    modified == null ? null : parseDate(modified),
                    etag == null ? null : etag.replace("\"", "")));
        }
        return resources;
    }

    private static String text(Element element, String localName) {
        NodeList nodes = element.getElementsByTagNameNS(DAV, localName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static Date parseDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
