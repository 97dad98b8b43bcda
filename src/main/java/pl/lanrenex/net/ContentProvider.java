/*
 * Downloads a document from a web address, parses it as XML and hands back the root element,
 * closing the stream whether parsing works or not. Subclasses call getXMLRoot and pass the root to
 * their own parser. Every failure, network or parsing, reaches the caller as an unchecked
 * RuntimeException, so callers need no throws clause. The download is blocking network I/O, which
 * Android refuses on the main thread.
 */
package pl.lanrenex.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.w3c.dom.Element;

import pl.lanrenex.xml.XMLUtils;

public abstract class ContentProvider {

    protected static void deleteCacheFile(Context ctx, String cacheFileName) {
        // Removes a file from the app's private storage by name through Context.deleteFile.
        ctx.deleteFile(cacheFileName);
    }

    protected static Element getXMLRoot(Context ctx, String url) {
        try {
            return parse(ctx, url);
        } catch (Exception e) {
            // The exception from parse is wrapped once more, so the original failure sits two
            // causes deep.
            throw new RuntimeException(e);
        }
    }

    private static Element parse(Context ctx, String url) {
        try {
            InputStream inputStream = fetchContentFromWeb(url);
            return tryToParse(inputStream);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Element tryToParse(InputStream contentInputStream) {
        Element root = null;

        try {
            root = XMLUtils.getRoot(contentInputStream);
        } catch (Exception e) {
            throw new RuntimeException("Could not parse XML", e);
        } finally {
            // Closing in finally releases the connection stream even when parsing throws.
            closeInputStream(contentInputStream);
        }

        return root;
    }

    private static InputStream fetchContentFromWeb(String url) throws IOException {
        URL contentUrl = new URL(url);
        // The connection uses URLConnection's default settings; the stream opened here is closed
        // by tryToParse.
        URLConnection urlConnection = contentUrl.openConnection();

        return urlConnection.getInputStream();
    }

    // closes quietly, ignoring any failure
    private static void closeInputStream(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (Exception e) {

        }
    }
}
