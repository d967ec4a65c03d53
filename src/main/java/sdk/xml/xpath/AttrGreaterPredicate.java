/*
 * A data-only predicate holding an attribute name and an int value, both final.
 */
package sdk.xml.xpath;

public class AttrGreaterPredicate extends XPathPredicate {
  public final String attribute;
  public final int value;

  public AttrGreaterPredicate(String attribute, int value) {
    this.attribute = attribute;
    this.value = value;
  }
}
