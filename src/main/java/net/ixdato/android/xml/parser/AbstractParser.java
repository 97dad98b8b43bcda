/*
 * Reads a list of items from a DOM tree. A subclass's public unmarshallAll names the container tag
 * and calls the protected one, which walks the container's element children, points the shared
 * node field at each, and calls unmarshall(). unmarshall() reads fields through getElementValue,
 * which depends on node having been set first.
 */
package net.ixdato.android.xml.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns each child element of a container into one item. Subclasses read the current element
 * through getElementValue in unmarshall().
 */
public abstract class AbstractParser<T> {

    /**
     * The element the current item is read from. unmarshallAll points it at each child of the
     * container in turn; subclasses may repoint it while reading nested parts.
     */
    protected Node node;

    public abstract List<T> unmarshallAll(Element root);

    protected abstract T unmarshall();

    /**
     * The container is root itself when it has that tag, else the first element of that name
     * below root. No container gives an empty list.
     */
    protected List<T> unmarshallAll(Element root, String containerTagName) {
        List<T> items = new ArrayList<T>();
        // The tag check on root comes first because getElementsByTagName searches only
        // descendants, so a root that is itself the container would otherwise be missed.
        Node container = containerTagName.equals(root.getTagName()) ? root : root.getElementsByTagName(containerTagName).item(0);
        if (container == null) {
            return items;
        }
        // Captured first, because unmarshall() may repoint node.
        NodeList children = container.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // Only element children become items; whitespace text and comments between them are
            // skipped, so the item count equals the number of child elements.
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                node = children.item(i);
                items.add(unmarshall());
            }
        }
        return items;
    }

    /**
     * The text of the first element of that name under node, null when there is none.
     */
    protected String getElementValue(String tagName) {
        // The search runs through all descendants in document order, so a deeper element of the
        // same name can be returned if it comes first.
        Node element = ((Element) node).getElementsByTagName(tagName).item(0);
        return (element != null) ? element.getTextContent() : null;
    }
}
