/*
 * Parses an XML stream into a DOM tree and returns its root element with whitespace-only text
 * nodes removed. It also offers a helper that reads a named attribute. A single static
 * DocumentBuilderFactory backs every parse. The static initializer sets it up once to drop
 * comments and to leave external general and parameter entities unresolved. getRoot delegates to
 * doGetRoot, which builds the document and then prunes the tree recursively.
 */
package pl.lanrenex.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLUtils {

    private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();


    static {
        documentBuilderFactory.setIgnoringComments(true);
        // external entities are never resolved
        disableFeature("http://xml.org/sax/features/external-general-entities");
        disableFeature("http://xml.org/sax/features/external-parameter-entities");
    }


    /**
     * Best effort: if the parser does not support a feature, the exception is swallowed so that
     * class initialization still succeeds.
     */
    private static void disableFeature(String feature) {
        try {
            documentBuilderFactory.setFeature(feature, false);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support this feature
        }
    }


    public static Element getRoot(InputStream inputStream) {
        try {
            return doGetRoot(inputStream);
        } catch (Exception ex) {
            // Checked parser and I/O exceptions are wrapped, so callers need not declare them.
            throw new RuntimeException("Exception during getting root element", ex);
        }
    }


    private static Element doGetRoot(InputStream inputStream) throws Exception {
        DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
        Document dom = builder.parse(inputStream);
        return removeWhitespaceNodes(dom.getDocumentElement());
    }


    /**
     * Recursively removes text nodes consisting only of whitespace,
     * which parsers sometimes create between elements.
     */
    private static Element removeWhitespaceNodes(Element e) {
        NodeList children = e.getChildNodes();
        // Walks backwards because the child list is live: removing item i shifts later items down,
        // so a forward loop would skip the node after each removal.
        for (int i = children.getLength() - 1; i >= 0; i--) {
            Node child = children.item(i);
            if (child instanceof Text && isEmpty(child)) {
                e.removeChild(child);
            } else if (child instanceof Element) {
                removeWhitespaceNodes((Element) child);
            }
        }
        return e;
    }


    private static boolean isEmpty(Node child) {
        // trim strips every character up to U+0020, so tabs and line breaks count as blank; CDATA
        // sections are Text too and are removed when blank.
        return ((Text) child).getData().trim().length() == 0;
    }


    public static String getStringAttribute(Node node, String attributeName) {
        // Expects an element that carries the attribute; if getAttributes or getNamedItem returns
        // null, this chained call throws.
        return	node.getAttributes().
                getNamedItem(attributeName).
                getNodeValue();
    }
}
