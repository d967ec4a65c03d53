/*
 * Holds a parsed tree; root stays null until the handler's first startElement.
 */
package sdk.xml;

/** A parsed XML document: its root element. */
public class XPathDocument {
  public XmlElement root;
}
