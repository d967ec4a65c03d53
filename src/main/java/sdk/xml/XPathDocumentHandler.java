/*
 * Keeps a stack of open elements. startElement makes the new element the root when the stack is
 * empty, otherwise a child of the top element, and then pushes it. characters appends text to the
 * top element, and endElement pops it. The constructor's argument is ignored.
 */
package sdk.xml;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/** Builds an XPathDocument from the events of XmlStreamParser. */
public class XPathDocumentHandler {
  public final XPathDocument document = new XPathDocument();
  private final Deque<XmlElement> open = new ArrayDeque<>();

  public XPathDocumentHandler(Object log) {
  }

  public void startElement(String name, Map<String, String> attributes) {
    XmlElement element = new XmlElement(name);
    element.attributes.putAll(attributes);
    if (open.isEmpty()) {
      document.root = element;
    } else {
      open.peek().children.add(element);
    }
    open.push(element);
  }

  public void characters(String text) {
    // Text is appended, so text split around a child is joined: <a>x<b/>y</a> gives a the text
    // "xy".
    open.peek().text += text;
  }

  public void endElement() {
    open.pop();
  }
}
