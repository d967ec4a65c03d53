/*
 * A changeable tree node. Attributes keep their document order, text starts empty and grows by
 * appending, and children stay in the order they were added.
 */
package sdk.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One element of a parsed document: its name, attributes, text and child elements. */
public class XmlElement {
  public final String name;
  public final Map<String, String> attributes = new LinkedHashMap<>();
  public String text = "";
  public final List<XmlElement> children = new ArrayList<>();

  public XmlElement(String name) {
    this.name = name;
  }
}
